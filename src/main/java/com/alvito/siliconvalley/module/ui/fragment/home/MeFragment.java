/*
 * Shows the signed-in user's profile page for a selected fund manager: avatar, name,
 * unread-message badge, and a four-row checklist of investor verification steps whose statuses
 * come from the server. Each resume rebuilds the checklist as blank rows. The first logged-in
 * resume loads the fund manager list and picks its first entry, then fetches the authentication
 * status and change records. Those responses fill the rows, cache the status and may raise quote,
 * expiry, notice or change dialogs. Taps are gated by login and by the cached AuthenticationEntry,
 * and several actions re-fetch that status before opening the next screen. The fields
 * fundManagerId, entry, applyType and checkEntityCode are shared by these asynchronous callbacks.
 * An EventBus subscription, registered in initView and released in onDestroy, applies a pending
 * data quote.
 */
package com.alvito.siliconvalley.module.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.IdentityTransformationApi;
import com.alvito.siliconvalley.module.api.user.ApplyImportListApi;
import com.alvito.siliconvalley.module.api.user.AuthenticationStatus;
import com.alvito.siliconvalley.module.api.user.ChangeRecord;
import com.alvito.siliconvalley.module.api.user.FundManagerAllListApi;
import com.alvito.siliconvalley.module.api.user.MessageUnreadApi;
import com.alvito.siliconvalley.module.api.user.MyUserConsoleRoleApi;
import com.alvito.siliconvalley.module.api.user.ProFileApi;
import com.alvito.siliconvalley.module.api.user.QuoteListApi;
import com.alvito.siliconvalley.module.api.user.QuoteProcessApi;
import com.alvito.siliconvalley.module.api.user.TransformationImportListApi;
import com.alvito.siliconvalley.module.entry.AuthenticationBean;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.ChangeRecordBean;
import com.alvito.siliconvalley.module.entry.FunManagerEntry;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.RefreshEntry;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.siliconvalley.module.entry.todo.ApplyImportListBean;
import com.alvito.siliconvalley.module.entry.todo.QuoteBean;
import com.alvito.siliconvalley.module.ui.activity.assets.AssetsProveActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.ConversionSubmitForReviewCommitActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.PersonalConversionActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationDesActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.EvaluationReportOrdinaryActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.InvestorPersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundAnnouncementActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.InformationDisclosureActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.message.MessageNotifyActivity;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserListActivity;
import com.alvito.siliconvalley.module.ui.activity.setup.SettingActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ChangeAssetActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.activity.user.MyAssetsActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.TtggProfileApi;
import com.alvito.siliconvalley.module.ui.activity.user.UpdateAssetCertificateActivity;
import com.alvito.siliconvalley.module.ui.adapter.MeItemAdapter;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.MyFragment;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.alvito.widget.layout.SettingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosted by HomeActivity through TitleBarFragment, whose findViewById, setOnClickListener, toast,
 * showMessage and startActivity helpers are used throughout.
 */
public final class MeFragment extends TitleBarFragment<HomeActivity> {

    private ImageView userHead, imgSz, imgTx;
    /**
     * Non-null only while the expiry dialog is on screen. showExpiredTS checks it so a second
     * dialog is not stacked, and the confirm handler sets it back to null.
     */
    BaseDialog.Builder extsDialog = null;
    /**
     * Same guard as extsDialog, for the investor notice dialog in showChangeTS.
     */
    MessageDialog.Builder changeDialog = null;
    private TextView tvUnread, myZc, tvXxPl, tvJjgg;
    private ShapeTextView tvQhSf;
    private SettingBar tvSfZh;
    private RecyclerView recyclerView;
    private MeItemAdapter adapter;
    private View line;
    private RelativeLayout ryCpBg;
    /**
     * fundManagerId is the code of the selected fund manager and is the key for nearly every
     * request here. It is seeded from the cached login, then replaced by the first list entry or a
     * picker choice. checkEntityCode holds a manager code picked as a quote source until the next
     * resume clears it. applyType mirrors entry.surveyResult.
     */
    private String fundManagerId, fundManagerName, checkEntityCode, applyType;
    private TextView tvRegisterLogin, tvSelectGlr;
    /**
     * Stays 0 until the first logged-in resume requests the fund manager list, then becomes 1.
     * From then on, resumes refresh status and change records directly, because the list callback
     * already did so the first time.
     */
    private int isFirst = 0;
    /**
     * Public and static. This class only clears it. A true value seen during a logged-in resume
     * opens the evaluation report screen once, before the flag is reset.
     */
    public static boolean isProcess = false;
    private SettingBar itemGxzcZm, itemFwTg, itemCxCp;
    /**
     * Filled by getFundManagerAllList and used as the picker's data. It stays null until that
     * request succeeds.
     */
    private List<FunManagerEntry> funManagerEntries;
    /**
     * Latest authentication status from getAuthenticationStatus. It is null until the first
     * success, and row taps and the report and identity buttons return early while it is null.
     */
    AuthenticationEntry entry;
    /**
     * Rebuilt on every resume as four placeholder rows. getAuthenticationStatus writes into
     * adapter items 0 to 3 by index, so the row order here must stay investor test, basic info,
     * risk test, asset proof.
     */
    List<AuthenticationBean> autBean;

