/*
 * Enqueues a one-time MigrationWorker run through WorkManager under the unique name
 * one_time_migration_worker.
 */
package pro.mynotes.util;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import pro.mynotes.managers.MigrationWorker;

public final class MigrationScheduler {
    public static final MigrationScheduler INSTANCE = new MigrationScheduler();

    private MigrationScheduler() {
    }

    public final void scheduleMigration(Context context) {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiresCharging(false);
        Constraints constraints = builder.build();
        // Charging is not required, and the 10 ms initial delay only slightly defers the first
        // attempt.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MigrationWorker.class).setConstraints(constraints).setInitialDelay(10L, TimeUnit.MILLISECONDS).build();
        // REPLACE cancels any pending or running work under this name and keeps only the new
        // request, so repeated calls leave a single migration queued.
        WorkManager.getInstance(context).enqueueUniqueWork("one_time_migration_worker", ExistingWorkPolicy.REPLACE, request);
    }
}
