/*
 * Base class for the app's tests. Before each test it starts a StubServer on a free port, points
 * ygd.api at it, and resets utilcode's application, the shared preferences, PictureSelector's tap
 * throttle and the geocoder's answers. After each test it stops the server and clears the
 * preferences again. Helpers log in a seeded account, fake a GPS fix with a matching address, and
 * run the main looper while background threads finish, because requests answer off the main thread
 * and post back to it. Others read the next started activity, the latest toast and every visible
 * text on screen.
 */
package com.ralrario.ygd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server on a free port with ygd.api pointing at it, a device
 * location and the helpers to let the app's worker threads and main looper run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowAddressGeocoder.class)
public abstract class AppTest {
    /**
     * Created fresh for each test; subclasses read from it what the app sent, such as socket
     * messages, uploads and posted dynamics.
     */
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the address to use.
        server = StubServer.start(0);
        System.setProperty("ygd.api", server.url());
        app = RuntimeEnvironment.getApplication();
        // utilcode keeps the first test's application and preferences in statics
        Utils.init(app);
        // Clearing after Utils.init means no login or flag carries over from an earlier test into
        // this one.
        SPManager.getSP().clear();
        allowTap();
        ShadowAddressGeocoder.addresses.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        SPManager.getSP().clear();
    }

    /** PictureSelector drops a tap within 600 ms of its last one, kept in a static. */
    protected static void allowTap() throws Exception {
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // -1000 puts the last tap far in the past, so the current time minus it always exceeds 600
        // ms and the first tap of a test is accepted.
        lastTap.set(null, -1000L);
    }

    /** Logs a seeded account in through the service, as LoginActivity stores it. */
    protected LoginData login() {
        // blockingFirst waits on the test thread for the stub server's answer, so the login has
        // finished before the test goes on.
        LoginData data = RetrofitClient.getService().login("13800000001", "123456").blockingFirst().data;
        SPManager.setLoginData(data);
        SPManager.setLoginVersion();
        return data;
    }

    /** The device fix (GPS) and the address the geocoder gives for it; location permissions granted. */
    protected void locateAt(double lat, double lng) {
        // Fine, coarse and background location are granted up front, so no permission prompt stops
        // the location code.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A 5 m GPS fix stamped now is set as the last known location, with the provider turned
        // on.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("安徽省");
        a.setLocality("合肥市");
        a.setSubLocality("蜀山区");
        a.setAddressLine(0, "安徽省合肥市蜀山区东流路100号");
        a.setLatitude(lat);
        a.setLongitude(lng);
        // The list is replaced, so the geocoder answers only this one address, whose coordinates
        // match the fix.
        ShadowAddressGeocoder.addresses.clear();
        ShadowAddressGeocoder.addresses.add(a);
        // Sets the location SDK's privacy flags the same way the app does at start.
        MyLocManager.Companion.initDef(app);
    }

    /** Lets the io threads answer and the main looper run what they posted. */
    protected static void settle() {
        // 25 rounds of 40 ms, about one second in all, each followed by running everything queued
        // on the main looper.
        for (int i = 0; i < 25; i++) {
            sleep(40);
            ShadowLooper.idleMainLooper();
        }
    }

    protected static void waitFor(BooleanSupplier done) {
        // Polls up to 200 times every 25 ms, about five seconds. It returns quietly when time runs
        // out, so the assertion after the call is what reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** The next activity the app started, checked and brought to RESUMED. */
    protected <T extends Activity> T next(Class<T> cls) {
        // Removes the intent it returns, so repeated calls walk through the starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to visible; settle then lets
        // its first requests come back.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of the screen, dialogs included (DialogX draws into the decor view). */
    protected static String texts(Activity a) {
        StringBuilder out = new StringBuilder();
        collect(a.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Every TextView subclass counts, buttons and edit fields included, one text per line.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Android's geocoder answering with the address a test sets (Robolectric's answers nothing). */
    @Implements(Geocoder.class)
    public static class ShadowAddressGeocoder {
        /**
         * Static so a test can fill it without reaching the shadow instance; it is read afresh on
         * every call.
         */
        public static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets code that checks isPresent() go on to ask for
            // addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns a copy, so callers cannot change the stored list; maxResults has no effect.
            return new ArrayList<>(addresses);
        }

        /**
         * The listener form exists from API 33; this shadow answers it at once, on the calling
         * thread.
         */
        @Implementation(minSdk = 33)
        protected void getFromLocation(double latitude, double longitude, int maxResults,
                                       Geocoder.GeocodeListener listener) {
            listener.onGeocode(new ArrayList<>(addresses));
        }
    }
}