    int credentialType;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView() {
        // Registers for RefreshEntry events. EventBus rejects registering the same subscriber
        // twice, so this relies on initView running once per instance; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Clears any value left by an earlier instance so the first resume does not jump to the
        // report screen.
        isProcess = false;
        userHead = (ImageView) findViewById(R.id.user_head);
        imgSz = (ImageView) findViewById(R.id.img_sz);
        imgTx = (ImageView) findViewById(R.id.img_tx);
        tvUnread = (TextView) findViewById(R.id.view_wd_msg);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        line = (View) findViewById(R.id.line);
        tvQhSf = (ShapeTextView) findViewById(R.id.tv_qh_sf);
        myZc = (TextView) findViewById(R.id.my_zc);
        tvXxPl = (TextView) findViewById(R.id.tv_xx_pl);
        tvJjgg = (TextView) findViewById(R.id.tv_jjgg);
        ryCpBg = (RelativeLayout) findViewById(R.id.ry_cp_bg);
        tvSfZh = (SettingBar) findViewById(R.id.tv_sf_zh);
        tvRegisterLogin = (TextView) findViewById(R.id.tv_register_login);
        tvSelectGlr = (TextView) findViewById(R.id.tv_select_glr);
        itemGxzcZm = (SettingBar) findViewById(R.id.item_gxzc_zm);
        itemFwTg = (SettingBar) findViewById(R.id.item_fw_tg);
        itemCxCp = (SettingBar) findViewById(R.id.item_cx_cp);
        // All these views share onClick, which tells them apart by comparing the clicked view with
        // these fields.
        setOnClickListener(userHead, imgSz, myZc, tvXxPl, tvJjgg, ryCpBg, tvSfZh, imgTx, tvRegisterLogin, tvSelectGlr, itemGxzcZm, itemFwTg, tvQhSf,
                itemCxCp);
        // Seeds the selection from the cached login. The first fund manager list response later
        // overwrites it with the list's first entry.
        if (LoginSource.isLogin()) {
            fundManagerId = LoginSource.getLoginInfo().getFundManagerCode();
        }
        adapter = new MeItemAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Positions follow the row order built in onResume: 0 investor type test, 1 basic info, 2
        // risk test, 3 asset proof. Nothing happens unless LoginSource.isStartLogin returns true.
        adapter.setOnItemClickListener(position -> {
            if (!LoginSource.isStartLogin()) {
                return;
            }
            switch (position) {
                case 0: {
                    // Rows ignore taps until the first status response has set entry.
                    if (entry == null) return;
                    // Opened for a result with request code Investor. isModify is true unless
                    // auditStatus is 2, 4 or 5; for example, 3 gives true and 4 gives false.
                    startActivityForResult(new Intent(getAttachActivity(), InvestorPersonalEvaluationActivity.class)
                                    .putExtra("fundManagerCode", fundManagerId)
                                    .putExtra("Auto", true)
                                    .putExtra("isModify", entry.auditStatus != 4 && entry.auditStatus != 5 && entry.auditStatus != 2 ? true : false),
                            Investor);

                    break;
                }

                case 1: {
                    if (entry == null) return;
                    // Row 0's status holds the raw surveyResult, or the "not completed" text when
                    // that was empty. Either the not-completed text or "1" (the non-qualified
                    // investor case, per the toast) blocks rows 1 to 3.
                    if (adapter.getItem(0).status.equals("未完成") || adapter.getItem(0).status.equals("1")) {
                        toast("投资人类型测评未完成或为非合格投资人，无法查看");
                        return;
                    }
                    // Basic info is the only row that also insists a fund manager has been chosen.
                    if (TextUtils.isEmpty(fundManagerId)) {
                        toast("请选择基金管理人");
                        return;
                    }
                    if (entry.isSurvey != 1) {
                        toast("请进行投资人类型测评");
                        return;
                    }
                    // A surveyResult of "1" asks the user to redo the test rather than continue.
                    if (entry.surveyResult.equals("1")) {
                        toast("请重做投资人类型测评");
                        return;
                    }
                    // The cached login_type picks the basic-info form: 1 personal, 2 enterprise, 3
                    // fund product. Any other value opens nothing.
                    int login_type = (int) HawkUtil.getInstance().getSaveData("login_type");
                    switch (login_type) {
                        case 1:
                            PersonalBasicDataOneActivity.start(getAttachActivity(), fundManagerId, true);
                            break;
                        case 2:
                            EnterpriseBasicDataOneActivity.start(getAttachActivity(), fundManagerId, true);

                            break;
                        case 3:
                            FundBasicOneActivity.start(getAttachActivity(), fundManagerId, true);
                            break;
                    }
                    break;
                }

                case 2: {
                    if (entry == null) return;
                    // The risk test uses the same qualification and survey checks as basic info,
                    // but does not require a selected manager.
                    if (adapter.getItem(0).status.equals("未完成") || adapter.getItem(0).status.equals("1")) {
                        toast("投资人类型测评未完成或为非合格投资人，无法查看");
                        return;
                    }
                    if (entry.isSurvey != 1) {
                        toast("请进行投资人类型测评");
                        return;
                    }
                    startActivity(new Intent(getAttachActivity(), EvaluationDesActivity.class)
                            .putExtra("fundManagerId", fundManagerId)
                            .putExtra("Auto", true)
                            .putExtra("isModify", entry.auditStatus != 4 && entry.auditStatus != 5 && entry.auditStatus != 2 ? true : false));
                    break;
                }

                // The asset proof screen also receives the whole entry alongside the manager code
                // and modify flag.
                case 3: {//资产证明
                    if (entry == null) return;
                    if ((adapter.getItem(0).status.equals("未完成") || adapter.getItem(0).status.equals("1"))) {
                        toast("投资人类型测评未完成或为非合格投资人，无法查看");
                        return;
                    }
                    if (entry.isSurvey != 1) {
                        toast("请进行投资人类型测评");
                        return;
                    }
                    startActivity(new Intent(getAttachActivity(), AssetsProveActivity.class)
                            .putExtra("fundManagerId", fundManagerId)
                            .putExtra("isModify", entry.auditStatus != 4 && entry.auditStatus != 5 && entry.auditStatus != 2 ? true : false)
                            .putExtra("entry", entry)
                    );
                    break;
                }
            }
        });
        // Shows the cached avatar right away; when logged out loginInfo is null and the default
        // image is used.
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        GlideUtils.setImageUrl(getContext(), userHead, loginInfo == null ? null : loginInfo.getHeadImg(), R.mipmap.avatar_defult);
    }

