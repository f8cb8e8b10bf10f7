/*
 * Drives registration, password reset and change, phone change and account cancellation through
 * the app's screens with the phone helper from AppTest. It reads the codes the backend sent with
 * server.lastCode, then checks toasts, visible texts and the activity stack. The private helpers
 * chain fixed taps and entries by view id, so each must start on the screen it names. Stack checks
 * compare the classes of phone.activities() in the order that call returns them.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.SplashActivity;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PasswordResetActivity;
import com.alvito.siliconvalley.module.ui.activity.user.SelectTypeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs B1-B7 (registration and credentials), from the launcher. */
public class AccountJobsTest extends AppTest {

    @Test
    public void b1_registerPersonalThenLogIn() {
        // The personal form needs the SMS code that tv_send_code triggers; success returns to
        // LoginActivity, and logging in with the new number shows the entered name on the Me tab.
        openRegistration("个人");
        fillPersonal("13800000009");
        phone.tap("tv_send_code");
        phone.type("ed_code", server.lastCode("13800000009"));
        phone.tap("btn_login_commit");
        assertEquals("注册成功", phone.lastToast());
        assertEquals(LoginActivity.class, phone.top().getClass());

        signIn("个人", "13800000009", "pass123");
        phone.pick("我的");
        assertTrue(phone.texts().contains("王小明"));
    }

    @Test
    public void b2_registerCompanyWithMailAndSmsCodesThenLogIn() {
        openRegistration("企业");
        fillRegistration("新星科技有限公司", "91110000MA02XYZ01A", "new@example.com", "13800000010");
        phone.tap("btn_login_commit");
        assertEquals("注册成功", phone.lastToast());
        // Success leaves the home screen and two login screens, with no registration screen left.
        assertEquals(List.of(HomeActivity.class, LoginActivity.class, LoginActivity.class), classes());

        signIn("企业", "new@example.com", "pass123");
        phone.pick("我的");
        assertTrue(phone.texts().contains("新星科技有限公司"));
    }

    @Test
    public void b3_registerFundProductThenLogIn() {
        openRegistration("基金产品");
        fillRegistration("新星一号私募基金", "SX0099", "newfund@example.com", "13800000011");
        // the SMS code is checked too
        phone.type("ed_code", wrongCode("13800000011"));
        phone.tap("btn_login_commit");
        // The form stays open after the refusal, so the right code can be typed into the same
        // field and sent again.
        assertEquals("短信验证码错误或已过期", phone.lastToast());
        phone.type("ed_code", server.lastCode("13800000011"));
        phone.tap("btn_login_commit");
        assertEquals("注册成功", phone.lastToast());
        // the registration screens are closed: back leaves the new login screen for the old one
        assertEquals(List.of(HomeActivity.class, LoginActivity.class, LoginActivity.class), classes());

        signIn("基金产品", "SX0099", "pass123");
        phone.pick("我的");
        assertTrue(phone.texts().contains("新星一号私募基金"));
    }

