/*
 * Single shared dialog button listener that only closes the dialog.
 */
package pro.mynotes.ui.fragments.cards;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so every button it is attached to only dismisses.
        dialogInterface.dismiss();
    }
}
