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
import androidx.lifecycle.g0;
import androidx.lifecycle.y;

import com.google.android.material.textfield.TextInputLayout;

import h.c0.c.i_2;

import java.util.Date;

import pro.mynotes.binding.AddPasswordBinding;
import pro.mynotes.data.model.Password;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;
import pro.mynotes.ui.viewmodels.PasswordViewModel;

public final class PasswordEditFragment extends Fragment {
    private AddPasswordBinding binding;
    private Password password;
    private final h.f_2 passwordViewModel = h.h_2.a(
            h.k_2.NONE,
            new PasswordViewModelProvider(this, null, null, new FragmentScopeProvider(this), null)
    );

    /**
     * This view model goes through ActivityScopeProvider, the same provider PasswordsFragment
     * uses, so both screens reach one completed flag.
     */
    private final h.f_2 updateViewModel = h.h_2.a(
            h.k_2.NONE,
            new UpdateViewModelProvider(this, null, null, new ActivityScopeProvider(this), null)
    );

    /**
     * The constructor is private, so this is the only factory instance, and fragments are meant to
     * be created through it.
     */
    public static final EditFragmentFactory FACTORY = new EditFragmentFactory();

    @Override
    public View t0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = AddPasswordBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    /**
     * Valid only between t0 and w0. Outside that window the binding is null.
     */
    private final AddPasswordBinding getBinding() {
        AddPasswordBinding current = this.binding;
        if (current == null) {
            h.c0.c.h_2.c(current);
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
        // When a save reports done, completed is set to true before the screen is left. The list
        // fragment observes that flag on the activity-scoped OnBoardingViewModel and reloads.
        // Reversing the order would leave before the list is told to reload.
        this.getPasswordViewModel().getOperationDone().i(this.V(), new y<Boolean>() {
            @Override
            public final void a(Boolean savedPassword) {
                h.c0.c.h_2.d(savedPassword, "it");
                if (savedPassword.booleanValue()) {
                    PasswordEditFragment.this.getUpdateViewModel().getCompleted().m(true);
                    ComponentActivity activity = PasswordEditFragment.this.j();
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
        // Each field yields null when its TextInputLayout has no EditText or the text is null. The
        // check below treats that the same as an empty field.
        TextInputLayout layout = this.getBinding().passwordEdt;
        h.c0.c.h_2.d(layout, "binding.passwordEdt");
        EditText editText = layout.getEditText();
        String password = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                password = editable.toString();
            }
        }

        layout = this.getBinding().urlEdt;
        h.c0.c.h_2.d(layout, "binding.urlEdt");
        editText = layout.getEditText();
        String url = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                url = editable.toString();
            }
        }

        layout = this.getBinding().websiteNameEdt;
        h.c0.c.h_2.d(layout, "binding.websiteNameEdt");
        editText = layout.getEditText();
        String name = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                name = editable.toString();
            }
        }

