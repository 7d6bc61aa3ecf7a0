package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;

import h.c0.c.i_2;

/**
 * Uses the fragment itself for both arguments, so the view model is tied to that one fragment.
 */
public final class CardsFragmentScopeProvider extends i_2<k.a.b.a.a> implements h.c0.b.a<k.a.b.a.a> {
    final Fragment fragment;

    public CardsFragmentScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final k.a.b.a.a f() {
        k.a.b.a.a.a_2 ownerFactory = k.a.b.a.a.c;
        Fragment fragment = this.fragment;
        return ownerFactory.a(fragment, fragment);
    }
}
