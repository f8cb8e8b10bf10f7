package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.module.ui.activity.conversion.ConversionSubmitForReviewCommitActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationReportOrdinaryActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ChangeAssetActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs D5-D8 (asset proof) and E1-E2 (investor-type conversion), from the launcher. */
@Config(qualifiers = "w360dp-h4000dp")
public class ProofAndConversionJobsTest extends AppTest {

    @Test
    public void d5_uploadProofFromGalleryPdfAndCameraThenSubmit() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        takeInvestorTypeQuestionnaire();
        phone.pick("资产证明");
        putPicture("bank.png");
        putPdf("income.pdf");

        tapTile(0);
        phone.tap("tvImage");
        phone.pick("bank.png");
        phone.tap("picture_tv_ok");
        tapTile(1);
        phone.tap("tvFile");
        phone.pick("income.pdf");
        phone.tap("file_tv_ok");
        tapTile(2);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        assertEquals(4, tiles());

        shown("iv_delete").get(0).performClick();
        phone.settle();
        assertEquals(3, tiles());
        phone.tap("btn_login_commit");
        assertEquals("上传成功", phone.lastToast());
        // the Me tab goes on to the report, which now finds the proof done
        assertEquals(EvaluationReportOrdinaryActivity.class, phone.top().getClass());
        phone.back();
        assertTrue(phone.texts().contains("资产证明\n已完成"));
    }

    @Test
    public void d5_submitWithoutProofShowsToast() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        takeInvestorTypeQuestionnaire();
        phone.pick("资产证明");
        phone.tap("btn_login_commit");
        assertEquals("请上传资产证明", phone.lastToast());
    }

    @Test
    public void d6_updateCertificatesAndSyncThemToAnotherFundManager() {
        openMeAs("13800000002");
        phone.tap("item_gxzc_zm");
        assertEquals(3, tiles());
        shown("iv_delete").get(1).performClick();
        phone.settle();
        tapTile(1);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        phone.tap("btn_login_commit");

        assertTrue(phone.texts().contains("选择需要同步的基金管理人"));
        phone.pick("星河资本管理有限公司");
        phone.tap("tv_ui_confirm");
        assertEquals("同步成功", phone.lastToast());
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.tap("item_gxzc_zm");
        assertEquals(3, tiles());
    }

    @Test
    public void d7_approveTheAdvisersChangeToMyProof() {
        // the investor sends the proof for review; the adviser takes one file out of it
        openMeAs("13800000002");
        phone.tap("item_gxzc_zm");
        phone.tap("btn_login_commit");
        phone.tap("tv_ui_cancel");
        logOut("img_sz");
        signIn("个人", "13900000001", "abc123");
        phone.pick("我的");
        phone.pick("待办事项");
        phone.pick("资产证明审核");
        shown("iv_delete").get(1).performClick();
        phone.settle();
        phone.back();
        phone.back();
        logOut("item_setting");

        signIn("个人", "13800000002", "abc123");
        phone.pick("我的");
        confirmDialogs();
        assertEquals(ChangeAssetActivity.class, phone.top().getClass());
        assertEquals(1, tiles());
        phone.tap("tv_agree");
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.tap("item_gxzc_zm");
        assertEquals(2, tiles());
    }

    @Test
    public void d8_viewPictureFullScreenAndSaveIt() {
        openMeAs("13800000002");
        phone.tap("item_gxzc_zm");
        // a photo after the PDF: the viewer's list holds the pictures only
        tapTile(2);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        tapTile(2);
        assertEquals(PhotoViewActivity.class, phone.top().getClass());
        assertEquals("2/2", text("tvTitle"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        phone.tap("download");
        assertTrue(phone.lastToast(), phone.lastToast().startsWith("图片已保存至"));
        File saved = new File(phone.lastToast().substring("图片已保存至".length()));
        assertTrue(saved.length() > 0);
        assertTrue(saved.getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
    }

    @Test
    public void e1_applyForConversionOrdinaryToProfessional() {
        openMeAs("13800000002");
        applyForConversion();
        // back on the Me tab; the application now waits for the adviser
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.tap("tv_sf_zh");
        assertEquals(ConversionSubmitForReviewCommitActivity.class, phone.top().getClass());
        assertTrue(text("tv_content").startsWith("尊敬的投资者：您的转化申请已提交"));
    }

    @Test
    public void e1_importApplicationFromAnotherFundManager() {
        openMeAs("13800000002");
        phone.tap("tv_sf_zh");
        phone.pick("确认");
        phone.pick("星河资本管理有限公司");
        phone.tap("tv_ui_confirm");
        assertEquals("引用成功", phone.lastToast());

        // the imported application is the draft here: its answers fill the form
        phone.tap("tv_sf_zh");
        assertTrue(phone.texts().contains("投资者转化申请"));
        assertTrue(((RadioButton) shown("radio_one").get(0)).isChecked());
        assertTrue(((RadioButton) shown("radio_one").get(1)).isChecked());
    }

    @Test
    public void e2_returnedApplicationIsFixedAndResubmitted() {
        openMeAs("13800000002");
        applyForConversion();
        logOut("img_sz");
        signIn("个人", "13900000001", "abc123");
        phone.pick("我的");
        phone.pick("待办事项");
        phone.pick("投资者身份转化审核");
        phone.tap("tv_refused");
        phone.type("et_input_message", "请补充收入证明");
        phone.tap("tv_input_confirm");
        phone.back();
        logOut("item_setting");

        signIn("个人", "13800000002", "abc123");
        phone.pick("我的");
        confirmDialogs();
        phone.tap("tv_sf_zh");
        assertTrue(text("tv_content"), text("tv_content").contains("退回"));
        // a photo instead of the PDF (the viewer's list holds the pictures only)
        phone.tap("tv_zc_zm");
        tapTile(1);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        tapTile(1);
        assertEquals("1/1", text("tvTitle"));
        phone.back();
        shown("iv_delete").get(0).performClick();
        phone.settle();
        tapTile(0);
        assertEquals("1/1", text("tvTitle"));
        phone.back();
        phone.tap("btn_login_commit");
        phone.tap("btn_login_commit");

        phone.back();
        phone.tap("tv_sf_zh");
        assertTrue(text("tv_content").startsWith("尊敬的投资者：您的转化申请已提交"));
    }

    // ---- steps

    /** Logs in and opens the Me tab, past its notice. */
    private void openMeAs(String user) {
        login("个人", user, "abc123");
        phone.pick("我的");
        confirmDialogs();
    }

    /** Confirms the Me tab's message dialogs (the adviser's-change one opens ChangeAssetActivity). */
    private void confirmDialogs() {
        while (phone.top() instanceof HomeActivity && phone.findOrNull("tv_message_confirm") != null) {
            phone.tap("tv_message_confirm");
        }
    }

    /** Logs out through the settings screen opened by this view. */
    private void logOut(String settings) {
        phone.tap(settings);
        phone.tap("btn_login_commit");
    }

    /** From the Me tab: the investor-type questionnaire, answered "yes" but for question 3. */
    private void takeInvestorTypeQuestionnaire() {
        phone.pick("投资人类型测评");
        for (int question : new int[]{0, 1, 3}) {
            shown("radio_one").get(question).performClick();
            phone.settle();
        }
        phone.tap("btn_login_commit");
        // it goes on to the basic data, which is another job
        phone.back();
    }

    /** From the Me tab of 李四: a new application (form, risk questions, a PDF as proof) sent for review. */
    private void applyForConversion() {
        phone.tap("tv_sf_zh");
        phone.pick("取消");
        phone.tap("ivCheck");
        shown("radio_one").get(0).performClick();
        shown("radio_one").get(1).performClick();
        phone.settle();
        phone.pick("本人/本机构承诺投资资金来源合法");
        phone.tap("btn_login_commit");
        for (String option : new String[]{"B. ", "B. ", "C. ", "A. ", "C. ", "B. "}) {
            phone.pick(option);
            phone.tap("btn_next");
        }
        putPdf("income.pdf");
        tapTile(0);
        phone.tap("tvFile");
        phone.pick("income.pdf");
        phone.tap("file_tv_ok");
        phone.tap("btn_login_commit");
        phone.tap("btn_login_commit");
    }

    // ---- device and screen helpers

    /** A small picture in the app's Pictures folder, where the gallery finds it. */
    private static void putPicture(String name) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PDF in the public Downloads folder, where the file selector finds it. */
    private static void putPdf(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        try {
            Files.write(new File(dir, name).toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The number of tiles in the proof grid (the add tile included). */
    private int tiles() {
        return ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount();
    }

    /** Taps the tile at this place in the proof grid. */
    private void tapTile(int position) {
        RecyclerView grid = (RecyclerView) phone.find("recycler_view");
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        phone.settle();
    }

    private String text(String idName) {
        return ((TextView) phone.find(idName)).getText().toString();
    }

    /** The shown views with this id name in the top window, in layout order. */
    private List<View> shown(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        collect(phone.windows().get(0), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
