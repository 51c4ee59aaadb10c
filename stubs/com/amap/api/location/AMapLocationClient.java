// Stand-in for the AMap SDK's AMapLocationClient (the location device): fixes come from Android's
// LocationManager (GPS, then network), province / city / district / address from
// android.location.Geocoder. Listeners are called on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /**
     * These error codes are this stub's own. In AMap, 1 marks an invalid parameter and 12 a
     * missing location permission.
     */
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_PROVIDER = 2;
    private static final int ERROR_NO_FIX = 3;
    private static final long NO_FIX_TIMEOUT = 30000;
    private static final long INTERVAL = 2000;

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the option's needAddress field is read. Interval and once-location settings, which AMap
     * honours, have no effect here, so fixes come at the fixed 2 s and stop only through
     * stopLocation.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable noFix = () -> deliver(new AMapLocation(ERROR_NO_FIX, "定位超时，未获取到位置"));

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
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

    /** The app has shown its privacy policy, and the policy covers location. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** The user has agreed to the privacy policy. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /**
     * @throws Exception until the privacy policy has been shown and agreed to
     */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("隐私政策未同意，不能定位");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once with the last known fix if there is one, then with each new fix (at most one
     * each 2 s per provider); with none within 30 s, with an error (and keeps listening).
     */
    public void startLocation() {
        stopLocation();
        started = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> deliver(new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限")));
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        boolean listening = false;
        try {
            for (String provider : PROVIDERS) {
                if (!lm.getAllProviders().contains(provider) || !lm.isProviderEnabled(provider)) {
                    continue;
                }
                lm.requestLocationUpdates(provider, INTERVAL, 0, fixListener, Looper.getMainLooper());
                listening = true;
                if (last == null) {
                    last = lm.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            handler.post(() -> deliver(new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限")));
            return;
        }
        if (!listening) {
            handler.post(() -> deliver(new AMapLocation(ERROR_NO_PROVIDER, "定位服务未开启")));
        } else if (last != null) {
            Location location = last;
            handler.post(() -> onFix(location));
        } else {
            handler.postDelayed(noFix, NO_FIX_TIMEOUT);
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            handler.removeCallbacks(noFix);
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(fixListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onFix(Location fix) {
        if (!started) {
            return;
        }
        handler.removeCallbacks(noFix);
        AMapLocation location = new AMapLocation(fix);
        // With no platform geocoder, a fix is delivered with empty address parts even when
        // needAddress is set, while AMap fills the address itself.
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    handler.post(() -> deliverWithAddress(location, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    handler.post(() -> deliverWithAddress(location, null));
                }
            });
        } else {
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException ignored) {
                }
                List<Address> found = addresses;
                handler.post(() -> deliverWithAddress(location, found));
            }).start();
        }
    }

    private void deliverWithAddress(AMapLocation location, List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            Address a = addresses.get(0);
            String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            location.setAddressParts(orEmpty(a.getAdminArea()), orEmpty(city), orEmpty(a.getSubLocality()),
                    a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "");
        }
        deliver(location);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void deliver(AMapLocation location) {
        AMapLocationListener l = listener;
        if (started && l != null) {
            l.onLocationChanged(location);
        }
    }
}
