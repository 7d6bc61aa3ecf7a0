/*
 * Binds the language picker layout: two buttons, a radio group and five language radio buttons
 * become typed fields for the caller. bind checks nine ids in a fixed order, including the guide
 * guideline, and stops at the first one not found. inflate builds the layout and feeds it to bind,
 * so a layout change that drops or renames any of these ids makes both entry points throw. The
 * root view must be a ConstraintLayout for the cast in bind to succeed.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import pro.mynotes.R;

public final class FragmentSelectLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final RadioButton arabicRadio;

  @NonNull
  public final RadioButton englishRadio;

  @NonNull
  public final RadioButton germanRadio;

  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final RadioButton indonesianRadio;

  @NonNull
  public final RadioButton spanishRadio;

  private FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton okButton,
      @NonNull Guideline guide, @NonNull RadioButton arabicRadio,
      @NonNull RadioButton englishRadio, @NonNull RadioButton germanRadio,
      @NonNull RadioGroup languageGroup, @NonNull RadioButton indonesianRadio,
      @NonNull RadioButton spanishRadio) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.arabicRadio = arabicRadio;
    this.englishRadio = englishRadio;
    this.germanRadio = germanRadio;
    this.languageGroup = languageGroup;
    this.indonesianRadio = indonesianRadio;
    this.spanishRadio = spanishRadio;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding the view is done just below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several ids are missing the exception names the earliest;
    // with both btnOk and radioGerman absent, id stops at R.id.btnOk.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The guideline is looked up and checked like the visible views, so removing it from the
      // layout makes bind throw.
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.radioArabic;
      RadioButton arabicRadio = rootView.findViewById(id);
      if (arabicRadio == null) {
        break missingId;
      }

      id = R.id.radioEnglish;
      RadioButton englishRadio = rootView.findViewById(id);
      if (englishRadio == null) {
        break missingId;
      }

      id = R.id.radioGerman;
      RadioButton germanRadio = rootView.findViewById(id);
      if (germanRadio == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so the group and the radio buttons
      // are found wherever they sit in the hierarchy.
      id = R.id.radioGroupLang;
      RadioGroup languageGroup = rootView.findViewById(id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.radioIndo;
      RadioButton indonesianRadio = rootView.findViewById(id);
      if (indonesianRadio == null) {
        break missingId;
      }

      id = R.id.radioSpanish;
      RadioButton spanishRadio = rootView.findViewById(id);
      if (spanishRadio == null) {
        break missingId;
      }

      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView, cancelButton, okButton,
          guide, arabicRadio, englishRadio, germanRadio, languageGroup, indonesianRadio,
          spanishRadio);
    }
    // id here is always one of the ids tried above, which lets getResourceName resolve it to a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
