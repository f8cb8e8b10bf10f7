package com.alvito.siliconvalley;

import com.alvito.siliconvalley.module.ui.activity.home.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Phone;
import stub.server.BackendServer;

/**
 * Base of the job tests: a fresh backend stand-in for each test, the app pointed at it, and the
 * phone that runs the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    protected Phone phone;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("app.host", "http://localhost:" + server.port() + "/");
        phone = new Phone();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Opens the app from the launcher and agrees to the privacy dialog. */
    protected void openApp() {
        phone.launch(SplashActivity.class);
        if (phone.findOrNull("tv_agree") != null) {
            phone.tap("tv_agree");
        }
    }

    /**
     * From the start, logs in on the login screen's tab ("个人", "企业", "基金产品") as this
     * account, the way a user does from the Me tab.
     */
    protected void login(String tab, String user, String password) {
        openApp();
        phone.pick("我的");
        if (phone.findOrNull("et_login_phone") == null) {
            phone.tap("tv_register_login");
        }
        signIn(tab, user, password);
    }

    /** Fills in and sends the login screen that is on top. */
    protected void signIn(String tab, String user, String password) {
        phone.pick(tab);
        phone.type("et_login_phone", user);
        phone.type("et_login_password", password);
        phone.tap("checkboxSelector");
        phone.tap("btn_login_commit");
    }
}
