/*
 * Shows the saved notes in a list with search, a count line and an empty-state text, and lets the
 * user add, open or delete a note. onCreateView inflates the binding. onViewCreated then wires the
 * search controls, builds the adapter, starts observing and asks the notes view model to load, so
 * the adapter exists before any notes arrive. Loaded notes flow from the notes view model's
 * LiveData into the adapter and the count. An activity-scoped view model carries a completed flag
 * that the editor raises to make this list reload, after which this screen lowers the flag again.
 */
package pro.mynotes.ui.fragments.notes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import pro.mynotes.R;
import pro.mynotes.binding.MyNotesBinding;
import pro.mynotes.data.model.NoteEntity;
import pro.mynotes.ui.adapters.NoteAdapter;
import pro.mynotes.ui.viewmodels.NotesViewModel;
import pro.mynotes.ui.viewmodels.OnBoardingViewModel;

public final class MyNotesFragment extends Fragment {
    /**
     * Both view models are created lazily, on the first getter call, by the provider lambdas built
     * in the constructor. Mode NONE means no locking, so these getters belong on one thread.
     */
    private final Lazy noteViewModel;
    private MyNotesBinding binding;
    private NoteAdapter adapter;

    private final Lazy sharedViewModel;

    /**
     * Only builds the lazy holders and runs neither provider here, so the constructor needs no
     * activity or view. The notes view model is scoped to this fragment and the shared one to the
     * host activity.
     */
    public MyNotesFragment() {
        FragmentScopeProvider ownerProducer = new FragmentScopeProvider(this);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.noteViewModel = LazyKt.lazy(mode, new NotesViewModelProvider(this, null, null, ownerProducer, null));
        ActivityScopeProvider sharedOwnerProducer = new ActivityScopeProvider(this);
        this.sharedViewModel = LazyKt.lazy(mode, new UpdateViewModelProvider(this, null, null, sharedOwnerProducer, null));
    }

    /**
     * Resolves NotesViewModel from Koin through the fragment's default scope, with the store owner
     * supplied by storeOwnerProducer. The qualifier, parameters and extras are passed on as given,
     * and the constructor gives null for each.
     */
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

    /**
     * Same lookup as NotesViewModelProvider but for OnBoardingViewModel. Paired with
     * ActivityScopeProvider, fragments of the same activity get one instance, which is how this
     * list and the editor share the completed flag.
     */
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

