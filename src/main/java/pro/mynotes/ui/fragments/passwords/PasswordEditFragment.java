/*
 * Shows a form with four text fields (website name, URL, user name, password) that either adds a
 * new Password or edits one passed in the arguments under "password_key". onViewCreated reads that
 * argument into the password field, populateFields fills the inputs and wires the add and back
 * buttons, and observeSaveResult watches the PasswordViewModel's operation-done flag. When that
 * flag turns true, it sets completed on the activity-scoped OnBoardingViewModel to true and goes
 * back, so another fragment in the same activity can react to the save. The binding exists only
 * between onCreateView and onDestroyView, and both view models are resolved lazily through Koin on
 * first use.
 */
package pro.mynotes.ui.fragments.passwords;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Date;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import pro.mynotes.binding.AddPasswordBinding;
import pro.mynotes.data.model.Password;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;
import pro.mynotes.ui.viewmodels.PasswordViewModel;

public final class PasswordEditFragment extends Fragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; every read goes through getBinding(), which
     * fails fast outside that window.
     */
    private AddPasswordBinding binding;
    /**
     * The entry being edited, or null in add mode; set from the arguments in onViewCreated and
     * changed in place by savePassword before updatePassword is called.
     */
    private Password password;
    /**
     * Resolved on the first getPasswordViewModel() call. The owner producer is this fragment, so
     * the instance lives in this fragment's own view-model store and is not shared with other
     * fragments. NONE means the Lazy does no locking.
     */
    private final Lazy passwordViewModel = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new PasswordViewModelProvider(this, null, null, new FragmentScopeProvider(this), null)
    );

    /**
     * The owner producer is the host activity, so fragments in that activity that resolve
     * OnBoardingViewModel this way get the same instance; its completed flag is the signal this
     * screen sends after a successful save.
     */
    private final Lazy updateViewModel = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new UpdateViewModelProvider(this, null, null, new ActivityScopeProvider(this), null)
    );

    /**
     * Builds instances with the Password to edit stored in their arguments.
     */
    public static final EditFragmentFactory FACTORY = new EditFragmentFactory();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = AddPasswordBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null.
     */
    private final AddPasswordBinding getBinding() {
        AddPasswordBinding current = this.binding;
        // Intrinsics.checkNotNull throws a NullPointerException on null, so a call made after
        // onDestroyView fails here rather than returning null to the caller.
        if (current == null) {
            Intrinsics.checkNotNull(current);
        }

        return current;
    }

    private final PasswordViewModel getPasswordViewModel() {
        return (PasswordViewModel) this.passwordViewModel.getValue();
    }

    private final OnBoardingViewModel getUpdateViewModel() {
        return (OnBoardingViewModel) this.updateViewModel.getValue();
    }

    /**
     * observe the viewmodel's operation state.
     */
    private final void observeSaveResult() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add a second observer to the same LiveData.
        this.getPasswordViewModel().getOperationDone().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean savedPassword) {
                Intrinsics.checkNotNullExpressionValue(savedPassword, "it");
                // A false value is ignored; only true sends the completed signal and navigates
                // back.
                if (savedPassword.booleanValue()) {
                    // Set before leaving, so that PasswordsFragment, which observes the same
                    // shared instance, reloads its list and then resets the flag to false.
                    PasswordEditFragment.this.getUpdateViewModel().getCompleted().setValue(true);
                    ComponentActivity activity = PasswordEditFragment.this.getActivity();
                    // getActivity() is null once the fragment is detached; in that case the
                    // completed flag is still set, but nothing navigates.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

            }
        });
    }

    /**
     * reads the input fields and saves a new password or updates the edited one.
     */
    private final void savePassword() {
        // Each of the four blocks reads one TextInputLayout's inner EditText. A missing EditText
        // or null text leaves that value null, and the checks below treat null the same as an
        // empty string.
        TextInputLayout layout = this.getBinding().passwordEdt;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.passwordEdt");
        EditText editText = layout.getEditText();
        String password = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                password = editable.toString();
            }
        }

        layout = this.getBinding().urlEdt;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.urlEdt");
        editText = layout.getEditText();
        String url = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                url = editable.toString();
            }
        }

        layout = this.getBinding().websiteNameEdt;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.websiteNameEdt");
        editText = layout.getEditText();
        String name = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                name = editable.toString();
            }
        }

        layout = this.getBinding().username;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.username");
        editText = layout.getEditText();
        String userName = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                userName = editable.toString();
            }
        }

        // Any null or empty field ends the save with no message and no view model call. Input made
        // only of whitespace has a length above zero and passes: a single space as the URL is
        // saved.
        if (password == null || password.length() == 0) {
            return;
        } else if (url == null || url.length() == 0) {
            return;
        } else if (name == null || name.length() == 0) {
            return;
        } else if (userName == null || userName.length() == 0) {
            return;
        } else {
            // Arguments in order: 0, website name, user name, password, current epoch
            // milliseconds, URL, null. This object is submitted only in the add branch below.
            Password newPassword = new Password(0, name, userName, password, new Date().getTime(), url, null);
            Password current = this.password;
            // Edit mode: the existing object's user name, name, password, timestamp (reset to now)
            // and URL are overwritten in place. Its other properties stay as they were, and the
            // whole object is passed to updatePassword.
            if (current != null) {
                if (current != null) {
                    current.setUserName(userName);
                }

                current = this.password;
                if (current != null) {
                    current.setName(name);
                }

                current = this.password;
                if (current != null) {
                    current.setPassword(password);
                }

                current = this.password;
                if (current != null) {
                    current.setTimeInMills((new Date()).getTime());
                }

                current = this.password;
                if (current != null) {
                    current.setUrl(url);
                }

                PasswordViewModel viewModel = this.getPasswordViewModel();
                Password edited = this.password;
                Intrinsics.checkNotNull(edited);
                viewModel.updatePassword(edited);
            } else {
                // Neither branch navigates here; leaving the screen happens only in
                // observeSaveResult, once getOperationDone delivers true.
                this.getPasswordViewModel().addPassword(newPassword);
            }

        }
    }

    /**
     * method helper to populate password fields if user update password.
     */
    private final void populateFields() {
        // In add mode (password null), the fields stay empty and the button keeps its layout text.
        // The two click listeners below are wired in both modes.
        Password current = this.password;
        if (current != null) {
            TextInputLayout layout = this.getBinding().websiteNameEdt;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.websiteNameEdt");
            EditText editText = layout.getEditText();
            if (editText != null) {
                editText.setText(current.getName());
            }

            layout = this.getBinding().urlEdt;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.urlEdt");
            editText = layout.getEditText();
            if (editText != null) {
                editText.setText(current.getUrl());
            }

            layout = this.getBinding().username;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.username");
            editText = layout.getEditText();
            if (editText != null) {
                editText.setText(current.getUserName());
            }

            layout = this.getBinding().passwordEdt;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.passwordEdt");
            EditText passwordText = layout.getEditText();
            if (passwordText != null) {
                passwordText.setText(current.getPassword());
            }

            Button addButton = this.getBinding().addBtn;
            Intrinsics.checkNotNullExpressionValue(addButton, "binding.addBtn");
            // The button label changes to the update string resource only in edit mode.
            addButton.setText(this.getString(pro.mynotes.R.string.update));
        }

        // Each tap calls savePassword, so tapping with any field empty does nothing visible.
        this.getBinding().addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordEditFragment.this.savePassword();
            }
        });
        // When getActivity() returns null, a tap on the back button does nothing.
        this.getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ComponentActivity activity = PasswordEditFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // getParcelable returns null when the key is absent, which also leads to add mode. This
        // must run before populateFields, which picks add or edit mode from this field.
        this.password = arguments != null ? (Password) arguments.getParcelable("password_key") : null;
        this.populateFields();
        // getViewLifecycleOwner(), which the observer needs, is available from onViewCreated
        // onward.
        this.observeSaveResult();
    }

    /**
     * Clears the binding after super.onDestroyView(). After this, getBinding() takes its null branch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * The private constructor means FACTORY is the only instance. newInstance stores its argument,
     * which may be null, under "password_key", the key onViewCreated reads; a null argument comes
     * back as null there and opens add mode.
     */
    public static final class EditFragmentFactory {
        private EditFragmentFactory() {
        }

        public final PasswordEditFragment newInstance(Password password) {
            PasswordEditFragment fragment = new PasswordEditFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("password_key", password);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Supplies the ViewModelOwner for updateViewModel, using the host activity for both arguments.
     * requireActivity() throws IllegalStateException if the fragment is not attached when the Lazy
     * is first read.
     */
    static final class ActivityScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        ActivityScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return companion.from(activity, this.fragment.requireActivity());
        }
    }

    /**
     * Invoked once by the Lazy on the first getValue. It asks Koin, through the fragment's default
     * scope, for an OnBoardingViewModel kept by the owner that ownerProducer returns; qualifier,
     * parameters and extrasProducer are all null as constructed here.
     */
    static final class UpdateViewModelProvider extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 parameters;
        final Function0 ownerProducer;
        final Function0 extrasProducer;

        UpdateViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final ViewModel invoke() {
            return ScopeExtKt.getViewModel(ComponentCallbackExtKt.getDefaultScope(this.fragment), this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(OnBoardingViewModel.class), this.extrasProducer);
        }
    }

    /**
     * Uses this fragment for both arguments, so the PasswordViewModel is tied to this fragment's
     * own store.
     */
    static final class FragmentScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        FragmentScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            Fragment owner = this.fragment;
            return companion.from(owner, owner);
        }
    }

    /**
     * Does the same lookup as UpdateViewModelProvider, but for PasswordViewModel, with its owner
     * coming from FragmentScopeProvider.
     */
    static final class PasswordViewModelProvider extends Lambda implements Function0 {
        final Fragment fragment;
        final Qualifier qualifier;
        final Function0 parameters;
        final Function0 ownerProducer;
        final Function0 extrasProducer;

        PasswordViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final ViewModel invoke() {
            return ScopeExtKt.getViewModel(ComponentCallbackExtKt.getDefaultScope(this.fragment), this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(PasswordViewModel.class), this.extrasProducer);
        }
    }
}
