/*
 * Tests of fund holdings, fund announcements, disclosure PDFs with their save and share actions,
 * product details with files, and the service adviser. They drive the app through AppTest's
 * `phone` and its local `server`. Robolectric shadows read what each WebView was told to load,
 * grant the all-files permission and register an outside activity for file intents. A reflection
 * helper reads SmartRefreshLayout's private no-more-data flag, since the footer gives no public
 * getter for it.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.DisclosureListActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundDetailsNewActivity;
import com.alvito.siliconvalley.module.ui.activity.product.ProductDetailsActivity;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.user.MyAssetsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import xyz.doikki.videoplayer.player.VideoView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** Jobs F1-F7: holdings, announcements, disclosures and their PDFs, products, the service adviser. */
public class FundJobsTest extends AppTest {

    @Test
    public void f1_holdingsPageToTheirEndAndOneOpens() {
        meAsLiSi();
        phone.tap("my_zc");
        assertEquals(MyAssetsActivity.class, phone.top().getClass());
        // The holdings total is shown formatted with thousands separators and two decimals.
        assertTrue(phone.texts().contains("1,000,000.00"));
        RecyclerView rows = (RecyclerView) phone.find("recycler_view");
        assertEquals(1, rows.getAdapter().getItemCount());

        // Loading more (the `true` swipe) adds no rows here, and the footer must be marked as
        // having no more data.
        phone.swipe("refresh_layout", true);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(saysNoMore("refresh_layout"));

        // Opening the holding shows the fund details with its rate and the company it invests in.
        phone.pick("示例成长一号私募股权投资基金");
        assertEquals(FundDetailsNewActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("12.50%"));
        assertTrue(phone.texts().contains("示例智能制造有限公司"));
    }

