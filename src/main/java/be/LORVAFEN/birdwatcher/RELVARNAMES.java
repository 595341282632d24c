/*
 * Holds relvar names as interface constants, each equal to its own name.
 */
package be.LORVAFEN.birdwatcher;

public interface RELVARNAMES {
	String GSPOTS = "GSPOTS";
	String NLSPECIESNAME = "NLSPECIESNAME";
	String SPOTS = "SPOTS";
	String WALK = "WALK";
	String EXISTINGSPECIES = "EXISTINGSPECIES";
	String POSSIBLESPECIES = "POSSIBLESPECIES";
}
