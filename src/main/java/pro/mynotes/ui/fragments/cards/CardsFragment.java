/*
 * Shows the stored cards in a RecyclerView and opens the edit screen to add or change a card.
 * onViewCreated builds the adapter, starts observing, then asks CardsViewModel to load cards. Each
 * emitted list goes to the adapter and toggles the empty-state text. The activity-scoped
 * OnBoardingViewModel carries the edit screen's completed signal; on true this fragment reloads
 * the cards and resets the flag, so one save causes one reload.
 */
package pro.mynotes.ui.fragments.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.List;

import pro.mynotes.binding.CardsBinding;
import pro.mynotes.data.model.CardEntity;
import pro.mynotes.ui.adapters.CardAdapter;
import pro.mynotes.ui.fragments.notes.NoteEditFragment;
import pro.mynotes.ui.viewmodels.CardsViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * The view binding is valid only between onCreateView and onDestroyView.
 */
public final class CardsFragment extends Fragment {
    private CardsBinding binding;
    /**
     * Set in setupRecyclerView; any read before that throws UninitializedPropertyAccessException.
     */
    private CardAdapter cardAdapter;
    private final Lazy cardViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CardsViewModelProvider(this, null, null, new CardsFragmentScopeProvider(this), null));
    /**
     * Activity-scoped so that it is the same instance the edit screen sets completed on.
     */
    private final Lazy updateViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CardsUpdateViewModelProvider(this, null, null, new CardsActivityScopeProvider(this), null));

    private final OnBoardingViewModel getUpdateViewModel() {
        return (OnBoardingViewModel) this.updateViewModel.getValue();
    }

    private final CardsViewModel getCardViewModel() {
        return (CardsViewModel) this.cardViewModel.getValue();
    }

    /**
     * Both observers follow the view lifecycle, so they are removed at onDestroyView and added
     * again when the view is recreated.
     */
    private final void observeViewModels() {
        getCardViewModel().getCards().observe(getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object value) {
                onCardsChanged((List) value);
            }
            public final void onCardsChanged(List<CardEntity> list) {
                CardsFragment.getCardAdapter(CardsFragment.this).setCards(list);
                // For example, an empty list sets the "no cards" view to VISIBLE, and three cards
                // set it to GONE.
                CardsFragment.updateEmptyState(CardsFragment.this,list.size());
            }
        });
        getUpdateViewModel().getCompleted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean t) {
                Intrinsics.checkNotNullExpressionValue(t, "isUpdate");
                // Resetting to false right after reloading stops the same true value from causing
                // another reload when the observer is registered again on a rebuilt view.
                if (t) {
                    CardsFragment.getCardViewModelOf(CardsFragment.this).loadCards();
                    CardsFragment.getUpdateViewModelOf(CardsFragment.this).getCompleted().setValue(false);
                }
            }
        });
    }

    /**
     * A null card opens the editor in add mode and a non-null card opens it in edit mode. Nothing
     * happens if this fragment has no parent fragment.
     */
    private final void showCardEditor(CardEntity cardEntity) {
        Fragment fragment1 = CardEditFragment.companion.newInstance(cardEntity);
        Fragment hostFragment = getParentFragment();
        if (hostFragment != null) {
            // Uses the parent's fragment manager, so the editor is placed beside the host
            // fragment, within the same activity.
            FragmentManager fragmentManager = hostFragment.getParentFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    FrameLayout frameLayout = getBinding().fragmentContainer;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.fragmentContainer");
                    // The editor fills this fragment's own container, tagged with the
                    // NoteEditFragment class name.
                    transaction.replace(frameLayout.getId(), fragment1, NoteEditFragment.class.getCanonicalName());
                    if (transaction != null) {
                        // Added to the back stack, so the editor's onBackPressed pops back to this
                        // list.
                        transaction.addToBackStack(NoteEditFragment.class.getCanonicalName());
                        if (transaction != null) {
                            transaction.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter must exist before the observers run, because the list observer writes into it.
     */
    private final void setupRecyclerView() {
        this.cardAdapter = new CardAdapter();
        RecyclerView recyclerView = getBinding().cardRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.cardRv");
        CardAdapter cardAdapter = this.cardAdapter;
        if (cardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
            throw null;
        }
        recyclerView.setAdapter(cardAdapter);
        RecyclerView.Adapter adapter = this.cardAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
            throw null;
        }
        // Runs before any data has arrived; the cards come later from the list observer.
        adapter.notifyDataSetChanged();
        getBinding().addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passing null sends the editor into add mode.
                CardsFragment.this.showCardEditor(null);
            }
        });
        CardAdapter cardAdapter2 = this.cardAdapter;
        if (cardAdapter2 != null) {
            // Adapter callback that forwards the clicked card to the editor in edit mode;
            // checkNotNullParameter throws if the adapter passes null.
            final class CardClickCallback extends Lambda implements Function1 {
                CardClickCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onCardClicked((CardEntity) o);
                    return Unit.INSTANCE;
                }

                public final void onCardClicked(CardEntity cardEntity) {
                    Intrinsics.checkNotNullParameter(cardEntity, "it");
                    CardsFragment.openCardEditor(CardsFragment.this,cardEntity);
                }
            }
            cardAdapter2.setOnCardClickListener(new CardClickCallback());
            CardAdapter cardAdapter3 = this.cardAdapter;
            if (cardAdapter3 != null) {
                // Clicks by position are accepted and ignored.
                cardAdapter3.setOnPositionClickListener(EmptyIntCallback.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
            throw null;
        }
    }

    private final void setEmptyVisibility(final int mListSize) {
        View view = getBinding().noCardsTv;
        Intrinsics.checkNotNullExpressionValue(view, "binding.noCardsTv");
        // Any non-zero size hides the text and zero shows it.
        view.setVisibility(mListSize != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter and observers must be set up before loadCards, so its result is delivered to
        // a list that can show it.
        setupRecyclerView();
        observeViewModels();
        getCardViewModel().loadCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A new binding is made each time the view is inflated and is dropped in onDestroyView, so it must
        // not be kept beyond that.
        this.binding = CardsBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference so the destroyed view tree is released; getBinding throws after
        // this until the next onCreateView.
        this.binding = null;
    }

    private final CardsBinding getBinding() {
        CardsBinding cardsBinding = this.binding;
        Intrinsics.checkNotNull(cardsBinding);
        return cardsBinding;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setupRecyclerView.
     */
    public static final CardAdapter getCardAdapter(CardsFragment cardsFragment) {
        CardAdapter cardAdapter = cardsFragment.cardAdapter;
        if (cardAdapter != null) {
            return cardAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
        throw null;
    }

    public static final OnBoardingViewModel getUpdateViewModelOf(CardsFragment cardsFragment) {
        return cardsFragment.getUpdateViewModel();
    }

    public static final CardsViewModel getCardViewModelOf(CardsFragment cardsFragment) {
        return cardsFragment.getCardViewModel();
    }

    public static final void openCardEditor(CardsFragment cardsFragment, CardEntity cardEntity) {
        cardsFragment.showCardEditor(cardEntity);
    }

    public static final void updateEmptyState(CardsFragment cardsFragment, int listSize) {
        cardsFragment.setEmptyVisibility(listSize);
    }
}
