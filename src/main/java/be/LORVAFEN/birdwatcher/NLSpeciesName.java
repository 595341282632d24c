package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.client.jsba.AbstractUpdatableDBObject;
import be.LORVAFEN.client.jsba.AttributeDef;
import be.LORVAFEN.client.jsba.GetterMethod;
import be.LORVAFEN.client.jsba.Relvars;
import be.LORVAFEN.client.jsba.UpdatableDBObject;
import be.LORVAFEN.typeimplementations.DbmsStringImplementation;
import be.LORVAFEN.typeimplementations.NameIdentifier;
import be.LORVAFEN.typeimplementations.TypeImplementationsManager;
import be.LORVAFEN.typeimplementations.ValueBuffer;
import be.LORVAFEN.util.NotFoundException;

/**
 * Row of relvar NLSPECIESNAME, holding a localized name of a species in one language. The language
 * is always held upper-cased, whether it comes from the constructor or from either setter.
 */
@Relvars(relvarNames = { "NLSPECIESNAME" })
public final class NLSpeciesName extends AbstractUpdatableDBObject {
    private String speciesName;

    private String language;

    private String nlSpeciesName;

    // This stays null until setPreUpdateState is called.
    private NLSpeciesName preUpdateState;

    public NLSpeciesName() {
	// Empty strings are passed because the main constructor calls toUpperCase, which throws on a
	// null language.
	this("", "", "");
    }

    public NLSpeciesName(String speciesName, String language,
	    String nlSpeciesName) {
	this.speciesName = speciesName;
	// Upper-casing uses the default locale.
	this.language = language.toUpperCase();
	this.nlSpeciesName = nlSpeciesName;
    }

    /**
     * Returns the value of the language attribute.
     * 
     * @return the language
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "LANGUAGE", requiresEscaping = false, typeName = "LANGUAGETYPE"), relvarNames = { "NLSPECIESNAME" })
    public final String getLanguage() {
	return language;
    }

    /**
     * Returns the value of the nlSpeciesName attribute.
     * 
     * @return the nlSpeciesName
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "NLSPECIESNAME", requiresEscaping = true, typeName = "STRING"), relvarNames = { "NLSPECIESNAME" })
    public final String getNlSpeciesName() {
	return nlSpeciesName;
    }

    @Override
    public UpdatableDBObject getPreUpdateState() {
	return preUpdateState;
    }

    /**
     * Returns the value of the speciesName attribute.
     * 
     * @return the speciesName
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "SPECIESNAME", requiresEscaping = true, typeName = "STRING"), relvarNames = { "NLSPECIESNAME" })
    public final String getSpeciesName() {
	return speciesName;
    }

    /**
     * Sets the value of the language attribute.
     * 
     * @param theLanguage
     *            the value to set
     */
    public final void setLanguage(String theLanguage) {
	language = theLanguage.toUpperCase();
    }

    /**
     * Sets the value of the language attribute.
     * 
     * @param theLanguage
     *            the value to set
     */
    @AttributeDef(attributeName = "LANGUAGE", requiresEscaping = false, typeName = "LANGUAGETYPE")
    public final void setLanguage(ValueBuffer theLanguage) {
	try {
	    // Takes the ISO2 component of the LANGUAGETYPE value and passes it through the String
	    // setter, so it is upper-cased too.
	    setLanguage(DbmsStringImplementation.getJavaString(TypeImplementationsManager
		    .getInstance()
		    .getTypeImplementation(NameIdentifier.get("LANGUAGETYPE"))
		    .getDefaultPossrepImplementation()
		    .getComponentValue("ISO2", theLanguage)));
	} catch (NotFoundException e) {
	    // NotFoundException is wrapped unchecked because this setter declares no checked
	    // exceptions.
	    throw new RuntimeException(e);
	}
    }

    /**
     * Sets the value of the nlSpeciesName attribute.
     * 
     * @param theNlSpeciesName
     *            the value to set
     */
    public final void setNlSpeciesName(String theNlSpeciesName) {
	nlSpeciesName = theNlSpeciesName;
    }

    /**
     * Sets the value of the nlSpeciesName attribute.
     * 
     * @param theNlSpeciesName
     *            the value to set
     */
    @AttributeDef(attributeName = "NLSPECIESNAME", requiresEscaping = true, typeName = "STRING")
    public final void setNLSpeciesName(ValueBuffer theNlSpeciesName) {
	setNlSpeciesName(DbmsStringImplementation.getJavaString(theNlSpeciesName));
    }

    @Override
    public final void setPreUpdateState() {
	// The snapshot is built through the constructor, which upper-cases the language again; that
	// has no effect because it is already upper-cased.
	preUpdateState = new NLSpeciesName(speciesName, language, nlSpeciesName);
    }

    /**
     * Sets the value of the speciesName attribute.
     * 
     * @param theSpeciesName
     *            the value to set
     */
    public final void setSpeciesName(String theSpeciesName) {
	speciesName = theSpeciesName;
    }

    /**
     * Sets the value of the speciesName attribute.
     * 
     * @param theSpeciesName
     *            the value to set
     */
    @AttributeDef(attributeName = "SPECIESNAME", requiresEscaping = true, typeName = "STRING")
    public final void setSpeciesName(ValueBuffer theSpeciesName) {
	setSpeciesName(DbmsStringImplementation.getJavaString(theSpeciesName));
    }
}
