// Stand-in for the AMap SDK's AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean needAddress = true;

    /** Whether each fix also gets its province, city, district and address. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        // The flag is only stored here, unlike the SDK, where it decides whether fixes carry
        // address fields.
        this.needAddress = needAddress;
        return this;
    }
}
