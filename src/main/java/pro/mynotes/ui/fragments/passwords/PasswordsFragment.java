package pro.mynotes.ui.fragments.passwords;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.lifecycle.g0;
import androidx.lifecycle.y;
import androidx.recyclerview.widget.RecyclerView;

import h.c0.b.l;
import h.c0.c.i_2;

import java.util.List;

import pro.mynotes.binding.FragmentPasswordBinding;
import pro.mynotes.data.model.Password;
import pro.mynotes.ui.adapters.PasswordAdapter;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;
import pro.mynotes.ui.viewmodels.PasswordViewModel;

public final class PasswordsFragment extends Fragment {
    private PasswordAdapter adapter;
    private FragmentPasswordBinding binding;
    /**
     * The owner here comes from FragmentScopeProvider, which passes this fragment itself.
     * PasswordEditFragment resolves its PasswordViewModel against its own instance, so the two
     * screens do not pass the same owner for it.
     */
    private final h.f_2 passwordViewModel = h.h_2.a(
            h.k_2.NONE,
            new PasswordViewModelProvider(this, null, null, new FragmentScopeProvider(this), null)
    );

    /**
     * This view model goes through ActivityScopeProvider. The edit screen uses the same provider,
     * which is what lets both screens reach one completed flag.
     */
    private final h.f_2 updateViewModel = h.h_2.a(
            h.k_2.NONE,
            new UpdateViewModelProvider(this, null, null, new ActivityScopeProvider(this), null)
    );

    @Override
    public View t0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentPasswordBinding.inflate(layoutInflater, viewGroup, false);
        return this.getBinding().getRoot();
    }

    /**
     * Valid only between t0 and w0. Outside that window the binding is null and the null branch is
     * taken.
     */
    private final FragmentPasswordBinding getBinding() {
        FragmentPasswordBinding current = this.binding;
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
     * method to observe the viewmodels.
     */
    private final void observeViewModels() {
        this.getPasswordViewModel().getPasswords().i(this.V(), new y<List<Password>>() {
            @Override
            public final void a(List<Password> list) {
                PasswordAdapter passwordAdapter = PasswordsFragment.this.adapter;
                if (passwordAdapter == null) {
                    h.c0.c.h_2.p("adapter");
                }

                h.c0.c.h_2.d(list, "it");
                passwordAdapter.setPasswords(list);
            }
        });
        // The completed flag is set to true by PasswordEditFragment after a save, and both
        // fragments resolve OnBoardingViewModel through ActivityScopeProvider, so this observer is
        // how the list learns about a save. Resetting the flag to false after reloading means a
        // later delivery of the same flag does not reload a second time.
        this.getUpdateViewModel().getCompleted().i(this.V(), new y<Boolean>() {
            @Override
            public final void a(Boolean isUpdate) {
                h.c0.c.h_2.d(isUpdate, "isUpdate");
                if (isUpdate.booleanValue()) {
                    PasswordsFragment.this.getPasswordViewModel().loadPasswords();
                    PasswordsFragment.this.getUpdateViewModel().getCompleted().m(false);
                }

            }
        });
    }

    /**
     * helper method to setup password fragment.
     */
    private final void setupRecycler() {
        this.adapter = new PasswordAdapter();
        RecyclerView recyclerView = this.getBinding().passwordRv;
        h.c0.c.h_2.d(recyclerView, "binding.passwordRv");
        PasswordAdapter passwordAdapter = this.adapter;
        if (passwordAdapter == null) {
            h.c0.c.h_2.p("adapter");
        }

        recyclerView.setAdapter((RecyclerView.f_2) passwordAdapter);
        RecyclerView.f_2 recyclerAdapter = (RecyclerView.f_2) this.adapter;
        if (recyclerAdapter == null) {
            h.c0.c.h_2.p("adapter");
        }

        recyclerAdapter.h();
        // Passing null makes PasswordEditFragment take the addPassword branch when saving.
        this.getBinding().addFab.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordsFragment.this.showEditFragment((Password) null);
            }
        }));
        PasswordAdapter clickAdapter = this.adapter;
        if (clickAdapter == null) {
            h.c0.c.h_2.p("adapter");
        }

        // opens the edit screen for the clicked password
        final class PasswordClickCallback extends i_2 implements l {
            PasswordClickCallback() {
                super(1);
            }

            @Override
            public Object F(Object o) {
                onPasswordClick((Password) o);
                return h.v.a;
            }

            public final void onPasswordClick(Password it) {
                h.c0.c.h_2.e(it, "it");
                PasswordsFragment.this.showEditFragment(it);
            }
        }
        clickAdapter.setOnPasswordClickListener(new PasswordClickCallback());
    }

    @Override
    public void O0(View view, Bundle bundle) {
        h.c0.c.h_2.e(view, "view");
        super.O0(view, bundle);
        // The order matters. setupRecycler must assign the adapter before observeViewModels,
        // otherwise the first list delivery finds adapter null. loadPasswords runs last, so its
        // result reaches an observer that is already registered.
        this.setupRecycler();
        this.observeViewModels();
        this.getPasswordViewModel().loadPasswords();
    }

    /**
     * Opens the edit screen inside this fragment's fragmentContainer. A null password opens it in
     * add mode, and a non-null one opens it in edit mode. If E(), its F() or the transaction is
     * null, nothing opens and the click is ignored without notice. PasswordEditFragment's
     * canonical class name is passed as the string to both p and g.
     */
    private final void showEditFragment(Password password) {
        PasswordEditFragment fragment = PasswordEditFragment.FACTORY.newInstance(password);
        Fragment pairedFragment = this.E();
        m fragmentManager;
        androidx.fragment.app.v fragmentTransaction;
        if (pairedFragment != null) {
            fragmentManager = pairedFragment.F();
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.l();
                if (fragmentTransaction != null) {
                    FrameLayout container = this.getBinding().fragmentContainer;
                    h.c0.c.h_2.d(container, "binding.fragmentContainer");
                    fragmentTransaction.p(container.getId(), (Fragment) fragment, PasswordEditFragment.class.getCanonicalName());
                    if (fragmentTransaction != null) {
                        fragmentTransaction.g(PasswordEditFragment.class.getCanonicalName());
                        if (fragmentTransaction != null) {
                            fragmentTransaction.h();
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the binding after super.w0(). From here on, getBinding() lands in its null branch.
     */
    @Override
    public void w0() {
        super.w0();
        this.binding = (FragmentPasswordBinding) null;
    }

    /**
     * Unlike FragmentScopeProvider, this passes this.fragment.o1(), checked under the label
     * requireActivity(), for both arguments.
     */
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

    /**
     * Uses the fragment as both arguments, so the view model is resolved against this fragment,
     * not the activity.
     */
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
     * The field initializer leaves qualifier, parameters and extrasProducer null. Only
     * ownerProducer and the PasswordViewModel class select the instance.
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
