/*
 * Persists a chosen language code in its own private preferences file and produces Contexts whose
 * resources use that language. setLanguage saves the code and then applies it, while wrapContext
 * applies the saved code and falls back to "en". Both paths also change the JVM default locale, so
 * later Locale.getDefault() calls report the applied language.
 */
package pro.mynotes.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleManager {
    public static final LocaleManagerCompanion Companion = new LocaleManagerCompanion(null);
    private final SharedPreferences prefs;

    public static final class LocaleManagerCompanion {
        private LocaleManagerCompanion() {
        }

        /**
         * True when the running platform's API level is at least version.
         */
        private final boolean checkSdkVersion(int version) {
            return Build.VERSION.SDK_INT >= version;
        }

        public LocaleManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocaleManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This file is separate from PreferencesManager's, so the language saved here is
        // independent of the one that class stores.
        SharedPreferences sharedPreferences = context.getSharedPreferences("locale.xml", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(\"locale.xml\",0)");
        this.prefs = sharedPreferences;
    }

    @SuppressLint("ApplySharedPref")
    private final void saveLanguage(String language) {
        // commit writes synchronously before setLanguage builds the new Context; its success
        // result is ignored.
        this.prefs.edit().putString("language_key", language).commit();
    }

    private final Context updateLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "res");
        // Works on a copy, so the shared Resources configuration is changed only in the pre-API-17
        // branch.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // On API 17+ the locale goes into a new Context, which callers must use; older levels
        // patch the existing Resources in place and return the original context.
        if (Companion.checkSdkVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(config)");
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    public final String getLanguage() {
        // Returns "en" when nothing has been saved yet.
        return this.prefs.getString("language_key", "en");
    }

    public final Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        return updateLocale(context, getLanguage());
    }

    public final Context setLanguage(Context context, String language) {
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(language, "language");
        saveLanguage(language);
        return updateLocale(context, language);
    }
}
