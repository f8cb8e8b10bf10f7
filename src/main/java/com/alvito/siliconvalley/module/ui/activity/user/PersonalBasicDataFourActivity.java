/*
 * Last step of the personal basic-data form: it shows three tax-residency options and stores the
 * tapped option's id as the tax id on the PresonBaseInfo record that arrives in the intent. Commit
 * requires both status checkboxes and one selected option, then posts the whole record through
 * PersonBaseInfoCreateApi. initView wires the views and the single-choice click handler. initData
 * then builds the option list from the record's current tax id, so a saved answer reappears
 * selected. On a response with code 0 it shows a dialog; dismissing it closes the earlier step
 * screens and this one, and it may chain to the evaluation screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  纳税识别
 */
public class PersonalBasicDataFourActivity extends AppActivity {

    private TitleBar title;
    private RecyclerView recyclerView;
    private BasicDataOptionAdapter adapter;

    private AppCompatButton btnPreviousStep;
    private AppCompatButton btnCommit;

    private TextView tvTaxIdentification;
    private CheckBox StatusOne, StatusTwo;

    /**
     * Record passed between the steps under the "entry" extra; this screen fills in its tax id and
     * ext1 and sends every field in commit.
     */
    private PresonBaseInfo entry;
    private int checkPosition = 0;
    /**
     * View-only flag read from the "flag" extra and handed to the adapter.
     */
    private boolean isLook;

    /**
     * Starts the screen without a "flag" extra; the overload below also passes the view-only flag.
     */
    public static void start(Context context, PresonBaseInfo entry) {
        Intent intent = new Intent(context, PersonalBasicDataFourActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    public static void start(Context context, PresonBaseInfo entry,boolean isLook) {
        Intent intent = new Intent(context, PersonalBasicDataFourActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("flag", isLook);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_four;
    }

    @Override
    protected void initView() {

        // Must be non-null: the click handler, commit and setData all dereference entry without
        // checks.
        entry = (PresonBaseInfo) getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");
        title = findViewById(R.id.title);
        StatusOne = findViewById(R.id.StatusOne);
        btnPreviousStep = findViewById(R.id.btn_PreviousStep);

        btnPreviousStep.setOnClickListener(view -> finish());

        StatusTwo = findViewById(R.id.StatusTwo);
        tvTaxIdentification = findViewById(R.id.tvTaxIdentification);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(isLook);
        recyclerView.setAdapter(adapter);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(view -> commit());


        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification, "控制人税收身份声明", "#002344");

        tvTaxIdentification.setOnClickListener(view -> startActivity(TaxIdentificationHintActivity.class));

        // Keeps exactly one row selected. For example, tapping position 1 of rows 0..2 marks row
        // 1, clears rows 0 and 2, and writes row 1's id "1" into the record's tax id. The whole
        // list is refreshed because any row may have changed.
        adapter.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(i).setSelect(true);
                    checkPosition = position;
                    entry.setTaxIdCertificate(adapter.getItem(position).getId());

                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    protected void initData() {
        // setData uses the checkboxes and adapter, so it depends on initView having run first.
        setData();
    }

    /**
     * 提交
     */
    private void commit() {

        // Set before validation, so the record keeps "0" even when commit returns early; it is
        // sent below as ext1.
        entry.setExt1("0");

        // Both status boxes must be ticked; if either is unchecked, nothing is sent.
        if (!StatusOne.isChecked() || !StatusTwo.isChecked()) {
            ToastUtils.show("请勾选状况信息");
            return;
        }

        // Stays true only when no row is selected; any selected row clears it.
        boolean flag = true;
        for (DisclosureEntry datum : adapter.getData()) {
            if(datum.isSelect())flag =false;
        }
        if (flag) {
            ToastUtils.show("必填项不能为空");
            return;
        }

        // Consoler code and number go out as empty strings; every other field is copied from
        // entry.
        EasyHttp.post(this)
                .api(new PersonBaseInfoCreateApi()
                        .setAddr(entry.getAddr())
                        .setBeneficiary(entry.getBeneficiary())
                        .setBeneficiaryIllustrate(entry.getBeneficiaryIllustrate())
                        .setConsolerCode("")
                        .setConsolerNo("")

                        .setExt1(entry.getExt1())
                        .setFundManagerId(entry.getFundManagerId())
                        .setIdCardFrontImg(entry.getIdCardFrontImg())
                        .setIdCardReverseImg(entry.getIdCardReverseImg())
                        .setIfexistControlRela(entry.getIfexistControlRela())
                        .setIfexistControlRelaIllustrate(entry.getIfexistControlRelaIllustrate())
                        .setIfexistUnintegrityRecord(entry.getIfexistUnintegrityRecord())
                        .setIfexistUnintegrityRecordIllustrate(entry.getIfexistUnintegrityRecordIllustrate())
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())
                        .setInfoAnnounceType(entry.getInfoAnnounceType())
                        .setPost(entry.getPost())
                        .setTaxIdCertificate(entry.getTaxIdCertificate())
                        .setTel(entry.getTel())
                        .setTitle(entry.getTitle())
                        .setVocation(entry.getVocation()))

                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 counts as success; other codes get no handling in this
                        // callback.
                        if (data.getCode() == 0) {
                            showMessage("保存成功", new DiaLogCallBack() {
                                @Override
                                public void Dismiss() {
                                    // The earlier steps are closed so that going back does not
                                    // land inside a form that has already been saved.
                                    ActivityUtil.getInstance().finishActivity(PersonalBasicDataOneActivity.class);
                                    ActivityUtil.getInstance().finishActivity(PersonalBasicDataTwoActivity.class);
                                    ActivityUtil.getInstance().finishActivity(PersonalBasicDataThreeActivity.class);
                                    finish();
                                    // When the record's auto flag is set, the evaluation screen
                                    // opens with the fund manager id and Auto=true. finish() does
                                    // not stop execution, so this start still runs.
                                    if (entry.getAuto()) {
                                        startActivity(new Intent(getContext(), EvaluationDesActivity.class)
                                                .putExtra("fundManagerId", entry.getFundManagerId())
                                                .putExtra("Auto", true));
                                    }

                                }
                            });

                        }
                    }
                });


    }

    /**
     * 设置数据
     */
    private void setData() {
        // Row ids "0", "1" and "2" are the values stored as the tax id, and a row starts selected
        // when its id equals the record's value. For example, a saved "2" selects the third row. A
        // null or any other value selects none, and "0".equals(null) is simply false.
        List<DisclosureEntry> mList = new ArrayList<>();
        mList.add(new DisclosureEntry("0", "仅为中国税收居民",
                "0".equals(entry.getTaxIdCertificate())
        ));
        mList.add(new DisclosureEntry("1", "仅为非居民",
                "1".equals(entry.getTaxIdCertificate())
        ));
        mList.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民",
                "2".equals(entry.getTaxIdCertificate())
        ));
        // A tax id that matches any option means the form was completed before, so both status
        // boxes are pre-ticked; otherwise they stay as the layout sets them.
        if ("0".equals(entry.getTaxIdCertificate()) || "1".equals(entry.getTaxIdCertificate()) || "2".equals(entry.getTaxIdCertificate())) {
            StatusOne.setChecked(true);
            StatusTwo.setChecked(true);
        }
        adapter.setData(mList);
    }
}
