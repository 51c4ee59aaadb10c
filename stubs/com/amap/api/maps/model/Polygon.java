// Stand-in for the AMap SDK's Polygon: a filled ring on the map, with holes cut out of it.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Polygon {
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private final Consumer<Object> remover;
    private final Runnable redraw;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile List<List<LatLng>> holes = new ArrayList<>();

    /** Made by AMap.addPolygon; remover takes it off the map, redraw asks the map view to draw again. */
    public Polygon(PolygonOptions options, Consumer<Object> remover, Runnable redraw) {
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
        this.remover = remover;
        this.redraw = redraw;
    }

    public void remove() {
        remover.accept(this);
    }

    /** Replaces the holes; null removes them all. */
    public void setHoleOptions(List<BaseHoleOptions> holeOptions) {
        List<List<LatLng>> list = new ArrayList<>();
        if (holeOptions != null) {
            for (BaseHoleOptions hole : holeOptions) {
                list.add(new ArrayList<>(hole.points));
            }
        }
        holes = list;
        redraw.run();
    }

    public void draw(Canvas canvas, Projection projection) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        addRing(path, points, projection);
        for (List<LatLng> hole : holes) {
            addRing(path, hole, projection);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (strokeWidth > 0) {
            Path outline = new Path();
            addRing(outline, points, projection);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(outline, paint);
        }
    }

    private static void addRing(Path path, List<LatLng> ring, Projection projection) {
        for (int i = 0; i < ring.size(); i++) {
            Point p = projection.toScreenLocation(ring.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
    }
}