    @Test
    public void b4_resetForgottenPasswordBySmsAndByMail() {
        openLoginScreen();
        // Two resets in a row; the second starts where the first ended.
        resetPassword("ry_personal", "13800000001", "new111");
        resetPassword("ry_company", "company@example.com", "new222");
        phone.back();

        signIn("个人", "13800000001", "abc123");
        // The old password is refused and the login screen stays up, so retry can reuse its
        // fields.
        assertEquals("密码错误", phone.lastToast());
        retry("13800000001", "new111");
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.pick("我的");
        logOut("img_sz");
        signIn("企业", "company@example.com", "new222");
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void b5_changePasswordWithCodeFromSettings() {
        login("个人", "13800000001", "abc123");
        // changePassword begins by picking the Me tab, so it starts from home; afterwards only
        // LoginActivity is left, meaning the change logs the user out.
        changePassword("13800000001", "new333");
        assertEquals(List.of(LoginActivity.class), classes());

        signIn("个人", "13800000001", "abc123");
        assertEquals("密码错误", phone.lastToast());
        retry("13800000001", "new333");
        assertEquals(HomeActivity.class, phone.top().getClass());

        // a company's code goes by mail
        phone.pick("我的");
        logOut("img_sz");
        signIn("企业", "company@example.com", "abc123");
        changePassword("company@example.com", "new444");
        // For the company account the change is checked only by signing in with the new password.
        signIn("企业", "company@example.com", "new444");
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void b6_changePhoneEndsLoggedOutAndNewNumberLogsIn() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("img_sz");
        phone.tap("tv_update_phone");
        // The ID number and the current password come first; the new number and the SMS code sent
        // to it follow on the next screen.
        phone.type("cet_zjh", "110101199001011234");
        phone.type("edCode", "abc123");
        phone.tap("btn_login_commit");
        phone.type("tvNewPhone", "13800000012");
        phone.tap("tvSendCode2");
        phone.type("edCode2", server.lastCode("13800000012"));
        phone.tap("btn_confirm");
        assertEquals(List.of(LoginActivity.class), classes());

        // The old number is unknown to the backend (账号不存在), while the same password works with the
        // new number.
        signIn("个人", "13800000001", "abc123");
        assertEquals("账号不存在", phone.lastToast());
        retry("13800000012", "abc123");
        assertEquals(HomeActivity.class, phone.top().getClass());
    }

    @Test
    public void b7_cancelAccountFromSettingsLogsOut() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("img_sz");
        phone.tap("tv_zx_account");
        phone.tap("btn_cancellation_commit");
        phone.pick("确定");
        // Confirming in the dialog leaves only LoginActivity.
        assertEquals(List.of(LoginActivity.class), classes());

        // no saved login: the Me tab asks to log in again, and the backend no longer knows the account
        phone.launch(SplashActivity.class);
        phone.pick("我的");
        assertEquals(LoginActivity.class, phone.top().getClass());
        signIn("个人", "13800000001", "abc123");
        assertEquals("账号不存在", phone.lastToast());
    }

    @Test
    public void wrongOrMissingCodesTakenPhoneAndMismatchedPasswordsShowWhy() {
        // The first submit has no code and raises a prompt that 确认 dismisses; the wrong code is
        // then refused.
        openRegistration("个人");
        fillPersonal("13800000009");
        phone.tap("btn_login_commit");
        assertTrue(phone.texts().contains("请输入验证码"));
        phone.pick("确认");

        phone.tap("tv_send_code");
        phone.type("ed_code", wrongCode("13800000009"));
        phone.tap("btn_login_commit");
        assertEquals("验证码错误或已过期", phone.lastToast());

        // The taken-number refusal appears even though the code in ed_code is still the wrong one.
        phone.type("ed_phone", "13800000001");
        phone.tap("btn_login_commit");
        assertEquals("该手机号已注册", phone.lastToast());

        // company form: a wrong SMS code beside a right mail code is refused
        phone.back();
        phone.tap("ry_company");
        fillRegistration("新星科技有限公司", "91110000MA02XYZ01A", "new@example.com", "13800000010");
        phone.type("ed_code", wrongCode("13800000010"));
        phone.tap("btn_login_commit");
        assertEquals("短信验证码错误或已过期", phone.lastToast());
        // the mail code is still good for the retry with the right SMS code
        phone.type("ed_code", server.lastCode("13800000010"));
        phone.tap("btn_login_commit");
        assertEquals("注册成功", phone.lastToast());

        // reset, from the login screen that registration opened: mismatched passwords
        phone.tap("tv_login_forget");
        phone.tap("ry_personal");
        phone.type("et_login_phone", "13800000001");
        phone.tap("tvSendCode");
        phone.type("edCode", server.lastCode("13800000001"));
        phone.tap("btn_next");
        phone.type("et_login_phone", "new111");
        phone.type("edPwdConfirm", "new112");
        phone.tap("btn_login_commit");
        assertEquals("两次密码不一致，请重新输入", phone.lastToast());
        // A mismatch keeps PasswordResetActivity on top, whereas a successful reset ends on
        // SelectTypeActivity.
        assertEquals(PasswordResetActivity.class, phone.top().getClass());
    }

