/*
 * Checks that MainActivity starts BackService and that each location fix becomes one socket
 * message, but only while the send flag is on. After logging in and placing the device, the test
 * builds the service from the intent MainActivity queued and starts it by hand. The service must
 * post a foreground notification and send the first fix. With the flag off, a new fix sends
 * nothing; once the flag is back on, the next fix arrives as the second message.
 */
package com.ralrario.ygd.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.utils.SPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** The location service MainActivity starts sends each fix over the socket while sending is on. */
public class BackServiceTest extends AppTest {

    @Test
    public void fixesReachSocketOnlyWhileSendingIsOn() {
        login();
        locateAt(31.8206, 117.2272);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test creates it and
        // delivers onStartCommand with flags 0 and start id 1.
        ServiceController<BackService> service = Robolectric.buildService(BackService.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // The first message must carry the coordinates given to locateAt.
        waitFor(() -> server.getSocketMessages().size() == 1);
        assertFix(server.getSocketMessages(), 0, 31.8206, 117.2272);

        SPManager.setStartWebsoc(false);
        move(31.8100, 117.2300);
        // settle gives the service time to send; a count still at 1 shows the fix was dropped
        // while the flag was off.
        settle();
        assertEquals(1, server.getSocketMessages().size());

        SPManager.setStartWebsoc(true);
        move(31.8000, 117.2400);
        waitFor(() -> server.getSocketMessages().size() == 2);
        // 31.8 and 117.24 are the fix sent by move, compared within 1e-9 after JSON parsing.
        assertFix(server.getSocketMessages(), 1, 31.8, 117.24);
        service.destroy();
    }

    private void move(double lat, double lng) {
        // Advancing the clock 5 s gives this fix a later elapsed-realtime stamp than the one
        // before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the listeners registered with the LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static void assertFix(List<String> messages, int i, double lat, double lng) {
        // The count must equal i + 1, so an extra or repeated send also fails the check; the id
        // field must be 1.
        assertEquals(i + 1, messages.size());
        JsonObject m = new Gson().fromJson(messages.get(i), JsonObject.class);
        assertEquals(lat, m.get("lat").getAsDouble(), 1e-9);
        assertEquals(lng, m.get("lng").getAsDouble(), 1e-9);
        assertEquals(1, m.get("id").getAsInt());
    }
}
