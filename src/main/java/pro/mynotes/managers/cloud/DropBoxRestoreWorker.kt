package pro.mynotes.managers.cloud

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dropbox.core.v2.files.FileMetadata
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.mynotes.R
import pro.mynotes.managers.PreferencesManager
import pro.mynotes.util.CloudClientFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Worker for restoring the user's app data from their dropbox
 */
class DropBoxRestoreWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParameters
), KoinComponent {


    // Largely injected components
    private val cloudSettings: PreferencesManager by inject()

    // Notification components that displays progress
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null

    /**
     * Displays the progress in a notification
     */
    private fun showStartNotification() {
        notificationBuilder =
            NotificationCompat.Builder(appContext, appContext.resources.getString(R.string.app_name))

        notificationBuilder!!.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder!!.setContentTitle("Connecting...")
        notificationBuilder!!.setContentText("Searching for backup...")
        notificationBuilder!!.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationBuilder!!.setOngoing(false)
        notificationManager =
            appContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    appContext.resources.getString(R.string.app_name),
                    "My Notes",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            // Configure the notification channel.
            notificationChannel.description = "DropBox Restore"
            // Uses the same channel id as the backup worker; creating an existing channel again
            // updates its name and description.
            notificationManager?.createNotificationChannel(
                notificationChannel
            )
        }
        // Id 30 lets updateNotification replace this notification; the backup worker uses 20, so
        // the two never overwrite each other.
        notificationManager?.notify(
            30,
            notificationBuilder?.build()
        )
    }

    /**
     * Updates the notification depending on the progress
     * @param title String
     * @param message String
     */
    private fun updateNotification(title: String, message: String) {
        notificationBuilder?.apply {
            setContentTitle(title)
            setContentText(message)
            setOngoing(false)
        }
        notificationManager?.notify(30, notificationBuilder?.build())
    }


    /**
     * Restores the user's data from their dropbox
     * @param accessToken String
     */
    private suspend fun restoreDatabase(accessToken: String) {
        showStartNotification()

        val client = CloudClientFactory.INSTANCE.createClient(accessToken)

        // Same path the backup worker uploads from.
        val databasePath = appContext.getDatabasePath("my_notes").path
        // Looked up before the local file is touched; if the result is not a FileMetadata, the
        // cast throws and the old database stays.
        val fileMetadata = client.files().getMetadata("/my_notes.db") as FileMetadata

        // Downloaded beside the old database first, so a failed download leaves the old one as it
        // was; the stream is closed either way.
        val downloadFile = File("$databasePath.download")
        FileOutputStream(downloadFile).use { outputStream ->
            client.files().download(fileMetadata.pathLower, fileMetadata.rev).download(outputStream)
        }

        // Deletes old database
        val file = File(databasePath)
        // Only once the download is complete does it take the old database's place.
        file.delete()
        downloadFile.renameTo(file)

        updateNotification("Restored", "Your data has been successfully restored to your phone")
    }

    override suspend fun doWork(): Result {
        // Without a stored token nothing is restored and the work still reports success.
        cloudSettings.getDropboxAccessToken()?.let {
            restoreDatabase(it)
        }
        return Result.success()
    }
}
