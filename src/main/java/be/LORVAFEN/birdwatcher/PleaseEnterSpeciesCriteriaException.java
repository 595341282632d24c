package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;

/**
 * 
 * Class PleaseEnterSpeciesCriteriaException extends ASPLApplicationException <br>
 * <br>
 * Application exception asking the user to enter species criteria.
 *
 */
public final class PleaseEnterSpeciesCriteriaException extends ASPLApplicationException{

  
    
	/**
	 * Changing this breaks deserialization of previously serialized instances.
	 */
	private static final long serialVersionUID = 6691629625010943864L;

	/**
     * Constructor
     */
    public PleaseEnterSpeciesCriteriaException(){
    	// The message comes from the I18N key and takes no parameters.
    	super(I18N.getInstance(),"PleaseEnterSpeciesCriteriaException.Text", new String[] {});
    }
    

	
}
