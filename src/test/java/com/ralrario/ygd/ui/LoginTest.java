/*
 * Drives the login screen and its first-start privacy dialog through Robolectric, using the login
 * checks, the saved session in SPManager and the crash-reporter context as evidence. The first
 * test clears the guide flag so the form can be used, then submits with fields missing, with a
 * wrong password and with the right one, and follows the hand-off to MainActivity. The second test
 * keeps the guide flag as it starts, so the dialog appears; it shows that crash reporting waits
 * for consent, and that consent is remembered across launches.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.ralrario.ygd.App;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.utils.SPManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen, its checks and the first-start privacy dialog (crash reporting after consent). */
public class LoginTest extends AppTest {

    @Test
    public void seededAccountLogsInAndOpensMain() {
        // Without this the privacy dialog opens over the form and would take the clicks meant for
        // the login button.
        SPManager.setIsShowGuide(false);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入手机号", toast());
        ((TextView) a.findViewById(R.id.etPhone)).setText("13800000001");
        a.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入密码", toast());

        ((TextView) a.findViewById(R.id.etPwd)).setText("000000");
        // The wrong password is reported both in an on-screen dialog and in a toast, and no
        // session is saved.
        a.findViewById(R.id.tvLogin).performClick();
        settle();
        assertTrue(texts(a).contains("账号或密码错误"));
        assertEquals("账号或密码错误", toast());
        assertEquals(null, SPManager.getLoginData());

        ((TextView) a.findViewById(R.id.etPwd)).setText("123456");
        // "123456" is the password this account accepts. Login completes asynchronously, so the
        // test waits for the saved session rather than settling once.
        a.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> SPManager.getLoginData() != null);
        assertNotNull(SPManager.getLoginData().getToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is opened with an empty urlStr extra, the same intent MainActivityTest.open
        // builds.
        assertEquals("", next.getStringExtra("urlStr"));
        assertTrue(a.isFinishing());

        // Reopening the login screen pre-fills the phone number from the session saved above.
        LoginActivity.start(a, true);
        LoginActivity again = next(LoginActivity.class);
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void privacyConsentClearsGuideThenStartsCrashReporting() {
        // A wrapper context stands in as the crash reporter's context, so the test can detect
        // whether initCrash replaced it.
        ContextWrapper before = new ContextWrapper(app);
        CrashReport.setContext(before);
        // Before consent, initCrash leaves the reporter's context untouched.
        App.initCrash(app);
        assertSame(before, CrashReport.getContext());

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        assertTrue(texts(a).contains("用户协议和隐私政策"));
        // The dialog's confirm button belongs to the dialog's own window, which is why it is
        // looked up through the decor view.
        a.getWindow().getDecorView().findViewById(R.id.tv_next).performClick();
        settle();
        assertFalse(SPManager.getIsShowGuide());
        assertFalse(texts(a).contains("用户协议和隐私政策"));
        // Consent both clears the guide flag and initialises crash reporting with the application
        // context.
        assertSame(app, CrashReport.getContext());

        // A fresh launch reads the cleared flag and shows no dialog.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        assertFalse(texts(again).contains("用户协议和隐私政策"));
    }
}
