/*
 * Binds the splash layout and exposes its migration layout alongside the root. bind requires logo,
 * migration_ll and textView to be present, in that order, and throws naming the first absent id.
 * inflate builds the layout and passes it straight to bind.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pro.mynotes.R;

public final class FragmentSplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout migrationLayout;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout migrationLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.migrationLayout = migrationLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done separately and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The field migrationLayout is filled from the id migration_ll, so renaming that id in the
      // layout breaks this lookup.
      id = R.id.migration_ll;
      LinearLayout migrationLayout = rootView.findViewById(id);
      if (migrationLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, logo, migrationLayout,
          textView);
    }
    // Reached only by a break, with id set to the lookup that returned null; getResourceName gives
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
