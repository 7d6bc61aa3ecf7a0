/*
 * Hosts the app's main layout and applies the language saved by the App's LocaleManager when its
 * base context is attached. It also holds an unlocked flag that other code can set and read. The
 * flag starts false for each new instance, including one created by recreate.
 */
package pro.mynotes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import pro.mynotes.App;
import pro.mynotes.R;
import pro.mynotes.managers.LocaleManager;

public final class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    private boolean unlocked;

    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    protected void attachBaseContext(Context context) {
        LocaleManager localeManager;
        Intrinsics.checkNotNullParameter(context, "newBase");
        Context localizedContext = null;
        // wrapContext reads the stored language, so a recreate after a language change picks up
        // the new code here.
        App app = App.Companion.getInstance();
        if (!(app == null || (localeManager = app.getLocaleManager()) == null)) {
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
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
