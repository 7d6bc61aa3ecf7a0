package pro.mynotes.ui.fragments.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.v;
import androidx.lifecycle.y;
import androidx.recyclerview.widget.RecyclerView;

import h.c0.b.l;
import h.c0.c.i_2;
import h.h_2;
import h.k_2;

import java.util.List;

import pro.mynotes.binding.CardsBinding;
import pro.mynotes.data.model.CardEntity;
import pro.mynotes.ui.adapters.CardAdapter;
import pro.mynotes.ui.fragments.notes.NoteEditFragment;
import pro.mynotes.ui.viewmodels.CardsViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * Lists the stored cards and shows an empty-state label when there are none. It opens
 * CardEditFragment with null to add a card, or with a tapped card to edit it.
 */
public final class CardsFragment extends Fragment {
    private CardsBinding binding;
    private CardAdapter cardAdapter;
    /**
     * Resolved through CardsFragmentScopeProvider, which passes this fragment as owner, so this
     * CardsViewModel belongs to this fragment alone and is not shared with the editor.
     */
    private final h.f_2 cardViewModel = h_2.a(k_2.NONE, new CardsViewModelProvider(this, null, null, new CardsFragmentScopeProvider(this), null));
    /**
     * Resolved through the activity-scope provider, so this fragment and CardEditFragment share
     * one OnBoardingViewModel; its completed flag is how the editor reports a save.
     */
    private final h.f_2 updateViewModel$delegate = h_2.a(k_2.NONE, new CardsUpdateViewModelProvider(this, null, null, new CardsActivityScopeProvider(this), null));

    private final OnBoardingViewModel getUpdateViewModel$delegate() {
        return (OnBoardingViewModel) this.updateViewModel$delegate.getValue();
    }

    private final CardsViewModel getCardViewModel() {
        return (CardsViewModel) this.cardViewModel.getValue();
    }

    private final void observeViewModels() {
        // Each emitted list replaces the adapter contents and recomputes the empty label.
        // cardAdapter must already exist here, so setupRecyclerView has to run first.
        getCardViewModel().getCards().i(V(), new y() {

            @Override
            public void a(Object value) {
                a((List) value);
            }
            public final void a(List<CardEntity> list) {
                CardsFragment.getCardAdapter(CardsFragment.this).setCards(list);
                CardsFragment.updateEmptyState(CardsFragment.this,list.size());
            }
        });
        getUpdateViewModel$delegate().getCompleted().i(V(), new y<Boolean>() {
            @Override
            public final void a(Boolean t) {
                h.c0.c.h_2.d(t, "isUpdate");
                // A save in the editor set this to true: reload, then put the shared flag back to
                // false so the same true value cannot trigger another reload later.
                if (t) {
                    CardsFragment.getCardViewModelOf(CardsFragment.this).loadCards();
                    CardsFragment.getUpdateViewModelOf(CardsFragment.this).getCompleted().m(false);
                }
            }
        });
    }

