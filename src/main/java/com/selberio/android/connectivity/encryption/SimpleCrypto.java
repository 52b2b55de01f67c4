/*
 * Static helpers for AES encryption, hex conversion and hashing. UVEncrypt encrypts in CBC mode
 * with the fixed static key and IV and returns Base64 text. encrypt and decrypt instead derive a
 * 128-bit key from a seed string through a seeded SecureRandom and exchange ciphertext as
 * uppercase hex, so decrypt reverses encrypt only when the same seed yields the same key bytes.
 * md5 returns a hex string and getHash returns raw SHA-256 bytes.
 */
package com.selberio.android.connectivity.encryption;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {

	/**
	 * Shared by every UVEncrypt call. AES takes a key of this 16-byte length as AES-128, and CBC
	 * needs an IV of one 16-byte block.
	 */
	private static byte[] key = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private static byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static String UVEncrypt(String value) {
		SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
		Cipher cipher = null;

		// Each exception here and below is only printed, so the method keeps going after a
		// failure.
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, skeyspec, new IvParameterSpec(iv));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}

		// Stays empty if doFinal or the UTF-8 conversion fails, so callers get an empty string
		// instead of an exception.
		String encrypted = "";
		try {
			byte[] cipherText;
			cipherText = cipher.doFinal(value.getBytes("UTF8"));
			// PKCS5 padding rounds up to whole blocks: "hello" (5 bytes) becomes 16 bytes, which
			// Base64 turns into 24 characters. DEFAULT also wraps long output and appends a
			// newline, so the text ends in '\n'.
			cipherText = Base64.encode(cipherText, Base64.DEFAULT);
			encrypted = new String(cipherText);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d("UVEncrypt", encrypted);
		return new String(encrypted);
	}

	public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The seed and cleartext use the platform default charset. Plain "AES" selects the
		// provider's default mode and padding, so decrypt must use the same transformation string.
		byte[] rawKey = SimpleCrypto.deriveKey(seed.getBytes());
		byte[] clear = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return SimpleCrypto.toHex(cipher.doFinal(clear));
	}

	public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = SimpleCrypto.deriveKey(seed.getBytes());
		// Expects hex as produced by toHex. The decrypted bytes are decoded with the default
		// charset.
		byte[] enc = SimpleCrypto.toByte(encrypted);
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] result = cipher.doFinal(enc);
		return new String(result);
	}

	/**
	 * The key bytes depend on how the named provider's generator uses a seed set before any bytes
	 * are drawn. getInstance throws NoSuchProviderException when no provider with that name is
	 * installed.
	 */
	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	/**
	 * Reads two hex digits per byte, and an odd trailing digit is dropped: "4A1" gives the single
	 * byte 0x4A. A non-hex pair throws NumberFormatException. "FF" parses to 255, which byteValue
	 * wraps to -1.
	 */
	public static byte[] toByte(String hexString) {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			byte b = buf[i];
			// The masks remove the sign extension of negative bytes: -1 (0xFF) >> 4 is still -1,
			// but & 0x0f gives 15, so the byte prints as "FF".
			result.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
		}
		return result.toString();
	}

	private final static String HEX = "0123456789ABCDEF";

	/**
	 * Returns 32 lowercase hex digits, or an empty string if MD5 is unavailable. The input bytes
	 * come from the default charset.
	 */
	public static final String md5(final String s) {
		String hash = "";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads each byte to two digits: 0x0A gives "a" from toHexString and becomes "0a".
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			hash = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	}

	/**
	 * Returns the 32-byte SHA-256 digest of the password's default-charset bytes.
	 */
	public static byte[] getHash(String password) {
		MessageDigest digest = null;
		try {
			digest = java.security.MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		digest.reset();
		return digest.digest(password.getBytes());
	}
}
