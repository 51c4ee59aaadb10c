// Stand-in for the AMap SDK's AMap: the model behind a MapView. It keeps the markers, polygons and
// circles, the camera (target, zoom) and the device location, draws them on the view and turns the
// view's touches into marker / map clicks and camera moves. Overlays may be changed from any thread.
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final View view;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> shapes = new CopyOnWriteArrayList<>();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private volatile int width, height;
    private volatile boolean loaded;
    private volatile CameraUpdate pendingUpdate;
    private volatile MyLocationStyle myLocationStyle = new MyLocationStyle();
    private volatile boolean myLocationEnabled, attached, paused, locating, centreOnNextFix;
    private volatile Location myLocation;

    private volatile OnMapLoadedListener mapLoadedListener;
    private volatile OnMapClickListener mapClickListener;
    private volatile OnMarkerClickListener markerClickListener;
    private volatile InfoWindowAdapter infoWindowAdapter;
    private volatile OnMapTouchListener mapTouchListener;
    private volatile OnMyLocationChangeListener myLocationChangeListener;
    private volatile OnCameraChangeListener cameraChangeListener;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onMyLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(View view) {
        this.view = view;
        this.density = view.getResources().getDisplayMetrics().density;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * Setting type 1 makes the next fix centre the camera once (a later type does not cancel that).
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (style.getMyLocationType() == 1) {
            centreOnNextFix = true;
        }
        view.postInvalidate();
    }

    /**
     * While enabled and the view is on screen (and not paused), the device's fixes (GPS, then
     * network) go to the OnMyLocationChangeListener. With location type 1 the first fix also
     * centres the camera.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        centreOnNextFix = enabled && myLocationStyle.getMyLocationType() == 1;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
        view.postInvalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            if (width == 0 || height == 0) {
                // fitted once the view knows its size
                pendingUpdate = update;
                return;
            }
            camera = fit(update.bounds, update.padding);
        } else {
            camera = new CameraPosition(update.target, clampZoom(update.zoom));
        }
        view.postInvalidate();
        // like the SDK, the listener hears of the move after the call returns
        CameraPosition moved = camera;
        handler.post(() -> {
            OnCameraChangeListener l = cameraChangeListener;
            if (l != null) {
                l.onCameraChange(moved);
                l.onCameraChangeFinish(moved);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // This jumps at once, the same as moveCamera, unlike the SDK, which animates the camera to
        // the new position.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection, this::removeOverlay, view::postInvalidate);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, this::removeOverlay, view::postInvalidate);
        shapes.add(polygon);
        view.postInvalidate();
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, this::removeOverlay);
        shapes.add(circle);
        view.postInvalidate();
        return circle;
    }

    /** Removes every marker, polygon and circle. */
    public void clear() {
        markers.clear();
        shapes.clear();
        view.postInvalidate();
    }

    private void removeOverlay(Object overlay) {
        if (overlay instanceof Marker) {
            markers.remove(overlay);
        } else {
            shapes.remove(overlay);
        }
        view.postInvalidate();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        // The adapter is only stored, because this stub never shows an info window, whereas the
        // SDK asks the adapter for the window's view when a marker's info window is shown.
        infoWindowAdapter = adapter;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    int width() {
        return width;
    }

    int height() {
        return height;
    }

    float density() {
        return density;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double size = Projection.worldSize(density, 0);
        double x1 = Projection.worldX(bounds.southwest.longitude, size);
        double x2 = Projection.worldX(bounds.northeast.longitude, size);
        double y1 = Projection.worldY(bounds.northeast.latitude, size);
        double y2 = Projection.worldY(bounds.southwest.latitude, size);
        double zoom = MAX_ZOOM;
        if (x2 - x1 > 0) {
            zoom = Math.min(zoom, Math.log(Math.max(1, width - 2 * padding) / (x2 - x1)) / Math.log(2));
        }
        if (y2 - y1 > 0) {
            zoom = Math.min(zoom, Math.log(Math.max(1, height - 2 * padding) / (y2 - y1)) / Math.log(2));
        }
        return new CameraPosition(Projection.fromWorld((x1 + x2) / 2, (y1 + y2) / 2, size), clampZoom((float) zoom));
    }

    // ---- called by MapView (main thread) ----

    void sizeChanged(int w, int h) {
        width = w;
        height = h;
        if (w > 0 && h > 0) {
            CameraUpdate pending = pendingUpdate;
            if (pending != null) {
                pendingUpdate = null;
                handler.post(() -> moveCamera(pending));
            }
            if (!loaded) {
                loaded = true;
                handler.post(() -> {
                    OnMapLoadedListener l = mapLoadedListener;
                    if (l != null) {
                        l.onMapLoaded();
                    }
                });
            }
        }
    }

    void touched(MotionEvent event) {
        OnMapTouchListener l = mapTouchListener;
        if (l != null) {
            l.onTouch(event);
        }
    }

    /** A drag of (dx, dy) px moves the camera the other way. */
    void scrollBy(float dx, float dy) {
        CameraPosition c = camera;
        double size = Projection.worldSize(density, c.zoom);
        double x = Projection.worldX(c.target.longitude, size) + dx;
        double y = Projection.worldY(c.target.latitude, size) + dy;
        camera = new CameraPosition(Projection.fromWorld(x, y, size), c.zoom);
        view.postInvalidate();
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(camera);
        }
    }

    /** A pinch by scale zooms about the view centre (scale 2 = one level in). */
    void zoomBy(float scale) {
        CameraPosition c = camera;
        camera = new CameraPosition(c.target, clampZoom(c.zoom + (float) (Math.log(scale) / Math.log(2))));
        view.postInvalidate();
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(camera);
        }
    }

    void gestureEnded() {
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChangeFinish(camera);
        }
    }

    /** A tap goes to the topmost marker under it, else to the map-click listener. */
    void tapped(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.hit(x, y)) {
                OnMarkerClickListener l = markerClickListener;
                if (l != null) {
                    // The listener's return value is ignored here, whereas in the SDK returning
                    // false lets the default marker-click handling run as well.
                    l.onMarkerClick(marker);
                }
                return;
            }
        }
        OnMapClickListener l = mapClickListener;
        if (l != null) {
            l.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        for (Object shape : shapes) {
            if (shape instanceof Polygon) {
                ((Polygon) shape).draw(canvas, projection);
            } else {
                ((Circle) shape).draw(canvas, projection);
            }
        }
        for (Marker marker : markers) {
            marker.draw(canvas);
        }
        Location location = myLocation;
        if (myLocationEnabled && location != null && myLocationStyle.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    void attached(boolean isAttached) {
        attached = isAttached;
        if (isAttached) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
    }

    void resume() {
        paused = false;
        startMyLocation();
    }

    void pause() {
        paused = true;
        stopMyLocation();
    }

    void destroy() {
        pause();
        clear();
    }

    private void startMyLocation() {
        if (!myLocationEnabled || !attached || paused || locating) {
            return;
        }
        Context context = view.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : PROVIDERS) {
                if (!lm.getAllProviders().contains(provider)) {
                    continue;
                }
                lm.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
                if (last == null) {
                    last = lm.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            lm.removeUpdates(locationListener);
            return;
        }
        locating = true;
        if (last != null) {
            Location location = last;
            handler.post(() -> {
                if (locating) {
                    onMyLocation(location);
                }
            });
        }
    }

    private void stopMyLocation() {
        if (locating) {
            locating = false;
            LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(locationListener);
        }
    }

    private void onMyLocation(Location location) {
        myLocation = location;
        view.postInvalidate();
        if (centreOnNextFix) {
            centreOnNextFix = false;
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
        }
        OnMyLocationChangeListener l = myLocationChangeListener;
        if (l != null) {
            l.onMyLocationChange(location);
        }
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
