/*
 * Displays the relationship declarations of a FundProductBaseInfoEntity as the read-only last step
 * of the fund basic-information flow. initView reads the entity from the "entry" extra and sets up
 * a BasicDataThreeAdapter in look mode. initData builds three RelationshipEntry rows from the
 * entity and wires the buttons. The next button closes the earlier fund steps and this screen,
 * while the up button closes only this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FundBasicFiveActivity extends AppActivity {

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
    /**
     * Read in initView and used only to build the rows in initData, so it must be non-null by
     * then.
     */
    private FundProductBaseInfoEntity entry;

    /**
     * Stores the entity under "entry", the key that initView reads back.
     */
    public static void start(Context context,FundProductBaseInfoEntity entity  ) {
        Intent intent = new Intent(context, FundBasicFiveActivity.class);
        intent.putExtra("entry",entity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_three;
    }

    @Override
    protected void initView() {
        entry = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes the RecyclerView as well as a context, and look mode is switched on
        // before any rows are set.
        adapter = new BasicDataThreeAdapter(recyclerView, getContext());
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<RelationshipEntry> relationshipEntryList = new ArrayList<>();
        // Each row pairs a title with an int code, the entity's answer and its explanation text;
        // the second row passes 1 where the other two pass 0.
        relationshipEntryList.add(new RelationshipEntry("是否存在实际控制关系",0,entry.getIfexistControlRela(),entry.getIfexistControlRelaIllustrate()));
        relationshipEntryList.add(new RelationshipEntry("交易的实际受益人",1,entry.getBeneficiary(),entry.getBeneficiaryIllustrate()));
        relationshipEntryList.add(new RelationshipEntry("是否有不良诚信记录",0,entry.getIfexistUnintegrityRecord(),entry.getIfexistUnintegrityRecordIllustrate()));
        adapter.setData(relationshipEntryList);
        // Up finishes only this screen, leaving the earlier steps open.
        btnUp.setOnClickListener(v -> {
            finish();
        });
        btnNext.setOnClickListener(v -> {
            // Asks ActivityUtil to close steps One to Four by class, then finishes this screen, so
            // the whole flow is left in one tap.
            ActivityUtil.getInstance().finishActivity(FundBasicOneActivity.class);
            ActivityUtil.getInstance().finishActivity(FundBasicTwoActivity.class);
            ActivityUtil.getInstance().finishActivity(FundBasicThreeActivity.class);
            ActivityUtil.getInstance().finishActivity(FundBasicFourActivity.class);
            finish();
        });
    }
}
