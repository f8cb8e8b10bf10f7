package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.module.ui.activity.home.SplashActivity;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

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
        serveBackend();
        phone = new Phone();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private void serveBackend() {
        server = BackendServer.start(0);
        System.setProperty("app.host", "http://localhost:" + server.port() + "/");
    }

    /** Restarts the backend on a copy of data.json changed by the given code. */
    protected void serve(Consumer<JsonObject> change) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            change.accept(data);
            File file = File.createTempFile("data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            server.stop();
            System.setProperty("backend.data", file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            serveBackend();
        } finally {
            System.clearProperty("backend.data");
        }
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
        openLoginScreen();
        signIn(tab, user, password);
    }

    /** From the start, opens the login screen from the Me tab. */
    protected void openLoginScreen() {
        openApp();
        phone.pick("我的");
        if (phone.findOrNull("et_login_phone") == null) {
            phone.tap("tv_register_login");
        }
    }

    /** Fills in and sends the login screen that is on top. */
    protected void signIn(String tab, String user, String password) {
        phone.pick(tab);
        phone.type("et_login_phone", user);
        phone.type("et_login_password", password);
        phone.tap("checkboxSelector");
        phone.tap("btn_login_commit");
    }

    /** From a Me tab, logs out in the settings this view opens (the investor's img_sz, the adviser's item_setting). */
    protected void logOut(String settings) {
        phone.tap(settings);
        phone.tap("btn_login_commit");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    /**
     * Fills the institution form (a company's or a fund's, at registration or as an adviser's new
     * customer) with the mail code the backend sent.
     */
    protected void fillInstitution(String name, String number, String mail, String mobile) {
        phone.type("ed_name", name);
        phone.type("ed_cert_no", number);
        phone.type("ed_people_name", "联系人");
        phone.type("ed_email", mail);
        phone.tap("tv_send_mail_code");
        phone.type("ed_mail_code", server.lastCode(mail));
        phone.type("ed_phone", mobile);
    }

    /** A code that is not the one last sent to this phone or mail. */
    protected String wrongCode(String sentTo) {
        return "000000".equals(server.lastCode(sentTo)) ? "111111" : "000000";
    }

    /**
     * From home, takes the Me tab's investor-type questionnaire: 是 (0) or 否 (1) for each question
     * in turn, found by its number (-1 leaves one unanswered), then submits.
     */
    protected void investorTypeTest(int... answers) {
        phone.pick("我的");
        phone.pick("投资人类型测评");
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] >= 0) {
                answer((i + 1) + "、", answers[i] == 0 ? "是" : "否");
            }
        }
        phone.tap("btn_login_commit");
    }

    /** On a questionnaire, answers the yes/no question whose text contains this, scrolling the list down to it. */
    protected void answer(String question, String choice) {
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        for (int turn = 0; turn < 10; turn++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.tv_child_title);
                if (title != null && title.getText().toString().contains(question)) {
                    row.findViewById("是".equals(choice) ? R.id.radio_one : R.id.radio_two).performClick();
                    phone.settle();
                    return;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            phone.settle();
        }
        throw new IllegalStateException("no question \"" + question + "\"\n" + phone.screen());
    }

    /** A small PNG in the app's Pictures folder, where the gallery stand-in lists it. */
    protected static void putPicture(String name) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A small PDF in the public Downloads folder, where the file selector stand-in lists it. */
    protected static void putPdf(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        try {
            Files.write(new File(dir, name).toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
