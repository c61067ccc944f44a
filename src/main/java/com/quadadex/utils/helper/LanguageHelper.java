package com.quadadex.utils.helper;

/**
 * Tells whether the app's current language is the concept's primary or secondary language. The
 * concept names languages as tags ("ar-sa"); the app keeps only the part before the first "-".
 */
public final class LanguageHelper {
    private static final LanguageHelper instance = new LanguageHelper();

    private LanguageHelper() {
    }

    public static LanguageHelper getInstance() {
        return instance;
    }

    public boolean isPrimaryLanguage() {
        return matches(AppPreferences.getInstance().getConcept().getPrimaryLanguage());
    }

    public boolean isSecondaryLanguage() {
        return matches(AppPreferences.getInstance().getConcept().getSecondaryLanguage());
    }

    private static boolean matches(String languageTag) {
        String current = LocaleHelper.getInstance().getLanguage();
        return languageTag != null && !languageTag.isEmpty() && current != null
                && current.equalsIgnoreCase(languageTag.split("-")[0]);
    }
}
