// Stand-in for the Google Maps map. It keeps its markers, polylines, camera and listeners, shows an
// info window (from the info-window adapter) in the fragment's view and draws that view for
// snapshots. Touches reach it through clickMap, clickMarker and dragMarker.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.e;
import com.google.android.gms.maps.model.f;

import java.util.ArrayList;
import java.util.List;

public final class c {
    /** Gives the contents of a marker's info window, or null for the plain title. */
    public interface InfoWindowAdapter {
        View getInfoContents(e marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public static final class UiSettings {
        boolean zoomControls = true;

        public void a(boolean enabled) {
            zoomControls = enabled;
        }
    }

    private final SupportMapFragment fragment;
    private final UiSettings settings = new UiSettings();
    private final List<e> markers = new ArrayList<>();
    private final List<f> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocation;
    private InfoWindowAdapter adapter;
    private k infoWindowClick;
    private l mapClick;
    private m markerClick;
    private n markerDrag;
    private View infoWindow;
    private e infoWindowMarker;

    c(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings d() {
        return settings;
    }

    /** Shows the user's own location layer. */
    public void a(boolean enabled) {
        myLocation = enabled;
    }

    public void a(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(k listener) {
        infoWindowClick = listener;
    }

    public void a(l listener) {
        mapClick = listener;
    }

    public void a(m listener) {
        markerClick = listener;
    }

    public void a(n listener) {
        markerDrag = listener;
    }

    public void a(a update) {
        View view = fragment.getView();
        camera = update.apply(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public CameraPosition b() {
        return camera;
    }

    public e a(MarkerOptions options) {
        e marker = new e(this, options);
        markers.add(marker);
        return marker;
    }

    public f a(PolylineOptions options) {
        f polyline = new f(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void c() {
        for (e marker : new ArrayList<>(markers)) {
            marker.a();
        }
        for (f polyline : new ArrayList<>(polylines)) {
            polyline.a();
        }
    }

    public void a(SnapshotReadyCallback callback) {
        View view = fragment.getView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public List<e> getMarkers() {
        return markers;
    }

    public List<f> getPolylines() {
        return polylines;
    }

    /** The info window on show, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void clickMap(LatLng point) {
        hideInfoWindow();
        if (mapClick != null) {
            mapClick.a(point);
        }
    }

    public void clickMarker(e marker) {
        if (markerClick == null || !markerClick.a(marker)) {
            a(b.a(marker.b(), camera.c));
            marker.showInfoWindow();
        }
    }

    public void dragMarker(e marker, LatLng to) {
        if (marker.isDraggable()) {
            if (markerDrag != null) {
                markerDrag.c(marker);
            }
            marker.a(to);
            if (markerDrag != null) {
                markerDrag.b(marker);
                markerDrag.a(marker);
            }
        }
    }

    /** Called by a marker: shows its info window in place of any other; none for a marker without title. */
    public void showInfoWindow(final e marker) {
        hideInfoWindow();
        if (marker.getTitle() == null) {
            return;
        }
        View contents = adapter == null ? null : adapter.getInfoContents(marker);
        if (contents == null) {
            TextView title = new TextView(fragment.getActivity());
            title.setText(marker.getTitle());
            contents = title;
        }
        contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClick != null) {
                    infoWindowClick.b(marker);
                }
            }
        });
        ((ViewGroup) fragment.getView()).addView(contents);
        infoWindow = contents;
        infoWindowMarker = marker;
    }

    /** The marker whose info window is on show, or null. */
    public e getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            ((ViewGroup) fragment.getView()).removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    /** Called by a marker or polyline on removal. */
    public void remove(Object shape) {
        if (shape == infoWindowMarker) {
            hideInfoWindow();
        }
        markers.remove(shape);
        polylines.remove(shape);
    }
}