        layout = this.getBinding().username;
        h.c0.c.h_2.d(layout, "binding.username");
        editText = layout.getEditText();
        String userName = null;
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                userName = editable.toString();
            }
        }

        // All four fields are required. If any one is null or empty, the method returns without
        // saving and without telling the user, so the screen stays open.
        if (password == null || password.length() == 0) {
            return;
        } else if (url == null || url.length() == 0) {
            return;
        } else if (name == null || name.length() == 0) {
            return;
        } else if (userName == null || userName.length() == 0) {
            return;
        } else {
            // This object is built even when editing, but only the add branch uses it. Its first
            // argument is 0, and its timestamp is the current time in epoch milliseconds.
            Password newPassword = new Password(0, name, userName, password, (new Date()).getTime(), url, (String) null, 65, (h.c0.c.f_2) null);
            Password current = this.password;
            // Edit mode changes the Password read from the arguments in place, then hands that
            // same object to updatePassword. Only user name, name, password, timestamp and url are
            // overwritten. Every other field keeps its existing value.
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
                h.c0.c.h_2.c(edited);
                viewModel.updatePassword(edited);
            } else {
                this.getPasswordViewModel().addPassword(newPassword);
            }

        }
    }

    /**
     * method helper to populate password fields if user update password.
     */
    private final void populateFields() {
        // In edit mode the four fields are prefilled and the button text changes to the update
        // string. In add mode the fields keep their layout defaults.
        Password current = this.password;
        if (current != null) {
            TextInputLayout layout = this.getBinding().websiteNameEdt;
            h.c0.c.h_2.d(layout, "binding.websiteNameEdt");
            EditText editText = layout.getEditText();
            if (editText != null) {
                editText.setText((CharSequence) current.getName());
            }

            layout = this.getBinding().urlEdt;
            h.c0.c.h_2.d(layout, "binding.urlEdt");
            editText = layout.getEditText();
            if (editText != null) {
                editText.setText((CharSequence) current.getUrl());
            }

            layout = this.getBinding().username;
            h.c0.c.h_2.d(layout, "binding.username");
            editText = layout.getEditText();
            if (editText != null) {
                editText.setText((CharSequence) current.getUserName());
            }

            layout = this.getBinding().passwordEdt;
            h.c0.c.h_2.d(layout, "binding.passwordEdt");
            EditText passwordText = layout.getEditText();
            if (passwordText != null) {
                passwordText.setText((CharSequence) current.getPassword());
            }

            Button addButton = this.getBinding().addBtn;
            h.c0.c.h_2.d(addButton, "binding.addBtn");
            addButton.setText((CharSequence) this.R(pro.mynotes.R.string.update));
        }

        this.getBinding().addBtn.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordEditFragment.this.savePassword();
            }
        }));
        // When j() returns null, a tap on the back button does nothing.
        this.getBinding().backBtn.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ComponentActivity activity = PasswordEditFragment.this.j();
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        }));
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        h.c0.c.h_2.e(view, "view");
        super.O0(view, savedInstanceState);
        Bundle arguments = this.p();
        // The key must match the one used in EditFragmentFactory.newInstance. If the arguments are
        // missing, the key is absent or a null was stored, password is null, which puts the screen
        // in add mode.
        this.password = arguments != null ? (Password) arguments.getParcelable("password_key") : null;
        // populateFields also installs the add and back listeners, so it must run in both modes,
        // not only when editing.
        this.populateFields();
        this.observeSaveResult();
    }

    /**
     * Clears the binding after super.w0(). After this, getBinding() takes its null branch.
     */
    @Override
    public void w0() {
        super.w0();
        this.binding = (AddPasswordBinding) null;
    }

    public static final class EditFragmentFactory {
        private EditFragmentFactory() {
        }

        /**
         * Stores the password, possibly null, under "password_key". Null means add mode and
         * non-null means edit mode.
         */
        public final PasswordEditFragment newInstance(Password password) {
            PasswordEditFragment fragment = new PasswordEditFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("password_key", password);
            fragment.x1(arguments);
            return fragment;
        }
    }

    static final class ActivityScopeProvider extends i_2<k.a.b.a.a> implements h.c0.b.a<k.a.b.a.a> {
        final Fragment fragment;

        ActivityScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final k.a.b.a.a f() {
            k.a.b.a.a.a_2 companion = k.a.b.a.a.c;
            androidx.fragment.app.e_2 activity = this.fragment.o1();
            h.c0.c.h_2.d(activity, "requireActivity()");
            return companion.a(activity, this.fragment.o1());
        }
    }

    static final class UpdateViewModelProvider extends i_2 implements h.c0.b.a {
        final Fragment fragment;
        final k.a.c.k.a qualifier;
        final h.c0.b.a parameters;
        final h.c0.b.a ownerProducer;
        final h.c0.b.a extrasProducer;

        UpdateViewModelProvider(Fragment fragment, k.a.c.k.a qualifier, h.c0.b.a parameters, h.c0.b.a ownerProducer, h.c0.b.a extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final g0 f() {
            return k.a.b.a.e.a.a.a(this.fragment, this.qualifier, this.parameters, this.ownerProducer, h.c0.c.l.a((Class) OnBoardingViewModel.class), this.extrasProducer);
        }
    }

    static final class FragmentScopeProvider extends i_2<k.a.b.a.a> implements h.c0.b.a<k.a.b.a.a> {
        final Fragment fragment;

        FragmentScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final k.a.b.a.a f() {
            k.a.b.a.a.a_2 companion = k.a.b.a.a.c;
            Fragment owner = this.fragment;
            return companion.a(owner, owner);
        }
    }

    /**
     * Only ownerProducer and the PasswordViewModel class vary here. The field initializer passes
     * null for qualifier, parameters and extrasProducer.
     */
    static final class PasswordViewModelProvider extends i_2 implements h.c0.b.a {
        final Fragment fragment;
        final k.a.c.k.a qualifier;
        final h.c0.b.a parameters;
        final h.c0.b.a ownerProducer;
        final h.c0.b.a extrasProducer;

        PasswordViewModelProvider(Fragment fragment, k.a.c.k.a qualifier, h.c0.b.a parameters, h.c0.b.a ownerProducer, h.c0.b.a extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final g0 f() {
            return k.a.b.a.e.a.a.a(this.fragment, this.qualifier, this.parameters, this.ownerProducer, h.c0.c.l.a((Class) PasswordViewModel.class), this.extrasProducer);
        }
    }
}
