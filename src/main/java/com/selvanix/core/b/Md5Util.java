/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns AesUtil.toHex of the digest, lowercased.
 */
package com.selvanix.core.b;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return AesUtil.toHex(digest).toLowerCase();
    }
}
