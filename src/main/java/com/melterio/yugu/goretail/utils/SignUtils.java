package com.melterio.yugu.goretail.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing. Every signed request carries "timestamp" (from getTamp) and "signYugu" (from
 * toMapSign). The signature is the lower-case hex MD5 of the sorted parameters joined as k=v&...,
 * here "app_id=<package name>&timestamp=<last timestamp>", so the server can check it from the
 * timestamp the same request carries. Callers take getTamp() just before toMapSign().
 */
public class SignUtils {

    private static volatile String lastTamp = String.valueOf(System.currentTimeMillis() / 1000);

    private static final ThreadLocal<String> threadTamp = new ThreadLocal<>();

    /** Seconds since the epoch; also kept as the timestamp the next signature uses. */
    public static String getTamp() {
        String tamp = String.valueOf(System.currentTimeMillis() / 1000);
        lastTamp = tamp;
        threadTamp.set(tamp);
        return tamp;
    }

    /** The signYugu value for the latest timestamp taken on this thread. */
    public static String toMapSign(Context context) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_id", context == null ? "" : context.getPackageName());
        String tamp = threadTamp.get();
        params.put("timestamp", tamp != null ? tamp : lastTamp);
        return sign(params);
    }

    /** MD5 of the sorted map as k=v joined by '&'. */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return md5(text.toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
