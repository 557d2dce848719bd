/*
 * Runnable that finishes the gateway screen when it runs, and skips the call if the activity has
 * already been destroyed by then.
 */
package ir.almelix.mpapp.activities;

public final class FinishGatewayRunnable implements Runnable {

    public final GatewayActivity activity;

    public FinishGatewayRunnable(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.currentActivity.isDestroyed()) {
            activity.currentActivity.finish();
        }
    }
}