    @Test
    public void f2_announcementOpens() {
        meAsLiSi();
        phone.tap("tv_jjgg");
        phone.pick("示例成长一号私募股权投资基金");
        phone.pick("示例成长一号成立公告");
        assertEquals(BrowserWithTitleAndTimeActivity.class, phone.top().getClass());
        WebView browser = phone.top().findViewById(R.id.wv_browser_view);
        // The announcement is given to the WebView as HTML data with a base URL, not as a URL, so
        // the shadow's last loadDataWithBaseURL call holds the page.
        String page = shadowOf(browser).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("已于2024年3月1日成立"));
    }

    @Test
    public void f3_disclosurePdfOpens() {
        openDisclosure();
        String shown = shadowOf((WebView) phone.find("webview")).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("file:///android_asset/PDFView/viewer.html?file=content://"));
        // the viewer page's scripts may not read other files
        WebSettings settings = ((WebView) phone.find("webview")).getSettings();
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        // The downloaded PDF is kept in the app's cache directory under its server file name.
        assertTrue(new File(phone.top().getCacheDir(), "sample.pdf").isFile());
    }

    @Test
    public void f4_pdfSavesToDownloadOrShares() {
        openDisclosure();
        // the user has given the app the access to all files that 下载 asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        phone.pick("下载");
        assertEquals("已下载到手机本地", phone.lastToast());
        // Saving copies the file into Download, named with the document title before the server
        // file name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/示例成长一号基金合同_sample.pdf").isFile());

        // the share stand-in answers as a cancelled share
        phone.pick("分享");
        assertEquals("分享已取消", phone.lastToast());
    }

    @Test
    public void f4_pdfThatDidNotDownloadIsNotSaved() {
        meAsLiSi();
        phone.tap("tv_xx_pl");
        phone.pick("示例成长一号私募股权投资基金");
        // With the server stopped, opening the contract fails to download, so no cached file
        // exists.
        server.stop();
        phone.pick("示例成长一号基金合同");
        assertEquals("下载失败", phone.lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        phone.pick("下载");
        // Saving without a downloaded file gives an error toast and writes nothing to Download.
        assertEquals("文件错误", phone.lastToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/示例成长一号基金合同_sample.pdf").exists());
    }

    @Test
    public void f5_productDetailsWithItsFiles() {
        // products are listed on the adviser home (the investor home has no product tab)
        login("个人", "13900000001", "abc123");
        phone.pick("基金产品");
        phone.pick("示例成长一号私募股权投资基金");
        assertEquals(ProductDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("募集时间：2024-03-01 - 2024-06-30"));
        // Tapping the thumbnail starts the product video playing.
        phone.tap("thumb");
        assertTrue(((VideoView) phone.find("video_view")).isPlaying());

        // PDF attachments open inside the app, while other types are handed to outside apps.
        phone.pick("产品说明书.pdf");
        assertEquals(PDFActivity.class, phone.top().getClass());
        assertTrue(shadowOf((WebView) phone.find("webview")).getLastLoadedUrl().contains("sample.pdf"));
        phone.back();

        // The pptx leaves the app as an ACTION_VIEW intent, so an activity that accepts any file
        // is registered first; the last outside intent is the one checked.
        installFileViewer();
        phone.pick("产品介绍.pptx");
        List<Intent> outside = phone.outsideIntents();
        Intent viewer = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(String.valueOf(viewer.getData()).endsWith("/product.pptx"));
    }

    @Test
    public void f6_myAdviserShowsAndTheCallDials() {
        meAsLiSi();
        phone.tap("item_fw_tg");
        assertEquals(ServiceInvestmentAdviserActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("陈顾问"));
        assertTrue(phone.texts().contains("TG001"));
        // The call uses ACTION_CALL with a tel: URI holding the adviser's number.
        phone.tap("img_call_phone");
        List<Intent> outside = phone.outsideIntents();
        Intent call = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", String.valueOf(call.getData()));
    }

    @Test
    public void f7_chosenAdviserSticks() {
        login("个人", "13800000001", "abc123");
        phone.pick("我的");
        phone.tap("item_fw_tg");
        // This account has no adviser yet, so the entry opens the adviser list with its count.
        assertTrue(phone.texts().contains("投顾列表: 2人"));
        // a search that finds no adviser closes its loading dialog, and the next one finds
        phone.type("ed_search", "无此人");
        assertFalse(phone.texts().contains("加载中..."));
        phone.type("ed_search", "刘");
        // Picking an adviser asks for a confirmation before it is saved.
        phone.pick("刘顾问");
        phone.pick("确认");
        assertEquals("选择成功", phone.lastToast());

        // Once an adviser is chosen, the same entry opens that adviser's page instead of the list.
        phone.tap("item_fw_tg");
        assertEquals(ServiceInvestmentAdviserActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("刘顾问"));
    }

    /** Logs in as 李四 (two holdings, one still running; an adviser) and opens the Me tab. */
    private void meAsLiSi() {
        login("个人", "13800000002", "abc123");
        phone.pick("我的");
    }

    /** From the Me tab to the PDF of 示例成长一号's fund contract. */
    private void openDisclosure() {
        meAsLiSi();
        phone.tap("tv_xx_pl");
        phone.pick("示例成长一号私募股权投资基金");
        assertEquals(DisclosureListActivity.class, phone.top().getClass());
        phone.pick("示例成长一号基金合同");
        assertEquals(PDFActivity.class, phone.top().getClass());
    }

    /** Whether this list has been told it has no more rows (what its footer shows as "no more data"). */
    private boolean saysNoMore(String idName) {
        try {
            // The flag is private to SmartRefreshLayout, so it is read by reflection; a renamed
            // field in the library shows up as an IllegalStateException.
            Field flag = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            flag.setAccessible(true);
            return flag.getBoolean(phone.find(idName));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Installs an app that views any file (an office viewer) on the phone. */
    private void installFileViewer() {
        // Registers a component that is never run and exists only so intent resolution finds an
        // activity for ACTION_VIEW.
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        apps.addIntentFilterForActivity(viewer, filter);
    }
}
