// Stand-in for the AMap SDK's Marker: an icon pinned to a position (or to a screen pixel) on the map.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.function.Consumer;

public class Marker {
    private final Projection projection;
    private final Consumer<Object> remover;
    private final Runnable redraw;
    private final Bitmap icon;
    private final float anchorU;
    private final float anchorV;
    private volatile LatLng position;
    private volatile Point pixel;
    private volatile Object object;
    private volatile boolean infoWindowShown;
    private volatile Animation animation;

    /**
     * Made by AMap.addMarker; remover takes it off the map, redraw asks the map view to draw again.
     */
    public Marker(MarkerOptions options, Projection projection, Consumer<Object> remover, Runnable redraw) {
        this.projection = projection;
        this.remover = remover;
        this.redraw = redraw;
        this.icon = options.icon != null ? options.icon.bitmap : defaultIcon();
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.position = options.position;
    }

    private static Bitmap defaultIcon() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(12, 12, 12, paint);
        return bitmap;
    }

    public void remove() {
        remover.accept(this);
    }

    public void destroy() {
        remove();
        animation = null;
        object = null;
    }

    /**
     * A marker set by pixels stays on that screen point, so its position follows the camera.
     */
    public LatLng getPosition() {
        Point p = pixel;
        return p != null ? projection.fromScreenLocation(p) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        redraw.run();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        // Only a flag is set here, and no info window is drawn, unlike the SDK, which shows the
        // marker's info window.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Moves the marker once the duration has passed, to where the interpolator puts it at the end
     * (1 = the target).
     */
    public void startAnimation() {
        Animation a = animation;
        // Only a TranslateAnimation is acted on here, so alpha, scale and rotate animations do
        // nothing in this stub; the SDK plays those marker animations too.
        if (!(a instanceof TranslateAnimation)) {
            return;
        }
        LatLng target = ((TranslateAnimation) a).getTarget();
        Interpolator interpolator = a.getInterpolator();
        float f = interpolator != null ? interpolator.getInterpolation(1f) : 1f;
        // The SDK moves the marker step by step across the duration, but this stub makes one jump
        // when the delay ends, so the marker stays still until then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Point p = pixel;
            if (p != null) {
                Point t = projection.toScreenLocation(target);
                pixel = new Point(Math.round(p.x + f * (t.x - p.x)), Math.round(p.y + f * (t.y - p.y)));
            } else if (position != null) {
                position = new LatLng(position.latitude + f * (target.latitude - position.latitude),
                        position.longitude + f * (target.longitude - position.longitude), false);
            }
            redraw.run();
        }, Math.max(0, a.getDuration()));
    }

    private Point screenPoint() {
        Point p = pixel;
        if (p != null) {
            return p;
        }
        return position != null ? projection.toScreenLocation(position) : null;
    }

    /** Draws the icon with its anchor on the marker's screen point. */
    public void draw(Canvas canvas) {
        Point p = screenPoint();
        if (p != null) {
            canvas.drawBitmap(icon, p.x - anchorU * icon.getWidth(), p.y - anchorV * icon.getHeight(), null);
        }
    }

    /** Whether the screen point (x, y) falls on the icon. */
    public boolean hit(float x, float y) {
        Point p = screenPoint();
        if (p == null) {
            return false;
        }
        float left = p.x - anchorU * icon.getWidth();
        float top = p.y - anchorV * icon.getHeight();
        return x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight();
    }
}
