/*
 * Shows an investor's suitability evaluation report for one fund manager and lets the investor
 * send the preliminary result for review. initView reads the fund manager and status extras, binds
 * the views and requests the authentication status. The success handler for that request replaces
 * surveyResult and auditStatus with the server's values, lays out the screen in statusType, then
 * loads scores and risk names with getReport. Submitting runs through isProcess, the agreement
 * checkbox, the adviser lookup in isLookPerSon and finally SubmitReview, which posts the result id
 * stored by getReport and closes the screen.
 */
package com.alvito.siliconvalley.module.ui.activity.evaluation;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.IdentityTransformationApi;
import com.alvito.siliconvalley.module.api.answer.ReportApi;
import com.alvito.siliconvalley.module.api.user.AuthenticationStatus;
import com.alvito.siliconvalley.module.api.user.MyUserConsoleRoleApi;
import com.alvito.siliconvalley.module.api.user.RegulatoryApi;
import com.alvito.siliconvalley.module.api.user.SubmitReviewApi;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.EvaluationBean;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.entry.RegulatoryBean;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.answer.AnswerActivity;
import com.alvito.siliconvalley.module.ui.activity.assets.AssetsProveActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.ConversionSubmitForReviewCommitActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserListActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;

public class EvaluationReportOrdinaryActivity extends AppActivity {

    private TitleBar title;
    private RelativeLayout ryScore;
    private RelativeLayout rl_Pt;
    private LinearLayout rlXyBody;
    private RelativeLayout rl_Zy;
    private TextView tvConversionReport;
    private TextView tv_zybody;
    private TextView tvStatusName;
    private RelativeLayout rl_Fhg;
    private TextView tvTzrClassifyCp;
    private TextView tvInvestorType;
    private TextView tvFunName;
    private TextView tvStatusBody;
    private LinearLayout llBody;
    private TextView tvBase;
    private TextView tvBody;
    private TextView tvAssetCertificate;
    private ImageView ivCheck;
    private TextView tvFraction;
    private ShapeTextView tvRiskTypeName;
    private TextView tvFxCp;
    private TextView tvXyBody;
    private AppCompatButton btnLoginCommit;

    /**
     * 基金经理
     */
    String fundManagerId;
    String fundManagerName;

    /**
     * Review state of the evaluation. It starts from the intent extra, or 0 when the extra is
     * absent, and is overwritten by the server in getAuthenticationStatus. statusType handles 0 to
     * 5 and 7; any other value leaves the bottom text and buttons as the layout defines them.
     */
    int auditStatus;

    /**
     * 适当性评测问卷结果 问卷填写结果：1 非合格投资人、2 普通投资人、3 专业投资人
     */
    String surveyResult;

    /**
     * Step flags returned by the status request; null until getAuthenticationStatus succeeds.
     * isProcess reads it without a null check, which holds because the submit button gets its
     * listener only after this field is set.
     */
    AuthenticationEntry entry;
    int identityTransformationApplyAuditStatus;

