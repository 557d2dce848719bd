/*
 * Reads the tracker's last location fix and turns it into a GeoPoint from latitude, longitude and
 * altitude. If a fix exists, it posts a MapLocationUpdateRunnable to the UI thread, which centres
 * the map, fills the coordinates text and stops tracking. Without a fix it only shows a toast
 * asking to try again. In that case the loading view, map icon and tracker are left as they were,
 * so the runnable can simply be run again later.
 */
package ir.almelix.mpapp.libraries;

import android.location.Location;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class LocationFetchRunnable implements Runnable {

    public final FormContext host;
    public final MyLocationNewOverlay tracker;
    public final AppCompatActivity activity;
    public final MapView mapView;
    public final TextView coordinatesText;
    public final AVLoadingIndicatorView loadingView;
    public final ImageView mapIcon;
    public LocationFetchRunnable(
            FormContext host,
            MyLocationNewOverlay tracker,
            AppCompatActivity activity,
            MapView mapView,
            TextView coordinatesText,
            AVLoadingIndicatorView loadingView,
            ImageView mapIcon
    ) {
        this.host = host;
        this.tracker = tracker;
        this.activity = activity;
        this.mapView = mapView;
        this.coordinatesText = coordinatesText;
        this.loadingView = loadingView;
        this.mapIcon = mapIcon;
    }

    @Override
    public final void run() {
        // getLastFix is null until the overlay has received a position, which is why the point can
        // be null below.
        Location location = tracker.getLastFix();
        GeoPoint point = location == null ? null : new GeoPoint(
                location.getLatitude(),
                location.getLongitude(),
                location.getAltitude()
        );

        // Widget and map changes go through runOnUiThread because this run() may execute off the
        // main thread.
        if (point != null)
            activity.runOnUiThread(new MapLocationUpdateRunnable(
                    host,
                    mapView,
                    point,
                    coordinatesText,
                    tracker,
                    loadingView,
                    mapIcon
            ));
        else
            AppUtil.showToast(activity, "Location not available yet. Try again in a moment.");
    }
}
