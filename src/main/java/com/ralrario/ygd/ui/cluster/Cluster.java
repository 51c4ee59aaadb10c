/*
 * Groups map items under a single cluster whose center point and display attributes (title,
 * abbreviation, colors, attribute, type, id) are fixed at construction. Items are appended
 * afterwards through addClusterItem. The marker drawn for the cluster is attached later through
 * setMarker. All accessors are package-private, so only code in this package can read or grow a
 * cluster.
 */
package com.ralrario.ygd.ui.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
	private final LatLng mLatLng;
	private final List<ClusterItem> mClusterItems;
	private final String mTitle;
	private final String mAbbreviation;
	private final String orderColor;
	private final int attribute;
	private final int type;
	private final int id;
	private final String borderColor;
	/**
	 * Null until setMarker is called; the only field that can be reassigned after construction.
	 */
	private Marker mMarker;

	public Cluster(LatLng latLng,String title,String abbreviation,String orderColor,int attribute,int type,int id,String borderColor) {
		mLatLng = latLng;

		mClusterItems = new ArrayList<ClusterItem>();
		
		this.mTitle = title;
		this.mAbbreviation = abbreviation;
		this.orderColor = orderColor;
		this.attribute = attribute;
		this.type = type;
		this.id = id;
		this.borderColor = borderColor;
	}

	void addClusterItem(ClusterItem clusterItem) {
		mClusterItems.add(clusterItem);
	}

	/**
	 * Zero right after construction, before any item is added.
	 */
	int getClusterCount() {
		return mClusterItems.size();
	}

	LatLng getCenterLatLng() {
		return mLatLng;
	}

	Marker getMarker() {
		return mMarker;
	}

	void setMarker(Marker marker) {
		mMarker = marker;
	}
	
	List<ClusterItem> getClusterItems() {
		// Returns the live list, so changes made by callers affect this cluster.
		return mClusterItems;
	}
	
	String getTitle() {
		return mTitle;
	}
	
	String getmAbbreviation() {
		return mAbbreviation;
	}

	String getMorder_color() {
		return orderColor;
	}

	int getMattribute() {
		return attribute;
	}

	int getMtype() {
		return type;
	}

	int getMid() {
		return id;
	}

	String getBorder_color() {
		return borderColor;
	}
}
