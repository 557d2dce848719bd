/*
 * Handles a click that starts showing the device location on an osmdroid map. It first checks that
 * fine location is declared in the app's own manifest, and then whether it is granted at runtime.
 * When it is granted, it builds a GPS provider and location overlay, swaps the placeholder image
 * for the loading indicator, and hands the views to a LocationFetchRunnable run on the first fix.
 * Without the runtime grant it asks the host's permission launcher instead, and without the
 * declaration it shows a toast.
 */
package ir.almelix.mpapp.libraries;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class LocationClickListener implements View.OnClickListener {
    public final FormContext host;
    public final MapView mapView;
    public final TextView label;
    public final ImageView placeholder;
    public final AVLoadingIndicatorView loadingIndicator;

    public LocationClickListener(FormContext host, MapView mapView, TextView label, ImageView placeholder, AVLoadingIndicatorView loadingIndicator) {
        this.host = host;
        this.mapView = mapView;
        this.label = label;
        this.placeholder = placeholder;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity activity = host.activity;
        boolean locPermDeclared = false;
        try {
            // GET_PERMISSIONS fills requestedPermissions, which can be null when the manifest
            // declares none, hence the empty-array fallback.
            PackageInfo pi2 = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            for (String perm : (pi2.requestedPermissions != null ? pi2.requestedPermissions : new String[0])) {
                if (perm.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locPermDeclared = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the flag stays false and the click ends in the not-declared
            // toast.
            e.printStackTrace();
        }

        if (locPermDeclared) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                GpsMyLocationProvider gpsLocationProvider = new GpsMyLocationProvider(activity);
                MyLocationNewOverlay mLocationOverlay = new MyLocationNewOverlay(gpsLocationProvider, mapView);
                // Each click that reaches here builds a new provider and overlay, so repeated
                // clicks add further overlays to the map.
                mLocationOverlay.enableMyLocation();
                loadingIndicator.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                FormContext ctx = host;
                TextView lbl = label;
                Runnable firstFixRunnable = new LocationFetchRunnable(ctx, mLocationOverlay, activity, mapView, lbl, loadingIndicator, placeholder);
                // Run right away when a fix is already available, otherwise queue until the first fix
                // (either way the runnable runs on its own named thread, not the UI thread)
                mLocationOverlay.runOnFirstFix(firstFixRunnable);
                mapView.getOverlays().add(mLocationOverlay);
            } else {
                // No location work starts on this click, and the permission result goes to
                // whatever callback the host registered with this launcher.
                host.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            AppUtil.showToast(activity, "Location permission is not declared in manifest!");
        }
    }// onclick
}
