package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.DateValue;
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
 * The class BWWalksFunction is a base class for functions that retrieve walks
 */
public abstract class BWWalksFunction
extends BWWebClientFunction
{
	/**  
	 * This function retrieves the spots of the walk on the walk date in the current environment
	 * @return <q>Relation</q> the list of spots of that walk, with their gender indication
	 * @exception <q>ASPLApplicationException</q> - if the database query fails
	 */
	final Relation getMatchingSpots() throws ASPLApplicationException
	{	try
		{	// start from a union of all spots and the transformation from the gendered spots
			// Plain spots get a blank G so their heading matches the transformed gendered spots,
			// because the UNION needs identical headings.
			String querypart="UNION("+
						"EXTEND("+
							"SPOTS,"+
							"(" +
								"G(STRING( )))),"+
						"TRANSFORM("+
									"GSPOTS," +
									"(SPOTCOUNT,WALKDATE,SPECIESNAME,G(THE_STRING(GENDER)))))";
			// WALKDATE is read without a null check, so it must be set before this is called.
			DateValue walkdate=((DateValue)this.getPresentationValue("WALKDATE"));
			// restrict to the walk date
			querypart="RESTRICT("+querypart+",EQ(DATE("+ISODateFormat.formatISO(walkdate.getDate())+")," +
				WALKDATE+ "))";
			StringValue languagevalue=(StringValue)this.getPresentationValue("LANGUAGE");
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
	  	
	/**  
	 * This function retrieves the walks that correspond to the walk criteria in the current environment
	 * @return <q>Relation</q> the list of walks that corresponds to the criteria in the current environment
	 * @exception <q>ASPLApplicationException</q> - if the database query fails
	 */
	final Relation getMatchingWalks() throws ASPLApplicationException		
	{	try
		{
			// Without SPECIESNAME all walks are candidates. With it, WALK is replaced by the dates
			// of spots of those species, so the result then carries only WALKDATE.
			String querypart="WALK";
			// start from the species
			StringValue speciesnamevalue=(StringValue)this.getPresentationValue("SPECIESNAME");
			if (speciesnamevalue!=null)
			{	Set<String> namelist=MyString.getNames(speciesnamevalue.getString(),',');
				String restrictedvalueselector=RelationValueSelectorFactory.getUnaryRelationValueSelectorExpressionText(namelist,SPECIESNAME,"STRING");
				// GENDER is projected away from GSPOTS so that it can be united with SPOTS.
				querypart="PROJECT("+
						"JOIN("+
							"UNION("+
								"SPOTS,"+
								"PROJECT("+
									"GSPOTS,"+
									"(SPOTCOUNT,WALKDATE,SPECIESNAME)))," +
							restrictedvalueselector+")," +
						"("+WALKDATE+"))";
			}
			// start from the date if it is specified
			DateValue walkdate=((DateValue)this.getPresentationValue("WALKDATE"));
			// An exact WALKDATE overrides FROMDATE and TODATE, which are then ignored.
			if (walkdate!=null)
			{	//	DOES NOT CHECK IF THERE ARE ACTUALLY WALKS CORREPSONDING TO THE DATE!!!!!!!!!!!!!
				querypart="RESTRICT("+querypart+",EQ(DATE("+ISODateFormat.formatISO(walkdate.getDate())+")," +WALKDATE+"))";
			}
			else
			{	// do not consider walks before the specified seendate
				DateValue fromdate=((DateValue)this.getPresentationValue("FROMDATE"));
				// FROMDATE is inclusive and TODATE exclusive, so a walk on the TODATE day itself
				// is left out.
				if (fromdate!=null)
				{	querypart="RESTRICT("+querypart+",NOT(GT(DATE("+ISODateFormat.formatISO(fromdate.getDate())+")," +WALKDATE+ ")))";
				}
				// do not consider walks after the specified seendate
				DateValue todate=((DateValue)this.getPresentationValue("TODATE"));
				if (todate!=null)
				{	querypart="RESTRICT(" +
								querypart+"," +
								"GT(" +
									"DATE("+ISODateFormat.formatISO(todate.getDate())+")," +
									WALKDATE+ "))";
				}
			}
			StringValue languagevalue=(StringValue)this.getPresentationValue("LANGUAGE");
			if (languagevalue!=null)
			{	// attach to each walk the list of spotted species, annotated with their name in the given language
				// The inner left join gives species without a name in that language a blank local
				// name. The outer one, with an empty default list, keeps walks that have no spots.
				// Each SPOTTEDSPECIESLIST entry holds SPECIESNAME and NLANNOTATEDNAME, the name
				// followed by the local name between dashes.
				querypart="LEFTJOIN("+
							querypart+","+
							"GROUP("+
								"TRANSFORM("+
									"LEFTJOIN("+
										"UNION("+
												"PROJECT(SPOTS,("+WALKDATE+","+SPECIESNAME+"))," +
												"PROJECT(GSPOTS,("+WALKDATE+","+SPECIESNAME+"))),"+
										"PROJECT(" +
											"RESTRICT("+
												NLSPECIESNAME+","+
												"EQ("+
													LANGUAGE+","+
													"LANGUAGE(ISO2("+BracketParser.meta(languagevalue.getString())+"))))," +
											"("+SPECIESNAME+","+NLSPECIESNAME+"))," +
										NLSPECIESNAME+"(STRING( )))," +
									"("+WALKDATE+"," +
										SPECIESNAME+"," +
										"NLANNOTATEDNAME(" +
											"CONCAT("+SPECIESNAME+",CONCAT(STRING( -),CONCAT("+NLSPECIESNAME+",STRING(-)))))))," +
									"SPOTTEDSPECIESLIST("+SPECIESNAME+",NLANNOTATEDNAME))," +
								"(SPOTTEDSPECIESLIST(RELATION(HEADING("+SPECIESNAME+"(STRING)NLANNOTATEDNAME(STRING))BODY()))))";
			}
			// The transaction is read-only and is ended by the query call itself; the connection
			// is closed on leaving the try block.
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
