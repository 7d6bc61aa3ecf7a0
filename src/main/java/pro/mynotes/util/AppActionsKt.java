/*
 * Small UI helpers: open this app's store page, open a WhatsApp chat through a chooser, and tint
 * an image view with a color resource.
 */
package pro.mynotes.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppActionsKt {
    public static final void rateUs(Context context) {
        try {
            // The running app's package name serves as the store id in both the market link and
            // the browser fallback.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static final void sendWhatsAppMessage(Context context) {
        Uri uri = Uri.parse("smsto:+1-555-0100");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.setPackage("com.whatsapp");
        try {
            // Any failure, including WhatsApp not being installed, is caught and ignored, so the
            // call then does nothing.
            context.startActivity(Intent.createChooser(sendIntent, ""));
        } catch (Exception e) {
        }
    }

    public static final void setTint(AppCompatImageView imageView, int colorRes) {
        // SRC_IN gives every non-transparent pixel the resolved color while keeping that pixel's
        // alpha.
        imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(imageView.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }
}
