/*
 * Runs the app as a launcher would, against a stub server. It asks the package manager for the
 * launch intent and builds that activity. It then advances the main looper by 1.5 s of looper time
 * so the splash can start its next screen, builds that screen, and lets it load for about two
 * seconds. It prints the launcher class, the reached class and every visible text or hint, and
 * draws the root view into a PNG. Only two things are asserted: that a launcher exists and that
 * the splash started something.
 */
package com.ralrario.ygd;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): the stub server on 127.0.0.1, then the manifest's LAUNCHER activity,
 * the 1.5 s splash, and the screen it leads to with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        // The server is started here rather than in a base class, and stopped in finally so the
        // port is released even when an assertion fails.
        StubServer server = StubServer.start(0);
        System.setProperty("ygd.api", server.url());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertNotNull("no launcher activity", launch);
            // The class name is read from the manifest at run time, so the test follows whichever
            // activity is marked as launcher.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            System.out.println("LAUNCHER " + splash.getClass().getName());
            // Runs the tasks due within 1500 ms of looper time without waiting that long in real
            // time.
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the splash opened nothing", next);
            Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Twenty real 100 ms sleeps, two seconds in all, give network threads time to answer,
            // and each is followed by draining the main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("REACHED " + reached.getClass().getName());
            View root = reached.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("TEXTS" + texts);
            saveScreen(root);
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field shows its hint in brackets instead, so input boxes still appear in
            // the listing.
            if (t != null && t.length() > 0) out.append("\n  ").append(t);
            else if (((TextView) v).getHint() != null) out.append("\n  [").append(((TextView) v).getHint()).append("]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private static void saveScreen(View root) {
        try {
            // Exact measure specs of 1080 by 1920 force that size on the view, whatever size the
            // window had.
            int w = 1080, h = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file goes under the working directory's target folder; if that folder is
            // missing, the stream throws and the catch below reports it.
            String file = System.getProperty("user.dir") + "/target/start-screen.png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREEN " + file);
        } catch (Throwable e) {
            System.out.println("SCREEN not drawn: " + e);
        }
    }
}
