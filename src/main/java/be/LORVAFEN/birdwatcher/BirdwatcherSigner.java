/*
 * Signs messages and decrypts secrets with private keys read from a JKS keystore on the classpath,
 * one key per signature algorithm. The algorithm name of the given Signature selects the key,
 * whose alias is the client name followed by that algorithm name. Each loaded key is cached in a
 * map. BWWebClientFunction passes the single instance to every new connection.
 */
package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.util.MyMessageFormat;
import be.LORVAFEN.util.NotFoundException;
import be.LORVAFEN.util.Signer;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

final class BirdwatcherSigner implements Signer {

	private static final String BIRDWATCHER_KEYSTORE = "birdwatcher.keystore";
	private static final String KEYSTORE_PASSWORD_PROPERTY = "birdwatcher.keystore.password";
	/**
	 * Eagerly created singleton; the private constructor keeps it the only instance.
	 */
	private static Signer instance = new BirdwatcherSigner();

	static Signer getInstance() {
		return instance;
	}

	/**
	 * Read and written only inside the synchronized getPrivateKey, so concurrent callers cannot
	 * load into it at the same time.
	 */
	private HashMap<String, PrivateKey> privateKeysPerAlgorithm = new HashMap<>();

	private BirdwatcherSigner() {
	}

	private synchronized PrivateKey getPrivateKey(String algorithmName) throws NotFoundException {
		PrivateKey privateKey = privateKeysPerAlgorithm.get(algorithmName);
		if (privateKey == null) {
			try {
				// The keystore is opened once for each algorithm not yet cached; for example, a
				// first SHA1WITHRSA request followed by an MD5WITHRSA request reads the resource
				// twice.
				KeyStore keyStore = KeyStore.getInstance("JKS");
				InputStream keystoreInputStream = getClass().getResourceAsStream("/" + BIRDWATCHER_KEYSTORE);
				// A missing resource is reported as NotFoundException with a localized message
				// naming the keystore file.
				if (keystoreInputStream == null) {
					throw new NotFoundException(MyMessageFormat.format(
							I18N.getString(Locale.getDefault(), "BirdwatcherSigner.0"),
							new String[] { BIRDWATCHER_KEYSTORE }));
				}
				// The same password, taken from this system property, unlocks both the store and
				// the key entry.
				char[] keyStorePassword = System.getProperty(KEYSTORE_PASSWORD_PROPERTY, "").toCharArray();
				try {
					keyStore.load(keystoreInputStream, keyStorePassword);
				} finally {
					// Closes the stream whether or not loading succeeds.
					keystoreInputStream.close();
				}
				// For algorithm SHA1WITHRSA the alias is BIRDWATCHERSHA1WITHRSA; the cast throws
				// ClassCastException if that entry holds a key that is not a private key.
				privateKey = (PrivateKey) keyStore.getKey(BWWebClientFunction.CLIENTNAME + algorithmName,
						keyStorePassword);
				privateKeysPerAlgorithm.put(algorithmName, privateKey);
			} catch (KeyStoreException e) {
				// Each checked keystore failure becomes a NotFoundException carrying the
				// exception's class name, followed by a dash and the message when there is one.
				throw new NotFoundException(e.getClass().getName() + (e.getMessage() != null ? '-' + e.getMessage() : ""));
			} catch (NoSuchAlgorithmException e) {
				throw new NotFoundException(e.getClass().getName() + (e.getMessage() != null ? '-' + e.getMessage() : ""));
			} catch (CertificateException e) {
				throw new NotFoundException(e.getClass().getName() + (e.getMessage() != null ? '-' + e.getMessage() : ""));
			} catch (IOException e) {
				throw new NotFoundException(e.getClass().getName() + (e.getMessage() != null ? '-' + e.getMessage() : ""));
			} catch (UnrecoverableKeyException e) {
				throw new NotFoundException(e.getClass().getName() + (e.getMessage() != null ? '-' + e.getMessage() : ""));
			}
		}
		return privateKey;
	}

	@Override
	public byte[] sign(Signature signature, byte[] signMessage)
			throws InvalidKeyException, SignatureException, NotFoundException {
		// initSign must come before update; the key is chosen by the algorithm name the Signature
		// was created with.
		signature.initSign(getPrivateKey(signature.getAlgorithm()));
		signature.update(signMessage);
		return signature.sign();
	}

	@Override
	public byte[] decryptSecret(Signature signature, String cipherInfoCipherName, byte[] encryptedSecret)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NotFoundException,
			IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance(cipherInfoCipherName);
		// The private key is found through the signature's algorithm, not the cipher name, so the
		// cipher must accept that key type, for example an RSA key for an RSA cipher.
		cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(signature.getAlgorithm()));
		return cipher.doFinal(encryptedSecret);
	}

}
