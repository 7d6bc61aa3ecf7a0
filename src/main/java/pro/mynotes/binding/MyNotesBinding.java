/*
 * Binds the notes list screen layout to typed fields under a ConstraintLayout root: an add button,
 * a RecyclerView, a search icon and text field, two text views and a FrameLayout. inflate creates
 * the layout and calls bind. bind looks up eight ids in order, throws naming the first one that is
 * absent, and builds the binding only when all are found. Each public field is final and non-null
 * once a binding exists.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.mynotes.R;

public final class MyNotesBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton addFab;

  public final FrameLayout fragmentContainer;

  /**
   * noNotesTv and savedNotesCountTv are typed as TextView, so any TextView subclass in the layout
   * satisfies bind.
   */
  public final TextView noNotesTv;

  public final RecyclerView notesRv;

  public final TextView savedNotesCountTv;

  public final AppCompatImageView searchImg;

  /**
   * An AppCompatEditText, so the view under search_notes_edt must be that class or a subclass of
   * it.
   */
  public final AppCompatEditText searchNotesEdt;

  private MyNotesBinding(ConstraintLayout rootView, FloatingActionButton addFab,
      FrameLayout fragmentContainer, LinearLayout linearLayout2,
      TextView noNotesTv, RecyclerView notesRv,
      TextView savedNotesCountTv, AppCompatImageView searchImg,
      AppCompatEditText searchNotesEdt) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.fragmentContainer = fragmentContainer;
    this.noNotesTv = noNotesTv;
    this.notesRv = notesRv;
    this.savedNotesCountTv = savedNotesCountTv;
    this.searchImg = searchImg;
    this.searchNotesEdt = searchNotesEdt;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyNotesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which bind needs for its
    // cast; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.fragment_my_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finding a view of the wrong class throws ClassCastException at its assignment, before the
   * missing-view path; only null results take the break.
   */
  public static MyNotesBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.no_notes_tv;
      TextView noNotesTv = rootView.findViewById(id);
      if (noNotesTv == null) {
        break missingId;
      }

      id = R.id.notes_rv;
      RecyclerView notesRv = rootView.findViewById(id);
      if (notesRv == null) {
        break missingId;
      }

      id = R.id.saved_notes_count_tv;
      TextView savedNotesCountTv = rootView.findViewById(id);
      if (savedNotesCountTv == null) {
        break missingId;
      }

      id = R.id.search_img;
      AppCompatImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_notes_edt;
      AppCompatEditText searchNotesEdt = rootView.findViewById(id);
      if (searchNotesEdt == null) {
        break missingId;
      }

      return new MyNotesBinding((ConstraintLayout) rootView, addFab, fragmentContainer, linearLayout2,
          noNotesTv, notesRv, savedNotesCountTv, searchImg, searchNotesEdt);
    }
    // With add_fab and fragment_container present but linearLayout2 absent, id here is
    // R.id.linearLayout2 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
