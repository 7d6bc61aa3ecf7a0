/*
 * Runs a settings screen that signs the user in to Dropbox, starts one-off backup and restore
 * jobs, and lets them pick a periodic backup schedule. On every start it asks the Dropbox auth
 * library for a token from a finished sign-in; if one comes back, it is stored through
 * PreferencesManager, the account's name, email and photo URL are fetched and stored, and the
 * stored values are read back into the views. The accessToken field, filled from preferences by
 * observePrefsAsync, decides whether the backup, restore and schedule controls do anything. All
 * jobs go to WorkManager: unique one-time requests for backup and restore, whose tags are watched
 * to toggle one shared progress bar, and periodic backup requests tagged per schedule chip. The
 * binding and workManager are set in onCreateView, so listeners and observers are attached
 * afterwards in onViewCreated.
 */
package pro.mynotes.ui.fragments.cloud

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.load
import coil.transform.CircleCropTransformation
import com.dropbox.core.DbxException
import com.dropbox.core.android.Auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pro.mynotes.R
import pro.mynotes.binding.DropboxBinding
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.managers.cloud.DropBoxBackUpWorker
import pro.mynotes.managers.cloud.DropBoxRestoreWorker
import pro.mynotes.util.CloudClientFactory
import java.util.concurrent.TimeUnit

/**
 * Implements the check listener itself so that one onCheckedChanged handles all four schedule
 * chips.
 */
