// Stand-in for the AMap SDK's UiSettings: switches of the map's controls and gestures.
package com.amap.api.maps;

/**
 * These flags are only stored here, unlike the SDK, where they show controls and allow gestures.
 */
public class UiSettings {
    boolean scaleControlsEnabled;
    boolean rotateGesturesEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
