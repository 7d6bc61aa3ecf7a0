package pro.mynotes.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppActionsKt {
    public static final void rateUs(Context $this$rateUs) {
        try {
            // The store's market link is tried first, and the web page is opened only if no app
            // can handle it.
            $this$rateUs.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + $this$rateUs.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead.
            $this$rateUs.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + $this$rateUs.getPackageName())));
        }
    }

    public static final void sendWhatsAppMessage(Context $this$sendWhatsAppMessage) {
        Uri uri = Uri.parse("smsto:+1-555-0100");
        Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
        sendIntent.setPackage("com.whatsapp");
        try {
            // Any failure to launch is swallowed, including the target package not being
            // installed, so the call then does nothing.
            $this$sendWhatsAppMessage.startActivity(Intent.createChooser(sendIntent, ""));
        } catch (Exception e) {
        }
    }

    public static final void setTint(AppCompatImageView $this$setTint, int colorRes) {
        // SRC_IN keeps the image's alpha shape and replaces the color of every visible pixel with
        // the filter color.
        $this$setTint.setColorFilter(androidx.core.content.ContextCompat.getColor($this$setTint.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }
}
