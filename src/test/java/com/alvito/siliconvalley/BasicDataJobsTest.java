package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Jobs C1-C4: basic data of personal, enterprise and fund-product investors, from the Me tab's
 * guided flow (investor-type test first), and quoting data kept under another fund manager. A tall
 * screen lets every row of the forms' lists be laid out at once.
 */
@Config(qualifiers = "w360dp-h4000dp")
public class BasicDataJobsTest extends AppTest {

    /** Today as the date pickers give it when confirmed untouched, shown and sent. */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    private final String todaySent = today.replace("-", "");

    @Test
    public void c1_personalBasicDataInFourSteps() {
        login("个人", "13800000001", "abc123");
        investorTypeTest(0, 1, -1, 1);
        // step 1: ID validity, address, both ID images (camera, then gallery)
        phone.tap("radio_one");
        pickDate("tv_cert_yxq");
        phone.type("ed_address", "上海市浦东新区示例路2号");
        phone.tap("tv_font");
        phone.pick("拍照");
        phone.tap("picture_tv_camera");
        putPicture("id_card.png");
        phone.tap("tv_back");
        phone.pick("图片");
        phone.pick("id_card.png");
        phone.tap("picture_tv_ok");
        phone.tap("btn_login_commit");
        // step 2: paper reports by post
        paperReports("张三");
        // step 3: the declarations
        declarations("2019年信用卡逾期一次");
        phone.tap("btn_next");
        // step 4: tax identity, then the saved message and the next certification step
        phone.pick("仅为中国税收居民");
        phone.tapNth("StatusOne", 0);
        phone.tapNth("StatusTwo", 0);
        phone.tap("btn_commit");
        assertEquals("保存成功", phone.lastToast());
        assertEquals(EvaluationDesActivity.class, phone.top().getClass());

        // second visit from the Me tab shows what was saved; an edited mailing address is saved
        phone.back();
        phone.pick("基本信息");
        assertTrue(phone.texts(), phone.texts().contains(today));
        assertTrue(phone.texts().contains("上海市浦东新区示例路2号"));
        phone.tap("radio_one");
        phone.tap("btn_login_commit");
        phone.type("et_contactaddress", "上海市浦东新区示例路8号");
        phone.tap("btn_next");
        assertTrue(phone.texts(), phone.texts().contains("2019年信用卡逾期一次"));
        phone.tap("btn_next");
        phone.tap("btn_commit");
        JsonObject saved = stored("personBaseInfo/detail/FM001");
        assertEquals(todaySent, saved.get("ext2").getAsString());
        assertEquals("上海市浦东新区示例路8号", saved.get("infoAnnounceAddr").getAsString());
        assertEquals(1, saved.get("ifexistUnintegrityRecord").getAsInt());
        assertTrue(saved.get("idCardReverseImg").getAsString().startsWith("http"));
    }

