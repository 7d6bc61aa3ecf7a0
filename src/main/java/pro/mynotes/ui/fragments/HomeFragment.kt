/*
 * Hosts the main screen: four bottom icons each swap a new child fragment into fragmentContainer
 * and tint the tapped icon, while the others return to dark_grey. On creation it may show a
 * device-credential prompt, and only a successful unlock sets MainActivity's unlocked flag. The
 * lifecycle fixes the order of steps: onCreate runs authenticateUser before any view exists,
 * onCreateView sets binding, and then onViewCreated wires the listeners and clicks the notes icon
 * to show the default tab.
 */
package pro.mynotes.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pro.mynotes.R
import pro.mynotes.binding.HomeBinding
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.ui.MainActivity
import pro.mynotes.ui.fragments.cards.CardsFragment
import pro.mynotes.ui.fragments.notes.MyNotesFragment
import pro.mynotes.ui.fragments.passwords.PasswordsFragment
import pro.mynotes.util.AppActionsKt

class HomeFragment : Fragment() {

    /**
     * Only isAppLockEnabled() is read, once per authenticateUser call, to decide whether the
     * prompt may appear.
     */
    private val lockManager: PreferencesManager by inject()
    /**
     * Assigned in onCreateView and never cleared here, so every requireBinding call made before
     * that point throws.
     */
    private var binding: HomeBinding? = null

    /**
     * The child fragment manager keeps the tabs nested inside this fragment. replace drops
     * whatever sits in the container and adds the new fragment under tag. commit only schedules
     * the change, so the new fragment is not attached yet when this returns.
     */
    private fun replaceContent(fragment: Fragment, tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(requireBinding().fragmentContainer.id, fragment, tag)
        transaction.commit()
    }

    /**
     * Each listener greys all four icons first, then swaps content, then tints the tapped icon;
     * tinting earlier would be overwritten by resetIconColors. Tapping the tab already shown still
     * builds and installs a fresh fragment instance.
     */
    private fun setupClickListeners() {
        requireBinding().stickyNoteImg.setOnClickListener {
            resetIconColors()
            replaceContent(MyNotesFragment(), MyNotesFragment::class.java.simpleName)
            AppActionsKt.setTint(requireBinding().stickyNoteImg, R.color.colorPrimary)
        }

        requireBinding().passwordImg.setOnClickListener {
            resetIconColors()
            replaceContent(PasswordsFragment(), PasswordsFragment::class.java.simpleName)
            AppActionsKt.setTint(requireBinding().passwordImg, R.color.colorPrimary) // Set selected color
        }

        requireBinding().cardsImg.setOnClickListener {
            resetIconColors()
            replaceContent(CardsFragment(), CardsFragment::class.java.simpleName)
            AppActionsKt.setTint(requireBinding().cardsImg, R.color.colorPrimary)
        }

        requireBinding().settingsImg.setOnClickListener {
            resetIconColors()
            replaceContent(SettingsFragment(), SettingsFragment::class.java.simpleName)
            AppActionsKt.setTint(requireBinding().settingsImg, R.color.colorPrimary)
        }
    }

    /**
     * Throws NullPointerException when called before onCreateView has set binding.
     */
    private fun requireBinding() = binding!!


    /**
     * Callbacks run on the main thread's executor, so no thread is left behind; runOnUiThread then
     * runs UI work at once.
     */
    private fun authenticateUser() {
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // There are three outcomes: a missing device credential shows a toast and keeps
                // the app open, ERROR_CANCELED is ignored, and every other error code finishes the
                // host activity.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    if (errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL) {
                        // If the fragment is no longer attached to an activity, activity is null
                        // and no toast is shown.
                        this@HomeFragment.activity?.runOnUiThread {
                            Toast.makeText(
                                requireContext(),
                                "You'll Need to Set a Lock Screen.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (errorCode != BiometricPrompt.ERROR_CANCELED) {
                            // Close the app on any other authentication error
                            this@HomeFragment.activity?.finish()
                        }
                    }
                }

                // The unlocked flag set here is what the isUnlocked() check in authenticateUser
                // reads, so later calls skip the prompt.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    (activity as MainActivity).setUnlocked(true)
                }
            })

        // The builder stays unbuilt so the version-specific authenticator setting below can be
        // applied before build().
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Unlock " + resources.getString(R.string.app_name))
            .setDescription("Enter phone lock pattern, PIN, password or fingerprint")

        // On Android 11 and later only DEVICE_CREDENTIAL is allowed; older versions take the
        // setDeviceCredentialAllowed(true) path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            promptInfo.setAllowedAuthenticators(DEVICE_CREDENTIAL)
        } else {
            promptInfo.setDeviceCredentialAllowed(true)
        }

        // When app lock is off, the prompt object is still constructed but authenticate is never
        // called.
        val lock = lockManager.isAppLockEnabled()
        if (lock) {
            // The prompt shows only when app lock is on and isUnlocked() is false. A success
            // sets that flag to true, so the prompt is skipped while it stays true.
            if (!(activity as MainActivity).isUnlocked())
                biometricPrompt.authenticate(promptInfo.build())
        }
    }

    /**
     * Every tab switch restores all four icons to the default tint, leaving only the one tinted
     * afterwards highlighted.
     */
    private fun resetIconColors() {
        AppActionsKt.setTint(requireBinding().stickyNoteImg, R.color.dark_grey) // Set default color
        AppActionsKt.setTint(requireBinding().passwordImg, R.color.dark_grey)
        AppActionsKt.setTint(requireBinding().cardsImg, R.color.dark_grey)
        AppActionsKt.setTint(requireBinding().settingsImg, R.color.dark_grey)
    }

    /**
     * callOnClick runs the notes listener, so each time the view is created the notes tab is shown
     * and highlighted, whichever tab was selected before.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        requireBinding().stickyNoteImg.callOnClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists; authenticateUser touches no binding, so this order does not
        // throw.
        authenticateUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

}
