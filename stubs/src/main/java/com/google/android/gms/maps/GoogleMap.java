// Stand-in for play-services-maps (com.google.android.gms:play-services-maps), which runs only with
// Google Play services, which no host here has. GoogleMap keeps what a real map keeps and draws
// nothing: the camera (target, zoom) in Web Mercator over 256-dp tiles, the markers, the padding,
// the UI settings and the listeners. Moving the camera, by the app (moveCamera, animateCamera) or
// by a drag on the map's view (SupportMapFragment), fires the camera-idle listener once the map
// settles (posted on the main looper). A tap on the view goes to the marker under it, else to the
// map-click listener with the point tapped. The map counts as loaded as soon as it is made.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int padLeft, padTop, padRight, padBottom;
    private boolean idlePending;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public void clear() {
        markers.clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double[] sw = project(b.southwest, 0), ne = project(b.northeast, 0);
            double width = width() - padLeft - padRight - 2.0 * update.padding, height = height() - padTop - padBottom - 2.0 * update.padding;
            double spanX = Math.max(ne[0] - sw[0], 1e-9), spanY = Math.max(sw[1] - ne[1], 1e-9);
            zoom = (float) (Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2));
            target = unproject((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
        }
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
        settle();
    }

    /** The stand-in draws nothing, so an animated move ends at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Kept for the API: the stand-in shows no places, so this listener is never called. */
    public void setOnPoiClickListener(OnPoiClickListener listener) {
    }

    /** Kept for the API: the stand-in draws no lines, so this listener is never called. */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) main.post(callback::onMapLoaded);
    }

    /** A drag on the map's view by (dx, dy) pixels: the map follows the finger. */
    void drag(float dx, float dy) {
        double[] p = project(camera.target, camera.zoom);
        camera = new CameraPosition(unproject(p[0] - dx, p[1] - dy, camera.zoom), camera.zoom, camera.tilt, camera.bearing);
    }

    /** The end of a drag. */
    void settle() {
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** A tap at (x, y) on the map's view: the marker within 24 dp of it, else the point itself. */
    void tap(float x, float y) {
        float slop = 24 * view.getResources().getDisplayMetrics().density;
        for (Marker marker : new ArrayList<>(markers)) {
            float[] at = toScreen(marker.getPosition());
            if (marker.isVisible() && Math.hypot(at[0] - x, at[1] - y) <= slop && markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        }
        if (mapClickListener != null) {
            double[] c = project(camera.target, camera.zoom);
            float[] centre = toScreen(camera.target);
            mapClickListener.onMapClick(unproject(c[0] + x - centre[0], c[1] + y - centre[1], camera.zoom));
        }
    }

    private float[] toScreen(LatLng point) {
        double[] c = project(camera.target, camera.zoom), p = project(point, camera.zoom);
        float cx = (width() + padLeft - padRight) / 2f, cy = (height() + padTop - padBottom) / 2f;
        return new float[]{(float) (cx + p[0] - c[0]), (float) (cy + p[1] - c[1])};
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double worldSize(double zoom) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private double[] project(LatLng point, double zoom) {
        double size = worldSize(zoom);
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return new double[]{(point.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng unproject(double x, double y, double zoom) {
        double size = worldSize(zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size))), x / size * 360 - 180);
    }
}
