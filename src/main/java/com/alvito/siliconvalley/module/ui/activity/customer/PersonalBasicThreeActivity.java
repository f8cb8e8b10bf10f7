/*
 * Displays the third page of a person's basic information as three relationship rows in a
 * RecyclerView driven by BasicDataThreeAdapter. The data comes from a PresonBaseInfo passed in the
 * launching intent. initView reads the entry and builds the adapter, and initData uses both, so
 * initData must run after it. The back button closes this page and returns to the previous step.
 * The next button passes the same entry, unchanged, to PersonalBasicFourActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人用户-客户基本信息
 */
public class PersonalBasicThreeActivity extends AppActivity {

    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private LinearLayout lyControl;
    private RelativeLayout ryControl;
    private CheckBox imgSelect;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private BasicDataThreeAdapter adapter;
    private PresonBaseInfo entry;

    /**
     * The extra key "entry" must match the key read back with getSerializableExtra in initView.
     */
    public static void start(Context context,PresonBaseInfo entry) {
        Intent intent = new Intent(context, PersonalBasicThreeActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_three;
    }

    @Override
    protected void initView() {
        // Stays null if the activity is opened without this extra, and initData reads its fields
        // without a check, so the activity is expected to be launched through start.
        entry = (PresonBaseInfo) getIntent().getSerializableExtra("entry");

        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        lyControl = findViewById(R.id.ly_control);
        ryControl = findViewById(R.id.ry_control);
        imgSelect = findViewById(R.id.img_select);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        // The adapter receives the RecyclerView as well as the context, and setLook(true) is
        // applied before initData supplies any rows.
        adapter = new BasicDataThreeAdapter(recyclerView, getContext());
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        btnUp.setOnClickListener(v -> {
            finish();
        });

        List<RelationshipEntry> relationshipEntries = new ArrayList<>();
        // Rows appear in insertion order, and each pairs a label with an int flag, the entry's
        // value and its explanatory text. The flag is 1 only for the beneficiary row and 0 for the
        // other two.
        relationshipEntries.add(new RelationshipEntry("是否存在实际控制关系", 0,entry.getIfexistControlRela(), entry.getIfexistControlRelaIllustrate()));
        relationshipEntries.add(new RelationshipEntry("交易的实际受益人", 1,entry.getBeneficiary(), entry.getBeneficiaryIllustrate()));
        relationshipEntries.add(new RelationshipEntry("是否有不良诚信记录", 0,entry.getIfexistUnintegrityRecord(), entry.getIfexistUnintegrityRecordIllustrate()));
        adapter.setData(relationshipEntries);

        // The entry is forwarded as the same object this page received, since nothing here
        // modifies it.
        btnNext.setOnClickListener(v -> {
            com.alvito.siliconvalley.module.ui.activity.customer.PersonalBasicFourActivity.start(getContext(),entry);
        });
    }

}
