/*
 * UI tests of the adviser side. Each test logs in through the launcher with AppTest's login. It
 * then drives the phone by view ids and visible texts, and asserts on the top activity, shown
 * texts, toasts and the codes the backend recorded. The helpers read the customer and to-do lists
 * through their RecyclerView adapters, check questionnaire radio buttons and confirm the PDF
 * viewer loaded a file. addCustomers is passed to serve before login, because serve stops and
 * restarts the backend on changed data, and that must happen before the app talks to it.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.ConversionSubmitForReviewCommitActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.CustomerDetailsActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.MatchCustomerActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.PersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.user.MyAssetsActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.MyCustomerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


/**
 * Jobs G1-G9, the adviser side, from the launcher: advisers 13900000001 (陈顾问: 李四) and
 * 13900000002 (刘顾问: 钱八, 示例贸易有限公司 and 示例量化一号私募基金, whose report, asset
 * certificate and conversion wait for review in data.json).
 */
public class AdviserJobsTest extends AppTest {

    @Test
    public void g1_adviserHomeTabsAndSwitchFromTheInvestorMeTab() {
        login("个人", "13900000001", "abc123");
        assertEquals(InvestmentAdviserActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("李四"));
        phone.pick("基金产品");
        assertTrue(phone.texts().contains("示例成长一号私募股权投资基金"));
        phone.pick("我的");
        assertTrue(phone.texts().contains("陈顾问"));

        // an adviser who is also an investor (isConsolerRole "1") goes to the investor Me tab and back
        phone.pick("切换身份");
        assertEquals(HomeActivity.class, phone.top().getClass());
        // On the investor Me tab, tv_qh_sf switches back to the adviser screen; 待办事项 is a text the
        // adviser screen shows, so finding it proves the return.
        phone.tap("tv_qh_sf");
        assertEquals(InvestmentAdviserActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("待办事项"));
    }

    @Test
    public void g2_customerListSearchesAndPagesWithoutRepeats() {
        // The 11 extra customers belong to the adviser logged in next; serve has to run first so
        // the restarted backend already holds them.
        serve(data -> addCustomers(data, 11));
        login("个人", "13900000003", "abc123");
        // Only the first page shows, which holds 10 of the 11 customers.
        assertEquals(10, customers().size());

        // The swipe with true brings the 11th customer, so the list grows from 10 to 11.
        phone.swipe("refresh_layout", true);
        assertEquals(11, customers().size());
        phone.pick("客户11");
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());
        phone.back();
        List<String> names = customers();
        // The list is checked for duplicates after returning from a details screen: a repeated
        // name makes the set smaller than the list, and the message prints the names.
        assertEquals(names.toString(), names.size(), new HashSet<>(names).size());

