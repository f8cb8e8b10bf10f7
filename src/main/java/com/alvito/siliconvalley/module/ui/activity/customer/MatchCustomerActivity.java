/*
 * Shows a matched user's avatar, name and phone, and starts an audio call to that user when the
 * call icon is tapped. The entry is read from the "entry" extra in `initData`. `onClick` depends
 * on that entry and on the logged-in user's info from `LoginSource`. Before a call is placed,
 * `onClick` rejects calling yourself and rejects a user with an empty id.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.MatchUserEntry;
import com.alvito.widget.view.RoundAngleImageView;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.model.impl.TUICallingManager;

public class MatchCustomerActivity extends AppActivity {

    RoundAngleImageView imgHead;
    TextView tvName, tvInfo, tvPhone;
    ImageView imgCall;

    MatchUserEntry entry;

    public static void start(Context context, MatchUserEntry entry) {
        Intent intent = new Intent(context, MatchCustomerActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_customer;
    }

    @Override
    protected void initView() {

        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tvName);
        tvInfo = findViewById(R.id.tvInfo);
        tvPhone = findViewById(R.id.tvPhone);
        imgCall = findViewById(R.id.imgCall);

        // Sends taps on `imgCall` to the `onClick` method below, which matches on that view.
        setOnClickListener(imgCall);

    }

    @Override
    protected void initData() {

        // The entry is read here rather than in `initView`; `onClick` calls getters on it, so it
        // must be set before any tap.
        entry = (MatchUserEntry) getIntent().getSerializableExtra("entry");

        GlideUtils.setImageUrl(this, imgHead, entry.getHeadImg(), R.mipmap.avatar_defult);
        tvName.setText(entry.getName());
        tvPhone.setText(entry.getMobile());
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgCall) {
            // The self-call check runs first. `TextUtils.equals` also treats two nulls as equal,
            // so a null user id alongside a null login id is reported as a self call. An empty id
            // "" against a login id such as "abc" passes this check and is rejected by the next
            // one.
            if (TextUtils.equals(entry.getUserId(), LoginSource.getLoginInfo().getId())) {
                toast("无法给自己拨打电话！");
                return;
            }

            if (TextUtils.isEmpty(entry.getUserId())) {
                toast("用户信息不存在或异常，无法拨打电话！");
                return;
            }


            String[] str = {entry.getUserId()};
            Bundle bundle = new Bundle();
            bundle.putString("type", "audio");
            bundle.putStringArray("userIDs", str);
            bundle.putString("groupId", "");
            // The call goes to the single id in `str`. Each display name is the name and mobile
            // joined by a newline, the caller's taken from the login info and the callee's from
            // the entry. Avatars follow the same split, and the call type is `AUDIO`.
            TUICallingManager.sharedInstance()
                    .setType(1)
                    .setUserName(entry.getName() + "\n" + entry.getMobile())
                    .setCallName(LoginSource.getLoginInfo().getName() + "\n" +
                            LoginSource.getLoginInfo().getMobile())
                    .setCallavatar(LoginSource.getLoginInfo().getHeadImg())
                    .setAvatar(entry.getHeadImg())
                    .call(str, TUICalling.Type.AUDIO);
        }

    }
}
