/*
 * Produces the list screen's OnBoardingViewModel when the lazy delegate is first read. Koin
 * resolves it from the fragment's default scope and keeps it in the store of the owner from
 * ownerProducer, the host activity, so the edit screen finds the same instance.
 */
package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * invoke returns ViewModel through raw Function0, so the caller casts it to OnBoardingViewModel.
 */
public final class CardsUpdateViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Qualifier qualifier;

    /**
     * Null qualifier, extrasProducer and parameters select the default definition with no extra
     * state or constructor parameters.
     */
    public CardsUpdateViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 extrasProducer, Function0 ownerProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.ownerProducer = ownerProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Called once by the Lazy; the fragment must be attached, since the activity owner is
        // taken when this call runs.
        return ScopeExtKt.getViewModel(
                ComponentCallbackExtKt.getDefaultScope(this.fragment),
                this.qualifier,
                this.extrasProducer,
                this.ownerProducer,
                Reflection.getOrCreateKotlinClass(OnBoardingViewModel.class),
                this.parameters
        );
    }
}
