/*
 * Second step of an enterprise basic-data form: the user picks how information disclosures are
 * obtained from three options in a RecyclerView and, for paper mailing (type 2), enters a
 * recipient, phone and address. The EnterpriseBaseInfoCreateForm arrives as the "entry" extra. The
 * option-click and Next handlers fill it in place, and commit then copies its fields into one
 * EnterpriseBaseInfoCreateApi post. A response code of 0 opens the third step with the same form
 * and the look flag, while the Up button only closes this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBasicDataTwoActivity extends AppActivity {

    private TitleBar title;
    private TextView tvGetInfoType;
    private RecyclerView recyclerView;
    private BasicDataOptionAdapter adapter;
    /**
     * Index of the chosen option. It stays 0 unless the loaded form has type 2 or an option is
     * tapped. Option ids equal their positions, so it also equals the announce type, and 2 means
     * paper mailing.
     */
    private int checkPosition;
    private AppCompatButton btnUp, btnNext;
    private TextView tvAddressee, tvContactNumber, tvContactAddress;
    private ClearEditText etAddressee, etContactNumber, etContactAddress;
    private LinearLayout llSend;
    /**
     * Form handed over by the previous step; this screen changes it in place and passes the same
     * object on to the next step.
     */
    private EnterpriseBaseInfoCreateForm form;
    /**
     * Read-only viewing mode taken from the "flag" extra; it goes to the adapter and is forwarded
     * unchanged to step three.
     */
    private boolean isLook = false;

    /**
     * Passes only the form, so the "flag" extra is absent and look mode depends on how getBoolean
     * handles a missing key.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry) {
        Intent intent = new Intent(context, EnterpriseBasicDataTwoActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    /**
     * Same as above, but also passes the look flag, which this screen forwards to step three.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry, boolean flag) {
        Intent intent = new Intent(context, EnterpriseBasicDataTwoActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).keyboardEnable(true).init();
        // The form must be present, because it is dereferenced a few lines below without a null
        // check.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");
        title = (TitleBar) findViewById(R.id.title);
        tvGetInfoType = (TextView) findViewById(R.id.tv_GetInfoType);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(isLook);
        recyclerView.setAdapter(adapter);
        tvAddressee = (TextView) findViewById(R.id.tv_addressee);
        tvContactNumber = (TextView) findViewById(R.id.tv_contactnumber);
        tvContactAddress = (TextView) findViewById(R.id.tv_contactaddress);
        etAddressee = (ClearEditText) findViewById(R.id.et_addressee);
        etContactNumber = (ClearEditText) findViewById(R.id.et_contactnumber);
        etContactAddress = (ClearEditText) findViewById(R.id.et_contactaddress);
        llSend = (LinearLayout) findViewById(R.id.llSend);
        // A form already set to paper mailing restores the mailing block and pre-fills its three
        // inputs, so coming back to this step keeps the earlier entries.
        if (form.getInfoAnnounceType() == 2){
            checkPosition = 2;
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(form.getInfoAnnounceDeliverName());
            etContactNumber.setText(form.getInfoAnnounceTel());
            etContactAddress.setText(form.getInfoAnnounceAddr());
        }
        btnUp = (AppCompatButton) findViewById(R.id.btn_up);
        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");
        // checkPosition starts at the loaded paper-mailing type 2 (else 0) and then follows the
        // tapped option.
        btnNext.setOnClickListener(v -> {

            // For paper mailing the inputs are checked in the order addressee, phone, address. The
            // first empty one shows its message and stops the submit, and only when all three are
            // filled are they written into the form. Types 0 and 1 submit with whatever contact
            // values the form already holds.
            if (checkPosition == 2){
                if (TextUtils.isEmpty(etAddressee.getText().toString())) {
                    showMessage("请填写收件人",etAddressee);
                    return;
                }

                if (TextUtils.isEmpty(etContactNumber.getText().toString())) {
                    showMessage("请填联系电话",etContactNumber);
                    return;
                }

                if (TextUtils.isEmpty(etContactAddress.getText().toString())) {
                    showMessage("请填联系地址",etContactAddress);
                    return;
                }
                form.setInfoAnnounceDeliverName(etAddressee.getText().toString());
                form.setInfoAnnounceTel(etContactNumber.getText().toString());
                form.setInfoAnnounceAddr(etContactAddress.getText().toString());
            }
            // Reached directly for types 0 and 1, or for type 2 once all three inputs passed
            // validation.
            commit();

        });

        // Up returns to the previous step without sending anything.
        btnUp.setOnClickListener(v -> finish());
        // Single-choice selection: the tapped item is selected and every other item is cleared.
        adapter.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(i).setSelect(true);
                    checkPosition = position;
                    // The announce type is parsed from the item id, not taken from the position.
                    // Ids "0" to "2" match the positions, so tapping position 1 sets type 1 and
                    // hides the mailing block.
                    form.setInfoAnnounceType(Integer.parseInt(adapter.getData().get(checkPosition).getId()));
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();

            }

            // Mailing inputs are visible only while option 2 is chosen; hiding them does not clear
            // the form's contact fields.
            llSend.setVisibility(checkPosition == 2 ? View.VISIBLE : View.GONE);

        });
    }

    /**
     * Posts the form's fields in one request. The announce fields reflect the choice made on this
     * screen, and the rest come from earlier steps. The fund manager id is filled from the form's
     * fund manager code.
     */
    private void commit() {
        EasyHttp.post(this)
                .api(new EnterpriseBaseInfoCreateApi()
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                        .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                        .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())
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
                        .setTaxIdCertificate(form.getTaxIdCertificate()))
                .request(new HttpCallback<HttpData<String>>(EnterpriseBasicDataTwoActivity.this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only a zero business code advances; any other code leaves the user on
                        // this step with nothing further done here.
                        if (data.getCode() == 0) {
                            EnterpriseBasicDataThreeActivity.start(getContext(), form,isLook);
                        }
                    }
                });
        
    }


    @Override
    protected void initData() {
        // Uses adapter and llSend, which initView creates, so initView has to run first.
        adapter.setType(3);
        List<DisclosureEntry> entryList = new ArrayList<>();

        // Three fixed options with ids 0, 1 and 2. Each starts selected when its id equals the
        // form's stored announce type, so a stored type of 1 preselects the second entry.
        entryList.add(new DisclosureEntry("0", "示例资本APP或示例资本官网获取", form.getInfoAnnounceType() == 0));
        entryList.add(new DisclosureEntry("1", "邮件获取", form.getInfoAnnounceType() == 1));
        entryList.add(new DisclosureEntry("2", "纸质报告寄送", form.getInfoAnnounceType() == 2));
        adapter.setData(entryList);
        // In look mode a stored type of 1 or 2 (below the item count of 3) marks that entry
        // selected and, for type 2, shows the mailing block. The stored contact values are then
        // written into the three label views.
        if (isLook){
            if (form.getInfoAnnounceType() < adapter.getCount()){
                if (form.getInfoAnnounceType() > 0){
                    adapter.getItem(form.getInfoAnnounceType()).setSelect(true);
                    if (form.getInfoAnnounceType() == 2) {
                        llSend.setVisibility(View.VISIBLE);
                    }
                    tvAddressee.setText(form.getInfoAnnounceDeliverName());
                    tvContactNumber.setText(form.getInfoAnnounceTel());
                    tvContactAddress.setText(form.getInfoAnnounceAddr());
                }
            }
        }

        TextWatcherUtils.setMandatoryTitle(tvAddressee, "收件人    ", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress, "联系地址", "#002344");


    }

    @Override
    protected int getLayoutId() {
        // Uses the layout named after the personal variant of this step.
        return R.layout.activity_personal_basic_data_two;
    }
}
