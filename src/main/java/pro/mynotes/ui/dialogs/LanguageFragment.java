/*
 * Dialog that lets the user pick one of five language codes (en, ar, de, es, in) and applies it.
 * When the view is created, click listeners are wired and the radio matching the current default
 * locale is checked; through the group listener this also sets selectedLanguage. OK applies the
 * code through the App's LocaleManager when it differs from the default locale, stores it in
 * PreferencesManager, then dismisses the dialog and recreates the host activity so its base
 * context is rebuilt. The PreferencesManager comes lazily from Koin through
 * PreferencesLazyInitializer.
 */
package pro.mynotes.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import pro.mynotes.App;
import pro.mynotes.binding.FragmentSelectLanguageBinding;
import pro.mynotes.managers.LocaleManager;
import pro.mynotes.managers.PreferencesManager;

public final class LanguageFragment extends androidx.fragment.app.DialogFragment {
    private FragmentSelectLanguageBinding binding;
    /**
     * Resolved from Koin on the first getValue and then cached. SYNCHRONIZED mode runs the
     * initializer at most once, even when several threads ask at the same time.
     */
    private final Lazy prefsManager =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesLazyInitializer(this, null, null));
    /**
     * Starts as "en" and is overwritten by the radio group listener; OK uses whatever value it
     * holds when pressed.
     */
    private String selectedLanguage = "en";

    private final class ConfirmClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // Compared with the JVM default locale, which LocaleManager.updateLocale also sets.
            // Choosing the language already applied therefore skips setLanguage but still saves
            // and recreates.
            if (!Intrinsics.areEqual(locale.getLanguage(), LanguageFragment.this.selectedLanguage)) {
                LanguageFragment fragment = LanguageFragment.this;
                fragment.applyLocale(fragment.selectedLanguage);
            }
            // Saved whether or not the locale changed, and into PreferencesManager's file rather
            // than LocaleManager's.
            LanguageFragment.this.getPrefs().saveSelectedLanguage(LanguageFragment.this.selectedLanguage);
            LanguageFragment.this.dismiss();
            // getActivity can return null once the fragment is detached, so recreate runs only
            // while a host is still present.
            Activity activity = LanguageFragment.this.getActivity();
            if (activity != null) {
                activity.recreate();
            }
        }
    }

    /**
     * Needs the binding, so it may run only after onCreateView; it is called from onViewCreated.
     */
    private final void setupClickListeners() {
        getBinding().okButton.setOnClickListener(new ConfirmClickListener());
        // Cancel discards the radio choice: nothing is applied, saved or recreated.
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanguageFragment.this.dismiss();
            }
        });
    }

    /**
     * The binding exists only from onCreateView until onDestroyView clears it, so getBinding must be called only
     * between those two.
     */
    private final FragmentSelectLanguageBinding getBinding() {
        FragmentSelectLanguageBinding fragmentSelectLanguageBinding = this.binding;
        // Throws when the binding is null, which is the case before onCreateView and after
        // onDestroyView.
        Intrinsics.checkNotNull(fragmentSelectLanguageBinding);
        return fragmentSelectLanguageBinding;
    }

    private final PreferencesManager getPrefs() {
        return (PreferencesManager) this.prefsManager.getValue();
    }

    private final void setupRadioButtons() {
        RadioButton radioButton;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        if (language != null) {
            // The switch picks a case by the string's hash, and equals then confirms the code. A
            // different language with the same hash, or any unlisted code such as "fr", lands on
            // the English radio.
            switch (language.hashCode()) {
                case 3121:
                    if (language.equals("ar")) {
                        radioButton = getBinding().arabicRadio;
                        Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioArabic");
                        break;
                    }
                    radioButton = getBinding().englishRadio;
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
                    break;
                case 3201:
                    if (language.equals("de")) {
                        radioButton = getBinding().germanRadio;
                        Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioGerman");
                        break;
                    }
                    radioButton = getBinding().englishRadio;
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
                    break;
                case 3246:
                    if (language.equals("es")) {
                        radioButton = getBinding().spanishRadio;
                        Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioSpanish");
                        break;
                    }
                    radioButton = getBinding().englishRadio;
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
                    break;
                case 3365:
                    if (language.equals("in")) {
                        radioButton = getBinding().indonesianRadio;
                        Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioIndo");
                        break;
                    }
                    radioButton = getBinding().englishRadio;
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
                    break;
                default:
                    radioButton = getBinding().englishRadio;
                    Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
                    break;
            }
        } else {
            radioButton = getBinding().englishRadio;
            Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioEnglish");
        }
        getBinding().languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                String language;
                RadioButton indonesianButton = getBinding().indonesianRadio;
                Intrinsics.checkNotNullExpressionValue(indonesianButton, "binding.radioIndo");
                // Indonesian sets the field and returns at once; the other four share the
                // assignment at the bottom.
                if (checkedId == indonesianButton.getId()) {
                    LanguageFragment.this.selectedLanguage = "in";
                    return;
                }
                RadioButton englishButton = getBinding().englishRadio;
                Intrinsics.checkNotNullExpressionValue(englishButton, "binding.radioEnglish");
                if (checkedId == englishButton.getId()) {
                    language = "en";
                } else {
                    RadioButton arabicButton = getBinding().arabicRadio;
                    Intrinsics.checkNotNullExpressionValue(arabicButton, "binding.radioArabic");
                    if (checkedId == arabicButton.getId()) {
                        language = "ar";
                    } else {
                        RadioButton spanishButton = getBinding().spanishRadio;
                        Intrinsics.checkNotNullExpressionValue(spanishButton, "binding.radioSpanish");
                        if (checkedId == spanishButton.getId()) {
                            language = "es";
                        } else {
                            RadioButton germanButton = getBinding().germanRadio;
                            Intrinsics.checkNotNullExpressionValue(germanButton, "binding.radioGerman");
                            // An id that matches none of the five buttons leaves selectedLanguage
                            // unchanged.
                            if (checkedId != germanButton.getId()) {
                                return;
                            }
                            language = "de";
                        }
                    }
                }
                LanguageFragment.this.selectedLanguage = language;
            }
        });
        // Checked after the listener is set so the selected language follows the current locale
        radioButton.setChecked(true);
    }

    /**
     * When the App or its LocaleManager is unavailable, nothing is applied, yet the click handler
     * still saves the choice and recreates the activity.
     */
    private final void applyLocale(String language) {
        LocaleManager localeManager;
        App app = App.Companion.getInstance();
        if (!(app == null || (localeManager = app.getLocaleManager()) == null)) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // setLanguage saves the code and updates the default locale. The Context it returns is
            // not used here, so the change reaches the UI through the recreate.
            localeManager.setLanguage(context, language);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so getBinding is valid for both setup calls.
        setupClickListeners();
        setupRadioButtons();
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // isAdded stops a second copy from being added while this instance is already shown; the
        // class's canonical name serves as the tag.
        if (!isAdded()) {
            show(fragmentManager, LanguageFragment.class.getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, so it sits in onCreate rather than in
        // a later callback.
        setStyle(STYLE_NO_TITLE, pro.mynotes.R.style.Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent; the DialogFragment places the returned root in
        // its dialog.
        this.binding = FragmentSelectLanguageBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding() must not be called until onCreateView runs again.
        this.binding = null;
    }
}
