/*
 * Maps one row of the WALK relvar, holding only its walk date, for the JSBA layer; the annotated
 * getter and the ValueBuffer setter bind it to the attribute WALKDATE of type DATE.
 */
package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.client.jsba.AbstractUpdatableDBObject;
import be.LORVAFEN.client.jsba.AttributeDef;
import be.LORVAFEN.client.jsba.GetterMethod;
import be.LORVAFEN.client.jsba.Relvars;
import be.LORVAFEN.client.jsba.UpdatableDBObject;
import be.LORVAFEN.typeimplementations.DbmsDateImplementation;
import be.LORVAFEN.typeimplementations.ValueBuffer;

import java.util.Date;

/**
 * <p>Title: Walk</p>
 * <p>Description: JSBA DBObject</p>
 */

@Relvars(relvarNames="WALK")
public final class Walk extends AbstractUpdatableDBObject{
	private Walk preUpdateState;
	private Date walkDate;
	public Walk(){
	}

	public Walk(Date walkDate){
		this.walkDate=walkDate;
	}
	public UpdatableDBObject getPreUpdateState(){
		return preUpdateState;
	}
	@GetterMethod(relvarNames="WALK",attributeDefs={@AttributeDef(attributeName="WALKDATE", typeName="DATE", requiresEscaping=false)})
	public final Date getWalkDate(){
		return walkDate;
	}
	/**
	 * Snapshots the current date into a new Walk that getPreUpdateState returns; until this is
	 * called, that state is null.
	 */
	public final void setPreUpdateState(){
		this.preUpdateState=new Walk(walkDate);
	}
	public final void setWalkDate(Date walkDate){
		this.walkDate=walkDate;
	}
	/**
	 * Converts the database value with DbmsDateImplementation.getJavaDate and stores it through
	 * the Date setter.
	 */
	@AttributeDef(attributeName="WALKDATE", typeName="DATE", requiresEscaping=false)
	public final void setWalkDate(ValueBuffer walkDateValue){
		setWalkDate(DbmsDateImplementation.getJavaDate(walkDateValue));
	}
}
