// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.client;

public enum TransactionMode {
	READONLY, UPDATE
}
