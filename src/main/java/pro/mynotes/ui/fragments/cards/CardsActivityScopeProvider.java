package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;

import h.c0.c.h_2;
import h.c0.c.i_2;

/**
 * Supplies the host activity as owner, so every fragment in that activity resolves the same shared
 * view model.
 */
public final class CardsActivityScopeProvider extends i_2<k.a.b.a.a> implements h.c0.b.a<k.a.b.a.a> {
    final Fragment fragment;

    public CardsActivityScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final k.a.b.a.a f() {
        k.a.b.a.a.a_2 ownerFactory = k.a.b.a.a.c;
        Fragment fragment = this.fragment;
        e_2 activity = fragment.o1();
        h_2.d(activity, "requireActivity()");
        // The same activity is passed for both arguments.
        return ownerFactory.a(activity, fragment.o1());
    }
}
