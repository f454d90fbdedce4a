/*
 * Returns the JVM default locale, which callers treat as the app's current language.
 */
package com.evdazo.tracking.util;

import java.util.Locale;

public class LocaleUtils {

    /** The locale the app currently runs in (Android keeps the default in step with the system). */
    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
