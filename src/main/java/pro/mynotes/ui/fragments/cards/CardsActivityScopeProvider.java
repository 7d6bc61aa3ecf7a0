/*
 * Supplies a Koin ViewModelOwner backed by the fragment's host activity. View models resolved
 * through it are shared by every fragment of that activity that uses an activity owner.
 */
package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class CardsActivityScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public CardsActivityScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion ownerFactory = ViewModelOwner.Companion;
        Fragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is detached, so invoke must
        // only run once the fragment is attached.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return ownerFactory.from(activity, fragment.requireActivity());
    }
}
