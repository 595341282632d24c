/*
 * Base class for the application's online presentation functions. The server endpoint and the sets
 * of signing and crypto algorithm names are built lazily, once per JVM, from connection
 * properties. getDBConnection combines them with the client name and the signer singleton to open
 * a new one-shot database connection on each call. Subclasses also get a helper that copies the
 * user's locale language into the LANGUAGE presentation value, and the localizer used for the
 * function's texts.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.OnLinePresentationFunction;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.DBConnectionProperties;
import be.LORVAFEN.client.DBException;
import be.LORVAFEN.client.OneShotDBConnection;
import be.LORVAFEN.client.LorvaFenServer;
import be.LORVAFEN.messages.CommunicationProtocolException;
import be.LORVAFEN.util.Localizer;
import be.LORVAFEN.util.MyString;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BWWebClientFunction extends OnLinePresentationFunction implements ATTRIBUTENAMES {

	/**
	 * Cached by its synchronized getter after the first call; null means it has not yet been
	 * loaded from configuration.
	 */
	private static Set<String> clientSigningAlgorithmNames;

	private static Set<String> cryptoAlgorithmNames;

	private static LorvaFenServer server;

	static final String CLIENTNAME = "BIRDWATCHER";

	private static synchronized Set<String> getClientSigningAlgorithmNames() {
		// Lazy initialization under the class lock: the first caller reads the configuration and
		// stores the set, and later callers get that same set, so property changes made afterwards
		// are not seen.
		return clientSigningAlgorithmNames == null
				? clientSigningAlgorithmNames = getClientSigningAlgorithmNamesFromConfig()
				: clientSigningAlgorithmNames;
	}

	private static Set<String> getClientSigningAlgorithmNamesFromConfig() {
		// Passes the SIGNINGALGORITHMS property, or the four-name default list when the property
		// is absent, to MyString.getNames with a comma separator.
		return MyString.getNames(
				DBConnectionProperties.getInstance().getProperty("SIGNINGALGORITHMS",
						"MD5WITHRSA, MD2WITHRSA, SHA1WITHRSA, SHA1WITHDSA"),
				',');
	}

	private static synchronized Set<String> getCryptoAlgorithmNames() {
		return cryptoAlgorithmNames == null ? cryptoAlgorithmNames = getCryptoAlgorithmNamesFromConfig()
				: cryptoAlgorithmNames;
	}

	private static Set<String> getCryptoAlgorithmNamesFromConfig() {
		return MyString.getNames(
				DBConnectionProperties.getInstance().getProperty("CRYPTOALGORITHMS", "SPE"), ',');
	}

	private static synchronized LorvaFenServer getServer() {
		// Built once from HOST, PORT and MONITORPORT; a non-numeric port makes Integer.parseInt
		// throw NumberFormatException, and since server then stays null, the next call tries
		// again.
		return server == null
				? server = new LorvaFenServer(
						DBConnectionProperties.getInstance().getProperty("HOST", "localhost"),
						Integer.parseInt(DBConnectionProperties.getInstance().getProperty("PORT", "50000")),
						Integer.parseInt(DBConnectionProperties.getInstance().getProperty("MONITORPORT", "50002")))
				: server;
	}

	final DBConnection getDBConnection() throws ASPLApplicationException {
		try {
			// A new connection is opened on every call, so the caller owns it and must close it,
			// as ExistingSpeciesCreate does with try-with-resources.
			return new OneShotDBConnection(getServer(), getClientSigningAlgorithmNames(), CLIENTNAME,
					getCryptoAlgorithmNames(), BirdwatcherSigner.getInstance());
		} catch (IOException | CommunicationProtocolException | DBException e) {
			// The failure is logged and rethrown wrapped, so callers see one checked type for I/O,
			// protocol and database errors.
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	final void setDefaultLanguageFromUserContext() {
		try {
			// Stores the language code of the user's locale, for example "en" for an English
			// locale, as a string value.
			setPresentationValue("LANGUAGE", new StringValue(getUserLocale().getLanguage()));
		} catch (ASPLException e) {
			// A failure to set the value is logged at INFO and swallowed, so the function goes on
			// without a default language.
			Logger.getLogger(getClass().getName()).log(Level.INFO, "", e);
		}
	}

	@Override
	protected final Localizer getApplicationLocalizer() {
		return I18N.getInstance();
	}

}
