// Stand-in for the AMap SDK's Circle: a circle of a radius in metres drawn on the map.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.function.Consumer;

public class Circle {
    private final CircleOptions options;
    private final Consumer<Object> remover;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Made by AMap.addCircle; remover takes it off the map. */
    public Circle(CircleOptions options, Consumer<Object> remover) {
        this.options = options;
        this.remover = remover;
    }

    public void remove() {
        remover.accept(this);
    }

    public void draw(Canvas canvas, Projection projection) {
        LatLng c = options.center;
        if (c == null) {
            return;
        }
        Point center = projection.toScreenLocation(c);
        // the east point radius metres away gives the radius in pixels
        double dLng = options.radius / (111319.49 * Math.cos(Math.toRadians(c.latitude)));
        Point east = projection.toScreenLocation(new LatLng(c.latitude, c.longitude + dLng, false));
        float r = Math.abs(east.x - center.x);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.fillColor);
        canvas.drawCircle(center.x, center.y, r, paint);
        if (options.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(options.strokeWidth);
            paint.setColor(options.strokeColor);
            canvas.drawCircle(center.x, center.y, r, paint);
        }
    }
}
