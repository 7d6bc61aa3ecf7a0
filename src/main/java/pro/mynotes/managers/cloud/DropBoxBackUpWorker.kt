/*
 * Backs up the app's "my_notes" database to the user's Dropbox as "/my_notes.db", replacing any
 * earlier copy. doWork reads the stored Dropbox access token and, only if one exists, calls
 * uploadDatabase and then records the backup time. uploadDatabase posts a notification, streams
 * the file through a client from CloudClientFactory, then updates that notification. The two
 * notification fields are set by showStartNotification and read by finishNotification, so the
 * start call must come first.
 */
package pro.mynotes.managers.cloud

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dropbox.core.v2.files.WriteMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.mynotes.R
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.util.CloudClientFactory
import pro.mynotes.util.DateUtils
import java.io.File
import java.io.FileInputStream

/**
 * Backup worker for backing up user data to dropbox.
 */
class DropBoxBackUpWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParameters
), KoinComponent {

    // Largely injected components
    private val cloudSettings: PreferencesManager by inject()

    // Notification components for showing progress
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Set in showStartNotification; finishNotification reaches both fields through null-safe calls
     * and shows nothing if they were never set.
     */
    private var notificationManager: NotificationManager? = null


    /**
     * Method to upload the app database to the user's dropbox
     * @param accessToken String
     */
    @Throws(Exception::class)
    private fun uploadDatabase(accessToken: String) {
        showStartNotification()

        val client = CloudClientFactory.INSTANCE.createClient(accessToken)

        // Context.getDatabasePath resolves the file behind the "my_notes" database, and its raw
        // bytes are uploaded.
        val databasePath = appContext.getDatabasePath("my_notes").path
        // Closed whether the upload succeeds or throws.
        FileInputStream(File(databasePath)).use { inputStream ->
            client.files()
                .uploadBuilder("/my_notes.db")
                .withMode(WriteMode.OVERWRITE)
                .uploadAndFinish(inputStream)
        }

        // Reached only if the upload returns without throwing; otherwise the notification keeps
        // the "Uploading..." text.
        finishNotification()
    }

    /**
     * Shows an progress notification
     */
    private fun showStartNotification() {
        notificationBuilder = NotificationCompat.Builder(
            appContext,
            appContext.resources.getString(R.string.app_name)
        )

        notificationBuilder!!.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder!!.setContentTitle("Uploading...")
        notificationBuilder!!.setContentText("Uploading your notes and other data to DropBox. Please wait.")
        notificationBuilder!!.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationBuilder!!.setOngoing(false)

        notificationManager =
            appContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        // Notification channels exist only from API 26. The channel id is the app_name string,
        // which is also the id given to the builder, so the notification is posted in this
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    appContext.resources.getString(R.string.app_name),
                    "My Notes",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            // Configure the notification channel.
            notificationChannel.description = "DropBox BackUp"
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        // Id 20 is reused by finishNotification, so the finished text replaces this notification
        // instead of adding a second one.
        notificationManager?.notify(20, notificationBuilder?.build())
    }

    /**
     * Updates the progress text in the notification to indicate
     * that the upload has finished.
     */
    private fun finishNotification() {
        notificationBuilder?.setContentTitle("Uploaded")
            ?.setContentText("Your data has been uploaded to your DropBox.")
            ?.setOngoing(false)
        notificationManager?.notify(20, notificationBuilder?.build())
    }


    override suspend fun doWork(): Result {

        cloudSettings.getDropboxAccessToken()?.let {
            uploadDatabase(it)
            // If uploadDatabase throws, the exception leaves doWork before this line, so no backup
            // time is saved.
            cloudSettings.saveLastBackupTime(DateUtils.now())
        }
        // Also returned when no token is stored, so the work reports success without uploading
        // anything.
        return Result.success()
    }
}