    @Test
    public void c2_enterpriseBasicDataInSevenSteps() {
        login("企业", "company@example.com", "abc123");
        investorTypeTest(0, 1, 1, 1);
        // step 1: enterprise type, business licence (camera), licence validity, addresses
        phone.tap("sl_company_classify");
        phone.pick("证券公司");
        phone.tap("tv_confirm");
        phone.tap("tvUploadyy");
        phone.tap("picture_tv_camera");
        phone.tap("radio_one");
        pickDate("tv_yxq");
        phone.type("tv_bg_dz", "北京市朝阳区示例大街10号");
        phone.type("tv_zc_zb", "1000万元");
        phone.type("tv_kg_r", "王五");
        phone.tap("btn_login_commit");
        // step 2: paper reports by post
        paperReports("王五");
        // step 3: legal representative; an unpicked sex, validity and date are asked for in turn
        person("王五", null, "110101198003071239", "wangwu@example.com");
        phone.tap("btn_next");
        assertEquals("请输入性别", phone.lastToast());
        phone.tap("tv_sex_type");
        phone.pick("男");
        phone.tap("tv_confirm");
        phone.tap("btn_next");
        assertEquals("请选择证件有效期类型", phone.lastToast());
        phone.tap("radio_one");
        phone.tap("btn_next");
        assertEquals("请选择证件有效期", phone.lastToast());
        pickDate("tv_cert_yxq");
        phone.tap("btn_next");
        // step 4: authorised agent
        person("赵敏", "女", "310115198506124561", "zhaomin@example.com");
        phone.type("tv_gx", "员工");
        phone.tap("btn_next");
        // step 5: the declarations
        declarations("2020年一笔贷款逾期");
        phone.tap("btn_next");
        // step 6: passive non-financial institution, tax identity
        phone.tapNth("layout", 0);
        phone.tapNth("img_select", 0);
        phone.pick("仅为中国税收居民");
        phone.tap("tv_confirm");
        // step 7: the controller's tax identity, then the saved message and the next step
        phone.pick("仅为中国税收居民");
        phone.tapNth("StatusOne", 0);
        phone.tapNth("StatusTwo", 0);
        phone.tap("btn_commit");
        assertEquals("保存成功", phone.lastToast());
        assertEquals(EvaluationDesActivity.class, phone.top().getClass());

        // second visit: the saved data is shown on each step and saved again unchanged, also
        // when a dated validity option is tapped again
        phone.back();
        phone.pick("基本信息");
        assertTrue(phone.texts(), phone.texts().contains("证券公司"));
        assertTrue(phone.texts().contains(today));
        phone.tap("radio_one");
        phone.tap("btn_login_commit");
        phone.type("et_contactaddress", "北京市朝阳区示例大街12号");
        phone.tap("btn_next");
        assertTrue(phone.texts(), phone.texts().contains("110101198003071239"));
        phone.tap("radio_one");
        phone.tap("btn_next");
        phone.tap("radio_one");
        phone.tap("btn_next");
        assertTrue(phone.texts(), phone.texts().contains("2020年一笔贷款逾期"));
        phone.tap("btn_next");
        phone.tap("tv_confirm");
        phone.tap("btn_commit");
        JsonObject saved = stored("enterpriseBaseInfo/detail/FM001");
        assertEquals("北京市朝阳区示例大街12号", saved.get("infoAnnounceAddr").getAsString());
        assertEquals(todaySent, saved.get("financialOrgEndDate").getAsString());
        assertEquals(todaySent, saved.get("legalCertEndDate").getAsString());
        assertEquals(todaySent, saved.get("authorizedAgentCertEndDate").getAsString());
        // no start date was ever entered: none is sent in place of the end dates
        assertFalse(saved.has("financialOrgStartDate") || saved.has("authorizedAgentCertStartDate") || saved.has("legalCertStartDate"));
        assertEquals(1, saved.get("ifexistUnintegrityRecord").getAsInt());
        assertTrue(saved.get("credentialImg").getAsString().startsWith("http"));
    }

