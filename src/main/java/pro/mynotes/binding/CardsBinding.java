/*
 * Binds the views of the cards list screen, with a FrameLayout as root: a floating action button,
 * a RecyclerView, a nested FrameLayout and text views. inflate creates the layout and calls bind,
 * which looks up six ids in order. bind either returns a binding whose fields are all non-null or
 * throws, naming the first id not found.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class CardsBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton addFab;

  public final RecyclerView cardRv;

  /**
   * Found by id under the root; findViewById also checks the root itself, so this can be rootView
   * if the root carries the fragment_container id.
   */
  public final FrameLayout fragmentContainer;

  public final MaterialTextView noCardsTv;

  private CardsBinding(FrameLayout rootView, FloatingActionButton addFab,
      RecyclerView cardRv, FrameLayout fragmentContainer,
      LinearLayout linearLayout2, MaterialTextView noCardsTv,
      TextView savedCardsCountTv) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.cardRv = cardRv;
    this.fragmentContainer = fragmentContainer;
    this.noCardsTv = noCardsTv;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; a root that is not a FrameLayout fails the cast in the
   * return, after all six lookups pass.
   */
  public static CardsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.card_rv;
      RecyclerView cardRv = rootView.findViewById(id);
      if (cardRv == null) {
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

      id = R.id.no_cards_tv;
      MaterialTextView noCardsTv = rootView.findViewById(id);
      if (noCardsTv == null) {
        break missingId;
      }

      id = R.id.saved_cards_count_tv;
      // Assigned to a plain TextView, so any TextView subclass with this id is accepted.
      TextView savedCardsCountTv = rootView.findViewById(id);
      if (savedCardsCountTv == null) {
        break missingId;
      }

      return new CardsBinding((FrameLayout) rootView, addFab, cardRv, fragmentContainer,
          linearLayout2, noCardsTv, savedCardsCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
