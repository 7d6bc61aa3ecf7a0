/*
 * Collects the views of the add-password screen into typed fields: two buttons and four
 * TextInputLayout containers for the entry fields. inflate builds the layout from its resource and
 * delegates to bind, which checks eight ids in a fixed order. bind builds the binding only when
 * every lookup succeeds. A missing view ends the lookups at once with a NullPointerException
 * naming its resource, so a partly filled binding never exists.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class AddPasswordBinding {
  /**
   * Returned by getRoot; it is set only from the cast in bind, so it is the same view object that
   * bind received.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton addBtn;

  public final AppCompatImageView backBtn;

  public final TextInputLayout passwordEdt;

  public final TextInputLayout urlEdt;

  public final TextInputLayout username;

  public final TextInputLayout websiteNameEdt;

  private AddPasswordBinding(ConstraintLayout rootView, MaterialButton addBtn,
      AppCompatImageView backBtn, LinearLayout linearLayout4,
      MaterialTextView noteTitleTv, TextInputLayout passwordEdt,
      TextInputLayout urlEdt, TextInputLayout username,
      TextInputLayout websiteNameEdt) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.backBtn = backBtn;
    this.passwordEdt = passwordEdt;
    this.urlEdt = urlEdt;
    this.username = username;
    this.websiteNameEdt = websiteNameEdt;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView below is the only attach step; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_add_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPasswordBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_btn;
      MaterialButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.note_title_tv;
      MaterialTextView noteTitleTv = rootView.findViewById(id);
      if (noteTitleTv == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to TextInputLayout on assignment; a view
      // with this id of another class throws ClassCastException rather than the missing-view
      // error.
      id = R.id.password_edt;
      TextInputLayout passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.url_edt;
      TextInputLayout urlEdt = rootView.findViewById(id);
      if (urlEdt == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.website_name_edt;
      TextInputLayout websiteNameEdt = rootView.findViewById(id);
      if (websiteNameEdt == null) {
        break missingId;
      }

      return new AddPasswordBinding((ConstraintLayout) rootView, addBtn, backBtn, linearLayout4,
          noteTitleTv, passwordEdt, urlEdt, username, websiteNameEdt);
    }
    // getResourceName turns the id the lookups stopped on into a name, such as the one for
    // password_edt when the first four lookups succeed and that one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
