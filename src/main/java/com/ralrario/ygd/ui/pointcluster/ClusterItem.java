/*
 * A single point that can be clustered on the map, with its position and contact details.
 */
package com.ralrario.ygd.ui.pointcluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getMobile();

    String getAddress();

    String getId();
}
