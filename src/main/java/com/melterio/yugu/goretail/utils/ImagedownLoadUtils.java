package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a remote image (such as the restaurant logo) to a local file.
 */
public class ImagedownLoadUtils {

    private static final String TAG = "ImagedownLoadUtils";

    /**
     * Downloads url into filePath on a background thread and returns at once. An empty url does
     * nothing; a failed download is logged and leaves no partial file behind.
     */
    public static void saveImage(Context context, String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) return;
        new Thread(() -> download(url, filePath), "image-download").start();
    }

    private static void download(String url, String filePath) {
        File target = new File(filePath);
        File temp = new File(filePath + ".part");
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
        } catch (IOException e) {
            Log.w(TAG, "image download failed: " + url, e);
            temp.delete();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