    // ---- helpers

    /** From the start to the registration form of this kind ("个人", "企业", "基金产品"). */
    private void openRegistration(String kind) {
        openLoginScreen();
        phone.pick("注册");
        // Any kind other than 个人 or 企业 falls through to ry_fund.
        phone.tap("个人".equals(kind) ? "ry_personal" : "企业".equals(kind) ? "ry_company" : "ry_fund");
    }

    /** Fills the personal form but the code, password pass123. */
    private void fillPersonal(String mobile) {
        // ed_code is left empty and no code is sent, so each caller chooses whether to send one
        // and which code to type.
        phone.type("ed_name", "王小明");
        phone.tap("tv_cert_classify");
        phone.pick("身份证");
        phone.tap("tv_confirm");
        phone.type("ed_cert_no", "110101199507070011");
        phone.type("ed_mail", "wxm@example.com");
        phone.type("ed_phone", mobile);
        phone.type("ed_pass", "pass123");
    }

    /** Fills the company or fund form with the codes the backend sent, password pass123. */
    private void fillRegistration(String name, String number, String mail, String mobile) {
        fillInstitution(name, number, mail, mobile);
        phone.tap("tv_send_code");
        // The code typed is whatever the backend last sent to mobile, so it must be read after the
        // tv_send_code tap.
        phone.type("ed_code", server.lastCode(mobile));
        phone.type("ed_pass", "pass123");
    }

    /** From the login screen: forgot password, this account kind's row, code, new password. */
    private void resetPassword(String row, String account, String password) {
        // A reset ends on SelectTypeActivity, so a second call goes straight to the row tap
        // without the forget link.
        if (phone.top() instanceof LoginActivity) {
            phone.tap("tv_login_forget");
        }
        phone.tap(row);
        // The same field takes a phone number or a mail address, and the code is fetched for that
        // same account.
        phone.type("et_login_phone", account);
        phone.tap("tvSendCode");
        phone.type("edCode", server.lastCode(account));
        phone.tap("btn_next");
        // After btn_next the id et_login_phone holds the new password, and edPwdConfirm repeats
        // it.
        phone.type("et_login_phone", password);
        phone.type("edPwdConfirm", password);
        phone.tap("btn_login_commit");
        assertEquals("修改成功", phone.lastToast());
        assertEquals(SelectTypeActivity.class, phone.top().getClass());
    }

    /** From home: Settings, change password, the code sent to this phone or mail, the new password. */
    private void changePassword(String sentTo, String password) {
        phone.pick("我的");
        phone.tap("img_sz");
        phone.tap("tv_update_pass");
        phone.tap("tvSendCode");
        phone.type("edCode", server.lastCode(sentTo));
        phone.tap("btn_login_commit");
        phone.type("tvNewPass", password);
        // Both fields get the same password, so this helper never produces a mismatch.
        phone.type("tvAg", password);
        // Nothing is asserted here; callers check the stack or sign in afterwards.
        phone.tap("btn_confirm");
    }

    /** Sends the login screen again (its agreement box is ticked already). */
    private void retry(String user, String password) {
        // The account is typed again, so retry can switch accounts, as b6 does from the old number
        // to the new one.
        phone.type("et_login_phone", user);
        phone.type("et_login_password", password);
        phone.tap("btn_login_commit");
    }

    private List<Class<?>> classes() {
        // The list keeps the order of phone.activities(), so stack asserts compare both contents
        // and order.
        List<Class<?>> list = new ArrayList<>();
        for (Activity activity : phone.activities()) {
            list.add(activity.getClass());
        }
        return list;
    }
}
