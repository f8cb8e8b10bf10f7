/*
 * Shows the seventh and last step of the enterprise basic-information flow: it receives the form
 * passed by start(), lists the three controlling-person tax-residency options with the form's
 * current choice checked, and closes the earlier step screens on commit. initView reads the intent
 * values, binds the views and wires the buttons, and initData then builds the option list from the
 * form.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.activity.user.TaxIdentificationHintActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:企业客户七大基本资料 第七步
 */
public class EnterpriseBasicSevenActivity extends AppActivity {
    private TitleBar title;
    private RecyclerView recyclerView;
    private BasicDataOptionAdapter adapter;
    private AppCompatButton btnCommit;
    private AppCompatButton btnPreviousStep;
    private CheckBox StatusOne;
    private CheckBox StatusTwo;
    private TextView tvTaxIdentification;
    /**
     * Read from the "entry" extra that start() puts in; setData dereferences it, so it must not be
     * null.
     */
    private EnterpriseBaseInfoCreateForm form;
    /**
     * Read from the "flag" extra and passed to the adapter through setLook.
     */
    private boolean isLook;
    //当前选中项
    private int checkPosition = 0;

    public static void start(Context context, EnterpriseBaseInfoCreateForm form) {
        Intent intent = new Intent(context, EnterpriseBasicSevenActivity.class);
        intent.putExtra("entry", form);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        recyclerView = findViewById(R.id.recycler_view);
        StatusOne = findViewById(R.id.StatusOne);
        btnPreviousStep = findViewById(R.id.btn_PreviousStep);
        // Closes only this screen, returning to the activity below it in the back stack.
        btnPreviousStep.setOnClickListener(view -> {
            finish();
        });
        StatusTwo = findViewById(R.id.StatusTwo);
        tvTaxIdentification = findViewById(R.id.tvTaxIdentification);
        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(isLook);
        recyclerView.setAdapter(adapter);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(view -> {
            // Closes steps one to six through ActivityUtil before finishing itself, so the whole
            // flow is left in one tap.
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicOneActivity.class);
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicTwoActivity.class);
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicThreeActivity.class);
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicFourActivity.class);
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicFiveActivity.class);
            ActivityUtil.getInstance().finishActivity(EnterpriseBasicSixActivity.class);
            finish();
        });
        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification, "控制人税收身份声明", "#002344");
        // Both checkboxes are forced on and made unclickable, so the user cannot change them here.
        StatusOne.setChecked(true);
        StatusOne.setClickable(false);
        StatusTwo.setChecked(true);
        StatusTwo.setClickable(false);
        tvTaxIdentification.setOnClickListener(view -> {
            startActivity(TaxIdentificationHintActivity.class);
        });
        //查看税收身份证明
        tvTaxIdentification.setOnClickListener(view -> {
            ExplainActivity.start(this,
                    "税收身份证明",
                    "1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。\n\n" +
                            "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。\n\n" +
                            "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");
        });
    }

    @Override
    protected void initData() {
        setData();
    }

    private void setData() {
        // The option codes "0", "1" and "2" are compared with the form's controlling person's tax certificate value. If
        // the value is null or unknown, no option is checked.
        List<DisclosureEntry> list = new ArrayList<>();
        // For example, a stored value of "2" checks only the third entry; each entry's code is the
        // value that makes it checked.
        list.add(new DisclosureEntry("0", "仅为中国税收居民", "0".equals(form.getControllerTaxIdCertificate())));
        list.add(new DisclosureEntry("1", "仅为非居民", "1".equals(form.getControllerTaxIdCertificate())));
        list.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民", "2".equals(form.getControllerTaxIdCertificate())));
        adapter.setData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_seven;
    }
}
