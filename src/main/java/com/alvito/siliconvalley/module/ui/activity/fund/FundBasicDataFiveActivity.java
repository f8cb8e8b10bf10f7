/*
 * Last screen of a multi-step fund product filing form. It shows three questions, on control
 * relationships, the actual beneficiary and integrity records, each with an explanation field. It
 * then submits the whole FundProductBaseInfoEntity built up in the earlier steps. The entity
 * arrives as a serializable intent extra through start and is read in initView. initData turns
 * three of its fields into RelationshipEntry rows for BasicDataThreeAdapter. On "完成" the answers
 * are validated, copied back into the entity by save and posted by commit; a successful save
 * closes the earlier step screens and may launch the evaluation flow.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :  产品代码申请（产品备案申请）五
 */
public class FundBasicDataFiveActivity extends AppActivity {

    private TitleBar title;

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private BasicDataThreeAdapter adapter;
    private LinearLayout lyControl;
    private RelativeLayout ryControl;
    private AppCompatButton btnNext;

    //基金资金来源
    private CheckBox imgSelect;
    /**
     * btnUp only finishes this screen, returning to the previous step without copying the answers
     * into the entity.
     */
    private AppCompatButton btnUp;

    //数据
    private FundProductBaseInfoEntity entry;
    private CheckBox StatusOne;
    private CheckBox StatusTwo;

