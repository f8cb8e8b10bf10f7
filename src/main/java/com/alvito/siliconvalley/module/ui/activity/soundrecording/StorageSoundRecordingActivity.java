/*
 * Shows the recording edit layout with a title bar, two setting rows and a submit button, and
 * registers this activity as the click listener for the two rows.
 */
package com.alvito.siliconvalley.module.ui.activity.soundrecording;

import android.view.View;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.widget.layout.SettingBar;
import com.alvito.widget.view.SubmitButton;

public class StorageSoundRecordingActivity extends AppActivity {

    private TitleBar title;

    private SettingBar setCallsType;

    private SettingBar setFundManager;

    private SubmitButton btnLoginCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_sound_recording;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        setCallsType = findViewById(R.id.set_calls_type);
        setFundManager = findViewById(R.id.set_fund_manager);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        // btnLoginCommit is found but not registered here, so onClick receives only the two
        // setting rows.
        setOnClickListener(setCallsType, setFundManager);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Views are compared by reference with the fields set in initView, so initView has to run
        // before any click.
        if (view == setCallsType) {
        } else if (view == setFundManager) {
        }
    }
}
