/*
 * Maps short language codes to Locale values and applies the chosen locale to resources. There are
 * two ways to apply it: applyLanguage changes the existing Resources of a context in place, and
 * attachBaseContext returns a new context built with the locale, for use in an activity's
 * attachBaseContext. A null, empty or unknown code always ends up as the first locale in the
 * system's language list. The getString helpers read through MyApplication.context, so they use
 * the locale of the application context and not that of a wrapped activity context.
 */
package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.melterio.yugu.goretail.app.MyApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言切换
 *
 */
public class LanguageUtil {

    /**
     * 英语
     */
    public static final String ENGLISH = "en";

    /**
     * 简体中文
     */
    public static final String SIMPLIFIED_CHINESE = "zh";

    /**
     * 繁体中文(台湾)
     */
    public static final String TRADITIONAL_CHINESE = "zh-hant";

    /**
     * 法语(FRANCE)
     */
    public static final String FRANCE = "fr";

    /**
     * 德语(GERMAN)
     */
    public static final String GERMAN = "de";

    /**
     * 意大利语(ITALIAN)
     */
    public static final String ITALIAN = "it";


    /**
     * 日文(JAPAN)
     */
    public static final String JAPAN = "ja";


    /**
     * 支持语言Map
     */
    private static Map<String, Locale> mSupportLanguages = new HashMap<String, Locale>(7) {{
        // Double-brace initialization fills an anonymous HashMap subclass with the seven entries
        // once, when the class loads.
        put(ENGLISH, Locale.ENGLISH);
        put(SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
        // Locale.TRADITIONAL_CHINESE is zh_TW, so "zh-hant" selects the Taiwan region.
        put(TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
        put(FRANCE, Locale.FRANCE);
        put(GERMAN, Locale.GERMANY);
        put(ITALIAN, Locale.ITALY);
        put(JAPAN, Locale.JAPAN);
    }};

    /**
     * 应用语言
     *
     * @param context
     * @param code
     */
    public static void applyLanguage(Context context, String code) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // An unknown code falls back to the system's preferred locale through getSupportLanguage.
        configuration.setLocale(getSupportLanguage(code));
        // This changes the existing Resources in place; views already inflated keep their old text
        // until they are rebuilt.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 为appcompatActivity添加languageUtils相关内容；
     * 在baseactivity等自定义基类中的attachBaseContext（context）方法中实现
     *
     * @param context
     * @param selectLang 选择的语言对应的key
     * @return
     */
    public static Context attachBaseContext(Context context, String selectLang) {
        return createConfigurationResources(context, selectLang);
    }

    private static Context createConfigurationResources(Context context, String selectLang) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // Both branches end the same way for bad input: an empty code goes straight to the system
        // locale, and a non-empty unknown code such as "xx" reaches it through getSupportLanguage.
        if (TextUtils.isEmpty(selectLang)) {
            locale = getSystemPreferredLanguage();
        } else {
            locale = getSupportLanguage(selectLang);
        }
        configuration.setLocale(locale);
        // createConfigurationContext returns a new Context whose resources use the locale; the
        // caller must use the returned context for it to take effect.
        return context.createConfigurationContext(configuration);
    }

    /**
     * 是否为支持的语言
     *
     * @param lang
     * @return
     */
    public static boolean isSupportLanguage(String lang) {
        // HashMap.containsKey(null) is false, so a null code counts as unsupported.
        return mSupportLanguages.containsKey(lang);
    }


    /**
     * 获取支持的语言
     *
     * @param lang
     * @return 如果支持的话，返回当前app支持的语言；如果不支持，则返回当前系统语言的第一个语言
     */
    public static Locale getSupportLanguage(String lang) {
        Locale locale;
        if (isSupportLanguage(lang)) {
            locale = mSupportLanguages.get(lang);
        } else {
            locale = getSystemPreferredLanguage();
        }
        return locale;
    }

    /**
     * 获取系统首选语言
     *
     * @return
     */
    public static Locale getSystemPreferredLanguage() {
        Locale locale;
        //多语言设置中获取顶部的语言
        locale = LocaleList.getDefault().get(0);
        return locale;
    }

    /**
     * 根据字符串id加载字符串，解决部分场景不可用问题
     *
     * @param resId
     * @return
     */
    public static String getString(int resId) {
        // Uses the application context, so the text follows that context's configuration even
        // where no activity context is at hand.
        return MyApplication.context.getString(resId);
    }

    /**
     * The method to parse string with placeholder.
     * It will load string by supplied resource id and return the parsed string.
     *
     * @param resId Resource id of string format.
     * @param args  Variable argument for string parsing.
     * @return The string parsed.
     */
    public static String getString(int resId, Object... args) {
        // The args go to String.format rules; for example, a "%1$d items" string with 3 returns "3
        // items".
        return MyApplication.context.getString(resId, args);
    }


    public static String[] getStringArr(int resId) {
        // Returns the string array resource in the application context's locale.
        return MyApplication.context.getResources().getStringArray(resId);
    }


}
