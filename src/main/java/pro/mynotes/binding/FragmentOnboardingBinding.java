/*
 * Binds the onboarding layout's start button, tab strip and pager to typed fields, so callers
 * reach them without their own lookups. Callers either use inflate, which builds the layout and
 * hands it to bind, or call bind on a view tree they already have. bind checks three ids in order
 * and throws if any is absent, so a returned object always holds non-null views.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import pro.mynotes.R;

public final class FragmentOnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton startButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater use it for layout params,
    // while attaching happens on the next line; that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, skipping
    // the return; for example, a missing tab_layout leaves id equal to R.id.tab_layout, and the
    // message names it.
    missingId: {
      id = R.id.lets_start_btn;
      MaterialButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, startButton, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
