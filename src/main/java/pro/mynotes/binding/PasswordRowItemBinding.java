/*
 * Binds one row of the password list: a card holding three text views for the entry's link, name
 * and username. inflate with attachToParent false leaves adding the card to the caller, and bind
 * works on a card that is already inflated. Both paths go through the same three lookups and the
 * same MaterialCardView cast.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class PasswordRowItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView link;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView username;

  private PasswordRowItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView link,
      @NonNull MaterialTextView name, @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.link = link;
    this.name = name;
    this.username = username;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.password_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run link, name, username; a break leaves id at the missing one, so a row layout
    // without username yields a message naming username.
    missingId: {
      id = R.id.link;
      MaterialTextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new PasswordRowItemBinding((MaterialCardView) rootView, link, name, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
