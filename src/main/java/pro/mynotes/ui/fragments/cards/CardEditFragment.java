package pro.mynotes.ui.fragments.cards;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.y;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.colorpickerview.b;

import h.h_2;
import h.k_2;

import java.util.Date;

import pro.mynotes.R;
import pro.mynotes.binding.AddCardBinding;
import pro.mynotes.data.model.CardEntity;
import pro.mynotes.ui.viewmodels.CardsViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * Starts in add mode when the "card_key" argument is null and edits that card otherwise. After a
 * save it sets the shared completed flag and goes back.
 */
public final class CardEditFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    private AddCardBinding binding;
    private CardEntity cardEntity;
    /**
     * An empty string means no color was picked in this session; an edited card then keeps its
     * stored color.
     */
    private String cardColor = "";
    private final h.f_2 cardViewModel = h_2.a(k_2.NONE, new CardEditViewModelProvider(this, null, null, new CardEditFragmentScopeProvider(this), null));
    private final h.f_2 updateViewModel$delegate = h_2.a(k_2.NONE, new CardEditUpdateViewModelProvider(this, null, null, new CardEditActivityScopeProvider(this), null));

    /**
     * Name, number and expiry must all be non-empty, otherwise nothing is saved and no message is
     * shown; name on card and CVV may be empty. A missing EditText turns into the text "null"
     * through String.valueOf, which counts as non-empty.
     */
    private final void saveCard() {
        TextInputLayout textInputLayout = getBinding().cardNameEdt;
        h.c0.c.h_2.d(textInputLayout, "binding.cardNameEdt");
        EditText editText = textInputLayout.getEditText();
        String valueOf = String.valueOf(editText == null ? null : editText.getText());
        TextInputLayout textInputLayout2 = getBinding().cardNumberEdt;
        h.c0.c.h_2.d(textInputLayout2, "binding.cardNumberEdt");
        EditText editText2 = textInputLayout2.getEditText();
        String valueOf2 = String.valueOf(editText2 == null ? null : editText2.getText());
        TextInputLayout textInputLayout3 = getBinding().nameOutlineEdt;
        h.c0.c.h_2.d(textInputLayout3, "binding.nameOutlineEdt");
        EditText editText3 = textInputLayout3.getEditText();
        String valueOf3 = String.valueOf(editText3 == null ? null : editText3.getText());
        TextInputLayout textInputLayout4 = getBinding().expiryDateEdt;
        h.c0.c.h_2.d(textInputLayout4, "binding.expiryDateEdt");
        EditText editText4 = textInputLayout4.getEditText();
        String valueOf4 = String.valueOf(editText4 == null ? null : editText4.getText());
        TextInputLayout textInputLayout5 = getBinding().cvvEdit;
        h.c0.c.h_2.d(textInputLayout5, "binding.cvvEdit");
        EditText editText5 = textInputLayout5.getEditText();
        String valueOf5 = String.valueOf(editText5 == null ? null : editText5.getText());
        if (valueOf.length() != 0) {
            if (valueOf2.length() != 0) {
                if (valueOf4.length() != 0) {
                    // Only used when adding; its timestamp is the current time in milliseconds.
                    // Editing ignores this object and updates this.cardEntity instead.
                    CardEntity cardEntity = new CardEntity(0, valueOf, valueOf3, valueOf2, valueOf4, valueOf5, this.cardColor, new Date().getTime(), false, false, 769, null);
                    // Edit mode changes the instance read from the arguments in place and passes
                    // that same instance to updateCard.
                    if (this.cardEntity != null) {
                        CardEntity cardEntity2 = this.cardEntity;
                        if (cardEntity2 != null) {
                            cardEntity2.setName(valueOf);
                        }
                        CardEntity cardEntity22 = this.cardEntity;
                        // keep the stored color unless a new one was picked
                        if (cardEntity22 != null && this.cardColor.length() != 0) {
                            cardEntity22.setCardColor(this.cardColor);
                        }
                        CardEntity cardEntity23 = this.cardEntity;
                        if (cardEntity23 != null) {
                            cardEntity23.setCardNumber(valueOf2);
                        }
                        CardEntity cardEntity24 = this.cardEntity;
                        if (cardEntity24 != null) {
                            cardEntity24.setNameOnCard(valueOf3);
                        }
                        CardEntity cardEntity25 = this.cardEntity;
                        if (cardEntity25 != null) {
                            cardEntity25.setExpiryDate(valueOf4);
                        }
                        CardEntity cardEntity26 = this.cardEntity;
                        if (cardEntity26 != null) {
                            cardEntity26.setCvv(valueOf5);
                        }
                        CardEntity cardEntity27 = this.cardEntity;
                        if (cardEntity27 != null) {
                            // Every edit moves the card's time to now.
                            cardEntity27.setTimeInMills(new Date().getTime());
                        }
                        CardsViewModel cardViewModel = getCardViewModel();
                        CardEntity cardEntity28 = this.cardEntity;
                        h.c0.c.h_2.c(cardEntity28);
                        cardViewModel.updateCard(cardEntity28);
                    } else {
                        getCardViewModel().addCard(cardEntity);
                    }
                }
            }
        }
    }

    private final AddCardBinding getBinding() {
        AddCardBinding addCardBinding = this.binding;
        h.c0.c.h_2.c(addCardBinding);
        return addCardBinding;
    }

    private final OnBoardingViewModel getUpdateViewModel$delegate() {
        return (OnBoardingViewModel) this.updateViewModel$delegate.getValue();
    }

    private final CardsViewModel getCardViewModel() {
        return (CardsViewModel) this.cardViewModel.getValue();
    }

    private final void observeSaved() {
        // Only true acts: it tells CardsFragment to reload through the activity-scoped flag, then
        // leaves. False is ignored.
        getCardViewModel().getOperationDone().i(V(), new y<Boolean>() {
            @Override

            public final void a(Boolean bool) {
                h.c0.c.h_2.d(bool, "it");
                if (bool.booleanValue()) {
                    CardEditFragment.getUpdateViewModelOf(CardEditFragment.this).getCompleted().m(true);
                    ComponentActivity activity = CardEditFragment.this.j();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

            }
        });
    }

    /**
     * Prefills the fields and relabels the button only in edit mode. The stored color gets '#' put
     * in front of it, so it must be plain hex digits; Color.parseColor throws otherwise.
     */
    private final void bindViews() {
        CardEntity cardEntity = this.cardEntity;
        if (cardEntity != null) {
            getBinding().selectColorBtn.setBackgroundColor(Color.parseColor("#" + cardEntity.getCardColor()));
            TextInputLayout textInputLayout = getBinding().cardNameEdt;
            h.c0.c.h_2.d(textInputLayout, "binding.cardNameEdt");
            EditText editText = textInputLayout.getEditText();
            if (editText != null) {
                editText.setText(cardEntity.getName());
            }
            TextInputLayout textInputLayout2 = getBinding().cardNumberEdt;
            h.c0.c.h_2.d(textInputLayout2, "binding.cardNumberEdt");
            EditText editText2 = textInputLayout2.getEditText();
            if (editText2 != null) {
                editText2.setText(cardEntity.getCardNumber());
            }
            TextInputLayout textInputLayout3 = getBinding().cvvEdit;
            h.c0.c.h_2.d(textInputLayout3, "binding.cvvEdit");
            EditText editText3 = textInputLayout3.getEditText();
            if (editText3 != null) {
                editText3.setText(cardEntity.getCvv());
            }
            TextInputLayout textInputLayout4 = getBinding().expiryDateEdt;
            h.c0.c.h_2.d(textInputLayout4, "binding.expiryDateEdt");
            EditText editText4 = textInputLayout4.getEditText();
            if (editText4 != null) {
                editText4.setText(cardEntity.getExpiryDate());
            }
            TextInputLayout textInputLayout5 = getBinding().nameOutlineEdt;
            h.c0.c.h_2.d(textInputLayout5, "binding.nameOutlineEdt");
            EditText editText5 = textInputLayout5.getEditText();
            if (editText5 != null) {
                editText5.setText(cardEntity.getNameOnCard());
            }
            Button button = getBinding().addCardBtn;
            h.c0.c.h_2.d(button, "binding.addCardBtn");
            button.setText(R(R.string.update));
        }
        getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = CardEditFragment.this.j();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        getBinding().addCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CardEditFragment.saveCardOf(CardEditFragment.this);
            }
        });
        getBinding().selectColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CardEditFragment.showColorPickerOf(CardEditFragment.this);
            }
        });
    }

    /**
     * Confirm shows the chosen color on the button and keeps its hexCode in cardColor; the color
     * is persisted only by saveCard. Cancel just dismisses the dialog.
     */
    private final void showColorPicker() {
        com.skydoves.colorpickerview.d_2 dialog = new com.skydoves.colorpickerview.d_2(p1());
        dialog.G("Choose Card Color");
        dialog.D("MyColorPickerDialog");
        dialog.C(R(R.string.confirm), new com.skydoves.colorpickerview.p.a() {
            @Override
            public final void a(b envelope, boolean z) {
                MaterialButton materialButton = CardEditFragment.getBindingOf(CardEditFragment.this).selectColorBtn;
                h.c0.c.h_2.d(envelope, "envelope");
                materialButton.setBackgroundColor(envelope.a());
                CardEditFragment fragment = CardEditFragment.this;
                String hexCode = envelope.b();
                h.c0.c.h_2.d(hexCode, "envelope.hexCode");
                CardEditFragment.setColorOf(fragment, hexCode);

            }
        });
        dialog.z(R(R.string.cancel), DismissListener.INSTANCE);
        dialog.p(true);
        dialog.q(true);
        dialog.v(12);
        dialog.o();
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        h.c0.c.h_2.e(view, "view");
        super.O0(view, savedInstanceState);
        Bundle arguments = p();
        // Read before bindViews, which depends on it to choose between add and edit.
        this.cardEntity = arguments == null ? null : (CardEntity) arguments.getParcelable("card_key");
        bindViews();
        observeSaved();
    }

    @Override
    public View t0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h.c0.c.h_2.e(inflater, "inflater");
        // A new binding is made on each inflation and is cleared in w0.
        this.binding = AddCardBinding.inflate(inflater, container, false);
        return getBinding().getRootView();
    }

    @Override
    public void w0() {
        super.w0();
        // getBinding must not be called after this, because it relies on binding being non-null.
        this.binding = null;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(h.c0.c.f_2 marker) {
            this();
        }

        /**
         * A null cardEntity is stored as is and reads back as null, which means add mode. The key
         * must match the one read in O0.
         */
        public final CardEditFragment newInstance(CardEntity cardEntity) {
            CardEditFragment cardEditFragment = new CardEditFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("card_key", cardEntity);
            cardEditFragment.x1(bundle);
            return cardEditFragment;
        }
    }

    /**
     * Static bridges that let the listener classes reach this fragment's private members.
     */
    public static final void saveCardOf(CardEditFragment saveCardOf) {
        saveCardOf.saveCard();
    }

    public static final AddCardBinding getBindingOf(CardEditFragment fragment) {
        return fragment.getBinding();
    }

    public static final OnBoardingViewModel getUpdateViewModelOf(CardEditFragment fragment) {
        return fragment.getUpdateViewModel$delegate();
    }

    public static final void setColorOf(CardEditFragment setColor, String str) {
        setColor.cardColor = str;
    }

    public static final void showColorPickerOf(CardEditFragment fragment) {
        fragment.showColorPicker();
    }
}
