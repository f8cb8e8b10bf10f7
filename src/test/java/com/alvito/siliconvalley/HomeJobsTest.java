/*
 * Tests that start from the launcher and cover agreements, logout, the update check, the home
 * page, the news list, notifications, the avatar and the Me tab's certification progress. Several
 * tests first call `serve` with a lambda that edits the server's JSON data, for example appVersion
 * or news, before `openApp`. The helpers read a WebView's HTML through Robolectric shadows, read
 * the status texts off Me's step rows, and swipe the home banner until the wanted page is current.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.module.ui.activity.assets.AssetsProveActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.InvestorPersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.SplashActivity;
import com.alvito.siliconvalley.module.ui.activity.message.MessageNotifyActivity;
import com.alvito.siliconvalley.module.ui.activity.news.NewsActivity;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;



/**
 * Jobs A3 to A10: agreements, logout, update check, home page, news list, notifications, avatar
 * and the Me tab's certification progress, from the launcher.
 */
public class HomeJobsTest extends AppTest {

    @Test
    public void a3_agreementsFromLoginAndSettings() {
        // Logged out, the Me tab leads to the login screen, whose tvTip text carries the two
        // agreement links.
        openApp();
        phone.pick("我的");
        phone.link("tvTip", "「用户协议」");
        assertPage("用户协议", "<h3>用户协议</h3>");
        phone.back();
        phone.link("tvTip", "「隐私政策」");
        assertPage("隐私政策", "<h3>隐私政策</h3>");
        phone.back();

        signIn("个人", "13800000001", "abc123");
        phone.pick("我的");
        // A dialog shown on Me after login is dismissed before the settings icon can be tapped.
        phone.tap("tv_ui_confirm");
        phone.tap("img_sz");
        phone.tap("tv_yhxy");
        assertPage("用户协议", "<h3>用户协议</h3>");
        phone.back();
        phone.tap("tv_ysxy");
        assertPage("隐私政策", "<h3>隐私政策</h3>");
    }

    @Test
    public void a4_logoutLeavesLoginAlone() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("tv_ui_confirm");
        phone.tap("img_sz");
        // In settings the logout button uses the id btn_login_commit; afterwards the back stack
        // holds only the login screen.
        phone.tap("btn_login_commit");
        assertEquals(1, phone.activities().size());
        assertEquals(LoginActivity.class, phone.top().getClass());

        // Relaunching from the splash reaches home without logging in, but Me still sends the user
        // to login, so the session is gone.
        phone.launch(SplashActivity.class);
        assertEquals(HomeActivity.class, phone.top().getClass());
        phone.pick("我的");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void a5_forcedUpdateDownloadsOnConfirm() {
        // A newer version with isForce "1" and a relative downloadUrl.
        serve(data -> {
            JsonObject version = data.getAsJsonObject("appVersion");
            version.addProperty("number", "1.0.10");
            version.addProperty("isForce", "1");
            version.addProperty("content", "修复了若干问题");
            version.addProperty("downloadUrl", "/files/app.apk");
        });
        openApp();
        assertTrue(phone.texts().contains("版本更新"));
        assertTrue(phone.texts().contains("修复了若干问题"));
        // A forced update has no cancel button, and back does not dismiss it.
        assertNull(phone.findOrNull("tv_message_cancel"));
        phone.back();
        assertTrue(phone.texts().contains("版本更新"));

        phone.tap("tv_message_confirm");
        assertFalse(phone.texts().contains("版本更新"));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        UpdateConfig config = download.getParcelableExtra("app_update_config");
        assertEquals("http://localhost:" + server.port() + "/files/app.apk", config.getUrl());
    }

