package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.LogicalValue;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.RelationValueSelectorFactory;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.util.BracketParser;
import be.LORVAFEN.util.MyString;

import java.util.Set;

/**
 * The class BWSpeciesFunction is a base class for functions that retrieve species
 */
public abstract class BWSpeciesFunction
extends BWWebClientFunction
{	
	/** 
	 * This function retrieves the species that correspond to the species criteria in the current environment
	 * @return <q>Relation</q> the list of species that corresponds to the criteria in the current environment
	 * @exception <q>PleaseEnterSpeciesCriteriaException</q> - if no species criteria were provided and POSSIBLESPECIESONLY was not set to true
	 */
	Relation getMatchingSpecies() throws ASPLApplicationException
	{	try
		{	String querypart;
			// POSSIBLESPECIESONLY set to true removes the need for name criteria. When it is
			// absent or false, at least one of the four name fields must be present.
			LogicalValue possiblespeciesonlyvalue=(LogicalValue)this.getPresentationValue("POSSIBLESPECIESONLY");
			if (possiblespeciesonlyvalue!=null && possiblespeciesonlyvalue.getValue())
			{	// 	start with possible species
				querypart="POSSIBLESPECIES";
			}
			else if (this.getPresentationValue("SPECIESNAME")==null && 
										this.getPresentationValue("NLSPECIESNAME")==null && 
										this.getPresentationValue("SPECIESNAMEPATTERN")==null && 
										this.getPresentationValue("NLSPECIESNAMEPATTERN")==null)
			{	//	no species criteria were given
				throw new PleaseEnterSpeciesCriteriaException();
			}
			else
			{	// 	start with existing species
				querypart="EXISTINGSPECIES";
			}	
			// An exact SPECIESNAME list wins over SPECIESNAMEPATTERN; the pattern is ignored when
			// both are given.
			StringValue namevalue=(StringValue)this.getPresentationValue("SPECIESNAME");
			StringValue patternvalue=(StringValue)this.getPresentationValue("SPECIESNAMEPATTERN");
			if (namevalue!=null)
			{	// filter by name
				// Comma-separated names become a one-attribute relation, and the join keeps only
				// species whose name is in it.
				Set<String> namelist=MyString.getNames(namevalue.getString(),',');
				String restrictedvalueselector=RelationValueSelectorFactory.getUnaryRelationValueSelectorExpressionText(namelist,SPECIESNAME,"STRING");
				querypart="JOIN("+querypart+","+restrictedvalueselector+")";
			}
			else if (patternvalue!=null)
			{
				querypart="RESTRICT("+
								querypart+","+
								"MATCHES(SPECIESNAME,STRING("+BracketParser.meta(patternvalue.getString())+")))";
			}
			namevalue=(StringValue)this.getPresentationValue("NLSPECIESNAME");
			patternvalue=(StringValue)this.getPresentationValue("NLSPECIESNAMEPATTERN");
			if (namevalue!=null)
			{	// search for a single name or comma-separated list of names (synonyms) in any language in nlspeciesname.
				Set<String> namelist=MyString.getNames(namevalue.getString(),',');
				String restrictedvalueselector=RelationValueSelectorFactory.getUnaryRelationValueSelectorExpressionText(namelist,NLSPECIESNAME,"STRING");
				querypart="SEMIJOIN("+querypart+",JOIN("+NLSPECIESNAME+","+restrictedvalueselector+"))";
				// The semijoin keeps species with a matching name; the join and group then attach
				// all their names in every language, not only the matched ones.
				querypart="GROUP(JOIN("+querypart+","+NLSPECIESNAME+"),NLSPECIESNAMELIST("+LANGUAGE+","+NLSPECIESNAME+"))";
			}
			else if (patternvalue!=null)
			{	// search for names matching a pattern
				String condition="MATCHES("+NLSPECIESNAME+",STRING("+BracketParser.meta(patternvalue.getString())+"))";
				LogicalValue onlyinlanguagevalue=(LogicalValue)this.getPresentationValue("ONLYINLANGUAGE");
				if (onlyinlanguagevalue!=null && onlyinlanguagevalue.getValue())
				{	// search for a name in a specific language
					// LANGUAGE is cast and read without a null check, so it must be present
					// whenever ONLYINLANGUAGE is true.
					condition="AND(EQ(THE_ISO2("+LANGUAGE+"),NAME("+BracketParser.meta(((StringValue)this.getPresentationValue("LANGUAGE")).getString())+"))," +
						condition+")";
				}
				querypart="SEMIJOIN("+querypart+",RESTRICT("+NLSPECIESNAME+","+condition+"))";
				querypart="GROUP(JOIN("+querypart+","+NLSPECIESNAME+"),NLSPECIESNAMELIST("+LANGUAGE+","+NLSPECIESNAME+"))";
			}
			else
			{
				// The left join keeps species without any local name, giving them an empty
				// NLSPECIESNAMELIST.
				querypart="LEFTJOIN("+querypart+",GROUP("+NLSPECIESNAME+",NLSPECIESNAMELIST("+LANGUAGE+","+NLSPECIESNAME+"))," +
					"NLSPECIESNAMELIST(" +
					"RELATION(" +
						"HEADING("+LANGUAGE+"(LANGUAGE)"+NLSPECIESNAME+"(STRING))" +
						"BODY())))";
			}
			// Projecting the semijoin onto no attributes gives TABLE_DEE only if this species name
			// is in POSSIBLESPECIES, so ISPOSSIBLE is true exactly then.
			querypart="EXTEND("+querypart+
					",ISPOSSIBLE(" +
						"EQ(" +
							"TABLE_DEE," +
							"PROJECT(" +
								"SEMIJOIN(" +
									"RENAME("+"POSSIBLESPECIES"+",(SPECIESNAME,POSSIBLESPECIESNAME))," +
									"RELATION(" +
										"HEADING(POSSIBLESPECIESNAME(STRING))" +
										"BODY(TUPLE(POSSIBLESPECIESNAME("+SPECIESNAME+"))))),()))))";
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
