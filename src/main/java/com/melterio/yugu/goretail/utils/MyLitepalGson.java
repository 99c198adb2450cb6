package com.melterio.yugu.goretail.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for LitePal models: the bookkeeping fields that LitePalSupport itself declares (row id,
 * association state) are left out, so a model turns into the server's JSON and back, or into
 * another model type, without carrying the database row it came from.
 */
public class MyLitepalGson {

    private static final String LITEPAL_SUPPORT = "org.litepal.crud.LitePalSupport";

    public static final Gson gson = customizeGson();

    public static Gson customizeGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return LITEPAL_SUPPORT.equals(f.getDeclaringClass().getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }
}
