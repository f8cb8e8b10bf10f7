/*
 * Starts the app from SplashActivity to check first-start consent, its two links and its refusal,
 * how a saved login chooses the home screen, login for each of the three account types, the forced
 * password change and refused logins. The tests rely on state kept between launches within one
 * test: once consent is given or a login is saved, a second launch of SplashActivity goes straight
 * to the matching home. login, signIn, logOut and openApp come from the shared base class.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.SplashActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ModifyPassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs A1 (open the app) and A2 (log in), from the launcher. */
public class StartJobsTest extends AppTest {

    @Test
    public void a1_consentOnFirstStartThenHome() {
        phone.launch(SplashActivity.class);
        assertTrue(phone.texts().contains("温馨提示"));
        phone.tap("tv_agree");
        // Agreeing lands on HomeActivity without asking for a login first.
        assertEquals(HomeActivity.class, phone.top().getClass());

        // agreed once: the next start goes straight home
        phone.launch(SplashActivity.class);
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void a1_consentLinksOpenTheTextsAndRefusalCloses() {
        phone.launch(SplashActivity.class);
        // link taps the span of the consent text that covers the given title; back returns to the
        // consent dialog for the next link.
        phone.link("tvAgree", "《用户协议》");
        assertEquals(BrowserCodeActivity.class, phone.top().getClass());
        phone.back();
        phone.link("tvAgree", "《隐私协议》");
        assertEquals(BrowserCodeActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("tv_out");
        // Refusing closes the app, so no activity is left on top.
        assertNull(phone.top());
    }

    @Test
    public void a1_savedAdviserLoginOpensAdviserHome() {
        login("个人", "13900000001", "abc123");
        // The adviser lands on InvestmentAdviserActivity instead of HomeActivity, and the relaunch
        // below shows the saved login picks that home again.
        assertEquals(InvestmentAdviserActivity.class, phone.top().getClass());
        phone.launch(SplashActivity.class);
        assertEquals(InvestmentAdviserActivity.class, phone.top().getClass());
    }

    @Test
    public void a2_loginAsEachAccountType() {
        login("个人", "13800000001", "abc123");
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.pick("我的");
        assertTrue(phone.texts().contains("张三"));

        logOut("img_sz");
        // Each account type takes its own kind of id: a phone number, a mail address or a product
        // code.
        signIn("企业", "company@example.com", "abc123");
        phone.pick("我的");
        assertTrue(phone.texts().contains("示例科技有限公司"));

        logOut("img_sz");
        signIn("基金产品", "SX0001", "abc123");
        phone.pick("我的");
        assertTrue(phone.texts().contains("示例成长一号私募基金"));
    }

    @Test
    public void a2_firstLoginForcesPasswordChange() {
        // This account goes to ModifyPassActivity straight after login instead of to a home
        // screen.
        login("个人", "13800000005", "init123");
        assertEquals(ModifyPassActivity.class, phone.top().getClass());
    }

    @Test
    public void a2_refusedLoginShowsWhy() {
        openApp();
        phone.pick("我的");
        // With the box ticked and both fields empty, commit is refused with the id prompt.
        phone.tap("checkboxSelector");
        phone.tap("btn_login_commit");
        assertEquals("请输入手机号/证件号码", phone.lastToast());

        phone.type("et_login_phone", "13800000001");
        phone.type("et_login_password", "wrong");
        // a quick tap on the eye shows the password and leaves the field neither pressed nor long-pressed
        EditText password = (EditText) phone.find("et_login_password");
        // One pixel inside the right padding edge, where the eye icon sits; y 10 is near the
        // field's top.
        float x = password.getWidth() - password.getPaddingRight() - 1;
        long now = SystemClock.uptimeMillis();
        password.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The UP comes 50 ms after the DOWN, well under the long-press timeout; idling the looper
        // for a second then runs any long-press callback that was queued.
        password.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // HideReturnsTransformationMethod means the password is now shown as plain text.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertFalse(password.isPressed());
        phone.tap("btn_login_commit");
        // The wrong password is refused with a toast that names the password.
        assertTrue(phone.lastToast(), phone.lastToast().contains("密码"));
    }
}
