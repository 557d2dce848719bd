/*
 * Carries the MainActivity reference into the update dialog shown through DialogHelper, and the
 * class adds nothing beyond that field.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * The home screen's update dialog callback: its buttons reach the home screen through it.
 */
public final class MainActivityUpdateCallback implements DialogHelper.UpdateDialogCallback {
    public final MainActivity activity;

    public MainActivityUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }
}
