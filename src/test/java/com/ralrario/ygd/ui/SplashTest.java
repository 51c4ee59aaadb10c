/*
 * Builds SplashActivity from the launcher intent and checks when and where it leads. No page
 * starts within 1400 ms, and by 1500 ms the next page has started and the splash is finishing.
 * With no stored login the next page is LoginActivity in a cleared task; after login() it is
 * MainActivity with an empty urlStr. A pause and resume inside the delay still starts exactly one
 * page, while destroying the splash inside the delay starts none.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher splash leads to login, or to the shell when a login is stored. */
public class SplashTest extends AppTest {

    private Intent splash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The two idles bound the delay: nothing has started after 1400 ms, and a page has started
        // by 1500 ms.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginOnFreshInstallElseMain() {
        Intent next = splash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so login replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        login();
        next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("urlStr"));
    }

    /** A pause within the delay (e.g. rotation) still opens the next screen once; back opens none. */
    @Test
    public void pauseOrBackWithinTheDelay() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The splash is paused and resumed one second in, before the delay ends.
        c.pause().resume();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // A second page would mean the delayed start was scheduled twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        // This splash is destroyed before its delay ends, so nothing may start afterwards.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
