/*
 * Checks the app-lock prompt. Each locked test turns the lock preference on, launches to home,
 * answers the shadowed prompt and then reads the activity's state. A successful answer must leave
 * the app unlocked on home. Cancelling the session leaves it open but locked, while a user-cancel
 * error closes it. A missing lock screen only shows a toast and keeps the app open.
 */
package pro.mynotes

import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.hardware.biometrics.BiometricPrompt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import pro.mynotes.ui.fragments.HomeFragment

/**
 * With app lock on, home asks for the device credential. The device's side is Robolectric's
 * shadow of the framework BiometricPrompt, which androidx.biometric 1.1.0 calls on API 35.
 */
class AppLockTest : AppTest() {

    /**
     * The preference is set before the launch, so the lock is already on when home first appears.
     */
    private fun launchLocked() = run {
        prefs.setAppLockEnabled(true)
        launchHome()
    }

    @Test
    fun homeAsksForTheDeviceCredentialAndSuccessKeepsTheAppOpen() {
        val controller = launchLocked()
        // The !! fails the test right here if home showed no prompt.
        val prompt = ShadowBiometricPrompt.getCurrentPrompt()!!
        assertEquals("Unlock " + app.getString(R.string.app_name), prompt.title)
        assertEquals(DEVICE_CREDENTIAL, prompt.allowedAuthenticators)

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        await("unlocked") { controller.get().isUnlocked() }
        assertFalse(controller.get().isFinishing)
        assertTrue(screen(controller) is HomeFragment)
    }

    @Test
    fun withoutAppLockNothingIsAsked() {
        launchHome()
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
    }

    @Test
    fun cancelKeepsTheAppOpenAndAnotherErrorClosesIt() {
        val canceled = launchLocked()
        ShadowBiometricPrompt.cancelCurrentSession()
        // The BiometricFragment leaving home's child fragments shows the cancel has been handled
        // on the prompt's side.
        await("prompt closed") { screen(canceled)!!.childFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") == null }
        Thread.sleep(300) // the answer reaches the app on its own callback thread
        idle()
        assertFalse(canceled.get().isFinishing)
        assertFalse(canceled.get().isUnlocked())
        // The first activity is ended before a second launch in the same test, so the next prompt
        // belongs to the new one.
        canceled.pause().stop().destroy()

        val dismissed = launchLocked()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        await("closed") { dismissed.get().isFinishing }
    }

    @Test
    fun noLockScreenShowsAToastAndKeepsTheAppOpen() {
        val controller = launchLocked()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, "No credential")
        await("toast") { ShadowToast.getTextOfLatestToast() == "You'll Need to Set a Lock Screen." }
        assertFalse(controller.get().isFinishing)
    }
}
