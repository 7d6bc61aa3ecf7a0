package pro.mynotes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import h.c0.c.h_2;

import pro.mynotes.App;
import pro.mynotes.R;
import pro.mynotes.managers.LocaleManager;

public final class MainActivity extends androidx.appcompat.app.c {
    private boolean localeChanged;

    public final boolean getLocaleChanged() {
        return this.localeChanged;
    }

    public final void setLocaleChanged(boolean localeChanged) {
        this.localeChanged = localeChanged;
    }

    /**
     * Wraps the base context in the saved language so resources resolve in it before onCreate
     * inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context context) {
        LocaleManager localeManager;
        h_2.e(context, "newBase");
        Context localizedContext = null;
        App app = App.Companion.getInstance();
        if (!(app == null || (localeManager = app.getLocaleManager()) == null)) {
            // On API 17 and up this is a new context. Passing it to super is what makes the
            // activity use the saved locale.
            localizedContext = localeManager.wrapContext(context);
        }
        super.attachBaseContext(localizedContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        h_2.e(permissions, "permissions");
        h_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
