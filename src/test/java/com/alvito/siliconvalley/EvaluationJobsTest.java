/*
 * End-to-end tests of the investor-type questionnaire, the risk questionnaire with its retake, and
 * the risk report. They run through the `phone` driver and the `login`/`signIn`/`logOut` helpers
 * inherited from AppTest. Each test logs in as a seeded account and moves by view id names or
 * visible texts. It then checks the top activity's class, the last toast, button labels and the
 * status column on the Me tab. The private helpers read chosen options and step statuses straight
 * off RecyclerView rows, and throw with a screen dump when the text is not found.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.module.ui.activity.answer.AnswerActivity;
import com.alvito.siliconvalley.module.ui.activity.assets.AssetsProveActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.PersonalConversionActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity;

import org.junit.Test;

/** Jobs D1-D4: the investor-type questionnaire, the risk assessment, its retake and the report. */
public class EvaluationJobsTest extends AppTest {

    @Test
    public void d1_investorTypeQuestionnaireGivesTheTypeEarned() {
        // Three accounts follow in turn, one per login tab, and each earns a different investor
        // type; where the submit lands depends on that type.
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.pick("投资人类型测评");
        answer("金融资产不低于500万元", "是");
        answer("最近3年个人年均收入", "否");
        answer("具有2年以上", "是");
        phone.tap("btn_login_commit");
        // a qualified investor goes on to the basic data
        assertEquals(PersonalBasicDataOneActivity.class, phone.top().getClass());
        // Back from the basic data form is the Me tab, whose step list now shows the type just
        // earned.
        phone.back();
        assertEquals("专业投资人", status("投资人类型测评"));

        // The enterprise tab asks a different set of questions than the personal one.
        logOutAndSignIn("企业", "company@example.com");
        phone.pick("投资人类型测评");
        answer("经有关金融监管部门批准设立的金融机构", "否");
        answer("净资产不低于2000万元", "是");
        answer("金融资产不低于1000万元", "否");
        answer("具有2年以上", "否");
        phone.tap("btn_login_commit");
        assertEquals(EnterpriseBasicDataOneActivity.class, phone.top().getClass());
        phone.back();
        assertEquals("普通投资人", status("投资人类型测评"));

        // The fund product tab has a third set of questions; with every answer no it stays
        // unqualified, so the submit goes straight home instead of to a basic data form.
        logOutAndSignIn("基金产品", "SX0001");
        phone.pick("投资人类型测评");
        answer("证券公司及其子公司资产管理产品", "否");
        answer("产品最近1年末净资产", "否");
        answer("产品管理人具有2年以上", "否");
        phone.tap("btn_login_commit");
        assertEquals(HomeActivity.class, phone.top().getClass());
        assertEquals("非合格投资人", status("投资人类型测评"));
    }

    @Test
    public void d2_riskAssessmentSubmitsTheOptionsChosen() {
        login("个人", "13800000001", "abc123");
        // The investor-type questionnaire is passed first, through AppTest's helper, before the
        // risk questionnaire is opened.
        investorTypeTest(0, 1, -1, 0);
        phone.back();
        phone.pick("风险测评");
        agreeAndStart();
        choose("B. 31-50岁");
        choose("C. 50万元-100万元");
        choose("C. 2年至5年");
        // Question 4 takes several options: `pick` marks the first without advancing, then
        // `choose` marks the second and moves on.
        phone.pick("B. 公募基金、股票");
        choose("C. 期货、期权等金融衍生品");
        choose("C. 10%-30%");
        // On the last question the button reads 完成 before it is answered, and choosing there
        // submits the whole questionnaire.
        assertEquals("完成", phone.text("btn_next"));
        choose("C. 3-5年");
        assertEquals("保存完成", phone.lastToast());
        // taken from the certification steps: the asset proof comes next
        assertEquals(AssetsProveActivity.class, phone.top().getClass());
        phone.back();
        assertEquals("已完成", status("风险测评"));

        // the answers come back as chosen
        phone.pick("风险测评");
        // Reopening goes through the intro page again, then "4" jumps straight to question 4.
        agreeAndStart();
        phone.pick("4");
        assertTrue(chosen("B. 公募基金、股票") && chosen("C. 期货、期权等金融衍生品"));
        assertFalse(chosen("A. 银行存款、国债、银行理财产品"));
    }

    @Test
    public void d2_unansweredQuestionIsRefusedAndTheFirstQuestionAdvances() {
        login("个人", "13800000001", "abc123");
        investorTypeTest(0, 1, -1, 0);
        phone.back();
        phone.pick("风险测评");
        agreeAndStart();
        // Jumps to question 6 without answering anything, so tapping next there must be refused
        // and the answer screen must stay on top.
        phone.pick("6");
        phone.tap("btn_next");
        assertEquals("还有未完成的题目,请答题", phone.lastToast());
        assertEquals(AnswerActivity.class, phone.top().getClass());

        // back on question 1 the button moves on again
        phone.pick("1");
        // Question 1 is not the last, so its button keeps the 下一题 label rather than 完成.
        assertEquals("下一题", phone.text("btn_next"));
        phone.tap("btn_next");
        // The question text is matched exactly as rendered, including the two spaces after the
        // number.
        assertTrue(phone.texts().contains("2.  (单选)您的家庭年收入为"));
    }

