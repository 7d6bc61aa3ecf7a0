package pro.mynotes.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import h.c0.c.f_2;
import h.c0.c.h_2;

import java.util.Locale;

/**
 * Keeps the chosen language in its own prefs file, "locale.xml", separate from
 * PreferencesManager's "my_notes_prefs".
 */
public final class LocaleManager {
    public static final LocaleManagerCompanion Companion = new LocaleManagerCompanion(null);
    private final SharedPreferences prefs;

    public static final class LocaleManagerCompanion {
        private LocaleManagerCompanion() {
        }

        private final boolean checkSdkVersion(int version) {
            return Build.VERSION.SDK_INT >= version;
        }

        public LocaleManagerCompanion(f_2 marker) {
            this();
        }
    }

    public LocaleManager(Context context) {
        h_2.e(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("locale.xml", 0);
        h_2.d(sharedPreferences, "context.getSharedPreferences(\"locale.xml\",0)");
        this.prefs = sharedPreferences;
    }

    @SuppressLint("ApplySharedPref")
    private final void saveLanguage(String language) {
        // commit() writes synchronously, so the language is on disk before the activity is
        // recreated and reads it back in attachBaseContext.
        this.prefs.edit().putString("language_key", language).commit();
    }

    private final Context updateLocale(Context context, String language) {
        // Only a language code is used, with no region.
        Locale locale = new Locale(language);
        // Changes the process-wide default; LanguageFragment reads Locale.getDefault() to tell
        // which language is current.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        h_2.d(resources, "res");
        Configuration configuration = new Configuration(resources.getConfiguration());
        // On API 17 and up the passed context is left unchanged and a new one is returned, so
        // callers must use the return value. Below 17 the shared Resources are updated in place
        // and the same context comes back.
        if (Companion.checkSdkVersion(17)) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
            h_2.d(context, "context.createConfigurationContext(config)");
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    public final String getLanguage() {
        // Falls back to "en" when nothing has been saved yet.
        return this.prefs.getString("language_key", "en");
    }

    public final Context wrapContext(Context context) {
        h_2.e(context, "c");
        return updateLocale(context, getLanguage());
    }

    public final Context setLanguage(Context context, String language) {
        h_2.e(context, "c");
        h_2.e(language, "language");
        saveLanguage(language);
        return updateLocale(context, language);
    }
}
