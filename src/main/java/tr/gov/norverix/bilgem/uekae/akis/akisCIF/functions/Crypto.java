/*
 * Supplies static hash, block-cipher, padding and MAC helpers over byte arrays using the standard
 * JCA providers. The cipher wrappers share one shape: build a key, choose ENCRYPT_MODE or
 * DECRYPT_MODE from the boolean, run doFinal, and rethrow any failure as a RuntimeException
 * holding the cause's text. padData feeds both MAC routines, which chain des or aes block by block
 * through Conversions.xor. unPadData reverses padData's layout of 0x80 followed by zeros.
 */
package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import tr.gov.norverix.bilgem.uekae.akis.akisCIF.akisExceptions.AkisException;

public class Crypto {
	public static boolean testPrint(String message) {
		System.out.println(message);
		return true;
	}

	/**
	 * computeHashValue
	 * 
	 * Calculate hash value
	 * 
	 * @param input
	 * @param alg
	 * @return
	 */
	public static byte[] computeHashValue(byte[] input, String alg) {
		// Stays null when no installed provider knows the algorithm name, so callers get null
		// rather than an exception.
		byte[] hash = null;

		try {
			MessageDigest sha = MessageDigest.getInstance(alg);
			sha.update(input);
			hash = sha.digest();
		} catch (NoSuchAlgorithmException e) {
		}

		return hash;
	}

