/*
 * Creates partial wake locks, which keep the CPU running while the screen may turn off; each
 * lock's tag gets a WorkManager prefix, and the lock is recorded with that tag.
 */
package app.work.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.WeakHashMap;

public final class WakeLockHelper {

    public static final String TAG = androidx.work.Logger.tagWithPrefix("WakeLocks");
    // Tag of every wake lock created here, keyed weakly by the lock itself.
    public static final WeakHashMap<WakeLock, String> wakeLockTags = new WeakHashMap<>();

    public static WakeLock newWakeLock(Context context, String tag) {
        String wtag = "WorkManager: " + tag;
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        WakeLock wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wtag);

        // WeakHashMap is not thread-safe, so puts are synchronized on the map; the lock is
        // returned without being acquired.
        synchronized (wakeLockTags) {
            wakeLockTags.put(wakelock, wtag);
        }

        return wakelock;
    }
}
