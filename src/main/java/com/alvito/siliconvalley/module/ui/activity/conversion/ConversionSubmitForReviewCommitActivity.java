/*
 * Screen where an investor submits an identity-transformation application for review once the risk
 * assessment and asset proof are done. initData starts two request chains: getDetails fixes the
 * apply type and which panel shows, while getFundManagerAllList resolves the manager's name and
 * then calls getStatus, which sets the audit status, the message text and the submit button's
 * visibility. The isRisk and isAsset flags are fetched after the details load and again on every
 * resume. Tapping submit first checks through MyUserConsoleRoleApi that a service adviser is
 * chosen, then commitData checks both flags and posts the review request, closing the screen on
 * success.
 */
package com.alvito.siliconvalley.module.ui.activity.conversion;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.IdentityTransformationApi;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyProcessApi;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplySubReviewApi;
import com.alvito.siliconvalley.module.api.user.AuthenticationStatus;
import com.alvito.siliconvalley.module.api.user.FundManagerAllListApi;
import com.alvito.siliconvalley.module.api.user.MyUserConsoleRoleApi;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.FunManagerEntry;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserListActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;

import java.util.List;

import okhttp3.Call;

/**
 * Request replies are stored in fields that onClick and commitData read later, so what they see
 * depends on which replies have already arrived.
 */
public class ConversionSubmitForReviewCommitActivity extends AppActivity {

    private TextView tvPt, tvGrade, tvPtContent;
    private ImageView imgJt;
    private TextView tvFxCpB, tvZhBg, tvZcZm;
    private LinearLayout one, two;
    private TextView tvContent, tvTips;
    private TitleBar title;
    private AppCompatButton btnLoginCommit;
    /**
     * Shown by getStatus for status 5: the application failed the recheck and went back to the
     * service adviser.
     */
    private String contentThree = "尊敬的投资者：您的转化申请未通过复核，已退回您的服务投顾重新审核。服务投顾将在1-3个工作日内联系您对初评结果进行审核，请耐心等待。";
    /**
     * Shown by getStatus for status 3: the adviser returned the application for the investor to
     * revise and resubmit.
     */
    private String contentFour = "尊敬的投资者：您的身份转换申请已被您的服务投顾退回，请您根据服务投顾审核意见修改内容，并重新提交审核。";
    private String id, fundManagerId, fundManagerName;
    /**
     * isRisk and isAsset must both equal 1 before commitData posts; they start at 0.
     */
    private int applyType, isRisk, isAsset;
    /**
     * Stays 0 until getStatus succeeds, and onClick passes it on to the risk and asset screens.
     */
    private int status;

