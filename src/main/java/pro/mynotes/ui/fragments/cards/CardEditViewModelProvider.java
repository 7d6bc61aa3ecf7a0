package pro.mynotes.ui.fragments.cards;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g0;

import h.c0.c.i_2;
import h.c0.c.l;

import pro.mynotes.ui.viewmodels.CardsViewModel;

/**
 * Resolves CardsViewModel for a fragment. All five inputs pass through unchanged, and the owner
 * producer alone sets the scope; CardEditFragment gives only the owner and passes null for the
 * rest.
 */
public final class CardEditViewModelProvider extends i_2 implements h.c0.b.a {
    final Fragment fragment;
    final h.c0.b.a parameters;
    final h.c0.b.a ownerProducer;
    final h.c0.b.a extrasProducer;
    final k.a.c.k.a qualifier;

    public CardEditViewModelProvider(Fragment fragment, k.a.c.k.a qualifier, h.c0.b.a extrasProducer, h.c0.b.a ownerProducer, h.c0.b.a parameters) {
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
                l.a(CardsViewModel.class),
                this.parameters
        );
    }
}
