/*
 * Binds the settings screen, whose root is a ScrollView, exposing its text entries, two switches
 * and a fragment container as typed fields. bind walks thirteen ids in order and throws on the
 * first missing one. inflate reaches the same checks by calling bind on the freshly built layout.
 * The fields point into the tree returned by getRoot.
 */
package pro.mynotes.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textview.MaterialTextView;

import pro.mynotes.R;

public final class FragmentSettingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView cloudBackup;

  @NonNull
  public final MaterialTextView contactUs;

  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialTextView language;

  @NonNull
  public final SwitchCompat lockSwitch;

  @NonNull
  public final MaterialTextView rateUs;

  @NonNull
  public final MaterialTextView versionTv;

  /**
   * Argument order must mirror the call at the end of bind; because many neighbouring parameters
   * share a type, swapping cloudBackup and contactUs, both MaterialTextView, on only one side
   * would still compile but would swap the fields.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView cloudBackup, @NonNull MaterialTextView contactUs,
      @NonNull SwitchCompat darkModeSwitch, @NonNull MaterialTextView darkmode,
      @NonNull LinearLayout darkmodeLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialTextView language, @NonNull LinearLayout linearLayout5,
      @NonNull MaterialTextView lock, @NonNull SwitchCompat lockSwitch,
      @NonNull MaterialTextView rateUs, @NonNull MaterialTextView settingsTv,
      @NonNull MaterialTextView versionTv) {
    this.rootView = rootView;
    this.cloudBackup = cloudBackup;
    this.contactUs = contactUs;
    this.darkModeSwitch = darkModeSwitch;
    this.fragmentContainer = fragmentContainer;
    this.language = language;
    this.lockSwitch = lockSwitch;
    this.rateUs = rateUs;
    this.versionTv = versionTv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; when attachToParent is true, the
    // following addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break exits the block, id names the view
    // that was not found; if darkmode_layout is absent, the eight ids after it are never searched.
    missingId: {
      id = R.id.cloud_backup;
      MaterialTextView cloudBackup = rootView.findViewById(id);
      if (cloudBackup == null) {
        break missingId;
      }

      id = R.id.contact_us;
      MaterialTextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      // findViewById's result is cast to the declared type on assignment, so if dark_mode_switch
      // or lock_switch is not a SwitchCompat in the layout, a ClassCastException is thrown instead
      // of the missing-view exception.
      SwitchCompat darkModeSwitch = rootView.findViewById(id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.darkmode;
      MaterialTextView darkmode = rootView.findViewById(id);
      if (darkmode == null) {
        break missingId;
      }

      id = R.id.darkmode_layout;
      LinearLayout darkmodeLayout = rootView.findViewById(id);
      if (darkmodeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.language;
      MaterialTextView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.lock;
      MaterialTextView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lock_switch;
      SwitchCompat lockSwitch = rootView.findViewById(id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.rate_us;
      MaterialTextView rateUs = rootView.findViewById(id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.settings_tv;
      MaterialTextView settingsTv = rootView.findViewById(id);
      if (settingsTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      MaterialTextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The ScrollView cast applies to rootView itself; a root of another type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentSettingsBinding((ScrollView) rootView, cloudBackup, contactUs, darkModeSwitch, darkmode, darkmodeLayout, fragmentContainer, language, linearLayout5, lock, lockSwitch, rateUs, settingsTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
