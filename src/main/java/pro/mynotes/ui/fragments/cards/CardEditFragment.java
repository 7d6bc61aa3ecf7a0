/*
 * Screen for adding a new card or editing an existing one, chosen by whether the "card_key"
 * argument holds a CardEntity. onViewCreated reads that argument, fills the fields in edit mode
 * and wires the buttons, then waits on the fragment-scoped CardsViewModel's operationDone. The
 * save button calls saveCard, which checks the required fields and then calls addCard or
 * updateCard. Once operationDone turns true, the fragment sets completed on the activity-scoped
 * OnBoardingViewModel, which the card list watches to reload, and then navigates back. The colour
 * picker only stores a hex string in cardColor, which saveCard reads later.
 */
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
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import pro.mynotes.R;
import pro.mynotes.binding.AddCardBinding;
import pro.mynotes.data.model.CardEntity;
import pro.mynotes.ui.viewmodels.CardsViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

/**
 * The binding exists only between onCreateView and onDestroyView, so every view access goes
 * through getBinding inside that window.
 */
public final class CardEditFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    private AddCardBinding binding;
    /**
     * Card being edited, or null in add mode; saveCard changes this same object in place rather
     * than copying it.
     */
    private CardEntity cardEntity;
    /**
     * Hex colour from the last confirmed picker choice, without a leading '#'. It stays empty
     * until the user confirms a colour, and an empty value means no new colour was picked.
     */
    private String cardColor = "";
    /**
     * Created on first getValue and cached after that; NONE means no locking, so it must only be
     * read on the main thread. Its owner is this fragment, so this CardsViewModel is separate from
     * the one the card list uses.
     */
    private final Lazy cardViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CardEditViewModelProvider(this, null, null, new CardEditFragmentScopeProvider(this), null));
    /**
     * Its owner is the host activity, so this OnBoardingViewModel is the same instance the list
     * fragment observes, and completed set here reaches that fragment.
     */
    private final Lazy updateViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CardEditUpdateViewModelProvider(this, null, null, new CardEditActivityScopeProvider(this), null));

    /**
     * Reads all five fields and saves only when name, number and expiry are all non-empty;
     * otherwise it returns without saving or showing any message. The name on card and the CVV may
     * be empty.
     */
    private final void saveCard() {
        TextInputLayout textInputLayout = getBinding().cardNameEdt;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.cardNameEdt");
        EditText editText = textInputLayout.getEditText();
        // String.valueOf on a null reference gives the four-letter text "null", so a layout
        // without an inner EditText yields "null" here rather than an empty string.
        String valueOf = String.valueOf(editText == null ? null : editText.getText());
        TextInputLayout textInputLayout2 = getBinding().cardNumberEdt;
        Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.cardNumberEdt");
        EditText editText2 = textInputLayout2.getEditText();
        String valueOf2 = String.valueOf(editText2 == null ? null : editText2.getText());
        TextInputLayout textInputLayout3 = getBinding().nameOutlineEdt;
        Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.nameOutlineEdt");
        EditText editText3 = textInputLayout3.getEditText();
        String valueOf3 = String.valueOf(editText3 == null ? null : editText3.getText());
        TextInputLayout textInputLayout4 = getBinding().expiryDateEdt;
        Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.expiryDateEdt");
        EditText editText4 = textInputLayout4.getEditText();
        String valueOf4 = String.valueOf(editText4 == null ? null : editText4.getText());
        TextInputLayout textInputLayout5 = getBinding().cvvEdit;
        Intrinsics.checkNotNullExpressionValue(textInputLayout5, "binding.cvvEdit");
        EditText editText5 = textInputLayout5.getEditText();
        String valueOf5 = String.valueOf(editText5 == null ? null : editText5.getText());
        // Each nested check needs one required field; for example, a filled name and number with
        // an empty expiry fails at the third check, so nothing is saved.
        if (valueOf.length() != 0) {
            if (valueOf2.length() != 0) {
                if (valueOf4.length() != 0) {
                    // A fresh entity with id 0, the current time in milliseconds and the chosen
                    // colour. Only the add branch below passes it on.
                    CardEntity cardEntity = new CardEntity(0, valueOf, valueOf3, valueOf2, valueOf4, valueOf5, this.cardColor, new Date().getTime(), true, false);
                    // Edit mode: the existing entity keeps its own identity and gets every field
                    // overwritten, so updateCard receives the same object that was passed in the
                    // arguments.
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
                        // The timestamp is refreshed on each edit, so it records the last save
                        // rather than when the card was created.
                        CardEntity cardEntity27 = this.cardEntity;
                        if (cardEntity27 != null) {
                            cardEntity27.setTimeInMills(new Date().getTime());
                        }
                        CardsViewModel cardViewModel = getCardViewModel();
                        CardEntity cardEntity28 = this.cardEntity;
                        // Only reached inside the non-null branch, so this check cannot fail here.
                        Intrinsics.checkNotNull(cardEntity28);
                        cardViewModel.updateCard(cardEntity28);
                    } else {
                        getCardViewModel().addCard(cardEntity);
                    }
                }
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, when
     * binding is null.
     */
    private final AddCardBinding getBinding() {
        AddCardBinding addCardBinding = this.binding;
        Intrinsics.checkNotNull(addCardBinding);
        return addCardBinding;
    }

    /**
     * The first call creates or looks up the activity-scoped instance, so the activity must be
     * attached by then.
     */
    private final OnBoardingViewModel getUpdateViewModel() {
        return (OnBoardingViewModel) this.updateViewModel.getValue();
    }

    private final CardsViewModel getCardViewModel() {
        return (CardsViewModel) this.cardViewModel.getValue();
    }

    /**
     * The observer is tied to the view lifecycle, so it stops with onDestroyView and is not
     * registered twice when the view is rebuilt.
     */
    private final void observeSaved() {
        getCardViewModel().getOperationDone().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override

            public final void onChanged(Boolean bool) {
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A false value is ignored. On true, completed is set first so the list already
                // has the signal before the back navigation takes it off screen.
                if (bool.booleanValue()) {
                    CardEditFragment.getUpdateViewModelOf(CardEditFragment.this).getCompleted().setValue(true);
                    ComponentActivity activity = CardEditFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

            }
        });
    }

    /**
     * Edit mode copies the entity into every field and renames the action button. Listeners are
     * attached in both modes.
     */
    private final void bindViews() {
        CardEntity cardEntity = this.cardEntity;
        if (cardEntity != null) {
            // The stored colour lacks '#', so one is prepended before parsing; for example
            // "FF2196F3" becomes "#FF2196F3". Color.parseColor throws IllegalArgumentException on
            // anything that is not a valid colour string, including just "#".
            getBinding().selectColorBtn.setBackgroundColor(Color.parseColor("#" + cardEntity.getCardColor()));
            TextInputLayout textInputLayout = getBinding().cardNameEdt;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.cardNameEdt");
            EditText editText = textInputLayout.getEditText();
            if (editText != null) {
                editText.setText(cardEntity.getName());
            }
            TextInputLayout textInputLayout2 = getBinding().cardNumberEdt;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.cardNumberEdt");
            EditText editText2 = textInputLayout2.getEditText();
            if (editText2 != null) {
                editText2.setText(cardEntity.getCardNumber());
            }
            TextInputLayout textInputLayout3 = getBinding().cvvEdit;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.cvvEdit");
            EditText editText3 = textInputLayout3.getEditText();
            if (editText3 != null) {
                editText3.setText(cardEntity.getCvv());
            }
            TextInputLayout textInputLayout4 = getBinding().expiryDateEdt;
            Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.expiryDateEdt");
            EditText editText4 = textInputLayout4.getEditText();
            if (editText4 != null) {
                editText4.setText(cardEntity.getExpiryDate());
            }
            TextInputLayout textInputLayout5 = getBinding().nameOutlineEdt;
            Intrinsics.checkNotNullExpressionValue(textInputLayout5, "binding.nameOutlineEdt");
            EditText editText5 = textInputLayout5.getEditText();
            if (editText5 != null) {
                editText5.setText(cardEntity.getNameOnCard());
            }
            Button button = getBinding().addCardBtn;
            Intrinsics.checkNotNullExpressionValue(button, "binding.addCardBtn");
            // Same button as in add mode; only its label changes, and the click still goes to
            // saveCard, which picks the branch from cardEntity.
            button.setText(getString(R.string.update));
        }
        // Going back pops this screen from the back stack; it was added there when the list opened
        // it.
        getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = CardEditFragment.this.getActivity();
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
        // Opening the picker changes nothing until the user confirms.
        getBinding().selectColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CardEditFragment.showColorPickerOf(CardEditFragment.this);
            }
        });
    }

    /**
     * Builds and shows the colour picker dialog, with sliders for alpha and brightness.
     */
    private final void showColorPicker() {
        ColorPickerDialog.Builder dialog = new ColorPickerDialog.Builder(requireContext());
        dialog.setTitle("Choose Card Color");
        dialog.setPreferenceName("MyColorPickerDialog");
        // On confirm, the button shows the chosen colour right away and the hex code is stored in
        // cardColor, which is only persisted on the next save.
        dialog.setPositiveButton(getString(R.string.confirm), new ColorEnvelopeListener() {
            @Override
            public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                MaterialButton materialButton = CardEditFragment.getBindingOf(CardEditFragment.this).selectColorBtn;
                Intrinsics.checkNotNullExpressionValue(envelope, "envelope");
                materialButton.setBackgroundColor(envelope.getColor());
                CardEditFragment fragment = CardEditFragment.this;
                String hexCode = envelope.getHexCode();
                Intrinsics.checkNotNullExpressionValue(hexCode, "envelope.hexCode");
                // The hex code is stored as given; bindViews adds '#' when it reads the colour
                // back.
                CardEditFragment.setColorOf(fragment, hexCode);

            }
        });
        // Cancel only closes the dialog, leaving cardColor and the button's colour unchanged.
        dialog.setNegativeButton(getString(R.string.cancel), DismissListener.INSTANCE);
        dialog.attachAlphaSlideBar(true);
        dialog.attachBrightnessSlideBar(true);
        dialog.setBottomSpace(12);
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing arguments bundle or a null "card_key" both leave cardEntity null, which puts
        // the screen in add mode.
        this.cardEntity = arguments == null ? null : (CardEntity) arguments.getParcelable("card_key");
        // cardEntity must be set before bindViews, because bindViews decides between add and edit
        // mode from it.
        bindViews();
        // getViewLifecycleOwner is valid from this point on, which the observer in observeSaved
        // needs.
        observeSaved();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A new binding is made on each inflation and is cleared in onDestroyView.
        this.binding = AddCardBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree, since the fragment can outlive its view; any later getBinding
        // call throws.
        this.binding = null;
    }


    /**
     * Factory holder; newInstance is the intended way to create this fragment with its argument
     * bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static field above is built through it
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null cardEntity is stored as is and reads back as null, which means add mode. The key
         * must match the one read in onViewCreated.
         */
        public final CardEditFragment newInstance(CardEntity cardEntity) {
            CardEditFragment cardEditFragment = new CardEditFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("card_key", cardEntity);
            cardEditFragment.setArguments(bundle);
            return cardEditFragment;
        }
    }

    /**
     * Static bridges like this one let the anonymous listeners above reach private members through
     * an explicit fragment reference.
     */
    public static final void saveCardOf(CardEditFragment fragment) {
        fragment.saveCard();
    }

    public static final AddCardBinding getBindingOf(CardEditFragment fragment) {
        return fragment.getBinding();
    }

    public static final OnBoardingViewModel getUpdateViewModelOf(CardEditFragment fragment) {
        return fragment.getUpdateViewModel();
    }

    /**
     * Only the picker's confirm callback writes cardColor, so it holds the last confirmed choice.
     */
    public static final void setColorOf(CardEditFragment fragment, String color) {
        fragment.cardColor = color;
    }

    public static final void showColorPickerOf(CardEditFragment fragment) {
        fragment.showColorPicker();
    }
}
