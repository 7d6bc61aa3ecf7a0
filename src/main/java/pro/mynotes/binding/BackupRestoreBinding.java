/*
 * Holds the back button of the backup-and-restore screen layout, after bind confirms that three
 * views exist in it. inflate builds the layout and hands the root to bind, which throws naming the
 * first missing id.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class BackupRestoreBinding {
  /**
   * Set from the cast in bind, so the root passed to bind must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView backBtn;

  private BackupRestoreBinding(ConstraintLayout rootView,
      AppCompatImageView backBtn, LinearLayout linearLayout3,
      MaterialTextView noteTitleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BackupRestoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup_restore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failure here leaves the root already attached to parent.
    return bind(root);
  }

  public static BackupRestoreBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error text: with both back_btn and note_title_tv absent, the
      // message names back_btn.
      id = R.id.back_btn;
      AppCompatImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.note_title_tv;
      MaterialTextView noteTitleTv = rootView.findViewById(id);
      if (noteTitleTv == null) {
        break missingId;
      }

      return new BackupRestoreBinding((ConstraintLayout) rootView, backBtn, linearLayout3,
          noteTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