        phone.type("et_search", "客户1");
        // Names are formatted with two digits, so 客户01 to 客户09 do not contain 客户1; only 客户10 and
        // 客户11 match.
        assertEquals(List.of("客户10", "客户11"), customers());
        phone.type("et_search", "王");
        assertEquals(List.of(), customers());
    }

    @Test
    public void g3_customerCardAndRemarkChange() {
        login("个人", "13900000001", "abc123");
        phone.pick("李四");
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());
        // The card header joins investor type, score and risk level, with two spaces on each side
        // of the bar.
        assertEquals("普通投资人  18分  |  C3-平衡型", phone.text("tv_qh_sf"));

        phone.tap("set_tzrbz");
        phone.type("et_input_message", "重点客户");
        phone.tap("tv_input_confirm");
        // Leaving and reopening the customer shows that the remark came back from the backend, not
        // only from the open screen.
        phone.back();
        phone.pick("李四");
        assertTrue(phone.texts().contains("重点客户"));
    }

    @Test
    public void g4_basicInformationOfEachCustomerKind() {
        // Three customer kinds of this adviser are walked in turn: a person, a company and a fund
        // product; each edit flow ends back on the details screen.
        login("个人", "13900000002", "abc123");
        phone.pick("钱八");
        phone.tap("item_xg_mm");
        assertTrue(phone.texts().contains("教研组长"));
        phone.tap("btn_login_commit");
        phone.tap("btn_next");
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("仅为中国税收居民"));
        phone.tap("btn_commit");
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());

        phone.back();
        phone.pick("示例贸易有限公司");
        phone.tap("item_xg_mm");
        assertEquals("一般工商企业（公司）", phone.text("tv_company_classify"));
        phone.tap("btn_login_commit");
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("110101197603037890"));
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("郑十一"));
        phone.tap("btn_next");
        phone.tap("btn_next");
        // Unlike the other two flows, the company flow ends on a confirm dialog instead of a
        // submit button.
        phone.tap("tv_confirm");
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());

        phone.back();
        phone.pick("示例量化一号私募基金");
        phone.tap("item_xg_mm");
        // These dates and the certificate number are the fund's stored values, shown before any
        // step is sent.
        assertEquals("2023-06-01", phone.text("tv_jy_yxq"));
        assertEquals("2023-05-01", phone.text("tv_zc_zb"));
        assertEquals("SX0002", phone.text("tv_cert_no"));
        phone.tap("btn_login_commit");
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("示例控股有限公司"));
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("运营总监"));
        phone.tap("btn_next");
        // the bad-integrity answer 是 shows its reason
        assertTrue(phone.texts().contains("2021年一次延期披露"));
        phone.tap("btn_next");
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());
    }

    @Test
    public void g5_answersReportCertificatesAndHoldings() {
        login("个人", "13900000001", "abc123");
        phone.pick("李四");
        phone.tap("tv_db_sx");
        assertEquals(PersonalEvaluationActivity.class, phone.top().getClass());
        // Holding at least 3 million is answered 是, while the 5 million question is not.
        assertTrue(answeredYes("金融资产不低于300万元"));
        assertFalse(answeredYes("金融资产不低于500万元"));
        // No toast must appear while the answers load.
        assertEquals(null, phone.lastToast());

        phone.back();
        phone.tap("item_ly_hz");
        assertPdfShown();
        phone.back();

        phone.tap("item_zc_zm");
        // The first certificate is an image and opens the photo viewer; the second is a PDF and
        // opens the PDF viewer.
        phone.tapNth("iv_image", 0);
        assertEquals(PhotoViewActivity.class, phone.top().getClass());
        phone.back();
        phone.tapNth("iv_image", 1);
        assertPdfShown();
        phone.back();
        phone.back();

        phone.tap("set_ckzc");
        assertEquals(MyAssetsActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("示例成长一号私募股权投资基金"));
    }

    @Test
    public void g6_addPersonalCompanyAndFundCustomers() {
        login("个人", "13900000001", "abc123");
        phone.pick("添加客户");
        phone.pick("个人客户");
        phone.type("ed_name", "新客户甲");
        phone.tap("tv_cert_classify");
        phone.pick("身份证");
        phone.tap("tv_confirm");
        phone.type("ed_cert_no", "110101199505055678");
        phone.type("ed_mail", "jia@example.com");
        phone.type("ed_phone", "13600000011");
        phone.tap("tv_send_code");
        // The SMS code is read from the backend's record of what it sent to that phone.
        phone.type("ed_code", server.lastCode("13600000011"));
        phone.tap("btn_login_commit");
        assertEquals("添加成功，初始密码已发送给客户", phone.lastToast());
        assertEquals(InvestmentAdviserActivity.class, phone.top().getClass());

        phone.pick("添加客户");
        phone.pick("机构客户");
        fillInstitution("新客户乙有限公司", "91110000MA01QRST4A", "yi@example.com", "13600000012");
        phone.tap("btn_login_commit");
        assertEquals("添加成功，初始密码已发送给客户", phone.lastToast());

        phone.pick("添加客户");
        phone.pick("产品客户");
        // fillInstitution already sends the mail code; the fund form also needs an SMS code before
        // it is sent.
        fillInstitution("新客户丙私募基金", "SX0101", "bing@example.com", "13600000013");
        // the SMS button of the fund form sends an SMS code to the phone
        phone.tap("tv_send_code");
        assertNotNull(server.lastCode("13600000013"));
        phone.tap("btn_login_commit");
        assertEquals("添加成功，初始密码已发送给客户", phone.lastToast());

        // After the three adds the adviser screen is on top, and its customer list must hold all
        // three new names.
        assertTrue(customers().containsAll(List.of("新客户甲", "新客户乙有限公司", "新客户丙私募基金")));
    }

    @Test
    public void g6_addingRefusesAMissingFieldOrAWrongCode() {
        login("个人", "13900000001", "abc123");
        phone.pick("添加客户");
        phone.pick("机构客户");
        // Sending the empty form opens a message dialog that names the first missing field, here
        // the company name.
        phone.tap("btn_login_commit");
        assertEquals("请输入企业名称", phone.text("tv_message_message"));
        phone.tap("tv_message_confirm");

        fillInstitution("新客户乙有限公司", "91110000MA01QRST4A", "yi@example.com", "13600000012");
        // wrongCode returns 111111 if 000000 was really sent, and 000000 otherwise, so the code
        // typed never matches.
        phone.type("ed_mail_code", wrongCode("yi@example.com"));
        phone.tap("btn_login_commit");
        assertEquals("验证码错误或已过期", phone.lastToast());
        // The form stays open with its input after the refused code.
        assertEquals("新客户乙有限公司", phone.text("ed_name"));
    }

    @Test
    public void g7_productsAndTheCustomersMatchingOne() {
        login("个人", "13900000001", "abc123");
        phone.pick("基金产品");
        phone.swipe("refresh_layout", true);
        // After the refresh swipe, the layout must be back in the None state, meaning the refresh
        // finished instead of hanging.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) phone.find("refresh_layout")).getState());

        phone.pick("查看");
        assertEquals("C3-平衡型", phone.text("tvPrice"));
        phone.type("et_search", "王");
        // An empty match list is checked through the adapter's count, because no row exists to
        // look for.
        assertEquals(0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        phone.type("et_search", "李");
        phone.pick("李四");
        assertEquals(MatchCustomerActivity.class, phone.top().getClass());
        assertEquals("13800000002", phone.text("tvPhone"));
    }

    @Test
    public void g8_toDoReviewsApprovedOrRefusedLeaveTheList() {
        login("个人", "13900000002", "abc123");
        phone.pick("我的");
        phone.pick("待办事项");
        // This adviser starts with 4 to-dos: 钱八's report, the fund report, the conversion and the
        // asset certificate.
        assertEquals(4, toDoCount());

        // a fund product's report needs no follow-up call
        phone.pick("示例量化一号私募基金");
        phone.tap("tv_agree");
        phone.tap("tv_input_confirm");
        assertEquals("审核通过", phone.lastToast());

        phone.pick("投资者身份转化审核");
        phone.tap("tv_refused");
        phone.type("et_input_message", "资产证明不足");
        phone.tap("tv_input_confirm");
        assertEquals("已退回", phone.lastToast());

        phone.pick("资产证明审核");
        phone.tap("tv_agree");
        phone.tap("tv_input_confirm");
        assertEquals("审核通过", phone.lastToast());

        // Three items are handled, one approved, one refused and one approved, so 4 - 3 = 1
        // remains: 钱八's report, which still waits for its call.
        assertEquals(1, toDoCount());
        assertTrue(phone.texts().contains("钱八"));
    }

    @Test
    public void g8_approvalWaitsForTheFollowUpCall() {
        login("个人", "13900000002", "abc123");
        phone.pick("我的");
        phone.pick("待办事项");
        phone.pick("钱八");
        phone.tap("tv_agree");
        // Approval is refused with a toast until the follow-up call is made.
        assertEquals("请先拨打回访电话", phone.lastToast());
        phone.back();
        phone.pick("投资者身份转化审核");
        phone.tap("tv_agree");
        assertEquals("请先拨打回访电话", phone.lastToast());
        // the company's certificate type (code 7) is named as in the certificate list
        phone.tap("tv_look_zhbg");
        assertEquals("营业执照", phone.text("tv_card_type"));
        phone.back();
        phone.back();
        // Both refused approvals leave the list unchanged at 4.
        assertEquals(4, toDoCount());
    }

    @Test
    public void g9_conversionReviewFromTheCustomerCard() {
        login("个人", "13900000002", "abc123");
        phone.pick("钱八");
        phone.tap("item_cp_bg");
        // 钱八 has no conversion request, so a toast answers and no screen opens.
        assertEquals("该客户暂无身份转化申请", phone.lastToast());
        phone.back();

        phone.pick("示例贸易有限公司");
        phone.tap("item_cp_bg");
        assertEquals(ConversionSubmitForReviewCommitActivity.class, phone.top().getClass());
        // The company's conversion screen shows its score and risk level joined by a single-spaced
        // bar.
        assertEquals("24分 | C5-进取型", phone.text("tvPtContent"));
        assertTrue(phone.texts().contains("申请转化为专业投资者"));
    }

    // ---- helpers

    /** The names in the customer list, in order. */
    private List<String> customers() {
        // Names are read from the adapter's items rather than from row views, so rows scrolled off
        // screen are counted too.
        MyCustomerAdapter adapter = (MyCustomerAdapter) ((RecyclerView) phone.find("recycler_view")).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    private int toDoCount() {
        // findOrNull lets a screen with no list count as 0 instead of failing.
        View list = phone.findOrNull("recycler_view");
        return list == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Whether the questionnaire row with this text shows "是" ticked. */
    private boolean answeredYes(String question) {
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // Only rows that are laid out are searched; the list is not scrolled, so a question off
        // screen ends in the exception below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_child_title);
            // Matching on the end of the title lets a title carry leading numbering before the
            // question text.
            if (title != null && title.getText().toString().endsWith(question)) {
                return ((RadioButton) row.findViewById(R.id.radio_one)).isChecked();
            }
        }
        // The message includes the screen's dump to show what was on display instead.
        throw new IllegalStateException("no question " + question + "\n" + phone.screen());
    }

    private void assertPdfShown() {
        assertEquals(PDFActivity.class, phone.top().getClass());
        String shown = shadowOf((WebView) phone.find("webview")).getLastLoadedUrl();
        // String.valueOf puts the URL, or null, into the failure message.
        assertTrue(String.valueOf(shown), shown != null && shown.contains("viewer.html?file=content://"));
    }

    /** Adds this many customers (客户01...) of the adviser 13900000003 to the backend's data. */
    private static void addCustomers(JsonObject data, int count) {
        JsonArray accounts = data.getAsJsonArray("accounts");
        JsonArray certifications = data.getAsJsonArray("certifications");
        for (int i = 1; i <= count; i++) {
            // For example, i = 1 gives the id U3001, the name 客户01 and the mobile 13700000101; i =
            // 11 gives U3011, 客户11 and 13700000111.
            String id = String.format("U30%02d", i);
            JsonObject account = new JsonObject();
            account.addProperty("userId", id);
            account.addProperty("name", String.format("客户%02d", i));
            account.addProperty("mobile", String.format("137000001%02d", i));
            account.addProperty("password", "abc123");
            accounts.add(account);
            JsonObject cert = new JsonObject();
            cert.addProperty("userId", id);
            // Each certification links the new account to fund manager FM002 and adviser A2003,
            // which is what puts it in that adviser's customer list.
            cert.addProperty("fundManagerCode", "FM002");
            cert.addProperty("adviserId", "A2003");
            certifications.add(cert);
        }
    }
}
