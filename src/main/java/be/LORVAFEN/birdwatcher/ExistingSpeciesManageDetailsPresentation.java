/*
 * Defines the species details screen. The species name is an input flagged differently from the
 * others. The national name and its language are optional inputs, and the also-possible flag is a
 * checkbox. Existing language and national-name pairs are listed read-only. ExistingSpeciesManage
 * reads these inputs by field name after each submission, so renaming a field here breaks that
 * lookup.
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

public class ExistingSpeciesManageDetailsPresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		return Arrays.asList(
				new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null,true,10,PresentationFieldIOMode.IN,null,"","inputlongtext",null),
				new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null,false,20,PresentationFieldIOMode.IN,null,"","inputlongtext",null),
				new PresentationField("LANGUAGE", StringType.class, Locale.ENGLISH, null,false,30,PresentationFieldIOMode.IN,null,"","inputshorttext",null),
				new PresentationField("ISALSOPOSSIBLE", Logical.class, Locale.ENGLISH, null,false,40,PresentationFieldIOMode.IN,null,"","",null),
				new PresentationField("NLSPECIESNAMELIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",getPresentationFieldsMap(
						new PresentationField("LANGUAGE", StringType.class, Locale.ENGLISH, null,false,-1, PresentationFieldIOMode.OUT,null,"","",null),
						new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null,false,-1,PresentationFieldIOMode.OUT,null,"","",null)
						))
				);
	}	

	/**
	 * No extra actions are offered on this screen.
	 */
	private static final List<String> ACTIONS=Arrays.asList(
			);
	
	public ExistingSpeciesManageDetailsPresentation() throws ASPLException {
	super("ExistingSpeciesManageDetailsPresentation", getPresentationFieldDefs(), ACTIONS);
	}

}
