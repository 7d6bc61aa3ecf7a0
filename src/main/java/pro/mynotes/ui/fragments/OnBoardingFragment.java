/*
 * Shows the first-run onboarding screen, which has a ViewPager of two animated pages, a linked tab
 * strip and a start button. onCreateView inflates the binding and sets the status bar color.
 * onViewCreated then builds the pager and wires up the button, and onDestroyView drops the
 * binding. Pressing start records in the preferences that onboarding is done and navigates to the
 * home screen, with the preferences manager resolved lazily from the dependency container.
 */
package pro.mynotes.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Objects;

import pro.mynotes.R;
import pro.mynotes.binding.FragmentOnboardingBinding;
import pro.mynotes.data.model.OnBoardingItem;
import pro.mynotes.managers.PreferencesManager;

public final class OnBoardingFragment extends Fragment {

    /**
     * Uses the inflated page view itself as the page key, so instantiateItem, isViewFromObject and
     * destroyItem must all agree on that.
     */
    public static final class OnBoardingPagerAdapter extends PagerAdapter {

        public OnBoardingPagerAdapter(@NonNull final Context context) {
            pages = new ArrayList<>();
            // Titles and descriptions are read once here from the context, and list order is page
            // order, which gives two pages.
            pages.add(new OnBoardingItem(R.raw.anim_two, context.getString(R.string.onboarding_title_1), context.getString(R.string.onboarding_desc_1)));
            pages.add(new OnBoardingItem(R.raw.anim_three, context.getString(R.string.onboarding_title_2), context.getString(R.string.onboarding_desc_2)));
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        private final ArrayList<OnBoardingItem> pages;
        private final Context context;
        private final LayoutInflater inflater;

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is not attached on inflation because addView below adds it, and the
            // returned view is the key that ViewPager later passes to isViewFromObject and
            // destroyItem.
            final View view = inflater.inflate(R.layout.onboading_item_layout, container, false);
            final LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_item);
            final MaterialTextView titleTv = view.findViewById(R.id.title_tv);
            final MaterialTextView descTv = view.findViewById(R.id.desc_tv);
            final OnBoardingItem item = pages.get(position);
            titleTv.setText(item.getTitle());
            descTv.setText(item.getDesc());
            lottieAnimationView.setAnimation(item.getFile());
            // Each page starts its animation as soon as it is built, which can happen before the
            // page is scrolled into view.
            lottieAnimationView.playAnimation();
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private FragmentOnboardingBinding binding;
    private OnBoardingPagerAdapter adapter;
    /**
     * Runs the provider once, on the first getValue call, and caches the result, and SYNCHRONIZED
     * makes concurrent first calls share that single run.
     */
    private final Lazy<PreferencesManager> preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new OnBoardingPreferencesProvider(this, null, null));


    /**
     * Returns the injected preferences provider.
     *
     * @return the preferences manager.
     */
    private PreferencesManager getPreferences() {
        return preferences.getValue();
    }

    /**
     * Returns the fragment layout binding.
     *
     * @return Fragment Layout binding.
     */
    private FragmentOnboardingBinding getBinding() {
        // Throws NullPointerException before onCreateView or after onDestroyView, while binding is
        // null.
        return Objects.requireNonNull(binding);
    }

    /**
     * Initialize th viewPager adapter.
     */
    private void setupViewPager() {
        adapter = new OnBoardingPagerAdapter(requireContext());
        // setupWithViewPager listens for adapter changes, so the tabs are still created when the
        // adapter is set on the next line.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().viewPager.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        getBinding().startButton.setOnClickListener(v -> {
            // The flag is saved before navigation leaves this screen.
            getPreferences().setOnboardingDone(true);
            NavHostFragment.findNavController(OnBoardingFragment.this).navigate(R.id.action_onboardingFragment_to_homeFragment);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false);
        final Window window = requireActivity().getWindow();
        // Changes the activity's window, so the white status bar remains after this fragment is
        // gone.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.white));
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released together with the view, and getBinding throws from here until the next
        // onCreateView.
        binding = null;
    }

 
}
