package ir.almelix.mpapp;

import android.app.Application;

/**
 * The application class. Several screens read its static fields.
 */
public class App extends Application {

    public static int state;
    public static int status;
    public static int counter;
}
