/*
 * Row object for a species name held in the EXISTINGSPECIES and POSSIBLESPECIES relvars, with
 * SPECIESNAME as its single string attribute. The annotated getter and the ValueBuffer setter map
 * that attribute to and from the database. setPreUpdateState copies the current name so an update
 * can compare old and new state.
 */
package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.client.jsba.AbstractUpdatableDBObject;
import be.LORVAFEN.client.jsba.AttributeDef;
import be.LORVAFEN.client.jsba.GetterMethod;
import be.LORVAFEN.client.jsba.Relvars;
import be.LORVAFEN.client.jsba.UpdatableDBObject;
import be.LORVAFEN.typeimplementations.DbmsStringImplementation;
import be.LORVAFEN.typeimplementations.ValueBuffer;

@Relvars(relvarNames = { "EXISTINGSPECIES", "POSSIBLESPECIES" })
public final class ExistingSpecies extends AbstractUpdatableDBObject {

	// Null until setPreUpdateState is called; it is a separate object, so later setter calls on
	// this one do not change it.
	private ExistingSpecies preUpdateState;
	private String speciesName;

	public ExistingSpecies() {
		this("");
	}

	public ExistingSpecies(final String speciesName) {
		this.speciesName = speciesName;
	}

	@Override
	public UpdatableDBObject getPreUpdateState() {
		return preUpdateState;
	}

	@GetterMethod(attributeDefs = {
			@AttributeDef(attributeName = "SPECIESNAME", requiresEscaping = true, typeName = "STRING") }, relvarNames = {
					"EXISTINGSPECIES", "POSSIBLESPECIES" })
	public final String getSpeciesName() {
		return speciesName;
	}

	@Override
	public final void setPreUpdateState() {
		preUpdateState = new ExistingSpecies(speciesName);
	}

	public final void setSpeciesName(final String speciesName) {
		this.speciesName = speciesName;
	}

	@AttributeDef(attributeName = "SPECIESNAME", requiresEscaping = true, typeName = "STRING")
	public final void setSpeciesName(final ValueBuffer speciesName) {
		// Converts the database's buffer form of the string into a Java String.
		this.speciesName = DbmsStringImplementation.getJavaString(speciesName);
	}

}
