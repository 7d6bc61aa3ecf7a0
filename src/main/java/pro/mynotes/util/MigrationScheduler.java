package pro.mynotes.util;

import android.content.Context;

import androidx.work.c;
import androidx.work.f_2;
import androidx.work.n;
import androidx.work.v;
import androidx.work.w;

import java.util.concurrent.TimeUnit;

import pro.mynotes.managers.MigrationWorker;

public final class MigrationScheduler {
    public static final MigrationScheduler INSTANCE = new MigrationScheduler();

    private MigrationScheduler() {
    }

    /**
     * Each call builds a new request for MigrationWorker and submits it under the fixed name
     * "one_time_migration_worker" with the REPLACE policy.
     */
    public final void scheduleMigration(Context context) {
        c.a builder = new c.a();
        builder.d(false);
        c constraints = builder.a();
        w request = ((n.a) ((n.a) new n.a(MigrationWorker.class).e(constraints)).f(10L, TimeUnit.MILLISECONDS)).b();
        v.f(context).d("one_time_migration_worker", f_2.REPLACE, (n) request);
    }
}
