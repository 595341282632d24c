// Stand-in for the maker's presentation framework (not the real one): whether a field is entered (IN) or only shown (OUT).
package be.ASPL.presentationlayer;

public enum PresentationFieldIOMode {
	IN, OUT
}
