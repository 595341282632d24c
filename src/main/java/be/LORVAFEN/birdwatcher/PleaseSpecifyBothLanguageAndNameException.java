package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;

/**
 * 
 * Class PleaseSpecifyBothLanguageAndNameException extends ASPLApplicationException <br>
 * <br>
 * Application exception asking the user to specify both a language and a name.
 *
 */
public final class PleaseSpecifyBothLanguageAndNameException extends ASPLApplicationException{

  
    
	private static final long serialVersionUID = 7950207483180818920L;

	/**
     * Constructor
     */
    public PleaseSpecifyBothLanguageAndNameException(){
    	// The text is looked up under this key in I18N and takes no message parameters.
    	super(I18N.getInstance(),"PleaseSpecifyBothLanguageAndNameException.Text", new String[] {});
    }

	
}
