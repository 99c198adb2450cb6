/* Stand-in for XAOP (com.xuexiang.xaop), not served by Maven Central: the calls this app makes. There is no AspectJ weaving: annotated methods run as plain calls. */
package com.xuexiang.xaop.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as hex text. */
public final class MD5Utils {

    private MD5Utils() {
    }

    /** The MD5 of the string's UTF-8 bytes as 32 lowercase hex digits. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
