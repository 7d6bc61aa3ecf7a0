/*
 * Gives typed access to the views of a screen whose root is a LinearLayout: login, backup and
 * restore buttons, four Chip views, text views for name, email and last backup time with their
 * container rows, a profile image and a progress bar. inflate builds the layout resource and
 * passes the root to bind, which checks fifteen ids in a fixed order and throws on the first one
 * that is absent. The private constructor copies the views into final fields only when every
 * lookup succeeds, so callers never see a binding with a null view.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class DropboxBinding {
  /**
   * The cast in bind fixes this type; a layout whose root is not a LinearLayout fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final MaterialButton backupBtn;

  /**
   * The four Chip fields are each found separately; nothing in this class groups them or links
   * their checked states.
   */
  public final Chip chipMonthly;

  public final Chip chipNever;

  public final Chip dailyChip;

  public final MaterialTextView displayName;

  public final LinearLayout displayNameLl;

  public final MaterialTextView email;

  public final LinearLayout emailLl;

  public final MaterialTextView lastBackupTime;

  public final MaterialButton loginBtn;

  public final ImageView profilePhoto;

  /**
   * A plain ProgressBar field, so bind accepts any ProgressBar subclass found under progress_bar.
   */
  public final ProgressBar progressBar;

  public final MaterialButton restoreBtn;

  public final Chip weeklyChip;

  private DropboxBinding(LinearLayout rootView, MaterialButton backupBtn,
      Chip chipMonthly, Chip chipNever, Chip dailyChip,
      MaterialTextView displayName, LinearLayout displayNameLl,
      MaterialTextView dropboxTitle, MaterialTextView email,
      LinearLayout emailLl, MaterialTextView lastBackupTime,
      MaterialButton loginBtn, ImageView profilePhoto,
      ProgressBar progressBar, MaterialButton restoreBtn,
      Chip weeklyChip) {
    this.rootView = rootView;
    this.backupBtn = backupBtn;
    this.chipMonthly = chipMonthly;
    this.chipNever = chipNever;
    this.dailyChip = dailyChip;
    this.displayName = displayName;
    this.displayNameLl = displayNameLl;
    this.email = email;
    this.emailLl = emailLl;
    this.lastBackupTime = lastBackupTime;
    this.loginBtn = loginBtn;
    this.profilePhoto = profilePhoto;
    this.progressBar = progressBar;
    this.restoreBtn = restoreBtn;
    this.weeklyChip = weeklyChip;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DropboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the attach step under this
    // method's control; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dropbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen lookups run in the order listed; with duplicate ids, whichever view findViewById
   * reaches first is bound.
   */
  public static DropboxBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backup_btn;
      MaterialButton backupBtn = rootView.findViewById(id);
      if (backupBtn == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to Chip casts the result; a non-Chip view with this
      // id throws ClassCastException rather than the missing-view error.
      id = R.id.chipMonthly;
      Chip chipMonthly = rootView.findViewById(id);
      if (chipMonthly == null) {
        break missingId;
      }

      id = R.id.chipNever;
      Chip chipNever = rootView.findViewById(id);
      if (chipNever == null) {
        break missingId;
      }

      id = R.id.dailyChip;
      Chip dailyChip = rootView.findViewById(id);
      if (dailyChip == null) {
        break missingId;
      }

      id = R.id.display_name;
      MaterialTextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.display_name_ll;
      LinearLayout displayNameLl = rootView.findViewById(id);
      if (displayNameLl == null) {
        break missingId;
      }

      id = R.id.dropbox_title;
      MaterialTextView dropboxTitle = rootView.findViewById(id);
      if (dropboxTitle == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_ll;
      LinearLayout emailLl = rootView.findViewById(id);
      if (emailLl == null) {
        break missingId;
      }

      id = R.id.last_backup_time;
      MaterialTextView lastBackupTime = rootView.findViewById(id);
      if (lastBackupTime == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ImageView profilePhoto = rootView.findViewById(id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      MaterialButton restoreBtn = rootView.findViewById(id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.weeklyChip;
      Chip weeklyChip = rootView.findViewById(id);
      if (weeklyChip == null) {
        break missingId;
      }

      return new DropboxBinding((LinearLayout) rootView, backupBtn, chipMonthly, chipNever, dailyChip,
          displayName, displayNameLl, dropboxTitle, email, emailLl, lastBackupTime, loginBtn,
          profilePhoto, progressBar, restoreBtn, weeklyChip);
    }
    // If the first thirteen lookups succeed and restore_btn is missing, id holds R.id.restore_btn
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
