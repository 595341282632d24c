// Stand-in for the maker's DBMS client library (not the real one): an object mapped to relvar tuples,
// with the state it had when read.
package be.LORVAFEN.client.jsba;

public interface UpdatableDBObject {

	UpdatableDBObject getPreUpdateState();

	void setPreUpdateState();

}
