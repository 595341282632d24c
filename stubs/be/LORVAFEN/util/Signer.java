// Stand-in for the maker's DBMS client library (not the real one): the client's key holder.
package be.LORVAFEN.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Signer {

	byte[] sign(Signature signature, byte[] signMessage)
			throws InvalidKeyException, SignatureException, NotFoundException;

	byte[] decryptSecret(Signature signature, String cipherInfoCipherName, byte[] encryptedSecret)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NotFoundException,
			IllegalBlockSizeException, BadPaddingException;

}
