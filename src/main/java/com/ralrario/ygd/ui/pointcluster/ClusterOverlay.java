/*
 * Groups ClusterItems whose screen positions lie close together into Cluster objects and shows one
 * AMap marker per cluster. The constructor computes the clusters at the current zoom and registers
 * itself as the map's camera and marker-click listener. Nothing is drawn until setClusterRenderer
 * supplies the icons. After each zoom change, the clusters are recomputed on the calling thread
 * and the markers are redrawn through runOnMain. onDestroy stops further redraws and removes the
 * markers.
 */
package com.ralrario.ygd.ui.pointcluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合：屏幕上相距不到 clusterSize 像素的点合成一个标记，地图缩放停止后重新聚合。
 * May be built on a worker thread; markers are always added on the main thread.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private final AMap mAMap;
    private final Context mContext;
    private final List<ClusterItem> mClusterItems;
    private final int mClusterSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mAddMarkers = new ArrayList<>();
    /**
     * The whole list is replaced on each recompute and read by addClusterMarkers on the main
     * thread; volatile makes the new list visible there.
     */
    private volatile List<Cluster> mClusters;
    private volatile float mZoom;
    private volatile ClusterRender mClusterRender;
    private volatile ClusterClickListener mClusterClickListener;
    /**
     * Once this is set, camera changes and queued redraws are ignored, so a destroyed overlay
     * never adds markers again.
     */
    private volatile boolean mIsCanceled = false;

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        // The list is copied, so later changes to the caller's list do not affect clustering.
        mClusterItems = new ArrayList<>(clusterItems);
        mClusterSize = clusterSize;
        mContext = context;
        mZoom = amap.getCameraPosition().zoom;
        mClusters = calculateClusters();
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
    }

    /**
     * The markers are drawn once the render is set.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        runOnMain(this::addClusterMarkers);
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void removeAllMarker() {
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
    }

    public void onDestroy() {
        mIsCanceled = true;
        // Pending posts are cleared before the removal is queued, so clearing them cannot drop the
        // removal itself; a redraw that still runs returns early on mIsCanceled.
        mMainHandler.removeCallbacksAndMessages(null);
        runOnMain(this::removeAllMarker);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Only a zoom change triggers reclustering; a pan at the same zoom keeps the existing
        // clusters.
        if (mIsCanceled || cameraPosition.zoom == mZoom) {
            return;
        }
        mZoom = cameraPosition.zoom;
        mClusters = calculateClusters();
        runOnMain(this::addClusterMarkers);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        ClusterClickListener listener = mClusterClickListener;
        // Returning false for other markers, or when no listener is set, leaves the click to the
        // map's default handling.
        if (listener == null || !(object instanceof Cluster)) {
            return false;
        }
        // The listener gets a new list holding the cluster's items.
        listener.onClick(marker, new ArrayList<>(((Cluster) object).getClusterItems()));
        return true;
    }

    /**
     * Each item joins the first cluster whose centre is less than mClusterSize px away on screen,
     * else starts a cluster of its own at its position.
     */
    private List<Cluster> calculateClusters() {
        Projection projection = mAMap.getProjection();
        List<Cluster> clusters = new ArrayList<>();
        List<Point> centers = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            Point point = projection.toScreenLocation(item.getPosition());
            Cluster cluster = null;
            for (int i = 0; i < clusters.size(); i++) {
                // A cluster's centre stays at the screen point of its first item and does not move
                // as items join, so the grouping depends on item order. With mClusterSize 100,
                // items at (0,0), (60,80) and (30,40) give two clusters: the second item is
                // exactly 100 away, and the third is 50 from the first.
                Point center = centers.get(i);
                if (Math.hypot((double) point.x - center.x, (double) point.y - center.y) < mClusterSize) {
                    cluster = clusters.get(i);
                    break;
                }
            }
            if (cluster == null) {
                cluster = new Cluster(item.getPosition(), item.getTitle(), item.getId());
                clusters.add(cluster);
                centers.add(point);
            }
            cluster.addClusterItem(item);
        }
        return clusters;
    }

    private void addClusterMarkers() {
        if (mIsCanceled || mClusterRender == null) {
            return;
        }
        // Old markers are removed before new ones are added, so each redraw replaces the whole
        // set.
        removeAllMarker();
        for (Cluster cluster : mClusters) {
            MarkerOptions options = new MarkerOptions().position(cluster.getCenterLatLng()).icon(getBitmapDes(cluster));
            if (cluster.getClusterCount() > 1) {
                // Markers for several items are centred on their position; single-item markers
                // keep the default anchor.
                options.anchor(0.5f, 0.5f);
            }
            Marker marker = mAMap.addMarker(options);
            // Storing the cluster on the marker is what lets onMarkerClick find its items.
            marker.setObject(cluster);
            cluster.setMarker(marker);
            mAddMarkers.add(marker);
        }
    }

    private BitmapDescriptor getBitmapDes(Cluster cluster) {
        int num = cluster.getClusterCount();
        if (num == 1) {
            return mClusterRender.getDrawAble2(num, cluster);
        }
        // Larger clusters show their count in white over the render's background for that count,
        // converted to a bitmap.
        TextView textView = new TextView(mContext);
        textView.setText(String.valueOf(num));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setBackground(mClusterRender.getDrawAble(num));
        return BitmapDescriptorFactory.fromView(textView);
    }

    private void runOnMain(Runnable runnable) {
        // The work runs inline when already on the main thread, so a setClusterRenderer call from
        // there draws at once; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