    /**
     * A null cardEntity opens the editor in add mode. The transaction comes from hostFragment's
     * manager but targets this binding's fragmentContainer id, and is tagged with
     * NoteEditFragment's canonical name, so any lookup by tag must use that name. If hostFragment
     * or its manager is missing, nothing opens.
     */
    private final void showCardEditor(CardEntity cardEntity) {
        Fragment fragment1 = CardEditFragment.companion.newInstance(cardEntity);
        Fragment hostFragment = E();
        if (hostFragment != null) {
            m fragmentManager = hostFragment.F();
            if (fragmentManager != null) {
                v transaction = fragmentManager.l();
                if (transaction != null) {
                    FrameLayout frameLayout = getBinding().fragmentContainer;
                    h.c0.c.h_2.d(frameLayout, "binding.fragmentContainer");
                    transaction.p(frameLayout.getId(), fragment1, NoteEditFragment.class.getCanonicalName());
                    if (transaction != null) {
                        transaction.g(NoteEditFragment.class.getCanonicalName());
                        if (transaction != null) {
                            transaction.h();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates cardAdapter before any listener or observer can reach it; getCardAdapter throws
     * while it is still null.
     */
    private final void setupRecyclerView() {
        this.cardAdapter = new CardAdapter();
        RecyclerView recyclerView = getBinding().cardRv;
        h.c0.c.h_2.d(recyclerView, "binding.cardRv");
        CardAdapter cardAdapter = this.cardAdapter;
        if (cardAdapter == null) {
            h.c0.c.h_2.p("cardAdapter");
            throw null;
        }
        recyclerView.setAdapter(cardAdapter);
        RecyclerView.f_2 adapter = this.cardAdapter;
        if (adapter == null) {
            h.c0.c.h_2.p("cardAdapter");
            throw null;
        }
        adapter.h();
        // Null tells CardEditFragment to start in add mode.
        getBinding().addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CardsFragment.this.showCardEditor(null);
            }
        });
        CardAdapter cardAdapter2 = this.cardAdapter;
        if (cardAdapter2 != null) {
            final class CardClickCallback extends i_2 implements l {
                CardClickCallback() {
                    super(1);
                }

                @Override
                public Object F(Object o) {
                    onCardClicked((CardEntity) o);
                    return h.v.a;
                }

                public final void onCardClicked(CardEntity cardEntity) {
                    h.c0.c.h_2.e(cardEntity, "it");
                    CardsFragment.openCardEditor(CardsFragment.this,cardEntity);
                }
            }
            // Tapping a card opens the editor with that card for editing.
            cardAdapter2.setOnCardClickListener(new CardClickCallback());
            CardAdapter cardAdapter3 = this.cardAdapter;
            if (cardAdapter3 != null) {
                // Position clicks go to a shared callback that does nothing.
                cardAdapter3.setOnPositionClickListener(EmptyIntCallback.INSTANCE);
            } else {
                h.c0.c.h_2.p("cardAdapter");
                throw null;
            }
        } else {
            h.c0.c.h_2.p("cardAdapter");
            throw null;
        }
    }

    /**
     * Only a size of exactly 0 shows noCardsTv; for example, 3 cards hide it.
     */
    private final void setEmptyVisibility(final int mListSize) {
        View view = getBinding().noCardsTv;
        h.c0.c.h_2.d(view, "binding.noCardsTv");
        view.setVisibility(mListSize != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        h.c0.c.h_2.e(view, "view");
        super.O0(view, savedInstanceState);
        // Order matters: adapter first, then observers, then the first load, so the first list
        // delivered finds an adapter to fill.
        setupRecyclerView();
        observeViewModels();
        getCardViewModel().loadCards();
    }

    @Override
    public View t0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h.c0.c.h_2.e(inflater, "inflater");
        // A new binding is made each time the view is inflated and is dropped in w0, so it must
        // not be kept beyond that.
        this.binding = CardsBinding.inflate(inflater, container, false);
        return getBinding().getRootView();
    }

    @Override
    public void w0() {
        super.w0();
        // Releases the views; getBinding relies on binding being non-null, so it must not be
        // called after this.
        this.binding = null;
    }

    private final CardsBinding getBinding() {
        CardsBinding cardsBinding = this.binding;
        h.c0.c.h_2.c(cardsBinding);
        return cardsBinding;
    }

    /**
     * Static bridges that let the listener classes above reach this fragment's private members.
     */
    public static final CardAdapter getCardAdapter(CardsFragment cardsFragment) {
        CardAdapter cardAdapter = cardsFragment.cardAdapter;
        if (cardAdapter != null) {
            return cardAdapter;
        }
        h.c0.c.h_2.p("cardAdapter");
        throw null;
    }

    public static final OnBoardingViewModel getUpdateViewModelOf(CardsFragment cardsFragment) {
        return cardsFragment.getUpdateViewModel$delegate();
    }

    public static final CardsViewModel getCardViewModelOf(CardsFragment cardsFragment) {
        return cardsFragment.getCardViewModel();
    }

    public static final void openCardEditor(CardsFragment openCardEditor, CardEntity cardEntity) {
        openCardEditor.showCardEditor(cardEntity);
    }

    public static final void updateEmptyState(CardsFragment updateEmptyState, int listSize) {
        updateEmptyState.setEmptyVisibility(listSize);
    }
}
