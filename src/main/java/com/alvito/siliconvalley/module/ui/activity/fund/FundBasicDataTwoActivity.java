/*
 * Second step of a fund product base-info form. The screen receives the partly filled entity
 * through its intent and lets the user pick one of three information-disclosure delivery options.
 * When the paper-mail option is chosen, it also requires a recipient, phone and address. initView
 * wires the views and listeners, and initData fills the option list, preselected from the entity.
 * The next button validates the input, copies the mailing fields into the entity and posts its
 * fields in commit; a response with code 0 forwards the same entity to FundBasicThreeActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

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
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class FundBasicDataTwoActivity extends AppActivity {

    /**
     * Form entity carried between the steps; it is read in initView and initData, updated by the
     * click listeners and sent by commit, so any edits here travel on to the next screen.
     */
    private FundProductBaseInfoEntity form;

    private TitleBar title;
    private TextView tvGetInfoType;
    private RecyclerView recyclerView;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private TextView tvAddressee;
    private TextView tvContactNumber;
    private TextView tvContactAddress;
    private ClearEditText etAddressee;
    private ClearEditText etContactNumber;
    private ClearEditText etContactAddress;
    private LinearLayout llSend;
    /**
     * Index of the selected disclosure option. The value 2 means paper mailing, which shows llSend
     * and enables validation of the mailing fields. It starts at 0 unless the entity already holds
     * type 2.
     */
    private int checkPosition;
    private BasicDataOptionAdapter adapter;

    /**
     * Entry point for this step; the entity goes into the "entry" extra, which initView reads back
     * with the same key.
     */
    public static void start(Context context, FundProductBaseInfoEntity entry) {
        Intent intent = new Intent(context, FundBasicDataTwoActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_two;
    }

    @Override
    protected void initView() {
        // 当键盘弹起的时候会挤压布局改为 true
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        // The cast requires the caller to have put a FundProductBaseInfoEntity under "entry", as
        // start does.
        form = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter is created here, before initData calls setType and setData on it, so
        // initData depends on initView having run first.
        adapter = new BasicDataOptionAdapter(this);
        recyclerView.setAdapter(adapter);
        tvAddressee = findViewById(R.id.tv_addressee);
        tvContactNumber = findViewById(R.id.tv_contactnumber);
        tvContactAddress = findViewById(R.id.tv_contactaddress);
        etAddressee = findViewById(R.id.et_addressee);
        etContactNumber = findViewById(R.id.et_contactnumber);
        etContactAddress = findViewById(R.id.et_contactaddress);
        llSend = findViewById(R.id.llSend);
        // Restores the paper-mail state when the user returns with type 2 already saved: it shows
        // the mailing block and refills the fields from the entity.
        if (form.getInfoAnnounceType() == 2) {
            // 已选纸质报告寄送时，提交前需校验并保存寄送信息
            checkPosition = 2;
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(form.getInfoAnnounceDeliverName());
            etContactNumber.setText(form.getInfoAnnounceTel());
            etContactAddress.setText(form.getInfoAnnounceAddr());
        }
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);


        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");


        // Validation runs only for the paper-mail option and stops at the first empty field.
        // TextUtils.isEmpty does not trim, so input made only of spaces passes. For the other
        // options the mailing fields in the entity are left as they were and sent unchanged.
        btnNext.setOnClickListener(v -> {
            if(checkPosition==2){
                if (TextUtils.isEmpty(etAddressee.getText().toString())) {
                    showMessage("请填写收件人", etAddressee);
                    return;
                }
                if (TextUtils.isEmpty(etContactNumber.getText().toString())) {
                    showMessage("请填联系电话", etContactNumber);
                    return;
                }
                if (TextUtils.isEmpty(etContactAddress.getText().toString())) {
                    showMessage("请填联系地址", etContactAddress);
                    return;
                }

                // The values are written into the entity only after all three checks pass, so a
                // failed check leaves the entity untouched.
                form.setInfoAnnounceDeliverName(etAddressee.getText().toString());
                form.setInfoAnnounceTel(etContactNumber.getText().toString());
                form.setInfoAnnounceAddr(etContactAddress.getText().toString());


            }
            commit();
        });
        // Goes back to the previous step without saving; any option chosen here has already been
        // written into form, but that object belongs only to this screen's intent.
        btnUp.setOnClickListener(v -> {
            finish();
        });

        // `it` is the clicked position. Each row's select flag is set so that exactly one row is
        // marked. The type sent to the server comes from the row id, not the position; for
        // example, clicking position 1 stores parseInt("1") = 1, the email option.
        adapter.setOnItemsClickListener(it -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == it) {
                    adapter.getData().get(i).setSelect(true);
                    checkPosition = it;
                    form.setInfoAnnounceType(Integer.parseInt(adapter.getData().get(checkPosition).getId()));
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
            // The mailing block is shown or hidden after every click. For example, switching from
            // position 2 to 0 hides it but keeps the typed text in the fields.
            llSend.setVisibility(checkPosition == 2 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Builds the create request by copying each entity getter into the matching API setter, so a
     * field added to the entity has to be added here too or it will not reach the server.
     */
    private void commit() {
        EasyHttp.post(this)
                .api(new FundProductBaseInfoCreateApi()
                        .setFundManagerId(form.getFundManagerId())
                        .setFundType(form.getFundType())
                        .setFundRegisterOrg(form.getFundRegisterOrg())
                        .setRegisterDate(form.getRegisterDate())
                        .setFundRegisterNo(form.getFundRegisterNo())
                        .setStartDate(form.getStartDate())
                        .setFundLimitDate(form.getFundLimitDate())
                        .setFundClassify(form.getFundClassify())
                        .setFundScale(form.getFundScale())
                        .setFundManager(form.getFundManager())
                        .setFundTrustee(form.getFundTrustee())

                        .setFundManagerName(form.getFundManagerName())      //基金管理人名称
                        .setFundManagerType(form.getFundManagerType())     //基金管理人类型
                        .setFundManagerCertType(form.getFundManagerCertType())    //管理人证件类型
                        .setFundManagerCertNo(form.getFundManagerCertNo())      //管理人证件编号
                        .setFundManagerCertExpiryDate(form.getFundManagerCertExpiryDate()) //管理人证件到期日期
                        .setFundManagerInstitutionsCredentials(form.getFundManagerInstitutionsCredentials())  //是否有机构信用代码证件
                        .setFundManagerInstitutionsCertNo(form.getFundManagerInstitutionsCertNo())  //机构证件/信用代码证件编号
                        .setFundManagerBusiScope(form.getFundManagerBusiScope())  //经营范围
                        .setFundManagerRegAddr(form.getFundManagerRegAddr())  //注册地址
                        .setFundManagerAddr(form.getFundManagerAddr())  //经营地址
                        .setFundManagerRegCapital(form.getFundManagerRegCapital())  //注册资本
                        .setFundManagerControllingShareholder(form.getFundManagerControllingShareholder())  //控股股东或实际控制人
                        .setAuthorizedAgentName(form.getAuthorizedAgentName())    //授权人姓名
                        .setAuthorizedAgentSex(form.getAuthorizedAgentSex())    //授权人性别
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())  //授权人固定电话
                        .setAuthorizedAgentAge(form.getAuthorizedAgentAge())    //授权人年龄
                        .setAuthorizedAgentCertType(form.getAuthorizedAgentCertType(							 //授权人证件类型
                        ))
                        .setAuthorizedAgentCertNo(form.getAuthorizedAgentCertNo()) //授权人证件编号
                        .setAuthorizedAgentPosition(form.getAuthorizedAgentPosition()) //授权人职位
                        .setAuthorizedAgentEmail(form.getAuthorizedAgentEmail())	 //授权人邮箱
                        .setAuthorizedAgentCertExpiryDate(form.getAuthorizedAgentCertExpiryDate()) //授权人证件到期日期
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())  //授权人手机号
                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())	//授权人邮编
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())    //授权人通讯地址
                        .setRelaBetweenThisOrg(form.getRelaBetweenThisOrg())    //授权人与本机构的关系

                        .setInfoAnnounceAddr(form.getInfoAnnounceAddr())      //信息披露邮寄地址
                        .setInfoAnnounceDeliverName(form.getInfoAnnounceDeliverName()) //信息披露邮寄对象
                        .setInfoAnnounceTel(form.getInfoAnnounceTel())      //信息披露邮寄电话
                        .setInfoAnnounceType(form.getInfoAnnounceType())     //信息披露获取方式
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 moves on; other codes leave the user on this screen. This
                        // activity is not finished, so back navigation from the next step returns
                        // here.
                        if (data.getCode() == 0) {
                            FundBasicThreeActivity.start(getContext(), form);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The list is built in a fixed order so that each entry's position equals its id (0, 1,
        // 2), which the click listener and the checkPosition == 2 test rely on.
        adapter.setType(3);
        List<DisclosureEntry> disclosureEntryList = new ArrayList<>();
        // The third argument preselects the option that matches the stored type; a type outside 0
        // to 2 leaves no row selected.
        disclosureEntryList.add(new DisclosureEntry("0", "示例资本APP或示例资本官网获取", form.getInfoAnnounceType() == 0));
        disclosureEntryList.add(new DisclosureEntry("1", "邮件获取", form.getInfoAnnounceType() == 1));
        disclosureEntryList.add(new DisclosureEntry("2", "纸质报告寄送", form.getInfoAnnounceType() == 2));
        adapter.setData(disclosureEntryList);
        // Labels for the mailing fields are marked mandatory here, while the disclosure-type title
        // is set in initView.
        TextWatcherUtils.setMandatoryTitle(tvAddressee, "收件人    ", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress, "联系地址", "#002344");
    }
}