    @Test
    public void c3_fundProductBasicDataInFiveSteps() {
        login("基金产品", "SX0001", "abc123");
        investorTypeTest(0, 1, 1);
        // step 1: the product
        phone.tap("tv_cp_lx");
        phone.pick("经行业协会备案的私募基金");
        phone.tap("tv_confirm");
        phone.type("tv_yxq", "中国证券投资基金业协会");
        phone.type("tv_zc_address", "SX0001");
        pickDate("tv_jy_yxq");
        pickDate("tv_zc_zb");
        phone.type("tv_kg_r", "5年");
        phone.tap("tv_cp_lb");
        phone.pick("私募股权投资基金");
        phone.tap("tv_confirm");
        phone.type("tv_cp_gm", "5000万元");
        phone.type("tv_cp_glr", "示例资本管理有限公司");
        phone.type("tv_cp_tgr", "示例证券股份有限公司");
        phone.tap("btn_login_commit");
        // step 2: paper reports by post
        paperReports("赵六");
        // step 3: the fund manager, its certificate (camera) and licence (gallery)
        phone.type("tv_company_name", "示例资本管理有限公司");
        phone.tap("tv_cert_no");
        phone.pick("信托计划");
        phone.tap("tv_confirm");
        phone.type("tv_name", "91110000MA01XYZA1B");
        phone.tap("radio_one");
        pickDate("tv_yxq");
        phone.tap("tvUpload");
        phone.tap("picture_tv_camera");
        putPicture("id_card.png");
        phone.tap("tvUpload_yyzz");
        phone.pick("id_card.png");
        phone.tap("picture_tv_ok");
        phone.type("tv_zsbh", "P1000001");
        phone.type("tv_jy_yxq", "私募股权投资基金管理");
        phone.type("tv_bg_dz", "北京市西城区示例路4号");
        phone.type("tv_zc_zb", "1000万元");
        phone.type("tv_kg_r", "示例控股有限公司");
        phone.tap("btn_next");
        // step 4: the authorised agent
        person("赵六", "男", "110101198003071239", "fund@example.com");
        phone.type("ed_bg_yb", "100020");
        phone.type("tv_gx", "员工");
        phone.tap("btn_next");
        // step 5: declarations and the source of funds, then the saved message and the next step
        declarations("2021年一次违约记录");
        phone.tapNth("img_select", 0);
        phone.tap("btn_next");
        assertEquals("保存成功", phone.lastToast());
        assertEquals(EvaluationDesActivity.class, phone.top().getClass());

        // second visit: the saved data is shown on each step and saved again unchanged, also
        // when a dated validity option is tapped again
        phone.back();
        phone.pick("基本信息");
        assertTrue(phone.texts(), phone.texts().contains("经行业协会备案的私募基金"));
        assertTrue(phone.texts().contains(today));
        phone.tap("btn_login_commit");
        phone.type("et_contactaddress", "北京市西城区示例路6号");
        phone.tap("btn_next");
        assertTrue(phone.texts(), phone.texts().contains("信托计划"));
        phone.tap("radio_one");
        phone.tap("btn_next");
        phone.tap("radio_one");
        phone.tap("btn_next");
        assertTrue(phone.texts(), phone.texts().contains("2021年一次违约记录"));
        phone.tap("btn_next");
        JsonObject saved = stored("fundProductBaseInfo/detail/FM001");
        assertEquals("北京市西城区示例路6号", saved.get("infoAnnounceAddr").getAsString());
        assertEquals(todaySent, saved.get("fundManagerCertExpiryDate").getAsString());
        assertEquals(todaySent, saved.get("authorizedAgentCertExpiryDate").getAsString());
        assertEquals(1, saved.get("ifexistUnintegrityRecord").getAsInt());
        assertTrue(saved.get("extfld2").getAsString().startsWith("http"));
    }

    @Test
    public void c4_quoteDataKeptUnderAnotherFundManager() {
        login("基金产品", "SX0003", "abc123");
        phone.pick("我的");
        // with a fund manager that has none of this investor's data, quoting is offered
        phone.tap("tv_select_glr");
        phone.pick("星河资本管理有限公司");
        phone.tap("tv_confirm");
        assertTrue(phone.texts(), phone.texts().contains("是否引用您在其他基金管理人下的数据？"));
        phone.tap("tv_message_confirm");
        phone.pick("示例资本管理有限公司");
        phone.tap("tv_ui_confirm");
        // read-only review: investor-type answers, basic data, risk answers, asset proof
        phone.tap("btn_login_commit");
        assertTrue(phone.texts(), phone.texts().contains("SXY003"));
        assertTrue(phone.texts().contains("2020年一次逾期记录"));
        phone.tap("btn_next");
        phone.tap("btn_next");
        phone.tap("btn_login_commit");
        // imported: the Me tab's steps are done with this fund manager too
        assertTrue(phone.texts(), phone.texts().contains("专业投资人"));
        assertFalse(phone.texts().contains("未完成"));
        JsonObject quoted = stored("fundProductBaseInfo/detail/FM002");
        assertEquals("SXY003", quoted.get("fundRegisterNo").getAsString());
    }

