/*
 * Shows one customer's name, mobile number and avatar, all taken from the CustomerDetailEntry
 * passed in by start.
 */
package com.alvito.siliconvalley.module.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.CustomerDetailEntry;
import com.alvito.widget.view.RoundAngleImageView;

public class ConversationActivity extends AppActivity {

    private CustomerDetailEntry entry;
    private TitleBar title;
    private RoundAngleImageView userHead;
    private TextView tvNickName;
    private TextView tvPhone;
    private ImageView imgGd;

    /**
     * Stores the entry as a serializable extra under "entry", the same key initView reads.
     * initView dereferences the entry without a check, so it must not be null.
     */
    public static void start(Context context, CustomerDetailEntry entry) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        entry = (CustomerDetailEntry) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        userHead = findViewById(R.id.user_head);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvPhone = findViewById(R.id.tv_phone);
        imgGd = findViewById(R.id.img_gd);

        tvPhone.setText(entry.getMobile());
        tvNickName.setText(entry.getName());
        // The avatar is loaded from the entry's head image URL, with avatar_defult passed as the
        // fallback image.
        GlideUtils.setImageUrl(getContext(), userHead, entry.getHeadImg(), R.mipmap.avatar_defult);
    }

    @Override
    protected void initData() {
    }
}