    /**
     * Uses the fragment itself for both owner arguments, so the view model is kept per fragment
     * and is not the same object as the editor's own NotesViewModel.
     */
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
            // requireActivity throws when the fragment is not attached, so the shared view model
            // may first be read only after attachment, as happens in onViewCreated.
            FragmentActivity activity = this.fragment.requireActivity();
            return ViewModelOwner.Companion.from(activity, this.fragment.requireActivity());
        }
    }

    /**
     * Returns the field unchecked, so it is null before onCreateView and after onDestroyView().
     */
    private final MyNotesBinding getBinding() {
        return this.binding;
    }

    private final OnBoardingViewModel getSharedViewModel() {
        return (OnBoardingViewModel) this.sharedViewModel.getValue();
    }

    private final NotesViewModel getNoteViewModel() {
        return (NotesViewModel) this.noteViewModel.getValue();
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop at onDestroyView, and a
     * recreated view registers fresh ones without stacking onto the old ones.
     */
    private final void observeViewModels() {
        getNoteViewModel().getNotes().observe(getViewLifecycleOwner(), new Observer<List<NoteEntity>>() {
            @Override
            public void onChanged(List<NoteEntity> notes) {
                // Replaces the adapter's data. The adapter must already exist, which onViewCreated
                // ensures by calling setupRecyclerView before this method.
                adapter.setNotes(notes);
                updateNotesCount(notes.size());
            }
        });
        getSharedViewModel().getCompleted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isUpdate) {
                // Example: the editor sets TRUE after a save, so this reloads the list and writes
                // FALSE back, which keeps the redelivered last value from triggering a second
                // reload.
                if (isUpdate) {
                    getNoteViewModel().loadNotes();
                    getSharedViewModel().getCompleted().setValue(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * A null note opens an empty editor for a new note. Otherwise the editor is filled from the
     * given note.
     */
    private final void openNoteEditor(NoteEntity note) {
        NoteEditFragment editFragment = NoteEditFragment.FACTORY.newInstance(note);
        // The transaction goes through the parent fragment's own manager. With no parent fragment,
        // the manager and the transaction stay null and the call does nothing.
        FragmentManager fragmentManager = getParentFragment() == null ? null : getParentFragment().getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager == null ? null : fragmentManager.beginTransaction();
        if (transaction != null) {
            FrameLayout fragmentContainer = getBinding().fragmentContainer;
            // Replaces whatever sits in this screen's fragmentContainer, tagged with the editor's
            // class name.
            transaction.replace(fragmentContainer.getId(), editFragment, NoteEditFragment.class.getCanonicalName());
        }
        if (transaction != null) {
            // Adding the transaction to the back stack lets the editor's onBackPressed calls
            // return to this list.
            transaction.addToBackStack(NoteEditFragment.class.getCanonicalName());
        }
        if (transaction != null) {
            transaction.commit();
        }
    }

    private final void setupListeners() {
        getBinding().addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openNoteEditor(null);
            }
        });
        getBinding().searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                View searchView = getBinding().searchNotesEdt;
                // Nothing here hides the field again.
                searchView.setVisibility(View.VISIBLE);
            }
        });
        TextView textView = getBinding().searchNotesEdt;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text too, which brings back every note.
                adapter.getFilter().filter(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Called before observeViewModels, and before any typing can reach the text watcher, because
     * both use the adapter field.
     */
    private final void setupRecyclerView() {
        this.adapter = new NoteAdapter();
        RecyclerView recyclerView = getBinding().notesRv;
        recyclerView.setAdapter(this.adapter);
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        recyclerAdapter.notifyDataSetChanged();
        NoteAdapter noteAdapter = this.adapter;
        // A tapped note opens the editor prefilled with that note.
        noteAdapter.setOnNoteClickListener(new Function1<NoteEntity, Unit>() {
            @Override
            public Unit invoke(NoteEntity it) {
                openNoteEditor(it);
                return Unit.INSTANCE;
            }
        });
        NoteAdapter positionAdapter = this.adapter;
        // A position click asks for deletion. The Integer is unboxed and handed on unchanged.
        positionAdapter.setOnPositionClickListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                showDeleteDialog(position.intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The value arriving as noteId is the integer delivered by the adapter's position listener.
     * The dialog only forwards it to deleteNote when the user confirms.
     */
    private final void showDeleteDialog(int noteId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.delete);
        builder.setMessage(getString(R.string.delete_desc));
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                getNoteViewModel().deleteNote(noteId);
            }
        });
        // Cancel only closes the dialog, and no view model call is made.
        builder.setNegativeButton("Cancel", DismissListener.INSTANCE);
        builder.show();
    }

    /**
     * Example: a count of 3 gives "You saved 3 notes". The empty-state text is VISIBLE only at
     * count 0, and GONE otherwise.
     */
    private final void updateNotesCount(int count) {
        TextView textView = getBinding().savedNotesCountTv;
        StringBuilder sb = new StringBuilder();
        sb.append("You saved ");
        sb.append(count);
        sb.append(" notes");
        textView.setText(sb.toString());
        View view = getBinding().noNotesTv;
        view.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        setupRecyclerView();
        observeViewModels();
        // Loads once per created view. Later changes arrive through the observers registered just
        // before this call.
        getNoteViewModel().loadNotes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = MyNotesBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old views while the fragment instance lives on, for
        // example on the back stack behind the editor.
        binding = null;
    }

    /**
     * Stateless, so one shared instance serves every delete dialog.
     */
    static final class DismissListener implements DialogInterface.OnClickListener {
        public static final DismissListener INSTANCE = new DismissListener();

        private DismissListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
