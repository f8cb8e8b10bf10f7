/*
 * Drives the app as the adviser account to cover filing a call, filing an on-site recording,
 * listing, searching, playing and re-classing recordings, and the refusals when filing. Each test
 * logs in through the shared base class, moves by view id names and shown texts through the phone
 * helper, and checks the top activity, the last toast or the rows of the recording summary. A call
 * or a recording is filed on ModifySoundRecordingActivity, reached by hanging up a call or by
 * saving an on-site recording. The play test watches every media player the app creates through
 * ShadowMediaPlayer's create listener.
 */
package com.alvito.siliconvalley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.ImageView;

import com.alvito.siliconvalley.module.ui.activity.audio.SoundRecordingActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.CustomerDetailsActivity;
import com.alvito.siliconvalley.module.ui.activity.soundrecording.ModifySoundRecordingActivity;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Jobs H1 to H3 (calls and recordings, adviser), from the launcher. */
public class RecordingJobsTest extends AppTest {

    /**
     * The fund picked when filing the call, then looked for again in the summary list.
     */
    private static final String FUND = "示例成长一号私募股权投资基金";

    @Test
    public void h1_callCustomerAndFileRecording() {
        openCustomer("李四");
        // Hanging up goes straight to the filing screen, so the call is classed before the
        // customer card comes back.
        phone.tap("img_phone");
        assertEquals(TRTCAudioCallActivity.class, phone.top().getClass());
        phone.tap("trtccalling_btn_hangup");
        assertEquals(ModifySoundRecordingActivity.class, phone.top().getClass());

        phone.tap("set_calls_type");
        phone.pick("产品推介");
        phone.tap("set_fund_manager");
        phone.pick(FUND);
        phone.tap("tv_select_confirm");
        phone.tap("btn_login_commit");
        assertEquals("保存成功", phone.lastToast());
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());

        openSummary();
        // A summary row joins the call type and the recording's source with the 丨 separator.
        assertShows("产品推介丨通话录音");
        assertShows(FUND);
    }

    @Test
    public void h2_recordOnSiteAndFileIt() {
        openCustomer("李四");
        phone.tap("ry_message");
        assertEquals(SoundRecordingActivity.class, phone.top().getClass());
        // The permission is granted once the recording screen is open; the two taps on the same
        // button start and then stop the recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        phone.tap("ry_start_or_open");
        phone.tap("ry_start_or_open");
        // the recorder wrote a WAV file with sound after its 44-byte header
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ttgg/ttgg.wav").length() > 44);
        // Saving opens the same filing screen that hanging up opens in h1.
        phone.tap("tv_save");
        assertEquals(ModifySoundRecordingActivity.class, phone.top().getClass());

        phone.tap("set_calls_type");
        // Unlike h1 no fund is chosen, and saving still succeeds with this call type.
        phone.pick("身份转化回访");
        phone.tap("btn_login_commit");
        assertEquals("保存成功", phone.lastToast());

        openSummary();
        assertShows("身份转化回访丨现场录音");
    }

    @Test
    public void h3_listSearchPlayAndReclassifyRecordings() {
        login("个人", "13900000001", "abc123");
        phone.pick("我的");
        phone.tap("item_sound_recording");
        assertShows("身份转化回访丨通话录音");
        // The search filters the list: the other customer's name is gone while this customer's
        // recording stays.
        phone.type("et_search", "张三");
        assertFalse(phone.texts().contains("李四"));
        assertShows("测评报告回访丨现场录音");

        // the phone's player plays any source; the players made are watched
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener runs for each MediaPlayer the app creates, so a size of 1 after the first
        // tap proves that tap made exactly one player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the player starts once the storage permissions that the manifest asks for are allowed
        phone.allowPermissions();
        phone.tap("img_play");
        assertEquals(1, players.size());
        // The source is the test server's /files/call.wav on its actual port, so the app plays the
        // recording from the backend.
        assertEquals(DataSource.toDataSource("http://localhost:" + server.port() + "/files/call.wav"),
                players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Icons are compared by the resource id the drawable was loaded from; while playing, the
        // button shows the stop icon.
        assertEquals(R.mipmap.icon_stop_play, shownIcon());
        phone.tap("img_play");
        // Every player made is checked, so the second tap fails the test if any player, old or
        // new, is still playing.
        for (ShadowMediaPlayer player : players) {
            assertFalse(player.getState() == ShadowMediaPlayer.State.STARTED);
        }
        assertEquals(R.mipmap.icon_small_play, shownIcon());

        // re-classify the recording: the list reloads with its new class
        phone.pick("张三");
        phone.tap("set_calls_type");
        phone.pick("身份转化回访");
        phone.tap("btn_login_commit");
        assertEquals("保存成功", phone.lastToast());
        // The row comes back with the new type and still as an on-site recording.
        assertShows("身份转化回访丨现场录音");
    }

    /** Saving before recording, and filing a call of a fund type without a fund, are refused. */
    @Test
    public void filingNeedsARecordingAndAFund() {
        openCustomer("李四");
        phone.tap("ry_message");
        phone.tap("tv_save");
        // Saving before any recording is refused; tv_esc then leaves the recording screen so the
        // card is back for the call.
        assertEquals("获取录音路径失败", phone.lastToast());
        phone.tap("tv_esc");

        phone.tap("img_phone");
        phone.tap("trtccalling_btn_hangup");
        // Committing right after hanging up, with the default type and no fund, is refused and the
        // filing screen stays open.
        phone.tap("btn_login_commit");
        assertEquals("请选择基金", phone.lastToast());
        assertEquals(ModifySoundRecordingActivity.class, phone.top().getClass());
    }

    private void assertShows(String text) {
        // The whole screen is the failure message, so a missing text shows what was there instead.
        assertTrue(phone.screen(), phone.texts().contains(text));
    }

    private int shownIcon() {
        // getCreatedFromResId gives the resource the current drawable came from, which is cheaper
        // to compare than bitmaps.
        return shadowOf(((ImageView) phone.find("img_play")).getDrawable()).getCreatedFromResId();
    }

    /** Logs in as the adviser and opens this customer's card from the customer list. */
    private void openCustomer(String name) {
        login("个人", "13900000001", "abc123");
        // The adviser's home lists customers by name, so picking the name opens that customer's
        // card.
        phone.pick(name);
        assertEquals(CustomerDetailsActivity.class, phone.top().getClass());
    }

    /** From the customer card, back to the adviser home and its recording summary. */
    private void openSummary() {
        // Back from the card reaches the adviser home, where the Me tab holds the recording
        // summary.
        phone.back();
        phone.pick("我的");
        phone.tap("item_sound_recording");
    }
}
