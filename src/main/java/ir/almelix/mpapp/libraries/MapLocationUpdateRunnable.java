package ir.almelix.mpapp.libraries;

import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import mylocation.GpsLocationListener;
import mylocation.LocationTracker;

/**
 * Shows a found point on the map, then stops location tracking and swaps the loading indicator for
 * the map icon.
 */
public final class MapLocationUpdateRunnable implements Runnable {

    public final FormContext host;
    public final MapView mapView;
    public final GeoPoint point;
    public final TextView coordinatesText;
    public final LocationTracker tracker;
    public final AVLoadingIndicatorView loadingView;
    public final ImageView mapIcon;

    public MapLocationUpdateRunnable(
            FormContext host,
            MapView mapView,
            GeoPoint point,
            TextView coordinatesText,
            LocationTracker tracker,
            AVLoadingIndicatorView loadingView,
            ImageView mapIcon
    ) {
        this.host = host;
        this.mapView = mapView;
        this.point = point;
        this.coordinatesText = coordinatesText;
        this.tracker = tracker;
        this.loadingView = loadingView;
        this.mapIcon = mapIcon;
    }

    @Override
    public final void run() {
        org.osmdroid.views.b_2 controller = (org.osmdroid.views.b_2) mapView.getController();
        controller.b(point);
        ((org.osmdroid.views.b_2) mapView.getController()).a_5.d(16.0);
        String coordinates = point.b + "," + point.a;
        coordinatesText.setText(coordinates);
        host.markLocation(mapView, point);

        // stop tracking now that a position has been found
        tracker.locationEnabled = false;
        // consumer is cleared and removeUpdates is attempted. Any Throwable is only logged, so the
        // rest of the teardown and the view updates always run.
        GpsLocationListener provider = tracker.provider;
        if (provider != null) {
            provider.consumer = null;
            LocationManager locationManager = provider.locationManager;
            if (locationManager != null) {
                try {
                    locationManager.removeUpdates(provider);
                } catch (Throwable t) {
                    Log.w("OsmDroid", "Unable to deattach location listener", t);
                }
            }
        }
        // Only callbacks posted with handlerToken are dropped, and only when both the handler and
        // the token exist.
        Handler handler = tracker.handler;
        if (handler != null) {
            Object handlerToken = tracker.handlerToken;
            if (handlerToken != null) {
                handler.removeCallbacksAndMessages(handlerToken);
            }
        }
        View trackerView = tracker.mapView;
        if (trackerView != null) {
            // postInvalidate only queues a redraw, so calling it here never draws synchronously.
            trackerView.postInvalidate();
        }

        // The spinner is removed with GONE, and the map icon takes its place.
        loadingView.setVisibility(View.GONE);
        mapIcon.setVisibility(View.VISIBLE);
    }
}