class DropBoxFragment : Fragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Koin resolves this lazily on first access; it stores the token, profile fields and last
     * backup time read by observePrefsAsync.
     */
    private val dropBoxManager: PreferencesManager by inject()
    private var binding: DropboxBinding? = null
    /**
     * The !! throws when binding is null, so every call must happen between onCreateView and
     * onDestroyView.
     */
    private val getBinding: DropboxBinding get() = binding!!
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var workManager: WorkManager
    /**
     * Cached copy of the stored token, set only in observePrefsAsync; while it is null, backup and
     * restore taps are ignored and chips only show a login toast.
     */
    private var accessToken: String? = null

    private fun setupListeners(){
        getBinding.loginBtn.setOnClickListener {
            startDropBoxLogin()
        }

        getBinding.backupBtn.setOnClickListener {
            if(accessToken != null){
                enqueueBackUpWork()
            }
        }

        getBinding.restoreBtn.setOnClickListener {
            if(accessToken != null){
                enqueueRestoreWork()
            }
        }

        // All chips route to this fragment's onCheckedChanged, which tells them apart by view id.
        getBinding.dailyChip.setOnCheckedChangeListener(this)
        getBinding.weeklyChip.setOnCheckedChangeListener(this)
        getBinding.chipMonthly.setOnCheckedChangeListener(this)
        getBinding.chipNever.setOnCheckedChangeListener(this)
    }

    private fun enqueueRestoreWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val myWorkRequest = OneTimeWorkRequest.Builder(DropBoxRestoreWorker::class.java)
            .setConstraints(constraints)
            .addTag("DropBox_Restore_TAG")
            .build()

        // The unique name equals the tag, and KEEP drops a new request while one with that name is
        // still pending or running, so repeated taps start one restore; observeRestoreStatus
        // watches this tag.
        workManager.enqueueUniqueWork("DropBox_Restore_TAG", ExistingWorkPolicy.KEEP, myWorkRequest)

    }

    private fun startDropBoxLogin() {
        // The token is not returned here; the user leaves for the Dropbox sign-in flow and the
        // next onStart reads the result through loadAccessToken.
        Auth.startOAuth2Authentication(requireContext().applicationContext, "<DROPBOX_APP_KEY>")
    }

    private fun loadAccessToken() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                // Null when there is no sign-in result to collect, in which case nothing is saved
                // or fetched.
                val accessToken = Auth.getOAuth2Token()
                if (accessToken != null) {
                    // Both calls launch their own coroutines and return at once, so saving the
                    // token and fetching the profile are not awaited here.
                    saveTokenAsync(accessToken)
                    fetchUserDetailsAsync(accessToken)
                }
            }
        }
    }


    /**
     * The ?. chain skips the whole fetch when there is no view; network calls run on IO while view
     * updates stay on the main thread.
     */
    private fun fetchUserDetailsAsync(accessToken: String) {
        // Runs with the view and stops when it is destroyed; a new view shows the saved profile.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            getBinding.progressBar.isVisible = true
            try {
                withContext(Dispatchers.IO) {
                    // currentAccount is the network call; only DbxException is caught below, so
                    // other errors are not handled here.
                    val client = CloudClientFactory.INSTANCE.createClient(accessToken)
                    val userDetails = client.users().currentAccount
                    val displayName = userDetails.name.displayName
                    val email = userDetails.email
                    val photoUrl = userDetails.profilePhotoUrl
                    dropBoxManager.saveDropboxProfile(displayName, email, photoUrl)

                }
            } catch (e: DbxException) {
                // No network, or the token was refused: nothing is saved and the progress bar goes.
                Toast.makeText(requireContext(), "Could not load your DropBox account", Toast.LENGTH_SHORT).show()
            }
            // Runs after success or a caught failure, so the views, the cached token and the login
            // button reflect whatever is now stored.
            observePrefsAsync()
            //Hide the progress bar
            getBinding.progressBar.isGone = true

        }
    }

    private fun observePrefsAsync() {
        //Load the saved DropBox token and account details into the views
        lifecycleScope.launch {
            // Refreshing this field is what enables the other controls after a login; the login
            // button stays enabled only while no token is stored.
            accessToken = dropBoxManager.getDropboxAccessToken()
            getBinding.loginBtn.isEnabled = accessToken == null

            val lastBackUpTime = dropBoxManager.getLastBackupTime()
            // Each row is hidden when its stored value is null, so a fresh install shows only the
            // buttons.
            getBinding.lastBackupTime.isVisible = lastBackUpTime != null
            getBinding.lastBackupTime.text = lastBackUpTime

            val dropboxDisplayName = dropBoxManager.getDropboxDisplayName()
            getBinding.displayNameLl.isVisible = dropboxDisplayName != null
            getBinding.displayName.text = dropboxDisplayName

            val dropboxEmail = dropBoxManager.getDropboxEmail()
            getBinding.emailLl.isVisible = dropboxEmail != null
            getBinding.email.text = dropboxEmail

            val dropboxPhotoUrl = dropBoxManager.getDropboxPhotoUrl()
            // If the image cannot be loaded, Coil shows the ic_person drawable instead, and either
            // result is cropped to a circle.
            getBinding.profilePhoto.load(dropboxPhotoUrl){
                crossfade(true)
                error(R.drawable.ic_person)
                transformations(CircleCropTransformation())
            }
        }
    }


    private fun saveTokenAsync(accessToken: String) {
        // Launched on the fragment's scope, separate from the IO block that calls it, so the
        // caller does not wait for the write.
        lifecycleScope.launch {
            dropBoxManager.saveDropboxAccessToken(accessToken)
        }

    }

    private fun enqueueBackUpWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val myWorkRequest = OneTimeWorkRequest.Builder(DropBoxBackUpWorker::class.java)
            .setConstraints(constraints)
            .addTag("DropBox_Backup_TAG")
            .build()
        // Same unique-name and KEEP rule as restore; observeBackUpStatus watches this tag.
        workManager.enqueueUniqueWork("DropBox_Backup_TAG", ExistingWorkPolicy.KEEP, myWorkRequest)

    }

    private fun observeBackUpStatus() {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        workManager.getWorkInfosByTagLiveData("DropBox_Backup_TAG").observe(viewLifecycleOwner) { workInfo ->
            if (!workInfo.isNullOrEmpty()) {
                //show progressbar during backup
                val isWorkerRunning = workInfo.any { it.state == WorkInfo.State.RUNNING }
                // The backup and restore observers write the same progress bar, so whichever emits
                // last sets its visibility; an empty list leaves it unchanged.
                getBinding.progressBar.isVisible = isWorkerRunning
            }
        }
    }

    private fun observeRestoreStatus() {
        workManager.getWorkInfosByTagLiveData("DropBox_Restore_TAG").observe(viewLifecycleOwner){workInfo ->
            if(!workInfo.isNullOrEmpty()){
                //show progressbar during restore
                val isRunning = workInfo.any { it.state == WorkInfo.State.RUNNING }
                getBinding.progressBar.isVisible = isRunning
            }

        }
    }

    /**
     * Called for user taps and for programmatic check changes alike; isPressed limits the login
     * toast to real touches. Checking a chip schedules periodic work under its tag, and unchecking
     * cancels all work with that tag, e.g. checking weekly enqueues a 7-day request tagged
     * DP_WEEKLY and unchecking removes it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.dailyChip -> {
                if (accessToken != null) {
                    when (buttonView.isChecked) {
                        true -> {
                            scheduleBackUp(1L, TimeUnit.DAYS, "DP_DAILY")
                        }
                        else -> {
                            val workManger = WorkManager.getInstance(requireContext())
                            workManger.cancelAllWorkByTag("DP_DAILY")
                        }
                    }
                } else {
                    if (buttonView.isPressed) {
                        Toast.makeText(requireContext(), "Please login to schedule back up", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            R.id.weeklyChip -> {
                if (accessToken != null) {
                    when (buttonView.isChecked) {
                        true -> {
                            scheduleBackUp(7L, TimeUnit.DAYS, "DP_WEEKLY")

                        }
                        else -> {
                            val workManger = WorkManager.getInstance(requireContext())
                            workManger.cancelAllWorkByTag("DP_WEEKLY")
                        }
                    }
                } else {
                    if (buttonView.isPressed) {
                        Toast.makeText(requireContext(), "Please login to schedule back up", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            R.id.chipMonthly -> {
                if (accessToken != null) {
                    when (buttonView.isChecked) {
                        true -> {
                            scheduleBackUp(30L, TimeUnit.DAYS, "DP_MONTHLY")
                        }
                        else -> {
                            val workManger = WorkManager.getInstance(requireContext())
                            workManger.cancelAllWorkByTag("DP_MONTHLY")
                        }
                    }
                } else {
                    if (buttonView.isPressed) {
                        Toast.makeText(requireContext(), "Please login to schedule back up", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            else -> {
                // Reached by chipNever, which schedules and cancels nothing and only warns when
                // logged out.
                if (accessToken == null && buttonView.isPressed) {
                    Toast.makeText(requireContext(), "Please login to schedule back up", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Uses plain enqueue, so each check adds another periodic request; cancelAllWorkByTag in
     * onCheckedChanged removes every request carrying the tag.
     */
    private fun scheduleBackUp(repeatInterval: Long, timeUnit: TimeUnit, tag: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                // setRequiresDeviceIdle exists only from API 23, hence the version split; older
                // devices get network and battery constraints only.
                val constraints = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .setRequiresDeviceIdle(true)
                        .build()
                } else {
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                }

                val myWorkRequest = PeriodicWorkRequest.Builder(DropBoxBackUpWorker::class.java, repeatInterval, timeUnit)
                    .setConstraints(constraints)
                    .addTag(tag)
                    .build()
                workManager.enqueue(myWorkRequest)
            }

        }

    }


    override fun onStart() {
        super.onStart()
        // onStart also runs when the user returns from the Dropbox sign-in screen, which is when a
        // new token becomes available.
        loadAccessToken()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs binding and workManager from onCreateView; the prefs load fills accessToken before
        // any tap can check it.
        observePrefsAsync()
        setupListeners()
        observeBackUpStatus()
        observeRestoreStatus()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DropboxBinding.inflate(inflater, container, false)
        // Set here so the listeners and observers added in onViewCreated can use it.
        workManager = WorkManager.getInstance(requireContext())
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; getBinding throws from here until the next onCreateView.
        binding = null
    }
}
