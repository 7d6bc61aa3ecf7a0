/*
 * Shows the settings screen, with app lock and dark mode switches bound to the preferences and
 * entries for contact, rating, language and cloud backup. onCreateView inflates the binding,
 * onViewCreated fills the switches and attaches the listeners, and onDestroyView clears the
 * binding. Switch changes write straight to the preferences, and the dark mode change then applies
 * the night mode to the whole app.
 */
package pro.mynotes.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Objects;

import pro.mynotes.binding.FragmentSettingsBinding;
import pro.mynotes.managers.PreferencesManager;
import pro.mynotes.ui.dialogs.LanguageFragment;
import pro.mynotes.ui.fragments.cloud.CloudFragment;
import pro.mynotes.ui.fragments.notes.NoteEditFragment;
import pro.mynotes.util.AppActionsKt;

public final class SettingsFragment extends Fragment {

    private FragmentSettingsBinding binding;
    /**
     * Resolved once on first use and then cached, with this fragment acting as the
     * ComponentCallbacks the provider uses to reach the container.
     */
    private final Lazy<PreferencesManager> preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsPreferencesProvider(this, null, null));

    /**
     * Shows the add cloud fragment.
     */
    private void showCloudFragment() {
        final CloudFragment fragment = CloudFragment.FACTORY.newInstance();
        final Fragment parent = getParentFragment();
        // Nothing is shown when this fragment has no parent fragment.
        if (parent != null) {
            final FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            if (parentFragmentManager != null) {
                final FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                if (transaction != null) {
                    // The cloud screen replaces whatever sits in this fragment's own container
                    // view, through the parent's manager, and the back stack entry lets back
                    // return to the earlier content.
                    transaction.replace(getBinding().fragmentContainer.getId(), fragment, NoteEditFragment.class.getCanonicalName());
                    transaction.addToBackStack(NoteEditFragment.class.getCanonicalName());
                    transaction.commit();
                }
            }
        }
    }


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
    private FragmentSettingsBinding getBinding() {
        // Throws NullPointerException when called while no view exists.
        return Objects.requireNonNull(binding);
    }

    /**
     * Shows the language dialog.
     */
    private void showLanguageDialog() {
        LanguageFragment languageFragment = new LanguageFragment();
        // Shown with the child manager, so the dialog belongs to this fragment.
        languageFragment.show(getChildFragmentManager());
    }

    /**
     * Apply the app night mode depend on the preferences.
     */
    private void applyNightMode() {
        // Reads the stored value rather than the switch state, so the preference must be written
        // first, and setDefaultNightMode applies to the whole app.
        AppCompatDelegate.setDefaultNightMode(getPreferences().isDarkModeEnabled() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Setup the click listeners.
     */
    private void setupListeners() {
        getBinding().versionTv.setText("v 1.9");
        // Switch states are set before the change listeners are attached, so restoring them
        // neither writes back to the preferences nor reapplies night mode.
        getBinding().lockSwitch.setChecked(getPreferences().isAppLockEnabled());
        getBinding().darkModeSwitch.setChecked(getPreferences().isDarkModeEnabled());
        getBinding().contactUs.setOnClickListener(v -> AppActionsKt.sendWhatsAppMessage(requireContext()));
        getBinding().rateUs.setOnClickListener(v -> AppActionsKt.rateUs(requireContext()));
        getBinding().language.setOnClickListener(v -> showLanguageDialog());
        getBinding().cloudBackup.setOnClickListener(v -> showCloudFragment());
        getBinding().lockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> getPreferences().setAppLockEnabled(isChecked));
        getBinding().darkModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stored before applyNightMode runs, because that method reads the value back.
            getPreferences().setDarkModeEnabled(isChecked);
            applyNightMode();
        });
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not outlive its view.
        binding = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }
}
