/*
 * The adviser's Me tab inside InvestmentAdviserActivity: initView finds the avatar, the name and
 * four SettingBar rows and registers the rows for clicks, and onResume refills the name, the
 * avatar and the switch row's visibility from the stored login each time the tab comes back.
 * Clicks open the to-do list, the recordings summary, the investor home on its MeFragment, or the
 * settings.
 */
package com.alvito.siliconvalley.module.ui.fragment.investmentadviser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.activity.adviser.ToDoListActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.setup.SettingActivity;
import com.alvito.siliconvalley.module.ui.activity.soundrecording.SoundRecordingSummaryActivity;
import com.alvito.siliconvalley.module.ui.fragment.home.MeFragment;
import com.alvito.widget.layout.SettingBar;

/**
 * 我的 (投顾): the adviser's name and avatar, the to-do list, the recordings, the switch back to
 * the investor home and the settings.
 */
public final class MyFragment extends TitleBarFragment<InvestmentAdviserActivity> {

    private ImageView userHead;
    private TextView tvName;
    private SettingBar itemToDoList;
    private SettingBar itemSoundRecording;
    private SettingBar itemSwitchIdentity;
    private SettingBar itemSetting;

    /**
     * Takes no arguments; each instance reads the stored login itself in onResume.
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        userHead = findViewById(R.id.user_head);
        tvName = findViewById(R.id.tv_name);
        itemToDoList = findViewById(R.id.item_to_do_list);
        itemSoundRecording = findViewById(R.id.item_sound_recording);
        itemSwitchIdentity = findViewById(R.id.item_switch_identity);
        itemSetting = findViewById(R.id.item_setting);
        setOnClickListener(itemToDoList, itemSoundRecording, itemSwitchIdentity, itemSetting);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        // Because the login is read here and not in initData, edits made on other screens, and a
        // changed login, show when the tab returns.
        super.onResume();
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        // With no stored login the name is blank and GlideUtils receives a null URL together with
        // R.mipmap.avatar_defult.
        tvName.setText(loginInfo == null ? "" : loginInfo.getName());
        GlideUtils.setImageUrl(getContext(), userHead, loginInfo == null ? null : loginInfo.getHeadImg(), R.mipmap.avatar_defult);
        // Only an adviser who is also an investor (isConsolerRole "1") can switch back, the
        // mirror of the switch on the investor Me tab
        itemSwitchIdentity.setVisibility(loginInfo != null && "1".equals(loginInfo.getIsConsolerRole()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * SingleClick wraps the handler; the switch branch can run only while onResume left that row
     * visible.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == itemToDoList) {
            startActivity(ToDoListActivity.class);
        } else if (view == itemSoundRecording) {
            startActivity(SoundRecordingSummaryActivity.class);
        } else if (view == itemSwitchIdentity) {
            // 切换身份
            HomeActivity.start(getContext(), MeFragment.class);
        } else if (view == itemSetting) {
            startActivity(SettingActivity.class);
        }
    }
}
