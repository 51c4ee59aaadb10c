/*
 * Walks the posting flow started from the H5 bridge. goDynamic opens DynamicActivity, which fills
 * the address from the faked location. Submitting with no text only shows a toast. With text and
 * one photo, the activity posts, closes, and makes MainActivity's WebView call goDynamicMethod.
 * The server must then hold the posted content, type, address and latitude, and must receive the
 * photo upload whose key matches the posted img field.
 */
package com.ralrario.ygd.ui;

import static com.ralrario.ygd.ui.ShopClockTest.addCell;
import static com.ralrario.ygd.ui.ShopClockTest.assertUploaded;
import static com.ralrario.ygd.ui.ShopClockTest.js;
import static com.ralrario.ygd.ui.ShopClockTest.main;
import static com.ralrario.ygd.ui.ShopClockTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.DynamicActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;

import org.junit.Test;

import java.util.Map;

/** Posting a dynamic (text, photo, current address). */
public class DynamicTest extends AppTest {

    @Test
    public void postSendsTextPhotoAndAddressThenRefreshesH5() throws Exception {
        login();
        locateAt(31.815, 117.229);
        MainActivity main = main(app);
        js(main).goDynamic("1");
        DynamicActivity a = next(DynamicActivity.class);
        assertEquals("安徽省合肥市蜀山区东流路100号", ((TextView) a.findViewById(R.id.detail_address)).getText().toString());
        a.findViewById(R.id.submit).performClick();
        // Empty content is refused with a toast before any request is made.
        assertEquals("请输入打卡内容", toast());

        ((TextView) a.findViewById(R.id.deal_num_end)).setText("今日走访三家");
        shoot(a, addCell(a));
        a.findViewById(R.id.submit).performClick();
        // isFinishing turning true marks the end of a successful submit.
        waitFor(a::isFinishing);
        Map<String, Object> d = server.getDynamics().get(0);
        assertEquals("今日走访三家", d.get("content"));
        assertEquals("1", d.get("type"));
        assertEquals("安徽省合肥市蜀山区东流路100号", d.get("address"));
        // The latitude arrives as the string 31.815.
        assertEquals("31.815", d.get("lat"));
        assertEquals("javascript:goDynamicMethod(111111)",
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
        // The photo upload completes separately from the post, so the test waits for it on its
        // own.
        waitFor(() -> server.getUploads().size() == 1);
        assertUploaded(server.getUploads().keySet().toString(), (String) d.get("img"));
    }
}
