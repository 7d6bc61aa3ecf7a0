package pro.mynotes.ui.fragments.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import pro.mynotes.binding.BackupRestoreBinding;

/**
 * Screen with a single back button; the binding is held only from onCreateView until onDestroyView().
 */
public final class CloudFragment extends Fragment {
    public static final Factory FACTORY = new Factory();
    private BackupRestoreBinding binding;

    public static final class Factory {
        private Factory() {
        }

        public final CloudFragment newInstance() {
            return new CloudFragment();
        }
    }

    /**
     * Returns the field unchecked, so it is null before onCreateView and after onDestroyView(); callers must
     * run while the view exists.
     */
    private final BackupRestoreBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ComponentActivity activity = CloudFragment.this.getActivity();
                // When getActivity() yields null, the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = BackupRestoreBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding on to views it no longer shows.
        binding = null;
    }
}
