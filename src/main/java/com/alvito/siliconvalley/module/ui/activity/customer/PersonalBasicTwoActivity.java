/*
 * Displays the second page of a person's basic information, a choice of how disclosure information
 * is obtained. The option matching the entry's infoAnnounceType is checked, and recipient name,
 * phone and address appear only when paper delivery (type 2) is stored. The PresonBaseInfo arrives
 * in the launching intent and is read in initView, which also creates the adapter that initData
 * later fills, so initView must run first. Back closes the page, and next hands the same entry to
 * PersonalBasicThreeActivity, which continues the chain to PersonalBasicFourActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人用户-客户基本信息
 */
public class PersonalBasicTwoActivity extends AppActivity {

    private TitleBar title;
    private TextView tvGetInfoType;
    private RecyclerView recyclerView;
    private LinearLayout llSend;
    private TextView tvAddressee;
    private ClearEditText etAddressee;
    private TextView tvContactnumber;
    private ClearEditText etContactnumber;
    private TextView tvContactaddress;
    private ClearEditText etContactaddress;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private BasicDataOptionAdapter adapter;
    private PresonBaseInfo entry;

    /**
     * Uses the same extra key as initView. Callers must supply a non-null entry because initData
     * reads it without a check.
     */
    public static void start(Context context,PresonBaseInfo entry) {
        Intent intent = new Intent(context, PersonalBasicTwoActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_two;
    }

    @Override
    protected void initView() {
        entry = (PresonBaseInfo) getIntent().getSerializableExtra("entry");

        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView = findViewById(R.id.recycler_view);
        llSend = findViewById(R.id.llSend);
        tvAddressee = findViewById(R.id.tv_addressee);
        etAddressee = findViewById(R.id.et_addressee);
        tvContactnumber = findViewById(R.id.tv_contactnumber);
        etContactnumber = findViewById(R.id.et_contactnumber);
        tvContactaddress = findViewById(R.id.tv_contactaddress);
        etContactaddress = findViewById(R.id.et_contactaddress);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        adapter = new BasicDataOptionAdapter(this);
        recyclerView.setAdapter(adapter);
        // Marks the disclosure-method label through TextWatcherUtils, passing the label text and a
        // hex colour string.
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType,"信息披露获取方式","#002344");
    }

    @Override
    protected void initData() {
        // Only type 2 reveals the delivery block and copies the three stored values into its
        // fields. For any other type the block keeps its layout visibility and the fields are left
        // unfilled.
        if(entry.getInfoAnnounceType() == 2){
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(entry.getInfoAnnounceDeliverName());
            etContactnumber.setText(entry.getInfoAnnounceTel());
            etContactaddress.setText(entry.getInfoAnnounceAddr());
        }

        btnUp.setOnClickListener(v -> {
            finish();
        });

        List<DisclosureEntry> list = new ArrayList<>();
        // setType(3) is called before setData, while setLook(true) comes only after the rows are
        // given.
        adapter.setType(3);
        // Each checked flag compares infoAnnounceType with one code, so at most one row is
        // selected. For example, type 1 checks only the email row, and a value outside 0–2 checks
        // none. The string ids mirror those int codes.
        list.add(new DisclosureEntry("0","示例资本APP或示例资本官网获取",entry.getInfoAnnounceType() == 0));
        list.add(new DisclosureEntry("1","邮件获取",entry.getInfoAnnounceType() == 1));
        list.add(new DisclosureEntry("2","纸质报告寄送",entry.getInfoAnnounceType() == 2));
        adapter.setData(list);
        adapter.setLook(true);
        btnNext.setOnClickListener(v -> {
            // Forwards the entry it received; the values shown in the fields are not written back
            // into it.
            PersonalBasicThreeActivity.start(getContext(),entry);
        });
    }

}
