/* Stand-in for MultiLanguages (com.hjq.language), not served by Maven Central: the calls this app makes, on Android's Configuration/Resources locale API. */
package com.hjq.language;

import java.util.Locale;

/** Told when the app's chosen language or the system language changes. */
public interface OnLanguageListener {

    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