    /**
     * applyType travels as a string for initView to parse; no customer, score or adviser extras
     * are set, so getDetails keeps the server's score text.
     */
    public static void start(Context context, String id, String fundManagerId, String applyType) {
        Intent intent = new Intent(context, ConversionSubmitForReviewCommitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        intent.putExtra("applyType", applyType);
        context.startActivity(intent);
    }

    /**
     * @param id                 流程编码
     * @param fundManagerId      基金经理编码
     * @param applyType          流程类型
     * @param customerId         用户编码
     * @param userType           用户类型
     * @param beforeScore        初评分数
     * @param beforeRiskTypeName 初评风险类型
     * @param tgAuthenticate     投顾权限
     */
    public static void start(Context context, String id, String fundManagerId, String applyType, String customerId, int userType, int beforeScore, String beforeRiskTypeName, int tgAuthenticate) {
        // tgAuthenticate is stored under the key isTG, which onClick reads back; beforeScore and
        // beforeRiskTypeName replace the server's score text in getDetails.
        Intent intent = new Intent(context, ConversionSubmitForReviewCommitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("customerId", customerId);
        intent.putExtra("userType", userType);
        intent.putExtra("fundManagerId", fundManagerId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("beforeScore", beforeScore);
        intent.putExtra("isTG", tgAuthenticate);
        intent.putExtra("beforeRiskTypeName", beforeRiskTypeName);
        context.startActivity(intent);
    }

    /**
     * @param id            流程编码
     * @param fundManagerId 基金经理编码
     */
    public static void start(Context context, String id, String fundManagerId) {
        // No applyType extra is set, so initView falls back to 0 and getDetails adopts the
        // server's apply type.
        Intent intent = new Intent(context, ConversionSubmitForReviewCommitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_change_enterprise_commit;
    }

    @Override
    protected void initView() {
        // A missing or empty extra becomes "0", which getDetails later swaps for the server's
        // type; any other value must be numeric for parseInt.
        String applyType = getIntent().getStringExtra("applyType");
        if (TextUtils.isEmpty(applyType)) {
            applyType = "0";
        }
        this.applyType = Integer.parseInt(applyType);
        id = getIntent().getStringExtra("id");
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        title = findViewById(R.id.title);
        one = findViewById(R.id.one);
        tvPt = findViewById(R.id.tvPt);
        tvPtContent = findViewById(R.id.tvPtContent);
        tvGrade = findViewById(R.id.tvGrade);
        imgJt = findViewById(R.id.img_jt);
        tvFxCpB = findViewById(R.id.tv_fx_cp_b);
        tvZhBg = findViewById(R.id.tv_zh_bg);
        tvZcZm = findViewById(R.id.tv_zc_zm);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        two = findViewById(R.id.two);
        tvContent = findViewById(R.id.tv_content);
        tvTips = findViewById(R.id.tv_tips);
        // onClick tells these four views apart by identity.
        setOnClickListener(tvFxCpB, tvZhBg, tvZcZm, btnLoginCommit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the flags so steps finished on other screens count when submitting.
        isCommitStatus();
    }

    @Override
    protected void initData() {
        // The two chains run independently, so their replies may arrive in either order.
        getDetails();
        getFundManagerAllList();
    }

    /**
     * 当前流程是否提交过
     */
    private void isCommitStatus() {
        // Only the two completion flags are copied here; status and the views are left alone.
        EasyHttp.get(this).api(new IdentityTransformationApplyProcessApi().setId(id)).request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
            @Override
            public void onSucceed(HttpData<AuthenticationEntry> result) {
                AuthenticationEntry entry = result.getData();
                isRisk = entry.isRisk;
                isAsset = entry.isAsset;
            }

        });
    }

    private void getDetails() {
        EasyHttp.get(this).api(new IdentityTransformationApi().setFundManagerCode(fundManagerId)).request(new HttpCallback<HttpData<IdentityTransformation>>(this) {
            @Override
            public void onSucceed(HttpData<IdentityTransformation> data) {
                // Risk and asset flags also load after the details succeed and reload on resume.
                // Until a reply arrives, isRisk and isAsset stay 0, so commitData stops at the
                // asset-proof message.
                isCommitStatus();
                // Default text is the server's score and risk type, e.g. 80 and a type name give
                // "80分 | name"; the extras below replace it when both are present.
                tvPtContent.setText(data.getData().beforeScore + "分 | " + data.getData().beforeRiskTypeName);
                if (getIntent().hasExtra("beforeScore") && getIntent().hasExtra("beforeRiskTypeName")) {
                    tvPtContent.setText(getInt("beforeScore") + "分 | " + getString("beforeRiskTypeName"));
                }
                // Remaps the launch value before use: 3 becomes 2 and 2 becomes 1, so launching
                // with "3" shows panel two and launching with "2" shows panel one.
                if (applyType == 3) {
                    applyType = 2;
                } else if (applyType == 2) {
                    applyType = 1;
                }
                // Only a launch value of 0 takes the server's type, and that value is not remapped
                // by the steps above.
                if (applyType == 0) {
                    applyType = data.getData().getApplyType();
                }
                // Panel two shows only for type 2; every other value, including 1, shows panel
                // one.
                if (applyType == 2) {
                    two.setVisibility(View.VISIBLE);
                    one.setVisibility(View.GONE);
                } else {
                    two.setVisibility(View.GONE);
                    one.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    /**
     * 提交资料
     */
    private void commitData() {
        // Asset proof is checked before the risk test, so when both are missing only the asset
        // message appears.
        if (isAsset != 1) {
            showMessage("请上传资产证明");
            return;
        }
        if (isRisk != 1) {
            showMessage("请完成风险测评");
            return;
        }
        // On success the base callback runs first, then finish closes the screen.
        EasyHttp.post(this).api(new IdentityTransformationApplySubReviewApi().setId(id)).request(new HttpCallback<HttpData<Object>>(this) {
            @Override
            public void onSucceed(HttpData<Object> data) {
                super.onSucceed(data);
                finish();
            }

        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvFxCpB) {
            // The first boolean is true when status is 0, 3 or 4; the second is always true.
            ConversionRiskAssessmentActivity.start(getContext(), id, fundManagerId, status, status == 0 || status == 3 || status == 4, true);
        } else if (view == tvZhBg) {
            // userType, isTG and customerId are read from the launch extras, which only the
            // nine-argument start sets.
            PersonalConversionActivity.start(getContext(), fundManagerId, getInt("userType"), applyType, getInt("isTG"), getString("customerId"), 5);
        } else if (view == tvZcZm) {
            // applyType here is the remapped value once getDetails has succeeded, otherwise the
            // parsed launch value.
            ConversionAssetCertificateActivity.start(getContext(), id, fundManagerId, status, applyType);
        } else if (view == btnLoginCommit) {
            isLookPerSon();
        }
    }

    private void isLookPerSon() {
        // A non-null adviser entry means one is chosen and submission goes ahead; null opens the
        // choose-adviser dialog.
        EasyHttp.get(this).api(new MyUserConsoleRoleApi().setFundManagerCode(fundManagerId)).request(new HttpCallback<HttpData<ServiceInvestmentAdviserEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ServiceInvestmentAdviserEntry> data) {
                if (data.getData() != null) {
                    commitData();
                } else {
                    new MessageDialog.Builder(getContext()).setMessage(Html.fromHtml("请先选择服务投顾<br>" + "<font color='#47A6EA'> 点击确认 </font>可跳转页面进行选择")).setConfirm("确认").setCancel("取消").setCancelable(false).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            // Choosing an adviser does not submit; the user returns and taps
                            // submit again, which reruns this check.
                            ServiceInvestmentAdviserListActivity.start(ConversionSubmitForReviewCommitActivity.this, fundManagerId);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 投顾审核状态
     */
    private void getStatus() {
        EasyHttp.get(this).api(new AuthenticationStatus().setParam(fundManagerId)).request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
            @Override
            public void onSucceed(HttpData<AuthenticationEntry> result) {
                AuthenticationEntry entry = result.getData();
                // Saved to the field as well, because onClick passes it to the risk and asset
                // screens.
                status = entry.identityTransformationApplyAuditStatus;
                // The button shows for 0, 3 and 6 and hides for 1, 2, 4, 5 and 7; cases 4 and 6
                // leave tvContent as it was, and any other value changes no view.
                switch (status) {
                    case 1:
                        // The manager's name fills both placeholders; case 7 formats the same
                        // string.
                        String content = String.format(getResources().getString(R.string.content_one), fundManagerName, fundManagerName);
                        btnLoginCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvContent.setText(content);

                        break;
                    case 2:
                        String contentTwo = String.format(getResources().getString(R.string.content_two), fundManagerName, fundManagerName);
                        btnLoginCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvContent.setText(contentTwo);

                        break;
                    case 3:
                        btnLoginCommit.setVisibility(View.VISIBLE);
                        tvContent.setText(contentFour);
                        tvTips.setVisibility(View.GONE);
                        break;
                    case 4:
                        btnLoginCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);

                        break;
                    case 5:
                        btnLoginCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        tvContent.setText(contentThree);
                        break;
                    case 6:
                        btnLoginCommit.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);

                        break;
                    case 7:
                        btnLoginCommit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        String contentOne = String.format(getResources().getString(R.string.content_one), fundManagerName, fundManagerName);
                        tvContent.setText(contentOne);
                        break;
                    case 0:
                        btnLoginCommit.setVisibility(View.VISIBLE);
                        // For example, manager name A gives "测评结果仅适用于(A)", and tvTips is shown
                        // only in this case.
                        String basis = "测评结果仅适用于(" + fundManagerName + ")";
                        tvTips.setText(basis);
                        tvTips.setVisibility(View.VISIBLE);
                        break;
                }
            }

        });
    }

    private void getFundManagerAllList() {
        EasyHttp.get(this).api(new FundManagerAllListApi()).request(new HttpCallback<HttpData<List<FunManagerEntry>>>(this) {
            @Override
            public void onSucceed(HttpData<List<FunManagerEntry>> data) {
                List<FunManagerEntry> list = data.getData();
                // Linear search that stops at the first matching code; with no match
                // fundManagerName keeps its previous value.
                for (int i = 0; i < list.size(); i++) {
                    if (fundManagerId.equals(list.get(i).getFundManagerCode())) {
                        fundManagerName = list.get(i).getFundManagerName();
                        break;
                    }
                }
                // Runs after the search whether or not a match was found, so status texts use
                // whatever name the field holds.
                getStatus();

            }

            // Only delegates to the base callback.
            @Override
            public void onEnd(@NonNull Call call) {
                super.onEnd(call);
            }
        });
    }

}
