/*
 * Collects the three declaration answers of an institutional investor's basic data form, then
 * submits the whole form and moves on to the next step. The form object arrives through start()
 * under the "entry" extra and is shared across the screen's methods. initData builds three
 * question rows from the answers already on the form, and the next button validates those rows.
 * save() then copies the answers back into the form, and commit() posts every form field before
 * opening EnterpriseBasicDataSixActivity with the same form.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构投资基本资料
 */
public class EnterpriseBasicDataFiveActivity extends AppActivity {


    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;

    /**
     * Holds the three question rows; the validation, save() and initData all address them by index
     * 0 to 2, so the row order must stay fixed.
     */
    private BasicDataThreeAdapter adapter;

    private LinearLayout lyControl;

    private AppCompatButton btnNext;

    private AppCompatButton btnUp;

    /**
     * Form carried across the basic data steps; save() writes this screen's answers into it, and
     * commit() both sends it and forwards it to the next step.
     */
    private EnterpriseBaseInfoCreateForm form;

    /**
     * The form goes into the intent under "entry", the same key initView reads it back from.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm params) {
        Intent intent = new Intent(context, EnterpriseBasicDataFiveActivity.class);
        intent.putExtra("entry", params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the personal basic data step three layout, so the view ids looked up below must
        // exist in that layout.
        return R.layout.activity_personal_basic_data_three;
    }

    @Override
    protected void initView() {
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        title = (TitleBar) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusLayout = (StatusLayout) findViewById(R.id.status_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        lyControl = (LinearLayout) findViewById(R.id.ly_control);
        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        btnUp = (AppCompatButton) findViewById(R.id.btn_up);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasicDataThreeAdapter(recyclerView, getContext());

        recyclerView.setAdapter(adapter);


        // Checks the three rows in order and stops at the first problem, showing a message for it.
        // Each row's option is checked for null before it is compared with 1 or 0, because that
        // comparison unboxes the value and would throw on null.
        btnNext.setOnClickListener(v -> {
            if (adapter.getData().get(0).getOption() == null) {
                showMessage("请选择请选择是否存在实际控制关系");
                return;
            }
            // Row 0, the control relationship question, needs an explanation when its option is 1.
            if (adapter.getData().get(0).getOption() == 1) {
                //说明
                if (TextUtils.isEmpty(adapter.getData().get(0).getYy())) {
                    showMessage("请填写说明");
                    return;
                }
            }
            if (adapter.getData().get(1).getOption() == null) {
                showMessage("请选择交易的实际收益人");
                return;
            }
            // Row 1, the actual beneficiary question, needs an explanation when its option is 0,
            // the opposite value from rows 0 and 2.
            if (adapter.getData().get(1).getOption() == 0) {
                //说明
                if (TextUtils.isEmpty(adapter.getData().get(1).getYy())) {
                    showMessage("请填写说明");
                    return;
                }
            }
            if (adapter.getData().get(2).getOption() == null) {
                showMessage("请选择是否有不良诚信记录");
                return;
            }
            // Row 2, the bad integrity record question, needs an explanation when its option is 1.
            if (adapter.getData().get(2).getOption() == 1) {
                //说明
                if (TextUtils.isEmpty(adapter.getData().get(2).getYy())) {
                    showMessage("请填写说明");
                    return;
                }
            }
            // save() has to run before commit(), because commit() reads the three answers and
            // their explanations from the form that save() fills in.
            save();
            commit();
        });
        // Up only closes this screen; the answers entered here are not saved into the form.
        btnUp.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 提交机构投资基本资料
     */
    private void commit() {
        // Copies each field of the form into the create request. The request's fund manager id is
        // taken from the form's fund manager code.
        PostRequest finish = (PostRequest) EasyHttp.post(this)
                .api(new EnterpriseBaseInfoCreateApi()
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                        .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                        .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())
                        .setBeneficiary(form.getBeneficiary())
                        .setCredentialImg(form.getCredentialImg())
                        .setBeneficiaryIllustrate(form.getBeneficiaryIllustrate())
                        .setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())
                        .setFinancialOrgBussiness(form.getFinancialOrgBussiness())
                        .setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())
                        .setFinancialOrgControlPerson(form.getFinancialOrgControlPerson())
                        .setFinancialOrgEndDate(form.getFinancialOrgEndDate())
                        .setFinancialOrgImg(form.getFinancialOrgImg())
                        .setFinancialOrgNum(form.getFinancialOrgNum())
                        .setFinancialOrgOfficeAddress(form.getFinancialOrgOfficeAddress())
                        .setFinancialOrgRegAddress(form.getFinancialOrgRegAddress())
                        .setFinancialOrgRegMoney(form.getFinancialOrgRegMoney())
                        .setFinancialOrgStartDate(form.getFinancialOrgStartDate())
                        .setFinancialOrgType(form.getFinancialOrgType())
                        .setFundManagerId(form.getFundManagerCode())
                        .setIfexistControlRela(form.getIfexistControlRela())
                        .setIfexistControlRelaIllustrate(form.getIfexistControlRelaIllustrate())
                        .setIfexistUnintegrityRecord(form.getIfexistUnintegrityRecord())
                        .setIfexistUnintegrityRecordIllustrate(form.getIfexistUnintegrityRecordIllustrate())
                        .setInfoAnnounceAddr(form.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(form.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(form.getInfoAnnounceTel())
                        .setInfoAnnounceType(form.getInfoAnnounceType())
                        .setInstitutionsCategory(form.getInstitutionsCategory())
                        .setLegalAddr(form.getLegalAddr())
                        .setLegalAge(form.getLegalAge())
                        .setLegalCertEndDate(form.getLegalCertEndDate())
                        .setLegalCertNo(form.getLegalCertNo())
                        .setLegalCertStartDate(form.getLegalCertStartDate())
                        .setLegalCertType(form.getLegalCertType())
                        .setLegalEmail(form.getLegalEmail())
                        .setLegalName(form.getLegalName())
                        .setLegalPosition(form.getLegalPosition())
                        .setLegalSex(form.getLegalSex())
                        .setLegalTelephone(form.getLegalTelephone())
                        .setLegalMobilePhone(form.getLegalMobilePhone())
                        .setLegalZipcode(form.getLegalZipcode())
                        .setRelaBetweenThisOrg(form.getRelaBetweenThisOrg())
                        .setSpecAuthorAge(form.getSpecAuthorAge())
                        .setSpecAuthorCertNum(form.getSpecAuthorCertNum())
                        .setSpecAuthorCertType(form.getSpecAuthorCertType())
                        .setSpecAuthorEmail(form.getSpecAuthorEmail())
                        .setSpecAuthorPosition(form.getSpecAuthorPosition())
                        .setSpecAuthorName(form.getSpecAuthorName())
                        .setSpecAuthorSex(form.getSpecAuthorSex())
                        .setTaxIdCertificate(form.getTaxIdCertificate()));
        finish.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The next step opens only for response code 0, and it receives the same form so
                // the data entered so far travels with it.
                if (data.getCode() == 0) {
                    EnterpriseBasicDataSixActivity.start(getContext(), form);
                }
            }
        });
    }

    /**
     * 存储数据
     */
    public void save() {
        // Maps rows by index: row 0 to the control relationship fields, row 1 to the beneficiary
        // fields and row 2 to the integrity record fields. A null or empty explanation is stored
        // as an empty string, so these three text fields on the form are never left null by this
        // method.
        form.setIfexistControlRela(adapter.getData().get(0).getOption());
        form.setIfexistControlRelaIllustrate(TextUtils.isEmpty(adapter.getData().get(0).getYy()) ? "" : adapter.getData().get(0).getYy());
        form.setBeneficiary(adapter.getData().get(1).getOption());
        form.setBeneficiaryIllustrate(TextUtils.isEmpty(adapter.getData().get(1).getYy()) ? "" : adapter.getData().get(1).getYy());
        form.setIfexistUnintegrityRecord(adapter.getData().get(2).getOption());
        form.setIfexistUnintegrityRecordIllustrate(TextUtils.isEmpty(adapter.getData().get(2).getYy()) ? "" : adapter.getData().get(2).getYy());
    }

    @Override
    protected void initData() {
        // Rows are created in the fixed order that the validation and save() index by. Each row is
        // seeded with the form's saved option and explanation, so answers already on the form
        // appear pre-filled.
        List<RelationshipEntry> relationshipEntries = new ArrayList<>();
        relationshipEntries.add(new RelationshipEntry("是否存在实际控制关系", 0, form.getIfexistControlRela(), form.getIfexistControlRelaIllustrate()));
        relationshipEntries.add(new RelationshipEntry("交易的实际受益人", 1, form.getBeneficiary(), form.getBeneficiaryIllustrate()));
        relationshipEntries.add(new RelationshipEntry("是否有不良诚信记录", 0, form.getIfexistUnintegrityRecord(), form.getIfexistUnintegrityRecordIllustrate()));
        adapter.setData(relationshipEntries);

    }
}
