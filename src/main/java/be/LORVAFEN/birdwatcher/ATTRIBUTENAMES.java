package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.typeimplementations.NameIdentifier;

/**
 * Interface class that facilitates a shorthand for several names used in the comms to the database w.r.t. attributes
 */
public interface ATTRIBUTENAMES {
    String WALKDATE = "WALKDATE";
    /**
     * Each _I constant is built from the string constant above it, so changing that string changes
     * both.
     */
    NameIdentifier WALKDATE_I = NameIdentifier.get(WALKDATE);
    String NLSPECIESNAME = "NLSPECIESNAME";
    NameIdentifier NLSPECIESNAME_I = NameIdentifier.get(NLSPECIESNAME);
    String SPECIESNAME = "SPECIESNAME";
    String SPOTCOUNT = "SPOTCOUNT";
    String LANGUAGE = "LANGUAGE";
    NameIdentifier LANGUAGE_I = NameIdentifier.get(LANGUAGE);
    String GENDER = "GENDER";
}
