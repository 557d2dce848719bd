/*
 * A click action that builds a geo: URI from the stored coordinates and starts an ACTION_VIEW
 * intent from the form order screen's base activity.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;

import listeners.ClickAction;

/**
 * "See on the map" of a map-location answer: hands the "lat,lon" point to a map app.
 */
public final class MapLocationAction extends ClickAction {
    public final FormOrderActivity activity;
    public final String coordinates;

    public MapLocationAction(FormOrderActivity activity, String coordinates) {
        this.activity = activity;
        this.coordinates = coordinates;
    }

    @Override
    public void onClick() {
        // The point is used both as the location and as the q query, so "35.7,51.4" gives
        // geo:35.7,51.4?q=35.7,51.4.
        activity.baseActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + coordinates + "?q=" + coordinates)));
    }
}
