/*
 * Final step of a multi-screen enterprise basic-data flow. It receives the form filled in by
 * earlier steps, lets the user pick one of three controller tax-identity options from a list,
 * requires two status checkboxes, and then posts the whole form in one request. On a zero result
 * code it shows a message; dismissing that message closes the earlier step screens and this one,
 * and may open the evaluation screen. The form passed in the intent is shared by the list click
 * handler, setData and commit, and each of them reads or changes it in place.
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
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBasicDataSevenActivity extends AppActivity {

    private TitleBar title;
    private RecyclerView recyclerView;

    private CheckBox StatusOne;
    private CheckBox StatusTwo;

    private AppCompatButton btnPreviousStep;
    private AppCompatButton btnCommit;
    private TextView tvTaxIdentification;
    private BasicDataOptionAdapter adapter;
    /**
     * Form carried over from the earlier steps; it must be present in the intent, because
     * initView, setData and commit all use it without a null check.
     */
    private EnterpriseBaseInfoCreateForm form;

    /**
     * Index of the option tapped most recently; it is updated by the item click handler.
     */
    private int checkPosition = 0;

    /**
     * Opens this screen without the "flag" extra, so isLook gets whatever getBoolean returns for a
     * missing key.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry) {
        Intent intent = new Intent(context, EnterpriseBasicDataSevenActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also stores flag under "flag"; initView reads it back into
     * isLook.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry, boolean flag) {
        Intent intent = new Intent(context, EnterpriseBasicDataSevenActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("flag", flag);

        context.startActivity(intent);
    }

    /**
     * Read from the "flag" extra in initView and handed to the adapter through setLook.
     */
    private boolean isLook;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_seven;
    }


    @Override
    protected void initView() {
        // The key "entry" must match the key used by both start methods.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");

        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        StatusOne = findViewById(R.id.StatusOne);
        btnPreviousStep = findViewById(R.id.btn_PreviousStep);
        btnPreviousStep.setOnClickListener(v -> {
            finish();
        });
        StatusTwo = findViewById(R.id.StatusTwo);
        tvTaxIdentification = findViewById(R.id.tvTaxIdentification);

        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(isLook);
        recyclerView.setAdapter(adapter);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(v -> {
            commit();
        });

        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification, "控制人税收身份声明", "#002344");
        tvTaxIdentification.setOnClickListener(v -> {
            startActivity(TaxIdentificationHintActivity.class);
        });
        // Single-choice selection: the tapped row is marked selected and every other row is
        // cleared. The tapped option's id is written into the form right away, so commit sends it
        // even if the user never revisits setData. For example, tapping position 2 selects the
        // third option, clears rows 0 and 1, and sets the controller tax ID certificate to "2".
        adapter.setOnItemsClickListener((position) -> {

            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(i).setSelect(true);
                    checkPosition = position;
                    form.setControllerTaxIdCertificate(adapter.getItem(position).getId());
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            // Redraws every row, because any previously selected row may have changed.
            adapter.notifyDataSetChanged();
        });


        // A tap on the tax-identity title opens an explanation screen with a heading and a
        // multi-paragraph text.
        tvTaxIdentification.setOnClickListener(v -> {
            ExplainActivity.start(this, "税收身份证明", "1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。\n" +
                    "\n" +
                    "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。\n" +
                    "\n" +
                    "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");
        });

    }

    @Override
    protected void initData() {
        // Relies on initView having run first, because setData uses the checkboxes, the adapter
        // and the form.
        setData();
    }

    private void commit() {
        // Both checkboxes must be ticked. If either one is unticked, a toast is shown and nothing
        // is sent.
        if (!(StatusOne.isChecked() && StatusTwo.isChecked())) {

            ToastUtils.show("请勾选状况信息");
            return;
        }
        // Set on the form before the request is built, so the getExtfld1 call below sends "0".
        form.setExtfld1("0");
        // Copies the form field by field into the create API. A form field that has no setter here
        // is not sent. The fund manager id is taken from the form's fund manager code.
        EasyHttp.post(this).api(new EnterpriseBaseInfoCreateApi()
                .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())
                .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode()).setBeneficiary(form.getBeneficiary())
                .setExtfld1(form.getExtfld1())
                .setCredentialImg(form.getCredentialImg())
                .setBeneficiaryIllustrate(form.getBeneficiaryIllustrate()).setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())

                .setFinancialOrgBussiness(form.getFinancialOrgBussiness()).setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())
                .setFinancialOrgControlPerson(form.getFinancialOrgControlPerson()).setFinancialOrgEndDate(form.getFinancialOrgEndDate())
                .setFinancialOrgImg(form.getFinancialOrgImg()).setFinancialOrgNum(form.getFinancialOrgNum())
                .setFinancialOrgOfficeAddress(form.getFinancialOrgOfficeAddress()).setFinancialOrgRegAddress(form.getFinancialOrgRegAddress())
                .setFinancialOrgRegMoney(form.getFinancialOrgRegMoney()).setFinancialOrgStartDate(form.getFinancialOrgStartDate())
                .setFinancialOrgType(form.getFinancialOrgType()).setFundManagerId(form.getFundManagerCode()).setIfexistControlRela(form.getIfexistControlRela())
                .setIfexistControlRelaIllustrate(form.getIfexistControlRelaIllustrate())
                .setIfexistUnintegrityRecord(form.getIfexistUnintegrityRecord())
                .setIfexistUnintegrityRecordIllustrate(form.getIfexistUnintegrityRecordIllustrate())
                .setInfoAnnounceAddr(form.getInfoAnnounceAddr()).setInfoAnnounceDeliverName(form.getInfoAnnounceDeliverName())
                .setInfoAnnounceTel(form.getInfoAnnounceTel()).setInfoAnnounceType(form.getInfoAnnounceType())
                .setInstitutionsCategory(form.getInstitutionsCategory()).setLegalAddr(form.getLegalAddr())
                .setLegalAge(form.getLegalAge()).setLegalCertEndDate(form.getLegalCertEndDate())
                .setLegalCertNo(form.getLegalCertNo()).setLegalCertStartDate(form.getLegalCertStartDate())
                .setLegalCertType(form.getLegalCertType())
                .setLegalEmail(form.getLegalEmail())
                .setLegalName(form.getLegalName()).setLegalPosition(form.getLegalPosition())
                .setLegalSex(form.getLegalSex())
                .setLegalTelephone(form.getLegalTelephone()).setLegalMobilePhone(form.getLegalMobilePhone())
                .setLegalZipcode(form.getLegalZipcode()).setRelaBetweenThisOrg(form.getRelaBetweenThisOrg())
                .setSpecAuthorAge(form.getSpecAuthorAge()).setSpecAuthorCertNum(form.getSpecAuthorCertNum())
                .setSpecAuthorCertType(form.getSpecAuthorCertType()).setSpecAuthorEmail(form.getSpecAuthorEmail())
                .setSpecAuthorPosition(form.getSpecAuthorPosition()).setSpecAuthorName(form.getSpecAuthorName())
                .setSpecAuthorSex(form.getSpecAuthorSex())
                .setTaxIdCertificate(form.getTaxIdCertificate())

        )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 counts as saved. Any other code in a successful response
                        // produces no message or navigation from this callback.
                        if (data.getCode() == 0) {
                            // Everything after the save happens when the dialog is dismissed, not
                            // as soon as the response arrives.
                            showMessage("保存成功", new DiaLogCallBack() {
                                @Override
                                public void Dismiss() {
                                    // Close the earlier steps of the flow once everything is saved
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataOneActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataTwoActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataThreeActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataFourActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataFiveActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataSixActivity.class);
                                    // This screen finishes after steps one to six, so once the
                                    // dialog closes no screen of this flow stays on the stack.
                                    finish();

                                    // If auto is set on the form, the evaluation screen is opened
                                    // with the fund manager code and Auto set to true. Otherwise
                                    // the flow just ends.
                                    if(form.getAuto()){
                                        startActivity(new Intent(getContext(),EvaluationDesActivity.class)
                                        .putExtra("fundManagerId",form.getFundManagerCode())
                                        .putExtra("Auto",true)
                                        );
                                    }
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Builds the three options with ids "0", "1" and "2". An option starts selected only when its
     * id equals the form's saved controller tax ID certificate. For example, a saved "1" selects
     * only the second option, while null or any other value selects none.
     */
    private void setData() {
        List<DisclosureEntry> entryList = new ArrayList<>();
        entryList.add(new DisclosureEntry("0", "仅为中国税收居民", "0".equals(form.getControllerTaxIdCertificate())));
        entryList.add(new DisclosureEntry("1", "仅为非居民", "1".equals(form.getControllerTaxIdCertificate())));
        entryList.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民", "2".equals(form.getControllerTaxIdCertificate())));
        // A saved value of "0", "1" or "2" means the form already holds a choice, so both
        // checkboxes are pre-ticked and commit's check passes without further input. With no valid
        // saved value they keep their layout state.
        if ("0".equals(form.getControllerTaxIdCertificate()) ||
                "1".equals(form.getControllerTaxIdCertificate()) || "2".equals(form.getControllerTaxIdCertificate())) {

            StatusOne.setChecked(true);
            StatusTwo.setChecked(true);
        }


        // Setting the data last means the adapter shows the selections already computed above.
        adapter.setData(entryList);
    }
}
