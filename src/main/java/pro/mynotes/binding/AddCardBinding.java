/*
 * Gives typed access to the views of the add-card screen so callers can reach its buttons and
 * text-input fields without repeated id lookups. An instance comes from inflate, which builds the
 * layout resource and passes the new root to bind, or from bind alone on a root that already
 * exists. bind looks up ten views by id in a fixed order and throws on the first one that is
 * absent. The private constructor runs only after all ten are found, so each public field is final
 * and non-null for the life of the binding.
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

public final class AddCardBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class before storing
   * it here.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton addCardBtn;

  public final AppCompatImageView backBtn;

  public final TextInputLayout cardNameEdt;

  public final TextInputLayout cardNumberEdt;

  public final TextInputLayout cvvEdit;

  public final TextInputLayout expiryDateEdt;

  public final TextInputLayout nameOutlineEdt;

  public final MaterialButton selectColorBtn;

  /**
   * Called only from bind, after every view argument has been checked against null.
   */
  private AddCardBinding(ConstraintLayout rootView, MaterialButton addCardBtn,
      AppCompatImageView backBtn, TextInputLayout cardNameEdt,
      TextInputLayout cardNumberEdt, TextInputLayout cvvEdit,
      TextInputLayout expiryDateEdt, LinearLayout linearLayout4,
      TextInputLayout nameOutlineEdt, MaterialTextView noteTitleTv,
      MaterialButton selectColorBtn) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.backBtn = backBtn;
    this.cardNameEdt = cardNameEdt;
    this.cardNumberEdt = cardNumberEdt;
    this.cvvEdit = cvvEdit;
    this.expiryDateEdt = expiryDateEdt;
    this.nameOutlineEdt = nameOutlineEdt;
    this.selectColorBtn = selectColorBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only for layout parameters and leaves attaching to the next step,
    // so a null parent works only when attachToParent is false, since addView would otherwise be
    // called on null.
    View root = inflater.inflate(R.layout.fragment_add_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddCardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_card_btn;
      MaterialButton addCardBtn = rootView.findViewById(id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.card_name_edt;
      TextInputLayout cardNameEdt = rootView.findViewById(id);
      if (cardNameEdt == null) {
        break missingId;
      }

      id = R.id.card_number_edt;
      TextInputLayout cardNumberEdt = rootView.findViewById(id);
      if (cardNumberEdt == null) {
        break missingId;
      }

      id = R.id.cvv_edit;
      TextInputLayout cvvEdit = rootView.findViewById(id);
      if (cvvEdit == null) {
        break missingId;
      }

      id = R.id.expiry_date_edt;
      TextInputLayout expiryDateEdt = rootView.findViewById(id);
      if (expiryDateEdt == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.name_outline_edt;
      TextInputLayout nameOutlineEdt = rootView.findViewById(id);
      if (nameOutlineEdt == null) {
        break missingId;
      }

      id = R.id.note_title_tv;
      MaterialTextView noteTitleTv = rootView.findViewById(id);
      if (noteTitleTv == null) {
        break missingId;
      }

      id = R.id.select_color_btn;
      MaterialButton selectColorBtn = rootView.findViewById(id);
      if (selectColorBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind needs
      // the layout's root, not one of its children.
      return new AddCardBinding((ConstraintLayout) rootView, addCardBtn, backBtn, cardNameEdt,
          cardNumberEdt, cvvEdit, expiryDateEdt, linearLayout4, nameOutlineEdt, noteTitleTv,
          selectColorBtn);
    }
    // Converts the id where the search stopped into its full resource name; if add_card_btn was
    // found but back_btn was not, the message ends with the id/back_btn entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
