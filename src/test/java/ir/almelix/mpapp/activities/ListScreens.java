/*
 * Opens list screens the way the app's menus do, then hands the screen to the test. For each open,
 * a bare AppCompatActivity host is built, IntentLauncher.launch runs on it with a menu code and
 * its data, and the Intent the host started is checked against the expected class. The screen is
 * then built from that same Intent. Every host and screen controller is kept so close() can
 * destroy them all, so a test that opens screens must call close() when it ends. The static
 * helpers lay out a list to reach its rows and read the next started Intent.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import session.SessionManager;

/**
 * Opens the list screens as the app's menus do (an IntentLauncher code and its data), lays out
 * their list rows, and closes what it opened.
 */
final class ListScreens {

    private final RootConfig rootConfig;
    /**
     * Holds hosts and screens alike, in the order they were built; close() tears them down in that
     * same order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    ListScreens(RootConfig rootConfig) {
        this.rootConfig = rootConfig;
    }

    <T extends Activity> T open(Class<T> screen, String type, String data) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        // The session is only lent to the launcher: it is closed as soon as launch() returns,
        // before the started Intent is read.
        SessionManager session = new SessionManager(host.get());
        new IntentLauncher(host.get().getWindow().getDecorView(), host.get(), session, rootConfig).launch(type, data);
        session.close();
        // If launch started nothing this is null, and the next line throws a NullPointerException
        // instead of giving an assertion message.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the screen from the launcher's own Intent means its extras reach onCreate
        // exactly as the app would pass them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The row at the position, once the list is laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out; with a fixed
        // 720x4000 box, rows beyond that height stay unbound and come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The screen the last tap asked for. */
    static Intent started(Activity from) {
        // Each call takes one Intent off the host's queue, so a second call returns the next
        // started screen, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    void close() {
        for (ActivityController<?> controller : controllers) {
            // Assumes every controller went through setup(), so each is resumed and can step
            // through pause, stop and destroy.
            controller.pause().stop().destroy();
        }
    }
}
