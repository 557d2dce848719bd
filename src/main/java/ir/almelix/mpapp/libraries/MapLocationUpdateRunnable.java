/*
 * Applies a found position to the map screen on the UI thread. It animates the map to the point
 * and sets zoom 16, then writes the point as "latitude,longitude" text. The host form then marks
 * the point on the map, location tracking stops, and the loading indicator gives way to the map
 * icon. The point's altitude is not shown in the text.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class MapLocationUpdateRunnable implements Runnable {

    public final FormContext host;
    public final MapView mapView;
    public final GeoPoint point;
    public final TextView coordinatesText;
    public final MyLocationNewOverlay tracker;
    public final AVLoadingIndicatorView loadingView;
    public final ImageView mapIcon;

    public MapLocationUpdateRunnable(
            FormContext host,
            MapView mapView,
            GeoPoint point,
            TextView coordinatesText,
            MyLocationNewOverlay tracker,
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
        mapView.getController().animateTo(point);
        mapView.getController().setZoom(16.0);
        // Plain double-to-string concatenation with no rounding, e.g. latitude 35.7 and longitude
        // 51.4 give "35.7,51.4".
        String coordinates = point.getLatitude() + "," + point.getLongitude();
        coordinatesText.setText(coordinates);
        host.markLocation(mapView, point);

        // stop tracking now that a position has been found: the provider's location updates are
        // removed (a failure there is only logged), the tracker's pending callbacks are dropped
        // and its map view is redrawn
        tracker.disableMyLocation();

        // The loader is hidden and the icon shown only after the map, text and marker are set, so
        // the screen shows the fetch as finished once everything is in place.
        loadingView.setVisibility(View.GONE);
        mapIcon.setVisibility(View.VISIBLE);
    }
}