    @Test
    public void a5_optionalUpdateCanBePutOff() {
        // Only the version number is raised, so the update is optional and cancelling it starts no
        // service.
        serve(data -> data.getAsJsonObject("appVersion").addProperty("number", "1.1.0"));
        openApp();
        phone.tap("tv_message_cancel");
        assertFalse(phone.texts().contains("版本更新"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void a6_homePageOpensEachKindOfItem() {
        openApp();
        assertTrue(phone.texts().contains("示例成长一号私募股权投资基金成立"));
        assertTrue(phone.texts().contains("关于开展投资者适当性回访的通知"));

        // Banner 0 carries HTML shown by BrowserCodeActivity, while banner 1 carries a web address
        // loaded by BrowserActivity.
        tapBanner(0);
        assertEquals(BrowserCodeActivity.class, phone.top().getClass());
        assertTrue(page().contains("<h3>投资者适当性管理</h3>"));
        phone.back();
        tapBanner(1);
        assertEquals(BrowserActivity.class, phone.top().getClass());
        assertEquals("https://www.amac.org.cn/", shadowOf((WebView) phone.find("wv_browser_view")).getLastLoadedUrl());
        phone.back();

        phone.pick("关于开展投资者适当性回访的通知");
        assertEquals(BrowserWithTitleAndTimeActivity.class, phone.top().getClass());
        assertTrue(page().contains("关于开展投资者适当性回访的通知"));
        assertTrue(page().contains("2024-02-15"));
        assertTrue(page().contains("服务投顾将对已提交测评报告的投资者进行电话回访"));
        phone.back();
        // rlCompany opens the company news item in the titled browser.
        phone.tap("rlCompany");
        assertEquals(BrowserWithTitleAndTimeActivity.class, phone.top().getClass());
        assertTrue(page().contains("示例成长一号私募股权投资基金已完成备案并正式成立"));
    }

    @Test
    public void a7_newsListPagesRefreshesAndOpens() {
        serve(data -> {
            JsonArray news = data.getAsJsonArray("news");
            // Adds ten old items, X10 to X19; for i = 10 the release time is "20190110080000".
            for (int i = 10; i < 20; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", "X" + i);
                item.addProperty("title", "旧闻" + i);
                item.addProperty("releaseTime", "201901" + i + "080000");
                item.addProperty("content", "<p>旧闻内容" + i + "</p>");
                news.add(item);
            }
        });
        openApp();
        phone.tap("tv_more");
        assertEquals(NewsActivity.class, phone.top().getClass());
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        SmartRefreshLayout refresh = (SmartRefreshLayout) phone.find("refresh_layout");
        // The first page shows 10 items.
        assertEquals(10, list.getAdapter().getItemCount());

        phone.swipe("refresh_layout", true);
        // Loading more brings the list to 14, and the refresh layout returns to RefreshState.None,
        // so the loading indicator is finished.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
        // Pulling down to refresh reloads only the first page, back to 10 items.
        phone.swipe("refresh_layout", false);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());

        phone.pick("私募基金投资者风险提示");
        assertEquals(BrowserWithTitleAndTimeActivity.class, phone.top().getClass());
        assertTrue(page().contains("私募基金仅向合格投资者募集"));
    }

    @Test
    public void a8_notificationsAreMarkedRead() {
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
        phone.tap("tv_message_confirm");
        // The unread badge on the avatar counts two notifications.
        assertEquals("2", phone.text("view_wd_msg"));
        phone.tap("img_tx");
        assertEquals(MessageNotifyActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("风险测评报告审核通过"));
        assertTrue(phone.texts().contains("欢迎使用"));
        phone.back();
        // After the notifications are viewed, the badge view is gone entirely.
        assertNull(phone.findOrNull("view_wd_msg"));
    }

    @Test
    public void a9_pickedImageBecomesAvatar() {
        // Puts an image where the picker lists it, before the app starts.
        putPicture("me.png");
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("tv_ui_confirm");
        phone.tap("user_head");
        // 图片 chooses the gallery in the source chooser, and picture_tv_ok confirms the picked
        // image.
        phone.pick("图片");
        phone.pick("me.png");
        phone.tap("picture_tv_ok");
        assertEquals("修改成功", phone.lastToast());

        // the server's profile, read back by the Me tab on its next showing
        phone.pick("首页");
        phone.pick("我的");
        String head = LoginSource.getLoginInfo().getHeadImg();
        // The stored avatar must be a URL under the local server's files path.
        assertTrue(head, head.startsWith("http://localhost:" + server.port() + "/files/"));
    }

    @Test
    public void a10_meTabShowsProgressWithChosenManager() {
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
        phone.tap("tv_message_confirm");
        assertTrue(phone.texts().contains("示例资本管理有限公司"));
        // Four steps in this order: investor type, basic information, risk assessment and asset
        // proof. The first shows the type earned, and the others show done or not done.
        assertEquals("普通投资人\n已完成\n已完成\n已完成\n", statuses());

        phone.pick("投资人类型测评");
        assertEquals(InvestorPersonalEvaluationActivity.class, phone.top().getClass());
        phone.back();
        phone.pick("基本信息");
        assertEquals(PersonalBasicDataOneActivity.class, phone.top().getClass());
        phone.back();
        phone.pick("风险测评");
        assertEquals(EvaluationDesActivity.class, phone.top().getClass());
        phone.back();
        phone.pick("资产证明");
        assertEquals(AssetsProveActivity.class, phone.top().getClass());
        phone.back();

        // 李四's data with the other manager lacks the basic information
        phone.tap("tv_select_glr");
        phone.pick("星河资本管理有限公司");
        phone.tap("tv_confirm");
        assertEquals("星河资本管理有限公司", phone.text("tv_select_glr"));
        assertEquals("普通投资人\n未完成\n已完成\n已完成\n", statuses());
    }

    @Test
    public void a10_stepsWaitForTheInvestorTypeAssessment() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("tv_ui_confirm");
        // A fresh account has none of the four steps done.
        assertEquals("未完成\n未完成\n未完成\n未完成\n", statuses());
        phone.pick("基本信息");
        // Basic information stays locked until the investor-type questionnaire is passed.
        assertEquals("投资人类型测评未完成或为非合格投资人，无法查看", phone.lastToast());
        phone.pick("投资人类型测评");
        assertEquals(InvestorPersonalEvaluationActivity.class, phone.top().getClass());
    }

    // ---- helpers

    /** The step rows' status texts on the Me tab, one a line. */
    private String statuses() {
        // Only rows currently laid out are read, and each one must have a tv_status view.
        RecyclerView rows = (RecyclerView) phone.find("recycler_view");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_status)).getText()).append('\n');
        }
        return out.toString();
    }

    /** Checks the browser page on top: its title and a part of the HTML it shows. */
    private void assertPage(String title, String html) {
        // Agreement pages are shown by BrowserCodeActivity as HTML data, with the title in its
        // header.
        assertEquals(BrowserCodeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains(title));
        assertTrue(page(), page().contains(html));
    }

    /** The HTML the top activity's web view was given. */
    private String page() {
        // Reads the HTML through the shadow's last loadDataWithBaseURL call, so pages loaded by
        // URL are not covered here.
        return shadowOf((WebView) phone.top().findViewById(R.id.wv_browser_view)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the home page's banner with this index (in the server's order), swiping on until it shows. */
    private void tapBanner(int index) {
        // The banner loops, so adapter positions differ from server indexes and getRealPosition
        // maps them back. The pages live in ViewPager2's inner RecyclerView.
        Banner<?, ?> banner = (Banner<?, ?>) phone.find("banner");
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // At most item count + 1 tries; with two banners that is three, enough to cycle past every
        // page.
        for (int swipe = 0; swipe <= banner.getItemCount(); swipe++) {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                int position = pages.getChildViewHolder(page).getAdapterPosition();
                // Neighbouring pages may also be laid out, so only the current item is clicked.
                if (position == banner.getCurrentItem() && banner.getAdapter().getRealPosition(position) == index) {
                    page.performClick();
                    phone.settle();
                    return;
                }
            }
            // Advances one page and settles so the new page is laid out before the next scan.
            banner.setCurrentItem(banner.getCurrentItem() + 1);
            phone.settle();
        }
        throw new IllegalStateException("banner " + index + " is not shown");
    }
}
