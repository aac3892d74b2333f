/*
 * Encrypts and decrypts strings with AES, using a key derived from a seed string, and writes the
 * ciphertext as uppercase hex. encrypt runs seed bytes through deriveKey, then encryptBytes, then
 * toHex, and decrypt runs the same steps in reverse through toByte and decryptBytes. Both sides
 * turn strings into bytes with the platform default charset, so the seed and the text must encode
 * the same way on both ends. generateKey is separate: it makes a random key that neither encrypt
 * nor decrypt uses.
 */
package com.selvanix.core.b;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String encrypt(String seed, String cleartext) throws Exception {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] result = encryptBytes(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = deriveKey(seed.getBytes());
        byte[] enc = toByte(encrypted);
        byte[] result = decryptBytes(rawKey, enc);
        return new String(result);
    }

    /**
     * Each call returns a new random key, because encrypt and decrypt derive their key from the
     * seed instead.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        // Generate a 128-bit key
        final int outputKeyLength = 128;

        SecureRandom secureRandom = new SecureRandom();
        // Do *not* seed secureRandom! Automatically seeded from system
        // entropy.
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(outputKeyLength, secureRandom);
        return keyGenerator.generateKey();
    }

    // Derives a 128-bit AES key deterministically from the seed bytes
    private static byte[] deriveKey(byte[] seed) throws Exception {

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The seed is set before kgen.init draws the key bytes from sr, so the key follows from
        // the seed. decrypt only recovers the text when it derives the same bytes that encrypt
        // did. getInstance throws if no provider named "Crypto" is installed.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        return kgen.generateKey().getEncoded();
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" transformation uses the provider's default mode and padding, and
        // decryptBytes must request the same string for the two to match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // An odd trailing character is dropped, for example "0A1" gives the single byte 0x0A.
        // Non-hex pairs make Integer.valueOf throw NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing in base 16 gives 0 to 255, and byteValue wraps the high half, so "FF" gives
            // 255 and then -1.
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        final String HEX = "0123456789ABCDEF";
        // b >> 4 sign-extends negative bytes, so the mask keeps only the high nibble. For b = -1,
        // (-1 >> 4) & 0x0f = 15 and b & 0x0f = 15, which gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
