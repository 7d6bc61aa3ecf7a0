package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g0;

import h.c0.c.i_2;
import h.c0.c.l;

import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * Resolves OnBoardingViewModel for a fragment. The fragment, qualifier, extras producer, owner
 * producer and parameters pass through unchanged, and only the owner producer decides the scope.
 * CardsFragment supplies the owner and passes null for the rest.
 */
public final class CardsUpdateViewModelProvider extends i_2 implements h.c0.b.a {
    final Fragment fragment;
    final h.c0.b.a parameters;
    final h.c0.b.a ownerProducer;
    final h.c0.b.a extrasProducer;
    final k.a.c.k.a qualifier;

    public CardsUpdateViewModelProvider(Fragment fragment, k.a.c.k.a qualifier, h.c0.b.a extrasProducer, h.c0.b.a ownerProducer, h.c0.b.a parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.ownerProducer = ownerProducer;
        this.parameters = parameters;
    }

    @Override
    public final g0 f() {
        return k.a.b.a.e.a.a.a(
                this.fragment,
                this.qualifier,
                this.extrasProducer,
                this.ownerProducer,
                l.a(OnBoardingViewModel.class),
                this.parameters
        );
    }
}