    /**
     * assetRiskTestResultId is filled by getReport and is the id SubmitReview posts; applyType is
     * filled by getIdentityTransformationApply and passed to the conversion review screen.
     */
    String assetRiskTestResultId, riskTypeName, riskLevelName, applyType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_report_ordinary;
    }

    @Override
    protected void initView() {
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        fundManagerName = getIntent().getStringExtra("fundManagerName");
        auditStatus = getIntent().getIntExtra("auditStatus", 0);
        surveyResult = getIntent().getStringExtra("surveyResult");
        identityTransformationApplyAuditStatus = getInt("identityTransformationApplyAuditStatus");
        title = findViewById(R.id.title);
        ryScore = findViewById(R.id.ry_score);
        rl_Pt = findViewById(R.id.rl_Pt);
        rlXyBody = findViewById(R.id.rlXyBody);
        rl_Zy = findViewById(R.id.rl_Zy);
        tvConversionReport = findViewById(R.id.tvConversionReport);
        tv_zybody = findViewById(R.id.tv_zybody);
        tvStatusName = findViewById(R.id.tvStatusName);
        rl_Fhg = findViewById(R.id.rl_Fhg);
        tvTzrClassifyCp = findViewById(R.id.tv_tzr_classify_cp);
        tvInvestorType = findViewById(R.id.tvInvestorType);
        tvFunName = findViewById(R.id.tvFunName);
        tvStatusBody = findViewById(R.id.tvStatusBody);
        llBody = findViewById(R.id.llBody);
        tvBase = findViewById(R.id.tv_base);
        tvBody = findViewById(R.id.tvBody);
        tvAssetCertificate = findViewById(R.id.tvAssetCertificate);
        ivCheck = findViewById(R.id.ivCheck);
        tvFraction = findViewById(R.id.tvFraction);
        tvRiskTypeName = findViewById(R.id.tvRiskTypeName);
        tvFxCp = findViewById(R.id.tv_fx_cp);
        tvXyBody = findViewById(R.id.tvXyBody);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        // Layout, report loading and click handling all wait on this request's result.
        getAuthenticationStatus(fundManagerId);
    }

    @Override
    protected void initData() {

    }

    void statusType() {
        // A switch on a String needs surveyResult to be non-null; a value other than 1, 2 or 3
        // leaves all three result panels as laid out.
        switch (surveyResult) {
            case "1":     // 非合格投资人
                rl_Pt.setVisibility(View.GONE);
                rl_Zy.setVisibility(View.GONE);
                rl_Fhg.setVisibility(View.VISIBLE);
                btnLoginCommit.setVisibility(View.GONE);
                llBody.setVisibility(View.GONE);
                ivCheck.setVisibility(View.GONE);
                tvFunName.setVisibility(View.GONE);
                // Greys the basic-data, risk and asset links with one fixed colour; their click
                // branches also refuse to open when surveyResult is 1, while the investor-type
                // link stays active.
                tvBase.setTextColor(Color.parseColor("#57002344"));
                tvFxCp.setTextColor(Color.parseColor("#57002344"));
                tvAssetCertificate.setTextColor(Color.parseColor("#57002344"));
                break;
            case "2":      // 普通投资人
                rl_Pt.setVisibility(View.VISIBLE);
                rl_Zy.setVisibility(View.GONE);
                rl_Fhg.setVisibility(View.GONE);
                break;
            case "3":     // 专业投资人
                rl_Pt.setVisibility(View.GONE);
                rl_Zy.setVisibility(View.VISIBLE);
                rl_Fhg.setVisibility(View.GONE);
                break;
        }


        // A non-qualified investor (1) gets no review-state text or submit controls; every other
        // result picks its bottom section from auditStatus.
        if ("1".equals(surveyResult)) {

        } else {
            switch (auditStatus) {
                // Only the initial state shows the agreement checkbox and the fund-name note, and
                // only here does tapping tvXyBody open the rules document in onClick.
                case 0:           // 初评
                    magbot(1);
                    tvXyBody.setText("确认已阅读《基金募集及投资者适当性管理制度》");
                    tvFunName.setVisibility(View.VISIBLE);
                    btnLoginCommit.setVisibility(View.VISIBLE);
                    llBody.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    magbot(0);
                    tvXyBody.setText("尊敬的投资者：您的风险测评初评结果已提交(" + fundManagerName + ")投资顾问审核，（" + fundManagerName + "）将在1-3个工作日内对您的初评结果审核完成，请耐心等待");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.GONE);
                    llBody.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                case 2:
                    magbot(0);
                    tvXyBody.setText("尊敬的投资者：您的风险测评初评结果已提交（" + fundManagerName + "）复核，（" + fundManagerName + "）将在1-3个工作日内对您的初评结果复核完成，请耐心等待。");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.GONE);
                    llBody.setVisibility(View.VISIBLE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                // Returned by the adviser: the submit button comes back without the checkbox, and
                // onClick lets status 3 submit without the box being ticked.
                case 3:
                    magbot(1);
                    tvXyBody.setText("尊敬的投资者：您的风险测评结果您的服务投顾已退回给您，请您根据服务投顾意见修改信息并重新提交您的服务投顾审核。");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.VISIBLE);
                    llBody.setVisibility(View.VISIBLE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                // llBody is not touched in this state, so its visibility stays as the layout
                // defines it.
                case 4:
                    magbot(0);
                    tvXyBody.setText("尊敬的投资者：您的风险测评结果已通过（" + fundManagerName + "）复核，请您知晓！如有疑问，请联系您的服务投顾");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                case 5:
                    magbot(0);
                    tvXyBody.setText("尊敬的投资者：您的风险测评结果未通过复核，已退回您的服务投顾重新审核。服务投顾将在1-3个工作日内联系您对初评结果进行审核，请耐心等待。");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.GONE);
                    llBody.setVisibility(View.VISIBLE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                // Status 7 uses the same text and layout as status 1, and onClick treats both as
                // modifiable.
                case 7:
                    magbot(0);
                    tvXyBody.setText("尊敬的投资者：您的风险测评初评结果已提交(" + fundManagerName + ")投资顾问审核，（" + fundManagerName + "）将在1-3个工作日内对您的初评结果审核完成，请耐心等待");
                    tvFunName.setVisibility(View.GONE);
                    btnLoginCommit.setVisibility(View.GONE);
                    llBody.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        // Listeners are attached only after the status response has been applied, so entry is
        // always set by the time onClick calls isProcess.
        setOnClickListener(tvConversionReport, tvXyBody, btnLoginCommit, tvBase, tvFxCp, tvTzrClassifyCp, ivCheck, rlXyBody, tvAssetCertificate);
    }

    /**
     * Called with 1 in each state where the submit button is shown (0 and 3) and with 0 wherever
     * it is hidden, including after a successful submit.
     */
    public void magbot(int type) {
    }

    /**
     * Checks the four step flags in a fixed order and reports only the first one not equal to 1.
     * For example isSurvey 1, baseInfo 0 and isRisk 0 shows only the basic-information message.
     * Returns true only when all four are 1.
     */
    public boolean isProcess() {
        if (entry.isSurvey != 1) {
            showMessage("请进行投资人类型测评");
            return false;
        } else if (entry.baseInfo != 1) {
            showMessage("请完成基本信息认证");
            return false;
        } else if (entry.isRisk != 1) {
            showMessage("请进行风险测评");
            return false;
        } else if (entry.isAsset != 1) {
            showMessage("请完成资产证明");
            return false;
        }
        return true;
    }

    /**
     * Loads step flags and review state for fund manager s, then drives the rest of the screen
     * setup.
     */
    private void getAuthenticationStatus(String s) {
        EasyHttp.get(this)
                .api(new AuthenticationStatus().setParam(s))
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {
                        Log.d("MeFragment:", "");
                        entry = data.getData();
                        // Server values replace the intent extras, so the layout below reflects
                        // the server's state rather than the caller's.
                        surveyResult = entry.surveyResult;
                        auditStatus = entry.auditStatus;
                        // The conversion report link is never hidden here; it is made visible only
                        // when the identity transformation apply is in state 4.
                        if (entry.identityTransformationApplyAuditStatus == 4) {
                            tvConversionReport.setVisibility(View.VISIBLE);
                        }
                        // statusType runs first so that surveyResult is already set when
                        // getReport's response chooses between tvBody and tv_zybody.
                        statusType();
                        getReport();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == tvConversionReport) {
            getIdentityTransformationApply();
        } else if (view == btnLoginCommit) {
            // Stops at the first incomplete step, which isProcess has already reported to the
            // user.
            if (!isProcess()) {
                return;
            }
            // A returned evaluation (3) is resubmitted without the agreement check, because
            // statusType hides ivCheck in that state.
            if (auditStatus == 3) {
                isLookPerSon();
                return;
            }
            // The selected state of ivCheck is the agreement flag, flipped by taps on either
            // ivCheck or rlXyBody.
            if (ivCheck.isSelected()) {
                isLookPerSon();
            } else {
                showMessage("请先同意基金募集及投资者适当性管理制度");
            }

        } else if (view == tvBase) {
            if (!"1".equals(surveyResult)) {
                // login_type selects the basic-data form: 1 personal, 2 enterprise, 3 fund; any
                // other stored value opens nothing.
                int saveData = (int) HawkUtil.getInstance().getSaveData("login_type");
                switch (saveData) {
                    case 1:
                        PersonalBasicDataOneActivity.start(this, fundManagerId, false);
                        break;
                    case 2:
                        EnterpriseBasicDataOneActivity.start(this, fundManagerId, false);
                        break;
                    case 3:
                        FundBasicOneActivity.start(this, fundManagerId, false);
                        break;
                    default:
                        break;
                }
            }
        } else if (view == tvTzrClassifyCp) {
            // isModify is true only for audit states 0, 1, 3 and 7; for example status 4 or 5
            // passes false. The answer and asset screens below use the same rule.
            startActivity(new Intent(this, InvestorPersonalEvaluationActivity.class)
                    .putExtra("fundManagerCode", fundManagerId)
                    .putExtra("isModify", auditStatus == 0 || auditStatus == 1 || auditStatus == 3 || auditStatus == 7));
        } else if (view == tvFxCp) {
            if (!"1".equals(surveyResult)) {
                startActivity(new Intent(this, AnswerActivity.class)
                        .putExtra("fundManagerId", fundManagerId)
                        .putExtra("isModify", auditStatus == 0 || auditStatus == 1 || auditStatus == 3 || auditStatus == 7));
            }
        } else if (view == ivCheck) {
            // Tapping the checkbox itself flips the agreement flag.
            ivCheck.setSelected(!ivCheck.isSelected());
        } else if (view == rlXyBody) {
            // Tapping the row around the agreement text flips the same flag, so either target
            // works.
            ivCheck.setSelected(!ivCheck.isSelected());
        } else if (view == tvAssetCertificate) {
            if (!"1".equals(surveyResult)) {
                startActivity(new Intent(this, AssetsProveActivity.class)
                        .putExtra("fundManagerId", fundManagerId)
                        .putExtra("isModify", auditStatus == 0 || auditStatus == 1 || auditStatus == 3 || auditStatus == 7));
            }
        } else if (view == tvXyBody) {
            // Only in the initial state does tvXyBody hold the agreement prompt; in other states
            // it shows status text and taps do nothing.
            if (auditStatus == 0) {
                getRegulatoryApi();
            }
        }
    }

    /**
     * Fetches the fund-raising and suitability rules and opens their content in PDFActivity,
     * titled with the rules' name.
     */
    void getRegulatoryApi() {
        EasyHttp.get(this)
                .api(new RegulatoryApi())
                .request(new HttpCallback<HttpData<RegulatoryBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<RegulatoryBean> data) {
                        String a = data.getData().getContent();
                        Log.d("getRegulatoryApi:", "a:" + a);
                        PDFActivity.start(EvaluationReportOrdinaryActivity.this, "基金募集及投资者适当性管理制度", data.getData().getContent(), false);
                    }
                });
    }

    /**
     * Checks whether the investor already has a service adviser for this fund manager. A non-null
     * result continues to SubmitReview; otherwise a non-cancellable dialog offers to open the
     * adviser list.
     */
    private void isLookPerSon() {
        EasyHttp.get(this)
                .api(new MyUserConsoleRoleApi()
                        .setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<ServiceInvestmentAdviserEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<ServiceInvestmentAdviserEntry> data) {
                        if (data.getData() != null) {
                            SubmitReview();
                        } else {
                            new MessageDialog.Builder(getContext())
                                    .setMessage(Html.fromHtml("请先选择服务投顾" + "<br><font color='#47A6EA'> 点击确认 </font>可跳转页面进行选择"))
                                    .setConfirm("确认")
                                    .setCancel("取消")
                                    .setCancelable(false)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            dialog.dismiss();
                                            // After an adviser is chosen the investor has to tap
                                            // submit again; nothing here resumes the submission.
                                            ServiceInvestmentAdviserListActivity.start(EvaluationReportOrdinaryActivity.this, fundManagerId);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Posts the result id stored by getReport, so that report request must have succeeded first
     * for a real id to be sent.
     */
    private void SubmitReview() {
        EasyHttp.post(this)
                .api(new SubmitReviewApi()
                        .setId(assetRiskTestResultId))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 is acted on; any other code produces no message from this
                        // handler.
                        if (data.getCode() == 0) {
                            showMessage("提交成功", new DiaLogCallBack() {
                                @Override
                                public void Dismiss() {
                                        // Switches to the same text and layout statusType uses for
                                        // status 2, the state a submitted result moves to.
                                        tvXyBody.setText("尊敬的投资者：您的风险测评初评结果已提交（" + fundManagerName + "）复核，（" + fundManagerName + "）将在1-3个工作日内对您的初评结果复核完成，请耐心等待。");
                                        tvFunName.setVisibility(View.GONE);
                                        btnLoginCommit.setVisibility(View.GONE);
                                        llBody.setVisibility(View.VISIBLE);
                                        ivCheck.setVisibility(View.GONE);
                                    magbot(0);
                                    // The screen closes once the success message is dismissed.
                                    finish();
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Loads score, investor type, risk names and remark for this fund manager and fills the report
     * views.
     */
    private void getReport() {
        EasyHttp.get(this)
                .api(new ReportApi()
                        .setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<EvaluationBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<EvaluationBean> data) {

                        // Keeps the result id for SubmitReview and the risk names for later use,
                        // independent of the texts set below.
                        assetRiskTestResultId = data.getData().getAssetRiskTestResultId();
                        riskTypeName = data.getData().getRiskTypeName();
                        riskLevelName = data.getData().getRiskLevelName();

                        // Another String switch, so investorType must be non-null; unknown values
                        // leave tvInvestorType unchanged.
                        switch (data.getData().getInvestorType()) {
                            case "1":     // 非合格投资人
                                tvInvestorType.setText("非合格投资人");
                                break;
                            case "2":      // 普通投资人
                                tvInvestorType.setText("普通投资人");
                                break;
                            case "3":     // 专业投资人
                                tvInvestorType.setText("专业投资人");
                                break;
                        }
                        tvRiskTypeName.setText(data.getData().getRiskTypeName());
                        tvFraction.setText(data.getData().getScore() + "分");
                        // The fund manager name comes from the intent extra, not from this
                        // response.
                        tvFunName.setText("测评结果仅适用于（" + fundManagerName + "）");

                        // Picks the panel by surveyResult from the status response, not by this
                        // report's investorType: 2 writes tvBody, 3 writes tv_zybody. An empty
                        // risk type writes neither.
                        if ("2".equals(surveyResult) && !TextUtils.isEmpty(data.getData().getRiskTypeName())) {
                            tvBody.setText("根据投资者风险承受能力评估评分表的评价，您的风险承受能力为:(" + data.getData().getRiskTypeName() + ")," + "适合您的基金产品评级为:(" + data.getData().getRiskLevelName() + ")");
                        } else if ("3".equals(surveyResult) && !TextUtils.isEmpty(data.getData().getRiskTypeName())) {
                            tv_zybody.setText("根据投资者风险承受能力评估评分表的评价，您的风险承受能力为:(" + data.getData().getRiskTypeName() + ")," + "适合您的基金产品评级为:(" + data.getData().getRiskLevelName() + ")");

                        }
                        // A null or empty remark hides both the status title and body; otherwise
                        // only the body text is set.
                        if (TextUtils.isEmpty(data.getData().getRemark())) {
                            tvStatusName.setVisibility(View.GONE);
                            tvStatusBody.setVisibility(View.GONE);
                        } else {
                            tvStatusBody.setText(data.getData().getRemark());
                        }
                    }
                });
    }

    /**
     * Loads the identity transformation apply for this fund manager and opens its review screen.
     */
    private void getIdentityTransformationApply() {
        EasyHttp.get(this)
                .api(new IdentityTransformationApi()
                        .setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<IdentityTransformation>>(this) {
                    @Override
                    public void onSucceed(HttpData<IdentityTransformation> data) {

                        if (data.getData() != null) {
                            // Maps the server's apply type to the value passed on: 2 becomes "3",
                            // any other number becomes "2". A null type keeps whatever applyType
                            // already held, which is null before the first mapping.
                            if (data.getData().getApplyType() != null) {
                                if (data.getData().getApplyType() == 2) {
                                    applyType = "3";
                                } else {
                                    applyType = "2";
                                }
                            }
                            // Opens the review screen only when a response body exists; a null
                            // body opens nothing.
                            ConversionSubmitForReviewCommitActivity.start(getContext(), data.getData().getId(), fundManagerId, applyType);
                        }
                    }
                });
    }


}
