package com.ralrario.ygd.ui.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Receives the tapped marker, the items behind it, the cluster type and its id.
 */
public interface ClusterClickListener {
	/**
	 *
	 * @param clickedMarker 被点击的marker
	 * @param clusterItemsList 点击区域内的所有marker 数据源
	 * @param id 商家或仓库ID
	 */
	void onClick(Marker clickedMarker, List<ClusterItem> clusterItemsList, int clusterType, int id);
}
