/*
 * Supplies a Koin ViewModelOwner backed by the fragment itself, so the view models it resolves are
 * kept in that fragment's own store.
 */
package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class CardsFragmentScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public CardsFragmentScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion ownerFactory = ViewModelOwner.Companion;
        Fragment fragment = this.fragment;
        // The fragment serves as both the ViewModelStoreOwner and the saved-state owner.
        return ownerFactory.from(fragment, fragment);
    }
}