    /**
     * Callers pass the entity built so far under the key "entry", which initView reads back with
     * getSerializableExtra, so both keys must match.
     */
    public static void start(Context context, FundProductBaseInfoEntity entry) {
        Intent intent = new Intent(context, FundBasicDataFiveActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // Read here, before initData dereferences entry to build the three question rows.
        entry = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        title = (TitleBar) findViewById(R.id.title);

        title.setTitle("基本信息");

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        lyControl = findViewById(R.id.ly_control);
        ryControl = findViewById(R.id.ry_control);
        btnNext = findViewById(R.id.btn_next);
        // The shared layout's next button is relabeled "完成" because this is the final step.
        btnNext.setText("完成");

        ryControl.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasicDataThreeAdapter(recyclerView, getContext());
        recyclerView.setAdapter(adapter);


        // The checks address rows by index in the order initData created them: 0 is the control
        // relationship, 1 the beneficiary and 2 the integrity record. Reordering the rows in
        // initData would mismatch these checks and save.
        btnNext.setOnClickListener(v -> {
            // A null option means the question was not answered, so submission is blocked with a
            // message.
            if (adapter.getData().get(0).getOption() == null) {
                showMessage("请选择请选择是否存在实际控制关系");
                return;
            } else if (adapter.getData().get(0).getOption() == 1 && TextUtils.isEmpty(adapter.getData().get(0).getYy())) {
                showMessage("请填写说明");
                return;
            }


            if (adapter.getData().get(1).getOption() == null) {
                showMessage("请选择交易的实际受益人");
                return;
            } else if (adapter.getData().get(1).getOption() == 0 && TextUtils.isEmpty(adapter.getData().get(1).getYy())) {
                showMessage("请填写说明");
                return;
            }

            if (adapter.getData().get(2).getOption() == null) {
                showMessage("请选择是否有不良诚信记录");
                return;
            } else if (adapter.getData().get(2).getOption() == 1 && TextUtils.isEmpty(adapter.getData().get(2).getYy())) {
                showMessage("请填写说明");
                return;
            }

            // save runs before commit, so the answers are written into entry even when commit
            // stops at the unticked fund-source box.
            save();
            commit();
        });


        imgSelect = findViewById(R.id.img_select);
        btnUp = findViewById(R.id.btn_up);

        btnUp.setOnClickListener(v -> finish());

    }


    /**
     * Copies each row's option and explanation into the matching entity fields, storing an empty
     * string when an explanation is null or empty.
     */
    public void save() {
        entry.setIfexistControlRela(adapter.getData().get(0).getOption());
        entry.setIfexistControlRelaIllustrate(TextUtils.isEmpty(adapter.getData().get(0).getYy()) ? "" : adapter.getData().get(0).getYy());
        entry.setBeneficiary(adapter.getData().get(1).getOption());
        entry.setBeneficiaryIllustrate(TextUtils.isEmpty(adapter.getData().get(1).getYy()) ? "" : adapter.getData().get(1).getYy());
        entry.setIfexistUnintegrityRecord(adapter.getData().get(2).getOption());
        entry.setIfexistUnintegrityRecordIllustrate(!TextUtils.isEmpty(adapter.getData().get(2).getYy()) ? adapter.getData().get(2).getYy() : "");
    }


    /**
     * save must run first, because the request reads the three answers from entry and not from the
     * adapter.
     */
    private void commit() {

        // The fund-source confirmation box must be ticked before anything is sent.
        if (!imgSelect.isChecked()) {
            showMessage("请确保资金来源");
            return;
        }


        // extfld1 is set to "0" on the entity here and then sent with the request.
        this.entry.setExtfld1("0");
        // Sends every field gathered across the earlier steps, together with these answers, in one
        // POST through FundProductBaseInfoCreateApi.
        EasyHttp.post(this)
                .api(new FundProductBaseInfoCreateApi()
                        .setFundManagerId(entry.getFundManagerId())                             //基金公司id
                        .setFundType(entry.getFundType())                                       //基金类型
                        .setFundRegisterOrg(entry.getFundRegisterOrg())                         //基金登记机构
                        .setRegisterDate(entry.getRegisterDate())                               //在协会备案日期
                        .setFundRegisterNo(entry.getFundRegisterNo())                           //基金编号
                        .setStartDate(entry.getStartDate())                                     //成立日期
                        .setExtfld1(entry.getExtfld1())
                        .setFundLimitDate(entry.getFundLimitDate())                             //存续期限
                        .setFundClassify(entry.getFundClassify())                               //基金分类
                        .setFundScale(entry.getFundScale())                                     //基金规模
                        //基金基本信息
                        .setFundManager(entry.getFundManager())                                 //基金管理人
                        .setFundTrustee(entry.getFundTrustee())                                 //基金托管人
                        .setFundManagerName(entry.getFundManagerName())                         //基金管理人名称
                        .setFundManagerType(entry.getFundManagerType())                         //基金管理人类型

                        .setFundManagerCertType(entry.getFundManagerCertType())                 //基金管理人证件类型
                        .setFundManagerCertNo(entry.getFundManagerCertNo())                     //统一社会信用代码
                        .setFundManagerCertExpiryDate(entry.getFundManagerCertExpiryDate())     //证件有效日期
                        .setFundManagerInstitutionsCredentials(entry.getFundManagerInstitutionsCredentials())  //机构证照种类
                        .setFundManagerInstitutionsCertNo(entry.getFundManagerInstitutionsCertNo())             //机构证件号码
                        .setFundManagerBusiScope(entry.getFundManagerBusiScope())               //备案业务范围

                        .setFundManagerRegAddr(entry.getFundManagerRegAddr())                   //注册地址
                        .setFundManagerAddr(entry.getFundManagerAddr())                         //联系地址
                        .setFundManagerRegCapital(entry.getFundManagerRegCapital())             //实缴资本
                        .setFundManagerControllingShareholder(entry.getFundManagerControllingShareholder()) //控股股东
                        .setAuthorizedAgentName(entry.getAuthorizedAgentName())                 //授权代理人姓名
                        .setAuthorizedAgentSex(entry.getAuthorizedAgentSex())                   //性别
                        .setAuthorizedAgentTelephone(entry.getAuthorizedAgentTelephone())       //固定电话
                        .setAuthorizedAgentAge(entry.getAuthorizedAgentAge())                   //年龄
                        .setAuthorizedAgentCertType(entry.getAuthorizedAgentCertType())         //证件类型
                        .setAuthorizedAgentCertNo(entry.getAuthorizedAgentCertNo())             //证件号码
                        .setAuthorizedAgentPosition(entry.getAuthorizedAgentPosition())         //职务
                        .setAuthorizedAgentEmail(entry.getAuthorizedAgentEmail())               //电子邮箱
                        .setAuthorizedAgentCertExpiryDate(entry.getAuthorizedAgentCertExpiryDate())         //证件有效截止时间
                        .setAuthorizedAgentMobilePhone(entry.getAuthorizedAgentMobilePhone())        //移动电话
                        .setAuthorizedAgentZipcode(entry.getAuthorizedAgentZipcode())                   //邮政编码
                        .setAuthorizedAgentAddr(entry.getAuthorizedAgentAddr())                         //联系地址

                        //基金管理人意见征询及回复
                        .setRelaBetweenThisOrg(entry.getRelaBetweenThisOrg())                          //是否与本机构存在代销关系
                        .setIfexistControlRela(entry.getIfexistControlRela())                           //是否存在实际控制关系
                        .setIfexistControlRelaIllustrate(entry.getIfexistControlRelaIllustrate())         //实际控制关系说明
                        .setBeneficiary(entry.getBeneficiary())                                     //交易的实际受益人
                        .setBeneficiaryIllustrate(entry.getBeneficiaryIllustrate())                        //交易的实际受益人说明
                        .setIfexistUnintegrityRecord(Integer.valueOf(entry.getIfexistUnintegrityRecord()))             //是否有不良诚信记录
                        .setIfexistUnintegrityRecordIllustrate(entry.getIfexistUnintegrityRecordIllustrate())   //是否有不良诚信记录说明
                        //信息征询及回复
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())                                       //基金管理人信息公示地址（网址）
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())                            //基金管理人信息交付使用机构
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())                                         //基金管理人咨询电话及邮箱
                        .setInfoAnnounceType(entry.getInfoAnnounceType())                                        //是否将备案信息对外公示

                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only a response code of 0 counts as saved. Any other code leaves the
                        // screen open with no message from this callback.
                        if (data.getCode() == 0) {
                            // The follow-up runs when the dialog is dismissed, not right away. It
                            // closes the four earlier step screens through ActivityUtil and then
                            // finishes this one.
                            showMessage("保存成功", new DiaLogCallBack() {
                                @Override
                                public void Dismiss() {
                                    //关闭前面4个步骤
                                    ActivityUtil.getInstance().finishActivity(FundBasicOneActivity.class);
                                    ActivityUtil.getInstance().finishActivity(FundBasicDataTwoActivity.class);
                                    ActivityUtil.getInstance().finishActivity(FundBasicThreeActivity.class);
                                    ActivityUtil.getInstance().finishActivity(FundBasicDataFourActivity.class);
                                    finish();
                                    // The filing goes on to the online evaluation only when
                                    // getAuto is true, passing the logged-in user's manager code
                                    // as fundManagerId. Otherwise the flow ends here.
                                    if (entry.getAuto()) {
                                        //这里是跳转线上测评的流程 需要先保存基金基本信息 然后开始测测评 没有自动测评的直接结束流程
                                        startActivity(new Intent(getContext(), EvaluationDesActivity.class)
                                                .putExtra("fundManagerId", LoginSource.getLoginInfo().getUserManagerCode())
                                                .putExtra("Auto", true));
                                    }
                                }
                            });
                        }
                    }
                });


    }


    /**
     * Uses imgSelect and adapter, so it depends on initView having bound them first.
     */
    @Override
    protected void initData() {
        // Builds the three question rows from values already on the entity, so reopening a partly
        // filled filing shows the earlier answers and explanations. The list order fixes the
        // indices used by validation and save.
        List<RelationshipEntry> relationshipEntries = new ArrayList<>();

        // Each row pairs a title with the stored option and explanation; the numeric second
        // argument differs only for the beneficiary row.
        relationshipEntries.add(new RelationshipEntry(
                "是否存在实际控制关系",
                0,
                entry.getIfexistControlRela(),
                entry.getIfexistControlRelaIllustrate()
        ));

        relationshipEntries.add(new RelationshipEntry(
                "交易的实际受益人",
                1,
                entry.getBeneficiary(),
                entry.getBeneficiaryIllustrate()
        ));

        relationshipEntries.add(new RelationshipEntry(
                "是否有不良诚信记录"
                , 0
                , entry.getIfexistUnintegrityRecord()
                , entry.getIfexistUnintegrityRecordIllustrate()
        ));


        // If any of the three answers is already stored, the fund-source box starts ticked. For
        // example, a filing saved earlier with only the beneficiary set still pre-checks it.
        if (entry.getIfexistControlRela() != null
                || entry.getBeneficiary() != null
                || entry.getIfexistUnintegrityRecord() != null) {
            imgSelect.setChecked(true);
        }
        adapter.setData(relationshipEntries);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the layout of the personal basic-data step three screen.
        return R.layout.activity_personal_basic_data_three;
    }

}
