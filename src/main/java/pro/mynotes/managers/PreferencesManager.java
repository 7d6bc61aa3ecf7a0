/*
 * Reads and writes app settings in the private "my_notes_prefs" preferences: app lock, dark mode,
 * onboarding and migration flags, Dropbox profile and access token, last backup time and the
 * selected language. String getters return null, and boolean getters return false, when a key was
 * never written. Each setter opens its own editor and applies it, so the in-memory value changes
 * at once and the disk write happens in the background.
 */
package pro.mynotes.managers;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesManager {
    private final Context context;
    private final SharedPreferences prefs;

    public PreferencesManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Opened once per instance. The getters and setters share this handle and their key
        // strings, so a key renamed on only one side would make the other side fall back to its
        // default.
        this.prefs = context.getSharedPreferences("my_notes_prefs", Context.MODE_PRIVATE);
    }

    public final String getLastBackupTime() {
        // Returns the backup time exactly as saveLastBackupTime stored it; nothing here parses it.
        return this.prefs.getString("drop_box_last_backup_time", null);
    }

    public final String getDropboxAccessToken() {
        return this.prefs.getString("dropbox_access_token", null);
    }

    public final String getDropboxDisplayName() {
        return this.prefs.getString("dropbox_display_name", null);
    }

    public final String getDropboxEmail() {
        return this.prefs.getString("dropbox_email", null);
    }

    public final String getDropboxPhotoUrl() {
        return this.prefs.getString("dropbox_photo_url", null);
    }

    public final boolean isAppLockEnabled() {
        return this.prefs.getBoolean("is_app_lock_enable", false);
    }

    public final boolean isDarkModeEnabled() {
        return this.prefs.getBoolean("is_dark_mode_enable", false);
    }

    public final boolean isOnboardingDone() {
        // The key keeps this exact spelling. setOnboardingDone writes the same literal, and
        // changing both would make existing installs read false and show onboarding again.
        return this.prefs.getBoolean("is_onboading_done", false);
    }

    public final boolean isDataMigrated() {
        return this.prefs.getBoolean("is_data_migrated", false);
    }

    /**
     * Each call replaces the previous value; calling again with the same value just rewrites it.
     */
    public final void setAppLockEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("is_app_lock_enable", enabled);
        edit.apply();
    }

    public final void setDarkModeEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("is_dark_mode_enable", enabled);
        edit.apply();
    }

    /**
     * All three values go into one editor and one apply, so they are written together. A null
     * argument removes that key, which makes its getter return null again.
     */
    public final void saveDropboxProfile(String displayName, String email, String photoUrl) {
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("dropbox_display_name", displayName);
        edit.putString("dropbox_email", email);
        edit.putString("dropbox_photo_url", photoUrl);
        edit.apply();
    }

    public final void saveLastBackupTime(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("drop_box_last_backup_time", date);
        edit.apply();
    }

    /**
     * getDropboxAccessToken returns null until this has run once.
     */
    public final void saveDropboxAccessToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("dropbox_access_token", token);
        edit.apply();
    }

    /**
     * No getter here reads selected_language, and LocaleManager reads language_key from its own
     * file, so this value alone does not change the language LocaleManager applies.
     */
    public final void saveSelectedLanguage(String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("selected_language", lang);
        edit.apply();
    }

    public final void setOnboardingDone(boolean done) {
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("is_onboading_done", done);
        edit.apply();
    }

    public final void setDataMigrated(boolean migrated) {
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("is_data_migrated", migrated);
        edit.apply();
    }
}
