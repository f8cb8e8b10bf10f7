package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.RadioButton;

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

/** Jobs D5-D8 (asset proof) and E1-E2 (investor-type conversion), from the launcher. */
@Config(qualifiers = "w360dp-h4000dp")
public class ProofAndConversionJobsTest extends AppTest {

    @Test
    public void d5_uploadProofFromGalleryPdfAndCameraThenSubmit() {
        login("个人", "13800000001", "abc123");
        investorTypeTest(0, 0, -1, 0);
        // it goes on to the basic data, which is another job
        phone.back();
        phone.pick("资产证明");
        putPicture("bank.png");
        putPdf("income.pdf");

        phone.tapNth("iv_image", 0);
        phone.tap("tvImage");
        phone.pick("bank.png");
        phone.tap("picture_tv_ok");
        phone.tapNth("iv_image", 1);
        phone.tap("tvFile");
        phone.pick("income.pdf");
        phone.tap("file_tv_ok");
        phone.tapNth("iv_image", 2);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        assertEquals(4, tiles());

        phone.tapNth("iv_delete", 0);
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
        investorTypeTest(0, 0, -1, 0);
        // it goes on to the basic data, which is another job
        phone.back();
        phone.pick("资产证明");
        phone.tap("btn_login_commit");
        assertEquals("请上传资产证明", phone.lastToast());
    }

    @Test
    public void d6_updateCertificatesAndSyncThemToAnotherFundManager() {
        openMeAs("13800000002");
        phone.tap("item_gxzc_zm");
        assertEquals(3, tiles());
        phone.tapNth("iv_delete", 1);
        phone.tapNth("iv_image", 1);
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
        phone.tapNth("iv_delete", 1);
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
        phone.tapNth("iv_image", 2);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        phone.tapNth("iv_image", 2);
        assertEquals(PhotoViewActivity.class, phone.top().getClass());
        assertEquals("2/2", phone.text("tvTitle"));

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
        assertTrue(phone.text("tv_content").startsWith("尊敬的投资者：您的转化申请已提交"));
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
        assertTrue(((RadioButton) phone.shown("radio_one").get(0)).isChecked());
        assertTrue(((RadioButton) phone.shown("radio_one").get(1)).isChecked());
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
        assertTrue(phone.text("tv_content"), phone.text("tv_content").contains("退回"));
        // a photo instead of the PDF (the viewer's list holds the pictures only)
        phone.tap("tv_zc_zm");
        phone.tapNth("iv_image", 1);
        phone.tap("tvPhoto");
        phone.tap("picture_tv_camera");
        phone.tapNth("iv_image", 1);
        assertEquals("1/1", phone.text("tvTitle"));
        phone.back();
        phone.tapNth("iv_delete", 0);
        phone.tapNth("iv_image", 0);
        assertEquals("1/1", phone.text("tvTitle"));
        phone.back();
        phone.tap("btn_login_commit");
        phone.tap("btn_login_commit");

        phone.back();
        phone.tap("tv_sf_zh");
        assertTrue(phone.text("tv_content").startsWith("尊敬的投资者：您的转化申请已提交"));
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

    /** From the Me tab of 李四: a new application (form, risk questions, a PDF as proof) sent for review. */
    private void applyForConversion() {
        phone.tap("tv_sf_zh");
        phone.pick("取消");
        phone.tap("ivCheck");
        phone.tapNth("radio_one", 0);
        phone.tapNth("radio_one", 1);
        phone.pick("本人/本机构承诺投资资金来源合法");
        phone.tap("btn_login_commit");
        for (String option : new String[]{"B. ", "B. ", "C. ", "A. ", "C. ", "B. "}) {
            phone.pick(option);
            phone.tap("btn_next");
        }
        putPdf("income.pdf");
        phone.tapNth("iv_image", 0);
        phone.tap("tvFile");
        phone.pick("income.pdf");
        phone.tap("file_tv_ok");
        phone.tap("btn_login_commit");
        phone.tap("btn_login_commit");
    }

    // ---- device and screen helpers

    /** The number of tiles in the proof grid (the add tile included). */
    private int tiles() {
        return ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount();
    }
}
