/* Stand-in for MultiLanguages (com.hjq.language), not served by Maven Central: the calls this app makes, on Android's Configuration/Resources locale API. */
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Keeps the language the app chose (SharedPreferences "multi_languages") and puts it on the app's resources:
 * the base context through attach(), the application and each new activity through their Resources'
 * configuration. Without a saved choice the app follows the system language.
 */
public final class MultiLanguages {

    private static final String PREFS = "multi_languages";
    private static final String KEY_LANGUAGE = "language";

    private static Application application;
    private static OnLanguageListener listener;
    private static Locale systemLocale;

    private MultiLanguages() {
    }

    public static void init(Application app) {
        application = app;
        systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!isSystemLanguage()) {
                    applyLocale(activity.getResources(), appLocale(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale now = Resources.getSystem().getConfiguration().getLocales().get(0);
                if (!now.equals(systemLocale)) {
                    Locale old = systemLocale;
                    systemLocale = now;
                    if (listener != null) {
                        listener.onSystemLocaleChange(old, now);
                    }
                }
                // A configuration change puts the system language back on the app's resources.
                if (!isSystemLanguage()) {
                    applyLocale(application.getResources(), appLocale(application));
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /** For attachBaseContext: the base context with the chosen language, or the base itself when none was chosen. */
    public static Context attach(Context base) {
        String tag = prefs(base).getString(KEY_LANGUAGE, null);
        if (tag == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        Locale locale = Locale.forLanguageTag(tag);
        config.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(config);
    }

    /** Saves the language and switches the context's and the application's resources to it. */
    public static void setAppLanguage(Context context, Locale locale) {
        Locale old = appLocale(context);
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        applyLocale(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            applyLocale(app.getResources(), locale);
        }
        if (listener != null && !old.equals(locale)) {
            listener.onAppLocaleChange(old, locale);
        }
    }

    /** True while the app has no language of its own and follows the system's. */
    public static boolean isSystemLanguage() {
        return application == null || !prefs(application).contains(KEY_LANGUAGE);
    }

    public static void setOnLanguageListener(OnLanguageListener onLanguageListener) {
        listener = onLanguageListener;
    }

    private static Locale appLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag)
                : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
