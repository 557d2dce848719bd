package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import ir.almelix.mpapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start"): starts the stand-in server, starts the app's launcher
 * activity as the manifest declares it, follows it to the home screen, and leaves what the home
 * screen shows in target/start/: home.png (the window drawn by Robolectric's native graphics) and
 * home.txt (the visible views: class, id and text, and the requests the server received).
 * Not a test of the suite: run alone with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer("stubs/server/data", 0);
        System.setProperty("mpapp.server", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity starter = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            System.out.println("started " + starter.getClass().getName());

            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                    || ShadowDialog.getLatestDialog() != null);
            if (next[0] == null) {
                leave(starter, server);
                throw new AssertionError("the start stopped at a dialog: see target/start/home.txt");
            }
            Activity home = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
            System.out.println("started " + home.getClass().getName());
            // The home's content rows are added once its connection to the server is set up.
            ViewGroup rows = home.findViewById(R.id.main_menu_root);
            waitFor(() -> rows.getChildCount() > 0);
            // The splash's wait and its transition run on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            leave(home, server);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper, where the app's requests post their results, until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Writes the screen's PNG and the text dump of its visible views (and of a dialog shown over it). */
    private static void leave(Activity activity, StandInServer server) throws IOException {
        File dir = new File("target/start");
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "home.txt"), StandardCharsets.UTF_8)) {
            out.println("screen: " + activity.getClass().getName());
            dump(decor, 0, out);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.println("dialog: " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), 0, out);
            }
            synchronized (server) {
                out.println("server received: " + server.received);
            }
        }
        System.out.println("left " + new File(dir, "home.png") + " and " + new File(dir, "home.txt"));
    }

    private static void dump(View view, int depth, PrintWriter out) {
        // Only what is on screen: a closed drawer is laid out, but outside the window.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