	/**
	 * aes
	 * 
	 * AES Encrypt/Decrypt
	 * 
	 * @param key
	 * @param data
	 * @param encrypt
	 * @return
	 * @throws AkisException
	 */
	public static byte[] aes(byte[] key, byte[] data, boolean encrypt)
			throws AkisException {
		try {
			SecretKey aesKey = new SecretKeySpec(key, "AES");
			// With ECB and NoPadding, data must be a whole number of 16-byte blocks and the key
			// 16, 24 or 32 bytes, or init or doFinal fails and the catch rethrows.
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			int mode = 0;
			if (encrypt)
				mode = Cipher.ENCRYPT_MODE;
			else
				mode = Cipher.DECRYPT_MODE;
			cipher.init(mode, aesKey);
			return cipher.doFinal(data);
		} catch (Exception ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	/**
	 * aesCBC
	 * 
	 * AES Encrypt/Decrypt
	 * 
	 * @param key
	 * @param IV
	 * @param data
	 * @param encrypt
	 * @return
	 * @throws AkisException
	 */
	public static byte[] aesCBC(byte[] key, byte[] IV, byte[] data,
			boolean encrypt) throws AkisException {

		try {
			SecretKey aesKey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int mode = 0;
			if (encrypt)
				mode = Cipher.ENCRYPT_MODE;
			else
				mode = Cipher.DECRYPT_MODE;
			// The IV must be 16 bytes; no chaining state carries over from one call to the next.
			cipher.init(mode, aesKey, new IvParameterSpec(IV));
			return cipher.doFinal(data);
		} catch (Exception ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	/**
	 * triDes
	 * 
	 * TripleDes Encrypt/Decrypt
	 * 
	 * @param keysABA
	 * @param data
	 * @param encrypt
	 * @return
	 * @throws AkisException
	 */
	public static byte[] triDes(byte[] keysABA, byte[] data, boolean encrypt)
			throws AkisException {
		try {
			SecretKey triDesKey = new SecretKeySpec(keysABA, "DESede");
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			int mode = 0;
			if (encrypt)
				mode = Cipher.ENCRYPT_MODE;
			else
				mode = Cipher.DECRYPT_MODE;
			cipher.init(mode, triDesKey);
			return cipher.doFinal(data);
		} catch (Exception ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	/**
	 * triDesCBC
	 * 
	 * TripleDes Encrypt/Decrypt
	 * 
	 * @param keysABA
	 * @param data
	 * @param encrypt
	 * @return
	 * @throws AkisException
	 */
	public static byte[] triDesCBC(byte[] keysABA, byte[] data, boolean encrypt)
			throws AkisException {
		try {
			SecretKey triDesKey = new SecretKeySpec(keysABA, "DESede");
			Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
			// A new zero-filled 8-byte IV is made on each call, so every call chains from the same
			// starting value.
			byte[] iv = new byte[8];
			int mode = 0;
			if (encrypt)
				mode = Cipher.ENCRYPT_MODE;
			else
				mode = Cipher.DECRYPT_MODE;
			cipher.init(mode, triDesKey, new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (Exception ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	/**
	 * des
	 * 
	 * Des Encrypt/Decrypt
	 * 
	 * @param keyA
	 * @param data
	 * @param encrypt
	 * @return
	 * @throws AkisException
	 */
	public static byte[] des(byte[] keyA, byte[] data, boolean encrypt)
			throws AkisException {
		try {
			// DESKeySpec takes the first 8 bytes of keyA and fails if fewer than 8 are given.
			KeySpec ks = new DESKeySpec(keyA);
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			SecretKey desKey = kf.generateSecret(ks);

			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			int mode = 0;
			if (encrypt)
				mode = Cipher.ENCRYPT_MODE;
			else
				mode = Cipher.DECRYPT_MODE;

			cipher.init(mode, desKey);

			return cipher.doFinal(data);
		} catch (Exception ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	/**
	 * retailMacDes
	 * 
	 * Calculates RetailMAC for DES
	 * 
	 * @param inputMessage
	 * @param keyBytes
	 * @return
	 * @throws AkisException
	 */
	public static byte[] retailMacDes(byte[] inputMessage, byte[] keyBytes)
			throws AkisException {

		// keyBytes must hold at least 16 bytes: the first 8 drive the block chain, the next 8 only
		// the final step.
		byte[] keyA = new byte[8];
		byte[] keyB = new byte[8];
		System.arraycopy(keyBytes, 0, keyA, 0, 8);
		System.arraycopy(keyBytes, 8, keyB, 0, 8);

		byte[] IV = new byte[8];

		byte[] paddedMessage = padData(inputMessage, 8);

		// Each 8-byte block is XORed into the running value and encrypted with keyA; a 5-byte
		// message pads to one block, so this runs once.
		for (int i = 0; i < paddedMessage.length / 8; i++) {
			byte[] eightBytesofMessage = new byte[8];
			System.arraycopy(paddedMessage, i * 8, eightBytesofMessage, 0, 8);
			byte[] xorOutput = Conversions.xor(IV, eightBytesofMessage);
			IV = des(keyA, xorOutput, true);
		}
		// The last chain value is decrypted with keyB, then encrypted again with keyA to give the
		// 8-byte result.
		byte[] dec = des(keyB, IV, false);
		return des(keyA, dec, true);
	}

	/**
	 * retailMacAes
	 * 
	 * Calculates RetailMAC for AES
	 * 
	 * @param inputMessage
	 * @param keyBytes
	 * @return
	 * @throws AkisException
	 */
	public static byte[] retailMacAes(final byte[] inputMessage,
			final byte[] keyBytes) throws AkisException {
		byte[] IV = new byte[16];

		byte[] paddedMessage = padData(inputMessage, 16);

		byte[] buffer = new byte[16]; // 128-bit

		final int numBlocks = paddedMessage.length / 16;

		// Derive subkey K1 from the encrypted zero block
		final byte[] L = Crypto.aes(keyBytes, buffer, true);
		byte[] K1;
		// When the top bit of L is set, 0x87 is XORed into the last byte; buffer is reused as that
		// mask, so it is changed only after L is computed.
		if ((L[0] & 0x80) == 0) {
			K1 = Conversions.MultiplyBy2(L);
		} else {
			K1 = Conversions.MultiplyBy2(L);
			buffer[15] = (byte) 0x87;
			K1 = Conversions.xor(K1, buffer);
		}
		byte[] temp = new byte[16];
		// K1 is XORed into the last padded block in place; padData always adds at least one byte,
		// so this block holds the 0x80 marker.
		System.arraycopy(paddedMessage, paddedMessage.length - 16, temp, 0, 16);
		temp = Conversions.xor(K1, temp);
		System.arraycopy(temp, 0, paddedMessage, paddedMessage.length - 16, 16);

		// AES chaining over every block from a zero IV; the last 16-byte output is the MAC.
		for (int i = 0; i < numBlocks; i++) {
			final byte[] sixteenBytesofMessage = new byte[16];
			System.arraycopy(paddedMessage, i * 16, sixteenBytesofMessage, 0, 16);
			final byte[] xorOutput = Conversions.xor(IV, sixteenBytesofMessage);
			IV = Crypto.aes(keyBytes, xorOutput, true);
		}

		return IV;
	}

	/**
	 * padData
	 * 
	 * Pad data with 0x80 + 0x00...
	 * 
	 * @param unpadded
	 * @param blockLen
	 * @return
	 */
	public static byte[] padData(byte[] unpadded, int blockLen) {
		// Always adds 1 to blockLen bytes: 5 bytes with blockLen 8 become 8, while 16 bytes become
		// 24.
		byte[] padded = new byte[unpadded.length
				+ (blockLen - unpadded.length % blockLen)];
		System.arraycopy(unpadded, 0, padded, 0, unpadded.length);
		padded[unpadded.length] = (byte) 0x80;
		for (int i = 0; i < padded.length - unpadded.length - 1; i++)
			padded[unpadded.length + 1 + i] = 0x00;
		return padded;
	}

	/**
	 * unPadData
	 * 
	 * Unpad data, checks 0x80 + 0x00..
	 * 
	 * @param padded
	 * @return
	 */
	public static byte[] unPadData(byte[] padded) {
		byte[] unpadded = null;
		// Walks back over trailing zeros until the byte before is 0x80: for {41,80,00,00}, i goes
		// 3, 2, 1 and the result is {41}. An empty array makes the read below use index -1 and
		// throw.
		int i = padded.length - 1;
		while (i > 0 && padded[i] == 0x00) {
			i--;
			if (padded[i] == (byte) 0x80)
				break;
		}
		if (padded[i] == (byte) 0x80) {
			unpadded = new byte[i];
			System.arraycopy(padded, 0, unpadded, 0, i);
		} else {
			// No 0x80 marker where the scan stopped, so an unchanged copy of the input is
			// returned.
			unpadded = new byte[padded.length];
			System.arraycopy(padded, 0, unpadded, 0, padded.length);
		}
		return unpadded;
	}
}
