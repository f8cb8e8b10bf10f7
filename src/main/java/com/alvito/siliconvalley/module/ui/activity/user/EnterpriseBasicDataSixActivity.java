/*
 * Collects the last part of a multi-step enterprise basic-information form and submits it. The
 * form built up by earlier steps arrives as a serializable intent extra and is changed in place.
 * Two single-choice lists set the institution category and the tax identity declaration. The
 * category choice decides which confirmation panel shows and what the confirm button says. commit
 * checks the confirmation boxes and both lists, posts every form field, then either opens the next
 * step (category index 0) or closes the earlier steps and this page.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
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

public class EnterpriseBasicDataSixActivity extends AppActivity {

    private TitleBar title;

    private RecyclerView recyclerView;

    /**
     * Holds the two institution-category options; its click listener also switches the
     * confirmation panel and the confirm button text.
     */
    private BasicDataOptionAdapter adapterOne;
    /**
     * Lists the three tax identity declarations; a choice only writes its id into the form.
     */
    private RecyclerView recyclerViewTwo;

    private BasicDataOptionAdapter adapterTwo;

    /**
     * ryItem is made visible for category index 0 (checked through imgSelect in commit); ryItemll
     * is made visible for any other index (checked through StatusOne and StatusTwo).
     */
    private RelativeLayout ryItem;
    private LinearLayout ryItemll;
    private TextView test;

    private TextView tvZk;

    private TextView tvSsLb;
    private TextView tvSfzm;

    private CheckBox imgSelect;

    private LinearLayout lyControl;

    private CheckBox StatusOne;
    private CheckBox StatusTwo;

    private AppCompatButton tvConfirm;

    private AppCompatButton btnUp;

    /**
     * Index of the chosen category row, passed to commit on confirm. setDataOne sets it to 0 when
     * the form's category is "0" and to 1 otherwise, including when the category is null.
     */
    private int checkOnePosition;
    private int checkTwoPosition;


    /**
     * The one form object shared with the other steps. Selection listeners and commit write into
     * it, and it is sent in the request and handed on to the next page.
     */
    private EnterpriseBaseInfoCreateForm form;

    /**
     * The form goes in under the "entry" key, which initView reads back with getSerializableExtra,
     * so the same key must be used on both sides.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm form) {
        Intent intent = new Intent(context, EnterpriseBasicDataSixActivity.class);
        intent.putExtra("entry",form);
        context.startActivity(intent);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Confirm submits using the current category index; back closes this page without sending
        // anything; the two title views open explanation pages with fixed text.
        if (view == tvConfirm) {
            commit(checkOnePosition);
        }else if (view == btnUp) {
            finish();
        }else if (view == tvZk) {
            ExplainActivity.start(this,"税收状况",
                    "\n" +
                            "1、政府机构、国际组织、中央银行、金融机构或者在证券市场上市交易的公司及其关联机构，以及事业单位、军队、武警部队、居委会、村委会、社区委员会、社会团体等单位无需填写税收状况部分。前述证券市场是指被所在地政府认可和监管的证券市场。\n" +
                            "\n" +
                            "2、金融机构包括存款机构、托管机构、投资机构、特定的保险机构及其分支机构。（1）存款机构指在日常经营活动中吸收存款的机构；（2）托管机构是指近三个会计年度总收入的20%以上来源于为客户持有金融资产的机构，机构成立不满三年的，按机构存续期间计算；（3）投资机构是指符合以下条件之一的机构：A.近三个会计年度总收入的50%以上收入来源于为客户投资、运作金融资产的机构，机构成立不满三年的，按机构存续期间计算；B.近三个会计年度总收入的50%以上收入来源于投资、再投资或者买卖金融资产，且由存款机构、托管机构、特定保险机构或者A项所述投资机构进行管理并作出投资决策的机构，机构成立不满三年的，按机构存续期间计算；C.证券投资基金、私募投资基金等以投资、再投资或者买卖金融资产为目的而设立的投资实体。（4）特定的保险机构指开展有现金价值的保险或者年金业务的机构。本办法所称保险机构是指上一公历年度内，保险、再保险和年金合同的收入占总收入比重50%以上的机构，或者在上一公历年度末拥有的保险、再保险和年金合同的资产占总资产比重50%以上的机构。"
                    );
        }else if (view == tvSfzm) {
            ExplainActivity.start(this,"税收身份证明",
                    "" +
                            "1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。" +
                            "\n" +
                            "\n" +
                            "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。" +
                            "\n" +
                            "\n" +
                            "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_three;
    }

    @Override
    protected void initView() {

        // Read before anything else, because setDataOne, setDataTwo and both listeners dereference
        // form; a launch without the "entry" extra leaves it null.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");

        title = findViewById(R.id.title);
        tvZk = findViewById(R.id.tv_zk);
        tvSsLb = findViewById(R.id.tv_ss_lb);

        recyclerView = findViewById(R.id.recycler_view);

        tvSfzm = findViewById(R.id.tv_sfzm);

        recyclerViewTwo = findViewById(R.id.recycler_view_two);

        ryItem = findViewById(R.id.ry_item);
        ryItemll = findViewById(R.id.ry_itemll);

        imgSelect = findViewById(R.id.img_select);

        lyControl = findViewById(R.id.ly_control);

        tvConfirm = findViewById(R.id.tv_confirm);
        btnUp = findViewById(R.id.btn_up);
        test = findViewById(R.id.test);
        StatusOne = findViewById(R.id.StatusOne);
        StatusTwo = findViewById(R.id.StatusTwo);

        // Both list titles are marked as required fields.
        TextWatcherUtils.setMandatoryTitle(tvSsLb, "机构类别", "#002243");
        TextWatcherUtils.setMandatoryTitle(tvSfzm, "税收身份声明", "#002243");

        adapterOne = new BasicDataOptionAdapter(this);
        recyclerView.setAdapter(adapterOne);

        // Single-choice handling: only the clicked row is marked selected, every other row is
        // cleared, and the whole list is redrawn. Example with two rows, clicking row 1: row 0
        // becomes false, row 1 true, checkOnePosition becomes 1, the multi-box panel is shown and
        // the button reads "完成".
        adapterOne.setOnItemsClickListener(position -> {

            for (int i = 0; i < adapterOne.getData().size(); i++) {
                if (i == position) {
                    adapterOne.getData().get(i).setSelect(true);
                    checkOnePosition = position;
                    if (position == 0){
                        ryItem.setVisibility(View.VISIBLE);
                        ryItemll.setVisibility(View.GONE);
                        tvConfirm.setText("下一步");

                    }else {
                        ryItemll.setVisibility(View.VISIBLE);
                        ryItem.setVisibility(View.GONE);
                        tvConfirm.setText("完成");
                    }

                    // Stores the id of the clicked row; row 0 has id "0" and row 1 has id "1", so
                    // the stored category matches the index.
                    form.setInstitutionsCategory(adapterOne.getItem(checkOnePosition).getId());

                }else {
                    adapterOne.getData().get(i).setSelect(false);
                }
            }
            adapterOne.notifyDataSetChanged();
        });

        adapterTwo = new BasicDataOptionAdapter(this);
        recyclerViewTwo.setAdapter(adapterTwo);

        // Same single-choice pattern as the first list, but the chosen row has no effect on which
        // views are visible.
        adapterTwo.setOnItemsClickListener(position -> {

            for (int i = 0; i < adapterTwo.getData().size(); i++) {
                if (i == position) {
                    adapterTwo.getData().get(i).setSelect(true);
                    checkTwoPosition = position;

                    form.setTaxIdCertificate(adapterTwo.getItem(checkTwoPosition).getId());
                }else {
                    adapterTwo.getData().get(i).setSelect(false);
                }
            }
            adapterTwo.notifyDataSetChanged();
        });

        // Only these four views reach onClick; taps on the checkboxes and list rows are not routed
        // here.
        setOnClickListener(tvConfirm,btnUp,tvZk,tvSfzm);

    }

    @Override
    protected void initData() {

        // Both methods read form and the views found in initView, so they only work once initView
        // has run.
        setDataOne();
        setDataTwo();
    }

    /**
     * position is the category index. Category 0 needs imgSelect to be ticked; any other index
     * needs both StatusOne and StatusTwo. A failed check shows a toast and sends nothing.
     */
    private void commit(int position) {

        // category 0 needs the single status box, any other category needs both statements
        if (position == 0){
            if (!imgSelect.isChecked()){
                ToastUtils.show("请勾选状况信息");
                return;
            }
        } else {
            if (!StatusOne.isChecked() || !StatusTwo.isChecked()){
                ToastUtils.show("请勾选状况信息");
                return;
            }
            // extfld1 is forced to "0" only for the non-zero category; for category 0 it keeps
            // whatever value the form already carries.
            form.setExtfld1("0");
        }

        // both option lists must have a selection
        boolean flag1 = true;
        // Each flag starts true, meaning "nothing chosen", and becomes false once any selected row
        // is found. An empty list therefore also blocks the submit. Example: category row 1
        // selected but no tax row selected gives flag1 false, flag2 true, and the request is not
        // sent.
        boolean flag2 = true;
        for (DisclosureEntry disclosureEntry : adapterOne.getData()) {
            if (disclosureEntry.isSelect()) {
                flag1 = false;
            }
        }
        for (DisclosureEntry disclosureEntry : adapterTwo.getData()) {
            if (disclosureEntry.isSelect()) {
                flag2 = false;
            }
        }

        if (flag1 || flag2) {
            ToastUtils.show("必填项不能为空");
            return;
        }


        // Every field of form is copied into the request. The activity is passed as the request's
        // owner and also to the callback.
        EasyHttp.post(this)
                .api(new EnterpriseBaseInfoCreateApi()
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                        .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                        .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())
                        .setBeneficiary(form.getBeneficiary())
                        .setExtfld1(form.getExtfld1())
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
                        .setTaxIdCertificate(form.getTaxIdCertificate()))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only a response code of 0 leads anywhere; with any other code this
                        // callback does nothing.
                        if (data.getCode() == 0){
                            // position is the value commit was called with, not a fresh read of
                            // checkOnePosition.
                            if (position == 0){
                                EnterpriseBasicDataSevenActivity.start(getContext(),form, false);
                            }else {
                                // After the success message's callback runs, steps one to five are
                                // closed through ActivityUtil. If form.getAuto() is true, the
                                // evaluation page opens with the fund manager code and an Auto
                                // flag. This page closes last.
                                showMessage("保存成功",() -> {
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataOneActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataTwoActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataThreeActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataFourActivity.class);
                                    ActivityUtil.getInstance().finishActivity(EnterpriseBasicDataFiveActivity.class);
                                    if (form.getAuto()){
                                        startActivity(new Intent(getContext(), EvaluationDesActivity.class)
                                                .putExtra("fundManagerId",form.getFundManagerCode())
                                                .putExtra("Auto",true));
                                    }
                                    finish();
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Builds the three tax options with ids "0" to "2" and preselects the one equal to the stored
     * value. The confirmation boxes are pre-ticked only when both the tax value and the category
     * hold one of these known ids. Example: tax "2" with category "1" ticks all three boxes; tax
     * "2" with a null category ticks none.
     */
    private void setDataTwo() {
        List<DisclosureEntry> list = new ArrayList<>();
        list.add(new DisclosureEntry("0","仅为中国税收居民","0".equals(form.getTaxIdCertificate())));
        list.add(new DisclosureEntry("1","仅为非居民","1".equals(form.getTaxIdCertificate())));
        list.add(new DisclosureEntry("2","既是中国税收居民又是其他国家（地区）税收居民","2".equals(form.getTaxIdCertificate())));
        // The three boxes are set together, so which panel is visible does not affect this
        // pre-ticking.
        if (("0".equals(form.getTaxIdCertificate())||"1".equals(form.getTaxIdCertificate())||"2".equals(form.getTaxIdCertificate()))
                && ("0".equals(form.getInstitutionsCategory())||"1".equals(form.getInstitutionsCategory()))){
            imgSelect.setChecked(true);
            StatusOne.setChecked(true);
            StatusTwo.setChecked(true);
        }
        adapterTwo.setData(list);
    }

    /**
     * Sets the panel, the button text and checkOnePosition from the stored category before
     * building the rows. With a null category, neither row starts selected but the index is 1, so
     * commit stays blocked until a row is tapped.
     */
    private void setDataOne() {
        List<DisclosureEntry> list = new ArrayList<>();

        if ("0".equals(form.getInstitutionsCategory())){
            checkOnePosition = 0;
            ryItem.setVisibility(View.VISIBLE);
            ryItemll.setVisibility(View.GONE);
            tvConfirm.setText("下一步");
        }else {
            checkOnePosition = 1;
            ryItemll.setVisibility(View.VISIBLE);
            ryItem.setVisibility(View.GONE);
            tvConfirm.setText("完成");
        }
        // Row selection is derived from the form value, which keeps the highlighted row and
        // checkOnePosition in agreement for "0" and "1".
        list.add(new DisclosureEntry("0","","0".equals(form.getInstitutionsCategory())));
        list.add(new DisclosureEntry("1","其它非金融机构","1".equals(form.getInstitutionsCategory())));

        adapterOne.setType(2);
        adapterOne.setData(list);

    }


}
