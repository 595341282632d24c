/*
 * Defines the delete confirmation screen. It shows the species name read-only, offers the
 * UNMARKASPOSSIBLE checkbox as its only input, and lists language and national-name pairs
 * read-only. ExistingSpeciesDelete reads and writes these fields by name, so the field names must
 * match the keys it uses.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.Logical;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExistingSpeciesDeleteConfirmPresentation extends Presentation {
	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		return Arrays.asList(
				new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",null),
				new PresentationField("UNMARKASPOSSIBLE", Logical.class, Locale.ENGLISH, null,false,40,PresentationFieldIOMode.IN,null,"","",null),
				new PresentationField("NLSPECIESNAMELIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",getPresentationFieldsMap(
						new PresentationField("LANGUAGE", StringType.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",null),
						new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",null)
						))
				);
	}

	/**
	 * No extra actions are offered on this screen.
	 */
	private static final List<String> ACTIONS=Arrays.asList(

			);

	public ExistingSpeciesDeleteConfirmPresentation() throws ASPLException {
		super("ExistingSpeciesDeleteConfirmPresentation", getPresentationFieldDefs(), ACTIONS);
	}

}
