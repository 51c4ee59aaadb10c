/*
 * Checks three screens: the login screen's agreement links open MyWebViewActivity with the right
 * title and URL, an opened push landing on SecondActivity reaches MainActivity only after one
 * second, and ChangePwdActivity rejects a blank original password. Links are tapped by calling
 * their ClickableSpan directly, and the delay is measured in wall time around waitFor.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.ChangePwdActivity;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.MyWebViewActivity;
import com.ralrario.ygd.ui.XCActivity.SecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Agreement pages, push pop-up, change password. */
public class PushAndPagesTest extends AppTest {

    @Test
    public void privacyLinksOpenAgreementPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        TextView text = login.getWindow().getDecorView().findViewById(R.id.text111);
        // Each row holds the link text, the page title it must open and the URL the page must
        // load.
        String[][] pages = {{"《用户协议》", "用户协议", "https://docs.example/terms/service.html"},
                {"《隐私政策》", "隐私政策", "https://docs.example/terms/provicy.html"}};
        for (String[] p : pages) {
            // The offset lies two characters after the link's opening bracket, well inside the
            // span, so getSpans finds it.
            tap(text, text.getText().toString().indexOf(p[0]) + 2);
            MyWebViewActivity page = next(MyWebViewActivity.class);
            assertEquals(p[1], ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
            assertEquals(p[2], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    /** A tap on a link as LinkMovementMethod handles it: the first clickable span at the offset gets the click. */
    private static void tap(TextView v, int offset) {
        ((Spanned) v.getText()).getSpans(offset, offset, ClickableSpan.class)[0].onClick(v);
    }

    @Test
    public void openedPushShowsItsPageInMainAfterOneSecond() {
        // The ext JSON carries the H5 route; MainActivity must receive its urlStr unchanged.
        Intent push = new Intent(app, SecondActivity.class).putExtra("title", "新任务").putExtra("summary", "请拜访商户")
                .putExtra("ext", "{\"type\":\"1\",\"urlStr\":\"merchant/detail?id=101\"}");
        // Timing starts before the activity is built, so the measured span covers the whole delay
        // from creation to the next start.
        long start = System.nanoTime();
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class, push).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("merchant/detail?id=101", next.getStringExtra("urlStr"));
        // SecondActivity only hands off to MainActivity and then finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordAsksForOriginal() {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertTrue(texts(a).contains("设置登录密码"));
        ((TextView) a.findViewById(R.id.etPwd)).setText("  ");
        a.findViewById(R.id.tvNext).performClick();
        assertEquals("请输入原密码", toast());
        ((TextView) a.findViewById(R.id.etPwd)).setText("123456");
        a.findViewById(R.id.tvNext).performClick();
        // Valid input adds no toast: the count stays at the one from the blank attempt.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
