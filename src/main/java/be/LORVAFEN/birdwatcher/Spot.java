package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.client.jsba.AbstractUpdatableDBObject;
import be.LORVAFEN.client.jsba.AttributeDef;
import be.LORVAFEN.client.jsba.GetterMethod;
import be.LORVAFEN.client.jsba.Relvars;
import be.LORVAFEN.client.jsba.UpdatableDBObject;
import be.LORVAFEN.typeimplementations.DbmsCharImplementation;
import be.LORVAFEN.typeimplementations.DbmsDateImplementation;
import be.LORVAFEN.typeimplementations.DbmsIntImplementation;
import be.LORVAFEN.typeimplementations.DbmsStringImplementation;
import be.LORVAFEN.typeimplementations.ValueBuffer;

import java.util.Date;

/**
 * One class serves two relvars: SPOTS for spots without a gender, and GSPOTS for spots with one.
 * Only GENDER is mapped to GSPOTS alone; SPECIESNAME, SPOTCOUNT and WALKDATE are mapped to both
 * relvars.
 */
@Relvars(relvarNames = { "SPOTS", "GSPOTS" })
public final class Spot extends AbstractUpdatableDBObject {
    private Date walkDate;

    private Spot preUpdateState;

    private String speciesName;

    private int spotCount;

    // A space means no gender, matching GenderEnum and the choice SpotsCreate makes between SPOTS
    // and GSPOTS.
    private char gender;

    public Spot() {
	// These are placeholder values for the setters to overwrite: a null date, an empty name, a
	// count of -1 and a space for gender.
	this(null, "", -1, ' ');
    }

    public Spot(Date walkDate, String speciesName, int spotCount, char gender) {
	this.walkDate = walkDate;
	this.speciesName = speciesName;
	this.spotCount = spotCount;
	this.gender = gender;
    }

    /**
     * Returns the value of the gender attribute.
     * 
     * @return the gender
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "GENDER", requiresEscaping = false, typeName = "CHAR"), relvarNames = { "GSPOTS" })
    public final char getGender() {
	return gender;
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
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "SPECIESNAME", requiresEscaping = true, typeName = "STRING"), //
	    relvarNames = { "SPOTS", "GSPOTS" })
    public final String getSpeciesName() {
	return speciesName;
    }

    /**
     * Returns the value of the spotCount attribute.
     * 
     * @return the spotCount
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "SPOTCOUNT", requiresEscaping = false, typeName = "INT"), //
	    relvarNames = { "SPOTS", "GSPOTS" })
    public final int getSpotCount() {
	return spotCount;
    }

    /**
     * Returns the value of the walkDate attribute.
     * 
     * @return the walkDate
     */
    @GetterMethod(attributeDefs = @AttributeDef(attributeName = "WALKDATE", requiresEscaping = false, typeName = "DATE"), //
	    relvarNames = { "SPOTS", "GSPOTS" })
    public final Date getWalkDate() {
	return walkDate;
    }

    /**
     * Sets the value of the gender attribute.
     * 
     * @param gender
     *            the value to set
     */
    public final void setGender(char gender) {
	this.gender = gender;
    }

    /**
     * Sets the value of the gender attribute.
     * 
     * @param theGender
     *            the value to set
     */
    @AttributeDef(attributeName = "GENDER", requiresEscaping = false, typeName = "CHAR")
    public void setGender(ValueBuffer theGender) {
	setGender(DbmsCharImplementation.getJavaChar(theGender));
    }

    @Override
    public void setPreUpdateState() {
	// The snapshot shares the same Date object as this spot. Replace walkDate through the setter
	// rather than mutating it, or the pre-update state changes with it.
	this.preUpdateState = new Spot(walkDate, speciesName, spotCount, gender);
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
    public void setSpeciesName(ValueBuffer theSpeciesName) {
	setSpeciesName(DbmsStringImplementation.getJavaString(theSpeciesName));
    }

    /**
     * Sets the value of the spotCount attribute.
     * 
     * @param spotCount
     *            the value to set
     */
    public final void setSpotCount(int spotCount) {
	this.spotCount = spotCount;
    }

    /**
     * Sets the value of the spotCount attribute.
     * 
     * @param theSpotCount
     *            the value to set
     */
    @AttributeDef(attributeName = "SPOTCOUNT", requiresEscaping = false, typeName = "INT")
    public void setSpotCount(ValueBuffer theSpotCount) {
	// The database INT is converted to a Java int before it is stored.
	setSpotCount(DbmsIntImplementation.getJavaInt(theSpotCount));
    }

    /**
     * Sets the value of the walkDate attribute.
     * 
     * @param walkDate
     *            the value to set
     */
    public final void setWalkDate(Date walkDate) {
	this.walkDate = walkDate;
    }

    /**
     * Sets the value of the walkDate attribute.
     * 
     * @param theWalkDate
     *            the value to set
     */
    @AttributeDef(attributeName = "WALKDATE", requiresEscaping = false, typeName = "DATE")
    public void setWalkDate(ValueBuffer theWalkDate) {
	setWalkDate(DbmsDateImplementation.getJavaDate(theWalkDate));
    }
}