    /**
     * Asks the server for the user's console role under the selected manager. Non-null data opens
     * the single adviser page, and null data opens the adviser list for that manager.
     */
    private void isLookPerSon() {
        EasyHttp.get(this).api(new MyUserConsoleRoleApi()
                .setFundManagerCode(fundManagerId)
        ).request(new HttpCallback<HttpData<ServiceInvestmentAdviserEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ServiceInvestmentAdviserEntry> data) {
                if (data.getData() != null) {
                    ServiceInvestmentAdviserActivity.start(getAttachActivity(), fundManagerId);
                } else {
                    ServiceInvestmentAdviserListActivity.start(getAttachActivity(), fundManagerId);
                }
            }
        });
    }

    /**
     * Checks the four completion flags in the order survey, basic info, risk, asset, and stops at
     * the first one not equal to 1. For example, isSurvey 1 with baseInfo 0 shows the basic-info
     * prompt and returns false. Callers must ensure entry is non-null first.
     */
    public boolean isProcess() {
        if (entry.isSurvey != 1) {
            showMessage("请进行投资人类型测评");
            return false;
        }
        if (entry.baseInfo != 1) {
            showMessage("请完成基本信息认证");
            return false;
        }
        if (entry.isRisk != 1) {
            showMessage("请进行风险测评");
            return false;
        }
        if (entry.isAsset != 1) {
            showMessage("请完成资产证明");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        // Only sets the placeholder text when logged out; all data loading happens in onResume.
        if (!LoginSource.isLogin()) {
            tvSelectGlr.setText("请选择基金管理人");
        }

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (!LoginSource.isStartLogin()) {
            return;
        }
        if (view == userHead) {
            SelectPicture();
        } else if (view == myZc) {
            startActivity(MyAssetsActivity.class);
        } else if (view == tvXxPl) {
            startActivity(InformationDisclosureActivity.class);
        } else if (view == tvJjgg) {
            startActivity(FundAnnouncementActivity.class);
        } else if (view == ryCpBg) {
            // The report screen opens only when entry is loaded and all four steps are complete.
            // It receives the survey result, the identity transformation audit status and
            // applyType.
            if (entry != null && isProcess()) {
                startActivity(new Intent(getAttachActivity(), EvaluationReportOrdinaryActivity.class)
                        .putExtra("fundManagerId", fundManagerId)
                        .putExtra("fundManagerName", fundManagerName)
                        .putExtra("auditStatus", entry.auditStatus)
                        .putExtra("surveyResult", entry.surveyResult)//投资人类型
                        .putExtra("identityTransformationApplyAuditStatus", entry.identityTransformationApplyAuditStatus)//身份转化
                        .putExtra("applyType", applyType));
            }
        } else if (view == imgSz) {
            startActivity(SettingActivity.class);
        } else if (view == tvSfZh) {
            if (entry != null && isProcess()) {
                // A login_type of 3 (fund product) is refused identity conversion; the other types
                // go on to a fresh status check in identityStatus.
                int login_type = (int) HawkUtil.getInstance().getSaveData("login_type");
                if (login_type != 3) {
                    identityStatus();
                } else {
                    showMessage("基金产品类型不能进行身份转化");
                }
            }
        } else if (view == imgTx) {//消息通知
            startActivity(MessageNotifyActivity.class);
        } else if (view == tvSelectGlr) {//选择基金管理人
            if (!LoginSource.isStartLogin())
                return;
            // The picker needs the list loaded by getFundManagerAllList. A null or empty list
            // shows a no-data toast instead.
            if (funManagerEntries != null && funManagerEntries.size() > 0) {
                showPickerView(funManagerEntries);
            } else {
                ToastUtils.show("暂无数据");
            }
        } else if (view == tvRegisterLogin) {//注册丨登录
            // Only the logged-out label text opens login. Once logged in, this view shows the
            // user's name, so tapping it does nothing.
            if ("注册丨登录".equals(tvRegisterLogin.getText().toString().trim())) {
                startActivity(LoginActivity.class);
            }
        } else if (view == itemGxzcZm) {//更新证明
            renewalCertificate();
        } else if (view == itemFwTg) {//服务投顾
            isLookPerSon();

        } else if (view == tvQhSf) {//切换身份
            // Switches to the adviser role by opening InvestmentAdviserActivity hosting
            // MyFragment.
            InvestmentAdviserActivity.start(getContext(), MyFragment.class);
        } else if (view == itemCxCp) {//重新测评
            reEvaluation();
        }
    }

    /**
     * Re-fetches the status rather than trusting the cached entry. It requires auditStatus 4 and
     * an identity transformation audit status outside 1, 2, 5, 6 and 7. For example, 0, 3 or 4
     * lets the update screen open.
     */
    private void renewalCertificate() {
        EasyHttp.get(this)
                .api(new AuthenticationStatus()
                        .setParam(fundManagerId))
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {
                        AuthenticationEntry data1 = data.getData();
                        if (data1.auditStatus != 4) {
                            showMessage("您的测评报告还未通过审核，不能进行更新证明");
                            return;
                        }
                        if (data1.identityTransformationApplyAuditStatus == 1
                                || data1.identityTransformationApplyAuditStatus == 2
                                || data1.identityTransformationApplyAuditStatus == 5
                                || data1.identityTransformationApplyAuditStatus == 6
                                || data1.identityTransformationApplyAuditStatus == 7
                        ) {
                            showMessage("您的身份转化报告还未通过审核，不能进行更新证明");
                            return;
                        } else {
                            UpdateAssetCertificateActivity.start(getAttachActivity(), fundManagerId, true);
                        }

                    }
                });
    }

    /**
     * Applies the same two server-side checks as renewalCertificate, then opens the evaluation
     * description screen with isRe set to mark a redo.
     */
    private void reEvaluation() {
        EasyHttp.get(this)
                .api(new AuthenticationStatus()
                        .setParam(fundManagerId))
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {
                        AuthenticationEntry data1 = data.getData();
                        if (data1.auditStatus != 4) {
                            showMessage("您的测评报告还未通过审核，不能进行重新测评");
                            return;
                        }
                        if (data1.identityTransformationApplyAuditStatus == 1
                                || data1.identityTransformationApplyAuditStatus == 2
                                || data1.identityTransformationApplyAuditStatus == 5
                                || data1.identityTransformationApplyAuditStatus == 6
                                || data1.identityTransformationApplyAuditStatus == 7
                        ) {
                            showMessage("您的身份转化报告还未通过审核，不能进行更新资产证明");
                            return;
                        } else {
                            startActivity(new Intent(getAttachActivity(), EvaluationDesActivity.class)
                                    .putExtra("fundManagerId", fundManagerId)
                                    .putExtra("isRe", true));
                        }

                    }
                });
    }

    /**
     * Conversion needs auditStatus 4 and an asset certificate audit status outside 1, 2, 5, 6 and
     * 7. Passing both leads to isIpmort, which decides between importing data and the conversion
     * screens.
     */
    private void identityStatus() {
        EasyHttp.get(this)
                .api(new AuthenticationStatus()
                        .setParam(fundManagerId))
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {
                        AuthenticationEntry data1 = data.getData();
                        if (data1.auditStatus != 4) {
                            showMessage("您的测评报告还在审核中，不能进行身份转化");
                            return;
                        }
                        if (data1.assetCertificateAuditStatus == 1
                                || data1.assetCertificateAuditStatus == 2
                                || data1.assetCertificateAuditStatus == 5
                                || data1.assetCertificateAuditStatus == 6
                                || data1.assetCertificateAuditStatus == 7
                        ) {
                            showMessage("您的资产证明还未通过审核，不能进行身份转化");
                            return;
                        } else {
                            isIpmort();
                        }

                    }
                });
    }

    /**
     * Returns the opposite of the TitleBarFragment default for this page.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    /**
     * Likewise inverts the base class choice of dark status bar text.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    /**
     * Runs on every return to the page and is where the login state is reflected and server data
     * is requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("refresh", "onResume: ");
        // A non-null code means the user just came back from the quote-source evaluation screen.
        // This resume is skipped and the code cleared, so the rows keep their current state.
        if (checkEntityCode != null) {
            checkEntityCode = null;
            return;
        }

        // A fresh list each time, so rows from a previous resume or a previous manager are not
        // reused.
        autBean = new ArrayList<>();
        if (LoginSource.isLogin()) {
            LoginEntry loginInfo = LoginSource.getLoginInfo();
            // Login info is taken from the cache and updated later by getUserData's response.
            credentialType = loginInfo.getCredentialType();
            tvRegisterLogin.setText(loginInfo.getName());
            tvQhSf.setVisibility(View.VISIBLE);
            //获取认证状态和变更记录
            if (!TextUtils.isEmpty(fundManagerId) && isFirst == 1) {

                getAuthenticationStatus(fundManagerId);
                getChangeRecord();
            }
            getUserData();
            getMessageUnread();

            if (isFirst == 0) {
                getFundManagerAllList();
                isFirst = 1;
            }
            //从测评报告页面跳转 进来的
            if (isProcess) {
                startActivity(new Intent(getAttachActivity(), EvaluationReportOrdinaryActivity.class)
                        .putExtra("fundManagerId", fundManagerId)
                        .putExtra("fundManagerName", fundManagerName)
                        .putExtra("applyType", applyType));
            }
            isProcess = false;

        } else {
            // The logged-out state hides the identity switch and restores the default labels.
            tvQhSf.setVisibility(View.GONE);
            tvRegisterLogin.setText("注册丨登录");
            tvSelectGlr.setText("请选择基金管理人");
        }
        // Placeholders with an empty status. They are set on the adapter synchronously, before any
        // status callback arrives, so getAuthenticationStatus always finds items 0 to 3 to fill.
        AuthenticationBean bean1 = new AuthenticationBean(0, "投资人类型测评", "");
        AuthenticationBean bean2 = new AuthenticationBean(0, "基本信息", "");
        AuthenticationBean bean3 = new AuthenticationBean(0, "风险测评", "");
        AuthenticationBean bean4 = new AuthenticationBean(0, "资产证明", "");
        autBean.add(bean1);
        autBean.add(bean2);
        autBean.add(bean3);
        autBean.add(bean4);
        adapter.setData(autBean);
    }


    /**
     * Each of the three change flags that equals 1 shows its own dialog with the same record. For
     * example, flags 1, 0, 1 stack two dialogs.
     */
    private void getChangeRecord() {
        EasyHttp.get(this)
                .api(new ChangeRecord()
                        .setParam(fundManagerId))
                .request(new HttpCallback<HttpData<ChangeRecordBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChangeRecordBean> data) {
                        if (data.getData().getIsUserConsoleUpdate() == 1) {
                            showTS(data.getData());//提示
                        }
                        if (data.getData().getIsUserIdentityTransformationConsoleUpdate() == 1) {
                            showTS(data.getData());//提示
                        }
                        if (data.getData().getIsUserRiskTestResultConsoleUpdate() == 1) {//风险测评变更
                            showTS(data.getData());//提示
                        }
                    }
                });
    }

    /**
     * 获取到期提示框
     */
    private void showExpiredTS() {
        // The builder field keeps this to one dialog at a time. On confirm, the checkbox state is
        // stored under "IDTS" plus the user id. getAuthenticationStatus reads that key and stops
        // showing the dialog once it is true.
        if (extsDialog == null) {
            extsDialog = new BaseDialog.Builder<>(getActivity());
            extsDialog
                    // 设置 Dialog 的布局
                    .setContentView(R.layout.item_gqts)
                    .setCancelable(false)
                    .setOnClickListener(R.id.tv_ui_confirm, (dialog, view1) -> {
                        dialog.dismiss();
                        CheckBox check = (CheckBox) dialog.findViewById(R.id.check);
                        boolean isSelect = check.isChecked();
                        // The key is per user, so another account on the same device still sees
                        // the dialog.
                        HawkUtil.getInstance().saveData("IDTS" + LoginSource.getLoginInfo().getUserId(), isSelect);
                        extsDialog = null;
                    })
                    // 显示 Dialog
                    .show();
        }


    }

    /**
     * Confirming opens ChangeAssetActivity with the change record and the selected manager code.
     * Passing null to setCancel hides the cancel button.
     */
    public void showTS(ChangeRecordBean data) {
        new MessageDialog.Builder(getContext())
                .setMessage(Html.fromHtml("服务投顾已根据您提供的最新资料，更改了您的资产证明，烦请确认。"))
                // 确定按钮文本
                .setConfirm("确认")
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), ChangeAssetActivity.class)
                                .putExtra("bean", data)
                                .putExtra("fundManagerCode", fundManagerId));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Chooses the first returned manager as the default. It also writes that code into the
     * in-memory login info, then loads its status and change records. A null or empty list leaves
     * the current selection and label unchanged.
     */
    private void getFundManagerAllList() {
        EasyHttp.get(this).api(new FundManagerAllListApi()).request(new HttpCallback<HttpData<List<FunManagerEntry>>>(this) {
            @Override
            public void onSucceed(HttpData<List<FunManagerEntry>> data) {
                funManagerEntries = data.getData();
                if (funManagerEntries != null && funManagerEntries.size() > 0) {
                    tvSelectGlr.setText(funManagerEntries.get(0).getFundManagerName());
                    fundManagerId = funManagerEntries.get(0).getFundManagerCode();
                    // Only the object returned by LoginSource is changed here; the Hawk copy is
                    // updated later in getAuthenticationStatus.
                    LoginSource.getLoginInfo().setFundManagerCode(fundManagerId);
                    fundManagerName = funManagerEntries.get(0).getFundManagerName();
                    getAuthenticationStatus(fundManagerId);
                    getChangeRecord();
                }
            }
        });
    }

    /**
     * Shows the quote offer when the server reports isQuote 0 and a non-empty list of other
     * managers' data. Otherwise it may show the investor notice.
     */
    private void getQuoteList(String fundManagerCode) {
        EasyHttp.get(this).api(new QuoteListApi().setParam(fundManagerCode)).request(new HttpCallback<HttpData<QuoteBean>>(this) {
            @Override
            public void onSucceed(HttpData<QuoteBean> result) {
                if (result.getData().getIsQuote() == 0 && result.getData().getQuoteList() != null && result.getData().getQuoteList().size() > 0) {
                    new MessageDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("是否引用您在其他基金管理人下的数据？")
                            // 确定按钮文本
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    dialog.dismiss();
                                    // The chosen code is kept in checkEntityCode. The investor
                                    // evaluation then opens for that other manager, not modifiable
                                    // and with isUseOther set.
                                    DialogUtil.ShowQuoteProcess(getContext(), result.getData().getQuoteList(), (view, code, dialog1) -> {
                                        dialog1.dismiss();
                                        // The refresh event later uses this to copy data to the
                                        // selected manager, and the next resume clears it.
                                        checkEntityCode = code;
                                        startActivity(new Intent(getAttachActivity(), InvestorPersonalEvaluationActivity.class)
                                                .putExtra("fundManagerCode", code)
                                                .putExtra("isModify", false)
                                                .putExtra("isUseOther", true)
                                        );
                                    });
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // entry is assigned before getAuthenticationStatus calls this method, so it is
                    // set here. The notice shows while isNotice is 1 and the stored me_hint is
                    // still 0.
                    if (entry.isNotice == 1 && (int) HawkUtil.getInstance().getSaveData("me_hint", 0) == 0) {
                        showChangeTS();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to copy data from the manager identified by code into fundManagerCode, then
     * reloads the status so the rows reflect the copy.
     */
    private void QuoteProcess(String fundManagerCode, String code) {
        EasyHttp.post(this)
                .api(new QuoteProcessApi()
                        .setFundManagerCode(fundManagerCode)
                        .setSelFundManagerCode(code)
                ).request(new HttpCallback<HttpData<Object>>(this) {
            @Override
            public void onSucceed(HttpData<Object> data) {
                getAuthenticationStatus(fundManagerCode);
            }
        });
    }

    /**
     * Records the selected manager in the cached login info, then loads its status into entry, the
     * adapter rows and the Hawk cache. It then chains the quote check and may show the expiry
     * dialog.
     */
    private void getAuthenticationStatus(String fundManagerId) {
        LoginEntry loginEntry = LoginSource.getLoginInfo();
        // Uses the field rather than the parameter. Callers here pass the field's value, so both
        // agree.
        loginEntry.setUserManagerCode(this.fundManagerId);
        HawkUtil.getInstance().saveData("login_info", loginEntry);
        EasyHttp.get(this)
                .api(new AuthenticationStatus()
                        .setParam(fundManagerId))
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {
                        Log.d("MeFragment:", String.valueOf(data.getData()));
                        entry = data.getData();

                        HawkUtil.getInstance().saveData("AuthenticationStatus", entry);
                        // applyType is taken from the survey result so later report and conversion
                        // screens receive the investor type.
                        applyType = entry.surveyResult;
                        adapter.getItem(0).isComplete = data.getData().isSurvey;
                        // Row 0 shows the survey result itself, or the not-completed text when it
                        // is empty. Rows 1 to 3 show completed for any non-zero flag, so isRisk 2
                        // also reads as completed.
                        adapter.getItem(0).status = TextUtils.isEmpty(data.getData().surveyResult) ? "未完成" : data.getData().surveyResult;
                        adapter.getItem(1).isComplete = data.getData().baseInfo;
                        adapter.getItem(1).status = data.getData().baseInfo == 0 ? "未完成" : "已完成";
                        adapter.getItem(2).isComplete = data.getData().isRisk;
                        adapter.getItem(2).status = data.getData().isRisk == 0 ? "未完成" : "已完成";
                        adapter.getItem(3).isComplete = data.getData().isAsset;
                        adapter.getItem(3).status = data.getData().isAsset == 0 ? "未完成" : "已完成";

                        // Redraws the rows in place; the list object itself is the one set in
                        // onResume.
                        adapter.notifyDataSetChanged();
                        // Runs only after entry is assigned, which getQuoteList's notice branch
                        // depends on.
                        getQuoteList(fundManagerId);
                        //判断是否过期
                        if (data.getData().isInvalidDate == 1 && (!HawkUtil.getInstance().getSaveData("IDTS" + LoginSource.getLoginInfo().getUserId(), false))) {
                            showExpiredTS();
                        }
                    }
                });
    }

    /**
     * Confirming stores me_hint as 1, which stops getQuoteList from showing this notice again. It
     * also clears the builder field so a later call can build a new dialog.
     */
    private void showChangeTS() {
        if (changeDialog == null) {
            changeDialog = new MessageDialog.Builder(getActivity());
            changeDialog.setMessage("若您提供的信息发生变化，请及时更新相关信息或联系您的服务投顾。")
                    .setConfirm("确认")
                    .setTitle(("告投资人书"))
                    .setCancel(null)
                    .setCancelable(false)
                    .setListener(dialog -> {
                        dialog.dismiss();
                        changeDialog = null;
                        HawkUtil.getInstance().saveData("me_hint", 1);
                    })
                    .show();
        }


    }

    /**
     * Held as a field so the custom layout's buttons, created inside the builder, can reach the
     * built picker.
     */
    private OptionsPickerView pvOptions;

    /**
     * Picking index options1 switches the selected manager and label, then reloads the status.
     * Change records are not reloaded here.
     */
    private void showPickerView(List<FunManagerEntry> funManagerEntries) {
        pvOptions = new OptionsPickerBuilder(getAttachActivity(), (options1, option2, options3, v) -> {
            fundManagerId = funManagerEntries.get(options1).getFundManagerCode();
            fundManagerName = funManagerEntries.get(options1).getFundManagerName();
            tvSelectGlr.setText(funManagerEntries.get(options1).getFundManagerName());
            getAuthenticationStatus(fundManagerId);
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        // returnData fires the selection callback above with the wheel's current
                        // position before the picker closes.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    tvCancel.setOnClickListener(view12 -> pvOptions.dismiss());
                })
                .setContentTextSize(24)
                .setTitleText("请选择基金管理人")
                .setTextColorCenter(Color.parseColor("#161616")) //设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#adadad")) //设置没有被选中项文字的颜色
                .setLineSpacingMultiplier(1.8f)//设置间距
                .setOutSideCancelable(false)//设置是否能点击Outside范围外取消
                .build();
        pvOptions.setPicker(funManagerEntries);

        pvOptions.show();
    }

    /**
     * Request code for the investor evaluation opened from row 0.
     */
    public static int Investor = 10;

    /**
     * Delivered on the main thread. It applies a pending quote when one was chosen in
     * getQuoteList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEntry mRefreshDownEntity) {
        Log.i("refresh", "refresh: 收到消息");
        if (checkEntityCode != null) {
            QuoteProcess(fundManagerId, checkEntityCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the compressed file of the first selected item. A successful upload
                    // passes the returned image URL to ProFile.
                    UploadHelper.getInstance(getAttachActivity()).uploadFile(new File(selectList.get(0).getCompressPath()), new UploadHelper.ImgUpload() {
                                @Override
                                public void onSucceed(String fileUrl, String imgUrl) {
                                    ProFile(imgUrl);
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.show("上传失败");
                                }
                            }
                    );

                    break;
            }

        }

    }

    /**
     * Saves the new avatar URL on the server. A response code of 0 updates the shown image and the
     * cached login info, restoring the token from LoginSource when the cached copy lacks one.
     */
    void ProFile(String imgUrl) {
        EasyHttp.post(this).api(new ProFileApi()
                .setHeadImg(imgUrl))
                .request(new HttpCallback<HttpData<String>>(this) {
                             @Override
                             public void onSucceed(HttpData<String> data) {
                                 if (data.getCode() == 0) {
                                     GlideUtils.setImageUrl(getContext(), userHead, imgUrl, R.mipmap.avatar_defult);
                                     //更新缓存
                                     LoginEntry loginInfo = LoginSource.getLoginInfo();
                                     loginInfo.setHeadImg(imgUrl);
                                     if (TextUtils.isEmpty(loginInfo.getAccessToken())) {
                                         loginInfo.setAccessToken(LoginSource.getToken());
                                     }
                                     HawkUtil.getInstance().saveData("login_info", loginInfo);
                                     toast("修改成功");
                                 }

                             }
                         }
                );
    }

    /**
     * Offers gallery or camera. Both request a single image with result code 1, and the choice
     * dialog is dismissed after either branch.
     */
    public void SelectPicture() {
        DialogUtil.showSelectPictureBottomDialog(getActivity(), (view, value, dialog) -> {
            switch (view.getId()) {
                case R.id.tvImage:
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(2)
                            .previewImage(true)
                            .compress(true)
                            .isZoomAnim(true)
                            .glideOverride(160, 160)
                            .selectionMedia(null)
                            .maxSelectNum(1)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .isCamera(true)
                            .forResult(1);
                    break;
                case R.id.tvPhoto://拍照
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .isCompress(true)//是否压缩
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .compress(true) //是否压缩
                            .selectionMode(1)// 单选
                            .glideOverride(160, 160)// 长宽
                            .forResult(1);
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * Replaces the cached login info with the server copy, keeping the current token if the
     * response omits it. The identity switch is shown only when isConsolerRole is "1", overriding
     * the visibility set in onResume.
     */
    private void getUserData() {
        EasyHttp.get(this)
                .api(new TtggProfileApi())
                .request(new HttpCallback<HttpData<LoginEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginEntry> data) {
                        LoginEntry loginEntry = data.getData();
                        if (TextUtils.isEmpty(loginEntry.getAccessToken())) {
                            loginEntry.setAccessToken(LoginSource.getToken());
                        }
                        HawkUtil.getInstance().saveData("login_info", loginEntry);
                        GlideUtils.setImageUrl(getContext(), userHead, loginEntry == null ? null : loginEntry.getHeadImg(), R.mipmap.avatar_defult);
                        if ("1".equals(loginEntry.getIsConsolerRole()))
                            tvQhSf.setVisibility(View.VISIBLE);
                        else
                            tvQhSf.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads the "count" entry of the response map. Zero hides the badge; any other value is shown
     * as text.
     */
    private void getMessageUnread() {
        EasyHttp.get(this)
                .api(new MessageUnreadApi())
                .request(new HttpCallback<HttpData<Map<String, Integer>>>(this) {
                    @Override
                    public void onSucceed(HttpData<Map<String, Integer>> data) {
                        int unRead = data.getData().get("count");
                        if (unRead == 0) {
                            tvUnread.setVisibility(View.GONE);
                        } else {
                            tvUnread.setVisibility(View.VISIBLE);
                            tvUnread.setText(unRead + "");
                        }
                    }
                });
    }

    /**
     * When the server reports isImport 1, the user may import data from another manager.
     * Declining, or having nothing to import, opens the new conversion form for audit status 0 or
     * 4. Any other status opens the review page for the existing record id.
     */
    public void isIpmort() {
        EasyHttp.get(this)
                .api(new IdentityTransformationApi()
                        .setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<IdentityTransformation>>(this) {
                    @Override
                    public void onSucceed(HttpData<IdentityTransformation> result) {
                        if (result.getData().isImport == 1) {
                            new MessageDialog.Builder(getContext())
                                    .setTitle("提示")
                                    .setMessage("是否引用您在其他基金管理人下的数据？")
                                    // 确定按钮文本
                                    .setConfirm("确认")
                                    .setCancel("取消")
                                    .setCancelable(false)
                                    .setListener(new MessageDialog.OnListener() {

                                        @Override
                                        public void onConfirm(BaseDialog dialog1) {
                                            dialog1.dismiss();
                                            getApplyImportList(fundManagerId);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog1) {
                                            dialog1.dismiss();
                                            if (entry.identityTransformationApplyAuditStatus == 0 || entry.identityTransformationApplyAuditStatus == 4) {
                                                PersonalConversionActivity.start(getAttachActivity(), fundManagerId, applyType);
                                            } else {
                                                ConversionSubmitForReviewCommitActivity.start(getContext(), result.getData().getId(), fundManagerId, applyType);
                                            }

                                        }
                                    })
                                    .show();
                        } else {
                            if (entry.identityTransformationApplyAuditStatus == 0 || entry.identityTransformationApplyAuditStatus == 4) {
                                PersonalConversionActivity.start(getAttachActivity(), fundManagerId, applyType);
                            } else {
                                ConversionSubmitForReviewCommitActivity.start(getContext(), result.getData().getId(), fundManagerId, applyType);
                            }

                        }
                    }
                });
    }

    /**
     * Converts each importable manager into a QuoteBean.QuoteList holding only code and name, so
     * the same chooser as the quote flow can be reused. An empty or null list shows nothing.
     */
    private void getApplyImportList(String fundManagerCode) {
        EasyHttp.get(this)
                .api(new ApplyImportListApi()
                        .setParam(fundManagerCode)
                )
                .request(new HttpCallback<HttpData<List<ApplyImportListBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<ApplyImportListBean>> data) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            List<QuoteBean.QuoteList> quoteLists = new ArrayList<>();
                            for (ApplyImportListBean bean : data.getData()) {
                                QuoteBean.QuoteList quote = new QuoteBean.QuoteList();
                                quote.setFundManagerCode(bean.getFundManagerCode());
                                quote.setFundManagerName(bean.getFundManagerName());
                                quoteLists.add(quote);
                            }
                            DialogUtil.ShowQuoteProcess(getContext(), quoteLists, (view, code, dialog) -> {
                                dialog.dismiss();
                                importIdentityTransformationApply(code);
                            });
                        }


                    }
                });
    }

    /**
     * Posts an import of identity transformation data from the chosen code into the selected
     * manager and toasts on success. The status is not reloaded here.
     */
    private void importIdentityTransformationApply(String code) {
        EasyHttp.post(this)
                .api(new TransformationImportListApi()
                        .setParam(fundManagerId, code)
                ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                toast("引用成功");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed fragment no longer receives
        // RefreshEntry events.
        EventBus.getDefault().unregister(this);
    }
}
