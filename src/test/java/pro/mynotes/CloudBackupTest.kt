/*
 * Exercises the Dropbox screen end to end. DropboxApiStub serves the API, DropboxRouting sends the
 * SDK's requests to it, and SignInBrowserStub builds the browser's redirect. Each test first marks
 * the device online so network-constrained work can run. It then either signs in through the SDK's
 * AuthActivity or stores a token directly in preferences. Outcomes are read from several places:
 * job states by WorkManager tag, the notification titles under id 20 for backup and 30 for
 * restore, the preferences, what the stub received, and the database file's bytes.
 */
package pro.mynotes

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dropbox.core.android.AuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import pro.mynotes.data.dao.DatabaseHolder
import pro.mynotes.data.model.NoteEntity
import pro.mynotes.data.repository.NoteRepository
import pro.mynotes.ui.MainActivity
import stubs.dropbox.DropboxApiStub
import stubs.dropbox.DropboxApiStub.TOKEN
import stubs.dropbox.DropboxRouting
import stubs.dropbox.SignInBrowserStub
import java.util.concurrent.TimeUnit

/** The Dropbox screen, backup and restore, against the stand-in of Dropbox's API server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the profile photo to check its pixels
class CloudBackupTest : AppTest() {
    /**
     * Started when the test object is built, installed by route, and stopped after each test.
     */
    private val stub = DropboxApiStub().start()
    /**
     * The database file itself, whose bytes are compared with uploads and before and after
     * restores.
     */
    private val db get() = app.getDatabasePath("my_notes")

    @Before
    fun route() {
        // Online: Robolectric's default network is neither connected nor validated, so CONNECTED work would wait.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as connected Wi-Fi; the capabilities below add VALIDATED to
        // that same network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        DropboxRouting.install(stub)
        // Clears AuthActivity's static result so no sign-in result is left over from an earlier
        // test.
        AuthActivity.result = null
    }

    @After
    fun stopStub() {
        stub.stop()
    }

    private fun <T : View> ActivityController<MainActivity>.view(id: Int): T = get().findViewById(id)

    private fun ActivityController<MainActivity>.click(id: Int) = view<View>(id).performClick().also { idle() }

    private fun ActivityController<MainActivity>.text(id: Int) = view<TextView>(id).text.toString()

    /** Home, the settings tab, then cloud backup. */
    private fun openCloud() = launchHome().apply { click(R.id.settings_img); click(R.id.cloud_backup) }

    /**
     * Blocks on the future; an empty list means nothing with that tag was ever enqueued.
     */
    private fun work(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.state }

    /**
     * The title of the notification posted under id, or null if there is none.
     */
    private fun notification(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(id)?.extras?.getString(Notification.EXTRA_TITLE)

    private fun addNote(text: String) = runBlocking(Dispatchers.IO) {
        // Goes through the injected repository, so it writes to the same database the app reads.
        get<NoteRepository>(NoteRepository::class.java).insertNote(NoteEntity(note = text, timeInMills = 1))
    }

    /** Login, the SDK's sign-in screen, the browser's redirect with this token, and back to the app. */
    private fun ActivityController<MainActivity>.signIn(token: String) {
        click(R.id.login_btn)
        // Starts the AuthActivity that login launched, using the intent Robolectric recorded.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        // Feeds AuthActivity the redirect built from the next started intent, carrying this token
        // and the stub's uid.
        auth.newIntent(SignInBrowserStub.redirectFor(shadowOf(app).nextStartedActivity, token, DropboxApiStub.UID))
        // Takes MainActivity through stop and restart so it resumes as it would after the browser.
        pause().stop().restart().start().resume()
    }

    @Test
    fun signInShowsTheAccountAndBackLeaves() {
        val c = openCloud()
        assertEquals(app.getString(R.string.cloud_backup), c.text(R.id.note_title_tv))
        // No backup has been made yet, so the time label is hidden.
        assertFalse(c.view<View>(R.id.last_backup_time).isShown)
        c.signIn(TOKEN)
        await("account") { c.text(R.id.display_name) == DropboxApiStub.DISPLAY_NAME }
        assertEquals(DropboxApiStub.EMAIL, c.text(R.id.email))
        assertEquals(TOKEN, prefs.getDropboxAccessToken())
        // Login is disabled once the account has loaded.
        assertFalse(c.view<View>(R.id.login_btn).isEnabled)
        val photo = c.view<ImageView>(R.id.profile_photo)
        await("photo") { photo.drawable != null }
        val shot = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        photo.draw(Canvas(shot)) // starts the crossfade
        // 1000 ms of looper time lets the crossfade finish, so the second draw shows the photo's
        // final pixels.
        idle(1000)
        photo.draw(Canvas(shot))
        assertEquals(0xFF3366CC.toInt(), shot.getPixel(photo.width / 2, photo.height / 2)) // the stand-in's blue
        c.click(R.id.back_btn)
        // Back leaves the cloud screen: its title view is gone and settings' cloud-backup entry is
        // shown again.
        assertNull(c.get().findViewById(R.id.note_title_tv))
        assertTrue(c.view<View>(R.id.cloud_backup).isShown)
    }

    @Test
    fun signInWhoseAccountIsRefusedSaysSoAndHidesTheProgress() {
        val c = openCloud()
        // A token DropboxApiStub refuses, so loading the account fails.
        c.signIn("revoked-token")
        await("refused") { ShadowToast.getTextOfLatestToast() == "Could not load your DropBox account" }
        assertFalse(c.view<View>(R.id.progress_bar).isShown)
        assertFalse(c.view<View>(R.id.display_name_ll).isShown)
    }

    @Test
    fun chipsScheduleAndCancelPeriodicBackups() {
        prefs.saveDropboxAccessToken(TOKEN)
        val c = openCloud()
        touch(c.view(R.id.dailyChip))
        // Checking the chip enqueues one periodic job under DP_DAILY.
        await("daily") { work("DP_DAILY") == listOf(ENQUEUED) }
        val daily = WorkManager.getInstance(app).getWorkInfosByTag("DP_DAILY").get()[0].id.toString()
        // Reads the stored WorkSpec to check its repeat interval; one day is 86,400,000 ms.
        val interval = runBlocking(Dispatchers.IO) { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(daily).intervalDuration }
        assertEquals(TimeUnit.DAYS.toMillis(1), interval)
        touch(c.view(R.id.weeklyChip))
        // Checking another chip enqueues that chip's job and cancels the previous one.
        await("weekly") { work("DP_WEEKLY") == listOf(ENQUEUED) && work("DP_DAILY") == listOf(CANCELLED) }
        touch(c.view(R.id.chipMonthly))
        await("monthly") { work("DP_MONTHLY") == listOf(ENQUEUED) && work("DP_WEEKLY") == listOf(CANCELLED) }
        touch(c.view(R.id.chipMonthly))
        // Tapping the checked chip again only cancels its job.
        await("unchecked") { work("DP_MONTHLY") == listOf(CANCELLED) }
    }

    @Test
    fun signedOutNothingIsScheduledOrSent() {
        val c = openCloud()
        touch(c.view(R.id.dailyChip))
        // With no token stored, a chip only shows a toast, and backup and restore enqueue nothing.
        assertEquals("Please login to schedule back up", ShadowToast.getTextOfLatestToast())
        c.click(R.id.backup_btn)
        c.click(R.id.restore_btn)
        // The tag is the assertion message, so a failure names the job that was enqueued.
        for (tag in listOf("DP_DAILY", "DropBox_Backup_TAG", "DropBox_Restore_TAG")) assertEquals(tag, listOf<Any>(), work(tag))
        assertNull(stub.uploaded("/my_notes.db"))
        assertNull(notification(20))
    }

    @Test
    fun backupUploadsTheDatabaseAndShowsItsTime() {
        prefs.saveDropboxAccessToken(TOKEN)
        val c = openCloud()
        addNote("first")
        c.click(R.id.backup_btn)
        // The backup time is the sign that the upload finished; the refused upload below leaves it
        // null.
        await("backup") { prefs.getLastBackupTime() != null }
        // The uploaded bytes equal the local database file, note included.
        assertArrayEquals(db.readBytes(), stub.uploaded("/my_notes.db"))
        assertEquals("Uploaded", notification(20))
        c.click(R.id.back_btn)
        // Reopening the screen shows the saved time exactly as stored.
        c.click(R.id.cloud_backup)
        assertTrue(c.view<View>(R.id.last_backup_time).isShown)
        assertEquals(prefs.getLastBackupTime(), c.text(R.id.last_backup_time))
    }

    @Test
    fun uploadRefusedLeavesUploadingAndNoBackupTime() {
        prefs.saveDropboxAccessToken("revoked-token")
        openCloud().click(R.id.backup_btn)
        await("failed") { work("DropBox_Backup_TAG") == listOf(FAILED) }
        // The refused upload leaves the notification on its in-progress title.
        assertEquals("Uploading...", notification(20))
        assertNull(prefs.getLastBackupTime())
        assertNull(stub.uploaded("/my_notes.db"))
    }

    /** Signed in, "first" backed up from the cloud screen, then "second" added after the backup. */
    private fun backedUpThenChanged() = run {
        prefs.saveDropboxAccessToken(TOKEN)
        openCloud().also { c ->
            addNote("first")
            c.click(R.id.backup_btn)
            await("backup") { prefs.getLastBackupTime() != null }
            // Added after the backup, so a restore must drop it.
            addNote("second")
        }
    }

    @Test
    fun restorePutsTheBackupBack() {
        val c = backedUpThenChanged()
        c.click(R.id.restore_btn)
        await("restore") { notification(30) == "Restored" }
        // Closes and forgets the open database, so the read below opens the file the restore
        // wrote.
        DatabaseHolder.getInstance()!!.database.close()
        DatabaseHolder.setInstance(null)
        val notes = runBlocking(Dispatchers.IO) { DatabaseHolder::Companion.get().getInstance(app).database.noteDao().getAll() }
        // Only "first" comes back, because "second" was added after the backup.
        assertEquals(listOf("first"), notes.map { it.note })
    }

    @Test
    fun restoreWhoseDownloadFailsLeavesTheDatabase() {
        val c = backedUpThenChanged()
        val before = db.readBytes()
        // Every download fails from this point on.
        stub.failDownloads()
        c.click(R.id.restore_btn)
        await("failed") { work("DropBox_Restore_TAG") == listOf(FAILED) }
        // The file is unchanged byte for byte, so "second" is still there.
        assertArrayEquals(before, db.readBytes())
    }

    @Test
    fun restoreWithNoBackupLeavesTheDatabase() {
        prefs.saveDropboxAccessToken(TOKEN)
        val c = openCloud()
        addNote("local")
        val before = db.readBytes()
        c.click(R.id.restore_btn)
        await("failed") { work("DropBox_Restore_TAG") == listOf(FAILED) }
        assertArrayEquals(before, db.readBytes())
        // There is no backup on the server, so the restore fails and its notification keeps its
        // first title.
        assertEquals("Connecting...", notification(30))
    }
}
