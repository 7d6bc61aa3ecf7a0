/*
 * Binds the home screen layout, whose root is a ConstraintLayout, to typed fields: four image
 * views and a FrameLayout found under fragment_container. inflate builds the layout and calls
 * bind, which needs six views by id and throws on the first one that is missing, before any
 * binding exists.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import pro.mynotes.R;

public final class HomeBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView cardsImg;

  /**
   * Looked up under fragment_container; a view with that id of another class makes the assignment
   * in bind throw ClassCastException.
   */
  public final FrameLayout fragmentContainer;

  public final AppCompatImageView passwordImg;

  public final AppCompatImageView settingsImg;

  public final AppCompatImageView stickyNoteImg;

  private HomeBinding(ConstraintLayout rootView, AppCompatImageView cardsImg,
      FrameLayout fragmentContainer, ConstraintLayout linearLayout,
      AppCompatImageView passwordImg, AppCompatImageView settingsImg,
      AppCompatImageView stickyNoteImg) {
    this.rootView = rootView;
    this.cardsImg = cardsImg;
    this.fragmentContainer = fragmentContainer;
    this.passwordImg = passwordImg;
    this.settingsImg = settingsImg;
    this.stickyNoteImg = stickyNoteImg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that attaching is done only by the addView below; parent serves here
    // just for layout parameters and may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cards_img;
      AppCompatImageView cardsImg = rootView.findViewById(id);
      if (cardsImg == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Despite its id, this view is assigned to a ConstraintLayout, so the layout must use that
      // class for it or bind throws ClassCastException here.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.password_img;
      AppCompatImageView passwordImg = rootView.findViewById(id);
      if (passwordImg == null) {
        break missingId;
      }

      id = R.id.settings_img;
      AppCompatImageView settingsImg = rootView.findViewById(id);
      if (settingsImg == null) {
        break missingId;
      }

      id = R.id.sticky_note_img;
      AppCompatImageView stickyNoteImg = rootView.findViewById(id);
      if (stickyNoteImg == null) {
        break missingId;
      }

      return new HomeBinding((ConstraintLayout) rootView, cardsImg, fragmentContainer, linearLayout,
          passwordImg, settingsImg, stickyNoteImg);
    }
    // Reached only through a break; for a layout that lacks password_img but holds the three
    // earlier views, id here is R.id.password_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