    @Test
    public void d3_retakeSyncsToTheFundManagersChosen() {
        // This account already has a completed risk assessment, and item_cx_cp on Me starts a
        // retake with the stored answers filled in.
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
        phone.tap("item_cx_cp");
        agreeAndStart();
        // Question 5 is changed from its stored answer C to A.
        phone.pick("5");
        choose("A. 不能承受任何损失");
        // back on the changed question only the new answer shows as chosen
        phone.tap("btn_up");
        assertTrue(chosen("A. 不能承受任何损失"));
        assertFalse(chosen("C. 10%-30%"));
        // The later questions keep their stored answers, so two taps of next reach the finish and
        // the dialog for choosing managers to sync.
        phone.tap("btn_next");
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("选择需要同步的基金管理人"));
        phone.pick("星河资本管理有限公司");
        phone.tap("tv_ui_confirm");
        assertEquals("同步成功", phone.lastToast());
        assertEquals(HomeActivity.class, phone.top().getClass());

        // the retake's level here, its answers there
        phone.tap("ry_cp_bg");
        assertEquals("C1-保守型", phone.text("tvRiskTypeName"));
        phone.back();
        // Switching Me to the synced manager shows that manager's questionnaire, which must now
        // carry the retake's answer.
        pickFundManager("星河资本管理有限公司");
        phone.pick("风险测评");
        agreeAndStart();
        phone.pick("5");
        assertTrue(chosen("A. 不能承受任何损失"));
        assertFalse(chosen("C. 10%-30%"));
    }

    @Test
    public void d4_reportShowsTheResultsAndIsSubmittedForReview() {
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
        // the approved report has to go for review again after a retake
        phone.tap("item_cx_cp");
        agreeAndStart();
        // A retake with no changes; the dialog shown after next is declined with tv_ui_cancel
        // before the report is opened.
        phone.pick("6");
        phone.tap("btn_next");
        phone.tap("tv_ui_cancel");
        phone.tap("ry_cp_bg");
        assertEquals("普通投资人", phone.text("tvInvestorType"));
        assertEquals("18分", phone.text("tvFraction"));
        assertEquals("C3-平衡型", phone.text("tvRiskTypeName"));

        // The submit is refused until the agreement checkbox ivCheck is ticked.
        phone.tap("btn_login_commit");
        assertEquals("请先同意基金募集及投资者适当性管理制度", phone.lastToast());
        phone.tap("ivCheck");
        phone.tap("btn_login_commit");
        assertEquals("提交成功", phone.lastToast());
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.tap("ry_cp_bg");
        // After submitting, the report states that it went to the adviser for review.
        assertTrue(phone.texts().contains("已提交(示例资本管理有限公司)投资顾问审核"));
    }

    @Test
    public void conversionQuestionTextTapKeepsTheForm() {
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
        // tv_sf_zh opens the conversion form, behind a message dialog that is cancelled first.
        phone.tap("tv_sf_zh");
        phone.tap("tv_message_cancel");
        // the question's row, beside its two answers
        phone.pick("具有2年以上");
        assertEquals(PersonalConversionActivity.class, phone.top().getClass());
    }

    /** Picks the fund manager Me shows the certification with. */
    private void pickFundManager(String name) {
        phone.tap("tv_select_glr");
        phone.pick(name);
        phone.tap("tv_confirm");
    }

    /** On the risk questionnaire's intro page, agrees and starts. */
    private void agreeAndStart() {
        // The intro page's checkbox has to be ticked before btnCommit opens the answers.
        phone.tap("tvCheck");
        phone.tap("btnCommit");
        assertEquals(AnswerActivity.class, phone.top().getClass());
    }

    /** Taps an option of the shown question, then the next (or finish) button. */
    private void choose(String option) {
        phone.pick(option);
        phone.tap("btn_next");
    }

    /** Whether the shown option with this text is marked chosen. */
    private boolean chosen(String option) {
        // Only rows currently laid out are scanned, so an option scrolled off screen counts as
        // missing. The selected flag may be set on the row or on its text view, and either one
        // counts as chosen.
        RecyclerView list = (RecyclerView) phone.find("rvAnswer");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_content);
            if (text != null && text.getText().toString().equals(option)) {
                return row.isSelected() || text.isSelected();
            }
        }
        // The dump of the screen in the message shows which texts were actually there.
        throw new IllegalStateException("no option \"" + option + "\"\n" + phone.screen());
    }

    /** The status shown on Me beside this certification step. */
    private String status(String step) {
        // Same scan as `chosen`: laid-out rows only, matched by their tv_title text.
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null && title.getText().toString().equals(step)) {
                // Assumes every row with a matching title also has a tv_status view.
                return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
            }
        }
        throw new IllegalStateException("no step \"" + step + "\"\n" + phone.screen());
    }

    /**
     * Logs out through the settings icon, signs in with the shared test password, and lands on Me,
     * ready for the next questionnaire.
     */
    private void logOutAndSignIn(String tab, String user) {
        logOut("img_sz");
        signIn(tab, user, "abc123");
        phone.pick("我的");
    }
}
