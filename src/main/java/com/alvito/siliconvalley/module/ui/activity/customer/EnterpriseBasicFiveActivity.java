/*
 * Shows a read-only list of three relationship answers taken from an enterprise form that arrives
 * serialized in the launching intent. initView reads the form and sets up a vertical list with its
 * adapter. initData then builds the rows from the form, so it depends on form having been read
 * first. The back button closes this screen, and the next button forwards the same form object to
 * EnterpriseBasicSixActivity.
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
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBasicFiveActivity extends AppActivity {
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
    private EnterpriseBaseInfoCreateForm form;

    /**
     * Stores the form under the "entry" key, the same key initView reads it back from.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry) {
        Intent intent = new Intent(context, EnterpriseBasicFiveActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_three;
    }

    @Override
    protected void initView() {
        // Read here rather than in initData because initData dereferences form as soon as it runs.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        lyControl = findViewById(R.id.ly_control);
        ryControl = findViewById(R.id.ry_control);
        imgSelect = findViewById(R.id.img_select);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        // 设置线性布局管理器：竖向的列表
        LinearLayoutManager layoutManager= new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given the RecyclerView itself as well as the context.
        adapter = new BasicDataThreeAdapter(recyclerView, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<RelationshipEntry> data = new ArrayList<>();
        // The rows appear in the order they are added: control relationship, beneficiary, then
        // integrity record. Each row pairs the form's value with its illustration text, and the
        // beneficiary row is the only one built with 1 in place of 0.
        RelationshipEntry item = new RelationshipEntry("是否存在实际控制关系",0, form.getIfexistControlRela(), form.getIfexistControlRelaIllustrate());
        data.add(item);
        item= new RelationshipEntry("交易的实际受益人",1, form.getBeneficiary(), form.getBeneficiaryIllustrate());
        data.add(item);
        item= new RelationshipEntry("是否有不良诚信记录",0, form.getIfexistUnintegrityRecord(), form.getIfexistUnintegrityRecordIllustrate());
        data.add(item);
        adapter.setData(data);
        // Called after setData, once the rows are already in place.
        adapter.setLook(true);

        btnUp.setOnClickListener(v -> finish());
        btnNext.setOnClickListener(v -> {
            // Passes the same form instance on, so the next step sees exactly these values.
            EnterpriseBasicSixActivity.start(getContext(), form);
        });
    }


}
