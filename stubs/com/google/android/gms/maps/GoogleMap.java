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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** Gives the contents of a marker's info window, or null for the plain title. */
    public interface InfoWindowAdapter {
        /**
         * Only getInfoContents here; Google Maps' adapter also has getInfoWindow for the whole
         * window frame.
         */
        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** True when the click is consumed, false to let the map centre on the marker and show its info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** onMarkerDragStart when a drag starts, onMarkerDrag while dragging, onMarkerDragEnd when it ends. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public static final class UiSettings {
        boolean zoomControls = true;

        public void setZoomControlsEnabled(boolean enabled) {
            // Only recorded here; no zoom buttons are drawn.
            zoomControls = enabled;
        }
    }

    private final SupportMapFragment fragment;
    private final UiSettings settings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocation;
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener infoWindowClick;
    private OnMapClickListener mapClick;
    private OnMarkerClickListener markerClick;
    private OnMarkerDragListener markerDrag;
    private View infoWindow;
    private Marker infoWindowMarker;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return settings;
    }

    /** Shows the user's own location layer. */
    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag; nothing is drawn, and no location permission is checked as Google
        // Maps does.
        myLocation = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClick = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClick = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDrag = listener;
    }

    public void animateCamera(CameraUpdate update) {
        View view = fragment.getView();
        // Applies the update at once with no animation, unlike Google Maps, which moves the camera
        // over time.
        camera = update.apply(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    public void snapshot(SnapshotReadyCallback callback) {
        View view = fragment.getView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The callback runs at once with a drawing of the fragment's frame, which holds only any
        // info window and no map tiles.
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    /**
     * getMarkers, getPolylines and getInfoWindow are not part of Google Maps' map.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** The info window on show, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void clickMap(LatLng point) {
        hideInfoWindow();
        if (mapClick != null) {
            mapClick.onMapClick(point);
        }
    }

    public void clickMarker(Marker marker) {
        if (markerClick == null || !markerClick.onMarkerClick(marker)) {
            animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
            marker.showInfoWindow();
        }
    }

    public void dragMarker(Marker marker, LatLng to) {
        if (marker.isDraggable()) {
            if (markerDrag != null) {
                markerDrag.onMarkerDragStart(marker);
            }
            marker.setPosition(to);
            if (markerDrag != null) {
                markerDrag.onMarkerDrag(marker);
                markerDrag.onMarkerDragEnd(marker);
            }
        }
    }

    /** Called by a marker: shows its info window in place of any other; none for a marker without title. */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        if (marker.getTitle() == null) {
            return;
        }
        View contents = adapter == null ? null : adapter.getInfoContents(marker);
        if (contents == null) {
            // The default window shows the title alone; Google Maps also shows the marker's
            // snippet.
            TextView title = new TextView(fragment.getActivity());
            title.setText(marker.getTitle());
            contents = title;
        }
        // The contents stay a live view here; Google Maps draws them as an image, so only the
        // whole window takes clicks.
        contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClick != null) {
                    infoWindowClick.onInfoWindowClick(marker);
                }
            }
        });
        ((ViewGroup) fragment.getView()).addView(contents);
        infoWindow = contents;
        infoWindowMarker = marker;
    }

    /** The marker whose info window is on show, or null. */
    public Marker getInfoWindowMarker() {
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
