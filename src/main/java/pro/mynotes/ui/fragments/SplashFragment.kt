/*
 * Picks the first screen after launch. If data is not yet marked migrated, it counts notes in the
 * old database. With no notes it sets the migrated flag and routes by the onboarding flag;
 * otherwise it watches and schedules the unique migration work and goes home once that work
 * succeeds. Already-migrated launches wait 2000 ms and then route by the onboarding flag. Both
 * navigate helpers catch and print exceptions instead of throwing.
 */
package pro.mynotes.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pro.mynotes.R
import pro.mynotes.binding.FragmentSplashBinding
import pro.mynotes.data.NoteDatabaseHelper
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.util.MigrationScheduler

class SplashFragment : Fragment() {

    /**
     * Assigned only inside runMigrationCheck, so reading it on the already-migrated route would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var dbHelper: NoteDatabaseHelper
    private var binding: FragmentSplashBinding? = null
    /**
     * Supplies the flags behind the routing: isDataMigrated, setDataMigrated and isOnboardingDone.
     */
    private val preferences: PreferencesManager by inject()

    private fun requireBinding() = binding!!

    /**
     * Watches the named unique work. migrationLayout is visible while any entry is RUNNING, and any
     * SUCCEEDED entry triggers navigation. A null or empty list changes nothing.
     */
    private fun observeMigrationWork() {
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData("one_time_migration_worker")
            .observe(
                viewLifecycleOwner,
                object : Observer<List<WorkInfo>> {

                    // Worked cases: [RUNNING] shows the layout and does not navigate. [SUCCEEDED]
                    // hides the layout and navigates. A list holding both shows the layout and
                    // still navigates.
                    override fun onChanged(list: List<WorkInfo>?) {
                        if (list != null && list.isNotEmpty()) {
                            var isRunning = false
                            var isSucceeded = false
                            for (workInfo in list) {
                                if (workInfo.state == WorkInfo.State.RUNNING) {
                                    isRunning = true
                                } else if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                    isSucceeded = true
                                }
                            }
                            // Update UI
                            requireBinding().migrationLayout.visibility =
                                if (isRunning) View.VISIBLE else View.GONE

                            if (isSucceeded) {
                                // Every change that contains a SUCCEEDED entry launches another
                                // navigation attempt; any exception from repeats is caught in
                                // navigateToHomeFragment.
                                lifecycleScope.launch {
                                    navigateToHomeFragment()
                                }
                            }
                        }
                    }
                })
    }

    private fun navigateToHomeFragment() {
        // navigate throws IllegalArgumentException when the action is unknown from the current
        // destination; that exception is printed instead of crashing.
        try {
            findNavController()
                .navigate(R.id.action_splashFragment_to_homeFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToOnboardingFragment() {
        try {
            findNavController()
                .navigate(R.id.action_splashFragment_to_onboadingFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun runMigrationCheck() {
        // Migration logic
        lifecycleScope.launch {
            // Passes the possibly null context property, not requireContext().
            dbHelper = NoteDatabaseHelper(context)
            val notesCount = dbHelper.getNotesCount()
            Log.d("TAG", "notes count: $notesCount")
            // With zero notes there is nothing to migrate, so the flag is set true and later
            // launches take the delayed route in onViewCreated.
            if (notesCount < 1) {
                preferences.setDataMigrated(true)
                if (preferences.isOnboardingDone()) navigateToHomeFragment()
                else navigateToOnboardingFragment()
            } else {
                // The observer is registered before the work is scheduled, so the work's state
                // changes reach onChanged.
                observeMigrationWork()
                MigrationScheduler.INSTANCE.scheduleMigration(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenResumed suspends the block while the fragment is below RESUMED, so routing
        // after the delay waits until the screen is resumed again.
        lifecycleScope.launchWhenResumed {
            if (!preferences.isDataMigrated()) {
                runMigrationCheck()
            } else {
                // Check onboarding done or not
                delay(2000)
                // The 2000 ms pause applies only to this already-migrated route; the migration
                // route navigates as soon as its result is known.
                if (!preferences.isOnboardingDone()) navigateToOnboardingFragment()
                else navigateToHomeFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observer callbacks and runMigrationCheck reach views through requireBinding, which
        // relies on this assignment.
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

}
