/*
 * Edits one note or creates a new one from the text field, then returns to the previous screen
 * once a save is reported. The Factory stores the note, possibly null, in the arguments.
 * onCreateView reads it back, and onViewCreated fills the fields from it, wires the back and add
 * buttons and starts observing. A save either mutates and updates the given note or inserts a new
 * one. When the notes view model reports an inserted id, the fragment raises the completed flag on
 * the activity-scoped shared view model, which the list screen watches to reload, and then goes
 * back.
 */
package pro.mynotes.ui.fragments.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import pro.mynotes.R;
import pro.mynotes.binding.AddNoteBinding;
import pro.mynotes.data.model.NoteEntity;
import pro.mynotes.ui.viewmodels.NotesViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

public final class NoteEditFragment extends Fragment {
    /**
     * Use newInstance to pass a note, since the arguments bundle is kept when the fragment is
     * re-created.
     */
    public static final Factory FACTORY = new Factory();

    private final Lazy noteViewModel;
    private AddNoteBinding binding;
    /**
     * Null for a new note. It is set from the arguments in onCreateView and edited in place by
     * saveNote.
     */
    private NoteEntity note;

    private final Lazy sharedViewModel;

    public static final class Factory {
        private Factory() {
        }

        public final NoteEditFragment newInstance(NoteEntity note) {
            NoteEditFragment fragment = new NoteEditFragment();
            Bundle args = new Bundle();
            // This key must match the one read in readNoteArgument. A null note is stored as null
            // and read back as null.
            args.putParcelable("note_key", note);
            fragment.setArguments(args);
            return fragment;
        }
    }

    static class NotesViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
        final Function0 extrasProducer;
        final Fragment fragment;
        final Function0 parameters;
        final Qualifier qualifier;
        final Function0 storeOwnerProducer;

        NotesViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 storeOwnerProducer, Function0 extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.storeOwnerProducer = storeOwnerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final ViewModel invoke() {
            return ScopeExtKt.getViewModel(ComponentCallbackExtKt.getDefaultScope(this.fragment), this.qualifier, this.parameters, this.storeOwnerProducer, Reflection.getOrCreateKotlinClass(NotesViewModel.class), this.extrasProducer);
        }
    }

    static class UpdateViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
        final Function0 extrasProducer;
        final Fragment fragment;
        final Function0 parameters;
        final Qualifier qualifier;
        final Function0 storeOwnerProducer;

        UpdateViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 storeOwnerProducer, Function0 extrasProducer) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.storeOwnerProducer = storeOwnerProducer;
            this.extrasProducer = extrasProducer;
        }

        @Override
        public final ViewModel invoke() {
            return ScopeExtKt.getViewModel(ComponentCallbackExtKt.getDefaultScope(this.fragment), this.qualifier, this.parameters, this.storeOwnerProducer, Reflection.getOrCreateKotlinClass(OnBoardingViewModel.class), this.extrasProducer);
        }
    }

    static class FragmentScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        FragmentScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            return ViewModelOwner.Companion.from(this.fragment, this.fragment);
        }
    }

    static class ActivityScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final Fragment fragment;

        ActivityScopeProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelOwner invoke() {
            FragmentActivity activity = this.fragment.requireActivity();
            return ViewModelOwner.Companion.from(activity, this.fragment.requireActivity());
        }
    }

    /**
     * As on the list screen, the notes view model is scoped to this fragment and the shared one to
     * the activity. Neither is built until it is first read.
     */
    public NoteEditFragment() {
        FragmentScopeProvider ownerProducer = new FragmentScopeProvider(this);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.noteViewModel = LazyKt.lazy(mode, new NoteEditFragment.NotesViewModelProvider(this, null, null, ownerProducer, null));
        ActivityScopeProvider sharedOwnerProducer = new ActivityScopeProvider(this);
        this.sharedViewModel = LazyKt.lazy(mode, new NoteEditFragment.UpdateViewModelProvider(this, null, null, sharedOwnerProducer, null));
    }

    /**
     * Example: the text "a" has length 1 and saves nothing, while "ab" saves. An existing note
     * gets the new text and the current time in milliseconds before going to updateNote. Otherwise
     * a new entity is inserted.
     */
    private final void saveNote() {
        AppCompatEditText noteEdit = getBinding().noteEdt;
        if (String.valueOf(noteEdit.getText()).length() > 1) {
            if (this.note != null) {
                NoteEntity noteEntity = this.note;
                if (noteEntity != null) {
                    AppCompatEditText editedText = getBinding().noteEdt;
                    noteEntity.setNote(String.valueOf(editedText.getText()));
                }
                NoteEntity editedNote = this.note;
                if (editedNote != null) {
                    editedNote.setTimeInMills(new Date().getTime());
                }
                // The fragment's own note object is what gets updated, so its fields have already
                // changed before the view model acts.
                getNoteViewModel().updateNote(this.note);
                return;
            }
            AppCompatEditText newText = getBinding().noteEdt;
            String text = String.valueOf(newText.getText());
            long time = new Date().getTime();
            // The 0 and false are passed to the constructor as given. Only the text and the time
            // come from this screen.
            NoteEntity newNote = new NoteEntity(0, text, time, false);
            getNoteViewModel().insertNote(newNote);
        }
    }

    private final void setupClickListeners() {
        getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = NoteEditFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        getBinding().addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saving does not close the screen by itself. Leaving happens in observeSaved once
                // an inserted id arrives.
                saveNote();
            }
        });
    }

    /**
     * Returns the field unchecked, so it is null before onCreateView and after onDestroyView().
     */
    private final AddNoteBinding getBinding() {
        return this.binding;
    }

    /**
     * Runs in onCreateView, before populateFields in onViewCreated needs the note.
     */
    private final void readNoteArgument() {
        Bundle arguments = getArguments();
        note = arguments == null ? null : (NoteEntity) arguments.getParcelable("note_key");
    }

    private final NotesViewModel getNoteViewModel() {
        return (NotesViewModel) this.noteViewModel.getValue();
    }

    private final OnBoardingViewModel getSharedViewModel() {
        return (OnBoardingViewModel) this.sharedViewModel.getValue();
    }

    /**
     * Only insertedId is observed, so the shared flag and the back navigation follow an emission
     * there. Each emission, whatever the id, sets the flag to TRUE and leaves this screen.
     */
    private final void observeSaved() {
        getNoteViewModel().getInsertedId().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public final void onChanged(Long id) {
                // Setting the flag before going back means the list screen's observer sees TRUE
                // when its view is active again, and then reloads.
                getSharedViewModel().getCompleted().setValue(Boolean.TRUE);
                ComponentActivity activity = NoteEditFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * For a new note nothing is changed, so the layout's own title and empty field stay as
     * inflated.
     */
    private final void populateFields() {
        TextView textView;
        AppCompatEditText appCompatEditText;
        if (note != null) {
            textView = getBinding().noteTitleTv;
            textView.setText(getString(R.string.edit_note));
            appCompatEditText = getBinding().noteEdt;
            NoteEntity noteEntity = note;
            appCompatEditText.setText(noteEntity != null ? noteEntity.getNote() : null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateFields();
        setupClickListeners();
        observeSaved();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = AddNoteBinding.inflate(inflater, container, false);
        // Reading the argument here, before the view is returned, guarantees populateFields finds
        // the note field already set.
        readNoteArgument();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after super.onDestroyView keeps no views past their lifecycle. The
        // note field is kept.
        this.binding = null;
    }
}