    @Test
    public void c1_emptyRequiredFieldsAreNamed() {
        login("个人", "13800000001", "abc123");
        investorTypeTest(0, 1, -1, 1);
        // step 1 drops a second tap on a view within a second, so other views are tapped between
        phone.tap("btn_login_commit");
        assertEquals("请输入住址", phone.lastToast());
        phone.type("ed_address", "上海市浦东新区示例路2号");
        phone.tap("tv_font");
        phone.pick("拍照");
        phone.tap("picture_tv_camera");
        phone.tap("btn_login_commit");
        assertEquals("请上传身份证反面照片", phone.lastToast());
        phone.tap("tv_back");
        phone.pick("拍照");
        phone.tap("picture_tv_camera");
        phone.tap("btn_login_commit");
        assertEquals("请选择证件有效期类型", phone.lastToast());
        phone.tap("radio_one");
        phone.tap("tv_cert_yxq");
        phone.tap("tv_cancel");
        phone.tap("btn_login_commit");
        assertEquals("请选择证件有效期", phone.lastToast());
        pickDate("tv_cert_yxq");
        phone.tap("btn_login_commit");

        phone.tap("rb_on");
        phone.pick("纸质报告寄送");
        phone.tap("btn_next");
        assertEquals("请填写收件人", phone.lastToast());
        phone.tap("rb_off");
        phone.tap("btn_next");

        phone.tap("btn_next");
        assertEquals("请选择请选择是否存在实际控制关系", phone.lastToast());
        phone.tapNth("radio_two", 0);
        phone.tap("btn_next");
        assertEquals("请填写说明", phone.lastToast());
        phone.tapNth("radio_one", 0);
        phone.tapNth("radio_one", 1);
        phone.tapNth("radio_one", 2);
        phone.tap("btn_next");

        phone.tap("btn_commit");
        assertEquals("请勾选状况信息", phone.lastToast());
        phone.tapNth("StatusOne", 0);
        phone.tapNth("StatusTwo", 0);
        phone.tap("btn_commit");
        assertEquals("必填项不能为空", phone.lastToast());
    }

    // ------------------------------------------------------------------ helpers

    /** Step 2: not through the app or website (是/否), but paper reports by post to this person. */
    private void paperReports(String name) {
        phone.tap("rb_on");
        phone.pick("纸质报告寄送");
        phone.type("et_addressee", name);
        phone.type("et_contactnumber", "13800000001");
        phone.type("et_contactaddress", "上海市浦东新区示例路2号");
        phone.tap("btn_next");
    }

    /**
     * Fills a person's block (legal representative or agent), with a dated ID; with a null sex,
     * the sex and the ID's validity are left unpicked.
     */
    private void person(String name, String sex, String idNumber, String mail) {
        phone.type("ed_real_name", name);
        if (sex != null) {
            phone.tap("tv_sex_type");
            phone.pick(sex);
            phone.tap("tv_confirm");
        }
        phone.type("ed_age", "45");
        phone.tap("tv_cert_classify");
        phone.pick("身份证");
        phone.tap("tv_confirm");
        phone.type("ed_cert_no", idNumber);
        if (sex != null) {
            phone.tap("radio_one");
            pickDate("tv_cert_yxq");
        }
        phone.type("d_email", mail);
        phone.type("ed_lx_dh", "13800000003");
        phone.type("ed_bg_dz", "北京市朝阳区示例大街10号");
    }

    /** The declarations: no control relation, self as beneficiary, a bad-integrity record explained. */
    private void declarations(String record) {
        phone.tapNth("radio_one", 0);
        phone.tapNth("radio_one", 1);
        phone.tapNth("radio_two", 2);
        // typed through the keyboard: a pinyin word is composed, then its character is committed
        EditText field = (EditText) phone.find("ed_content");
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.setComposingText("wang", 1);
        phone.settle();
        keyboard.commitText(record, 1);
        phone.settle();
        assertEquals(record, phone.text("ed_content"));
    }

    /** Opens the date picker from this view and confirms the date it shows (today). */
    private void pickDate(String idName) {
        phone.tap(idName);
        phone.tap("tv_confirm");
    }

    /** What the backend stored, read with the logged-in user's token: the reply's data. */
    private JsonObject stored(String path) {
        Request request = new Request.Builder().url("http://localhost:" + server.port() + "/" + path)
                .header("Authorization", LoginSource.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
