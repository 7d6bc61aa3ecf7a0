/*
 * Lists the saved passwords in a RecyclerView and opens PasswordEditFragment to add or edit one.
 * onViewCreated builds the adapter and click handlers, starts observing and then asks the
 * fragment-scoped PasswordViewModel to load; each list it emits replaces the adapter's data. It
 * also watches completed on the activity-scoped OnBoardingViewModel, which the edit screen sets to
 * true after a save. On true, it reloads the list and resets the flag to false, so one save is
 * handled only once. The binding exists only between onCreateView and onDestroyView.
 */
package pro.mynotes.ui.fragments.passwords;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import pro.mynotes.binding.FragmentPasswordBinding;
import pro.mynotes.data.model.Password;
import pro.mynotes.ui.adapters.PasswordAdapter;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;
import pro.mynotes.ui.viewmodels.PasswordViewModel;

public final class PasswordsFragment extends Fragment {
    /**
     * Created in setupRecycler. The checks before each use throw
     * UninitializedPropertyAccessException if it is read before then.
     */
    private PasswordAdapter adapter;
    private FragmentPasswordBinding binding;
    /**
     * Owned by this fragment, so it is a different PasswordViewModel instance from the one
     * PasswordEditFragment uses.
     */
    private final Lazy passwordViewModel = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new PasswordViewModelProvider(this, null, null, new FragmentScopeProvider(this), null)
    );

    /**
     * Owned by the host activity, so it is the same OnBoardingViewModel instance that
     * PasswordEditFragment sets completed on.
     */
    private final Lazy updateViewModel = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new UpdateViewModelProvider(this, null, null, new ActivityScopeProvider(this), null)
    );

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        this.binding = FragmentPasswordBinding.inflate(layoutInflater, viewGroup, false);
        return this.getBinding().getRoot();
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null and the null branch is
     * taken.
     */
    private final FragmentPasswordBinding getBinding() {
        FragmentPasswordBinding current = this.binding;
        // Intrinsics.checkNotNull throws a NullPointerException here, so use outside the view's
        // lifetime fails at once.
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
     * method to observe the viewmodels.
     */
    private final void observeViewModels() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed; on
        // registration it also receives the latest list, if there is one.
        this.getPasswordViewModel().getPasswords().observe(this.getViewLifecycleOwner(), new Observer<List<Password>>() {
            @Override
            public final void onChanged(List<Password> list) {
                PasswordAdapter passwordAdapter = PasswordsFragment.this.adapter;
                // Not reached in practice, because onViewCreated runs setupRecycler before
                // observeViewModels.
                if (passwordAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                Intrinsics.checkNotNullExpressionValue(list, "it");
                passwordAdapter.setPasswords(list);
            }
        });
        // LiveData delivers the current value when observation starts, so a true set while this
        // view was gone still triggers a reload once the view is recreated.
        this.getUpdateViewModel().getCompleted().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isUpdate) {
                Intrinsics.checkNotNullExpressionValue(isUpdate, "isUpdate");
                if (isUpdate.booleanValue()) {
                    PasswordsFragment.this.getPasswordViewModel().loadPasswords();
                    // Resetting to false stops a later re-observation from reloading again for the
                    // same save; the check above ignores the false value this delivers.
                    PasswordsFragment.this.getUpdateViewModel().getCompleted().setValue(false);
                }

            }
        });
    }

    /**
     * helper method to setup password fragment.
     */
    private final void setupRecycler() {
        // A new adapter is built each time the view is created; it gets its data from the
        // passwords observer, not from any earlier adapter.
        this.adapter = new PasswordAdapter();
        RecyclerView recyclerView = this.getBinding().passwordRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.passwordRv");
        PasswordAdapter passwordAdapter = this.adapter;
        if (passwordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(passwordAdapter);
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerAdapter.notifyDataSetChanged();
        // The add button passes null, which opens the edit screen in add mode.
        this.getBinding().addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordsFragment.this.showEditFragment(null);
            }
        });
        PasswordAdapter clickAdapter = this.adapter;
        if (clickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // opens the edit screen for the clicked password
        final class PasswordClickCallback extends Lambda implements Function1 {
            PasswordClickCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onPasswordClick((Password) o);
                return Unit.INSTANCE;
            }

            public final void onPasswordClick(Password it) {
                // Throws on a null item, so only a non-null Password reaches showEditFragment,
                // which opens the edit screen in edit mode.
                Intrinsics.checkNotNullParameter(it, "it");
                PasswordsFragment.this.showEditFragment(it);
            }
        }
        clickAdapter.setOnPasswordClickListener(new PasswordClickCallback());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // setupRecycler must run first, because the passwords observer uses the adapter and
        // LiveData may call it as soon as it is registered.
        this.setupRecycler();
        this.observeViewModels();
        // Requests a fresh load every time the view is created, in addition to any value the
        // observer receives on registration.
        this.getPasswordViewModel().loadPasswords();
    }

    /**
     * Opens the edit screen inside this fragment's fragmentContainer. A null password opens it in
     * add mode, and a non-null one opens it in edit mode. If getParentFragment(), its getParentFragmentManager() or the transaction is
     * null, nothing opens and the click is ignored without notice. PasswordEditFragment's
     * canonical class name is passed as the string to both replace and addToBackStack.
     */
    private final void showEditFragment(Password password) {
        PasswordEditFragment fragment = PasswordEditFragment.FACTORY.newInstance(password);
        Fragment pairedFragment = this.getParentFragment();
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        if (pairedFragment != null) {
            fragmentManager = pairedFragment.getParentFragmentManager();
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    FrameLayout container = this.getBinding().fragmentContainer;
                    Intrinsics.checkNotNullExpressionValue(container, "binding.fragmentContainer");
                    // replace removes whatever fragment is in that container. Because the
                    // transaction is on the back stack, the onBackPressed calls in
                    // PasswordEditFragment pop it and restore the previous content.
                    fragmentTransaction.replace(container.getId(), fragment, PasswordEditFragment.class.getCanonicalName());
                    if (fragmentTransaction != null) {
                        fragmentTransaction.addToBackStack(PasswordEditFragment.class.getCanonicalName());
                        if (fragmentTransaction != null) {
                            // commit schedules the transaction to run later on the main thread,
                            // and throws IllegalStateException if the host has already saved its
                            // state.
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the binding after super.onDestroyView(). From here on, getBinding() lands in its null branch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Unlike FragmentScopeProvider, this passes this.fragment.requireActivity(), checked under the label
     * requireActivity(), for both arguments.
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
            // requireActivity() throws IllegalStateException when the fragment is detached, so the
            // first read of updateViewModel must happen while it is attached, as it does from
            // onViewCreated onward.
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return companion.from(activity, this.fragment.requireActivity());
        }
    }

    /**
     * Resolves through Koin an OnBoardingViewModel kept by the activity; when both fragments are
     * in one activity, this is the instance whose completed flag PasswordEditFragment sets.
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
     * Owner is this fragment, so a save made through PasswordEditFragment's PasswordViewModel
     * reaches this list only through the completed flag and loadPasswords.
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
     * Invoked once by the Lazy; qualifier, parameters and extrasProducer are null as constructed
     * here.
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
