/*
 * Application subclass that sets up Iconics when the process starts and holds three static ints
 * that screens share.
 */
package ir.almelix.mpapp;

import android.app.Application;

import com.mikepenz.iconics.Iconics;

/**
 * The application class. Several screens read its static fields.
 */
public class App extends Application {

    /**
     * Static, so they live as long as the process and start again at 0 after it restarts.
     */
    public static int state;
    public static int status;
    public static int counter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The icons of the config's icon codes are drawn from the fonts Iconics registers here.
        Iconics.init(this);
    }
}
