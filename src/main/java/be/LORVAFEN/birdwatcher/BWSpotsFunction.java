package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.IntegerValue;
import be.ASPL.presentationlayer.LogicalValue;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.RelationValueSelectorFactory;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.util.BracketParser;
import be.LORVAFEN.util.ISODateFormat;
import be.LORVAFEN.util.MyString;

import java.util.Set;

/**
 * The class BWSpotsFunction is a base class for functions that retrieve spots
 */
public abstract class BWSpotsFunction
extends BWWebClientFunction
{

	/** 
	 * This function retrieves the spots that correspond to the spot criteria in the current environment
	 * @return <q>Relation</q> the list of spots that correspond to the criteria in the current environment
	 * @exception <q>ASPLApplicationException</q> - if the database query fails
	 */
	Relation getMatchingSpots() throws ASPLApplicationException
	{	try
		{	// start from the spots
			// Plain spots get GENDERKNOWN false and a blank GENDER so their heading matches the
			// transformed gendered spots in the UNION.
			String spotsonly="EXTEND(SPOTS,(GENDERKNOWN(BOOLEAN(FALSE))GENDER(STRING( ))))";
			// GENDER is renamed to G first so the output attribute GENDER can be rebuilt from it
			// as a string.
			String gspotsonly="TRANSFORM("+
					   "RENAME(GSPOTS,(GENDER,G))," +
					   "(SPOTCOUNT,WALKDATE,SPECIESNAME,GENDERKNOWN(BOOLEAN(TRUE)),GENDER(THE_STRING(G))))";
			String querypart;
			LogicalValue selectbyknownunknownvalue=(LogicalValue)this.getPresentationValue("SELECTBYKNOWNORUNKNOWNGENDER");
			// SELECTBYKNOWNORUNKNOWNGENDER, and GENDERKNOWN and GENDER when they are consulted,
			// are read without null checks and must be present.
			if (! selectbyknownunknownvalue.getValue())
			{
				querypart="UNION("+spotsonly+","+gspotsonly+")";
			}
			else
			{	LogicalValue genderknownvalue=(LogicalValue)this.getPresentationValue("GENDERKNOWN");
				if (! genderknownvalue.getValue()) 
				{	querypart=spotsonly;
				}
				else
				{	StringValue genderfilter=(StringValue)this.getPresentationValue("GENDER");
					// A single blank GENDER means any known gender; anything else restricts to
					// that gender.
					if (genderfilter.getString().equalsIgnoreCase(" "))
					{	querypart=gspotsonly;
					}
					else
					{	// restrict to the given gender
						querypart="RESTRICT("+gspotsonly+",EQ("+GENDER+",STRING("+BracketParser.meta(genderfilter.getString())+")))";
					}
				}	
			}
			StringValue speciesnamevalue=(StringValue)this.getPresentationValue("SPECIESNAME");
			if (speciesnamevalue!=null)
			{	Set<String> namelist=MyString.getNames(speciesnamevalue.getString(),',');
				String restrictedvalueselector=RelationValueSelectorFactory.getUnaryRelationValueSelectorExpressionText(namelist,SPECIESNAME,"STRING");
				querypart="JOIN("+querypart+","+restrictedvalueselector+")";
			}
			DateValue logdate=((DateValue)this.getPresentationValue("WALKDATE"));
			if (logdate!=null)
			{	//	DOES NOT CHECK IF THERE ARE ACTUALLY SPOTS CORREPSONDING TO THE DATE!!!!!!!!!!!!!
				// An exact WALKDATE overrides FROMDATE and TODATE, which are then ignored.
				querypart="RESTRICT("+querypart+",EQ(DATE("+ISODateFormat.formatISO(logdate.getDate())+")," +WALKDATE+"))";
			}
			else
			{	// do not consider spots before the specified seendate
				// FROMDATE is inclusive and TODATE exclusive, so a spot on the TODATE day itself
				// is left out.
				DateValue fromdate=((DateValue)this.getPresentationValue("FROMDATE"));
				if (fromdate!=null)
				{	querypart="RESTRICT("+querypart+",NOT(GT(DATE("+ISODateFormat.formatISO(fromdate.getDate())+")," +WALKDATE+ ")))";
				}
				// do not consider spots after the specified seendate
				DateValue todate=((DateValue)this.getPresentationValue("TODATE"));
				if (todate!=null)
				{	querypart="RESTRICT("+querypart+",GT(DATE("+ISODateFormat.formatISO(todate.getDate())+")," +WALKDATE+ "))";
				}
			}

			// Counts follow the same rule: FROMCOUNT 2 and TOCOUNT 5 keep spots with counts 2, 3
			// and 4.
			IntegerValue mincount=((IntegerValue)this.getPresentationValue("FROMCOUNT"));
			if (mincount!=null)
			{	querypart="RESTRICT("+querypart+",NOT(GT(INT("+mincount+")," +SPOTCOUNT+ ")))";
			}
			IntegerValue maxcount=((IntegerValue)this.getPresentationValue("TOCOUNT"));
			if (maxcount!=null)
			{	querypart="RESTRICT("+querypart+",GT(INT("+maxcount+")," +SPOTCOUNT+ "))";
			}
			// if a language is given, annotate the species names with their name in that language
			StringValue languagevalue=(StringValue)this.getPresentationValue("LANGUAGE");
			// The left join fills in a blank local name for species lacking one in that language,
			// so no spot is dropped. NLANNOTATEDNAME is SPECIESNAME followed by the local name
			// between dashes.
			if (languagevalue!=null)
			{	querypart="EXTEND("+
							 "LEFTJOIN("+
								querypart+","+
								"PROJECT("+
									"RESTRICT(" +
										NLSPECIESNAME+"," +
										"EQ("+LANGUAGE+",LANGUAGE(ISO2("+BracketParser.meta(languagevalue.getString())+"))))," +
									"("+SPECIESNAME+","+NLSPECIESNAME+"))," +
								"("+NLSPECIESNAME+"(STRING( ))))," +
							 "(NLANNOTATEDNAME(CONCAT("+SPECIESNAME+",CONCAT(STRING( -),CONCAT("+NLSPECIESNAME+",STRING(-))))))" +
							 ")";
			}
			try (DBConnection dbc=this.getDBConnection())
			{	return dbc.startTransaction(this.getUserData().getUserID(),true,"",new byte[0],TransactionMode.READONLY).execQueryAndEndTransaction(querypart);
			}
			catch (ConnectionClosedException e)
			{	this.log(e);
				throw new ASPLApplicationException(e);
			}
			catch (ErrorMessageException e)
			{	this.log(e);
				throw new ASPLApplicationException(e);
			}
		}
		finally
		{
			
		}  
		
	}  	
}
