/*
 * Binds the password list screen's layout, keeping the add button, the fragment container and the
 * list as fields. bind looks up five ids in a fixed order, and inflate builds the layout and
 * delegates to bind, so both entry points fail the same way when the layout lacks one of them. The
 * root must be a ConstraintLayout, since bind casts it.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.mynotes.R;

public final class FragmentPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView passwordRv;

  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView passwordRv,
      @NonNull TextView savedCardsCountTv) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.fragmentContainer = fragmentContainer;
    this.passwordRv = passwordRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching is left to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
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

      // header_layout and saved_cards_count_tv must exist like the other three; if either is
      // absent, bind fails in the same way and the exception names it.
      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.password_rv;
      RecyclerView passwordRv = rootView.findViewById(id);
      if (passwordRv == null) {
        break missingId;
      }

      id = R.id.saved_cards_count_tv;
      TextView savedCardsCountTv = rootView.findViewById(id);
      if (savedCardsCountTv == null) {
        break missingId;
      }

      return new FragmentPasswordBinding((ConstraintLayout) rootView, addFab, fragmentContainer,
          headerLayout, passwordRv, savedCardsCountTv);
    }
    // This point is reached only through a break, so id holds the first id that was not found;
    // getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
