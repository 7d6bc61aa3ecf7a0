/*
 * Binds the four views of the add-note screen, whose root is a LinearLayout, to typed fields.
 * inflate builds the layout and passes its root to bind. bind checks each id in turn and
 * constructs the binding only when all four are present; otherwise it throws, naming the first
 * missing id.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class AddNoteBinding {
  private final LinearLayout rootView;

  public final MaterialButton addBtn;

  public final AppCompatImageView backBtn;

  public final AppCompatEditText noteEdt;

  public final MaterialTextView noteTitleTv;

  private AddNoteBinding(LinearLayout rootView, MaterialButton addBtn,
      AppCompatImageView backBtn, AppCompatEditText noteEdt,
      MaterialTextView noteTitleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.backBtn = backBtn;
    this.noteEdt = noteEdt;
    this.noteTitleTv = noteTitleTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_note_layout, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, the inflated root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddNoteBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error always names the
      // earliest one in the list, starting with add_btn.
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

      id = R.id.note_edt;
      AppCompatEditText noteEdt = rootView.findViewById(id);
      if (noteEdt == null) {
        break missingId;
      }

      id = R.id.note_title_tv;
      MaterialTextView noteTitleTv = rootView.findViewById(id);
      if (noteTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, for example a child
      // of this layout instead of its root.
      return new AddNoteBinding((LinearLayout) rootView, addBtn, backBtn, noteEdt, noteTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
