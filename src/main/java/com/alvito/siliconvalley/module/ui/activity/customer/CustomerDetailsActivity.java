/*
 * Shows one existing customer's details and is the hub for follow-up actions on that customer.
 * initData reads the customer id and fund manager code from the intent and loads the detail. Each
 * successful load stores the shared entry, fills the header and status rows, registers the row
 * click handlers, and then fetches the survey PDF link. The customer can be phoned through
 * TUICallingManager. Recording events arrive over EventBus and are uploaded; the resulting URL is
 * turned into a call record that opens in an editing screen. Remark edits are saved and then
 * trigger a full reload.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.api.common.UploadFileApi;
import com.alvito.siliconvalley.module.api.customer.ChangeCustomerRemarkApi;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.api.customer.CustomerDetailApi;
import com.alvito.siliconvalley.module.api.customer.SurveyDetailApi;
import com.alvito.siliconvalley.module.api.getIdentityTransformationApplyByUserId;
import com.alvito.siliconvalley.module.api.user.CreateOrUpdateCallsRecordsApi;
import com.alvito.siliconvalley.module.entry.ByUserIdBean;
import com.alvito.siliconvalley.module.entry.CustomerDetailEntry;
import com.alvito.siliconvalley.module.entry.EventMessageEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.entry.todo.OrdinaryChangeEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.audio.CreateSoundActivity;
import com.alvito.siliconvalley.module.ui.activity.audio.SoundRecordingActivity;
import com.alvito.siliconvalley.module.ui.activity.conversion.ConversionSubmitForReviewCommitActivity;
import com.alvito.siliconvalley.module.ui.activity.report.EvaluationResultActivity;
import com.alvito.siliconvalley.module.ui.activity.soundrecording.ModifySoundRecordingActivity;
import com.alvito.siliconvalley.module.ui.activity.user.MyAssetsActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.InputDialog;
import com.alvito.siliconvalley.module.ui.util.TimeUtil;
import com.alvito.widget.layout.SettingBar;
import com.alvito.widget.view.RoundAngleImageView;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.model.impl.TUICallingManager;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已有客户详情信息
 */
public class CustomerDetailsActivity extends AppActivity implements AppActivity.OnConversationSoundRecordingListener {

    private SettingBar setCkzc;
    private SettingBar setTzrfl;
    private SettingBar setTzrbz;
    private RoundAngleImageView userHead;
    private TextView tvRegisterLogin;
    private ShapeTextView tvQhSf;
    private RelativeLayout ryMessage;
    private View viewWdMsg;
    private SettingBar tvDbSx;
    private SettingBar itemXgMm;
    private SettingBar itemLyHz;
    private SettingBar itemZcZm;
    private SettingBar itemCpBg;
    private ImageView imgPhone;
    /**
     * Customer detail from the last successful load; null until getDetail succeeds and replaced on
     * every reload, including after a remark change.
     */
    private CustomerDetailEntry entry;
    /**
     * Set only when the server returns a nonzero apply type; a zero type keeps whatever value an
     * earlier tap left, initially null.
     */
    String applyType;

    /**
     * Investor qualification label that prefixes the tvQhSf text; it keeps its last value when the
     * server sends an unrecognised investor type.
     */
    String QhSf = "";

    private int type;
    /**
     * Boxed flag set on each detail load; sendVoicePhone unboxes it, so the phone handler is
     * registered only after it is assigned.
     */
    private Boolean isSelf;
    /**
     * Both ids come from intent extras in initData and are sent with every request this screen
     * makes.
     */
    private String customerId = "";
    private String fundManagerCode = "";
    /**
     * Filled by getPdf after a detail load; it stays null until that request succeeds.
     */
    private String pdfUrl;

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_phone) {
            sendVoicePhone();
        } else if (view.getId() == R.id.tv_db_sx) {
            // The survey request is only fired here; the evaluation screen opens straight away
            // without waiting for its result.
            getSurveyDetail();
            startActivity(new Intent(CustomerDetailsActivity.this, PersonalEvaluationActivity.class)
                    .putExtra("fundManagerCode", fundManagerCode).putExtra("id", entry.getUserId()));
        } else if (view.getId() == R.id.item_ly_hz) {
            startActivity(new Intent(CustomerDetailsActivity.this, PDFActivity.class)
                    .putExtra("isDow", true).putExtra("url", pdfUrl));
        } else if (view.getId() == R.id.item_xg_mm) {
            if (entry != null) {
                // User type 1 opens the personal form and 2 the enterprise form; any other value,
                // including 0, falls through to the fund form.
                if (entry.getUserType() == 1) {//个人
                    PersonBasicOneActivity.start(this, fundManagerCode, entry.getUserId());
                } else if (entry.getUserType() == 2) {//企业
                    EnterpriseBasicOneActivity.start(this, fundManagerCode, entry.getUserId());
                } else {
                    FundBasicOneActivity.start(this, fundManagerCode, entry.getUserId());
                }
            }
        } else if (view.getId() == R.id.item_ly_hz) {
            startActivity(new Intent(CustomerDetailsActivity.this, EvaluationResultActivity.class)
                    .putExtra("fundManagerCode", fundManagerCode).putExtra("id", entry.getUserId()));
        } else if (view.getId() == R.id.item_zc_zm) {
            startActivity(new Intent(CustomerDetailsActivity.this, AssetDetailActivity.class)
                    .putExtra("fundManagerCode", fundManagerCode).putExtra("id", entry.getUserId()));
        } else if (view.getId() == R.id.set_ckzc) {
            // This screen is keyed by the customer's credential number, not by user id and manager
            // code like the other rows.
            startActivity(new Intent(CustomerDetailsActivity.this, MyAssetsActivity.class)
                    .putExtra("credentialNum", entry.getCredentialNum()));
        } else if (view.getId() == R.id.item_cp_bg) {
            getIdentityTransformationApplyByUserId();
        } else if (view.getId() == R.id.set_tzrbz) {
            // The dialog is prefilled with the current remark; confirming sends the new text to
            // changeRemark, which saves it and reloads the detail.
            new InputDialog.Builder(this)
                    .setHint("请输入客户备注")
                    .setContent(entry.getRemark())
                    .setListener((BaseDialog dialog, String content) -> {
                        changeRemark(content);
                    })
                    .show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void initView() {
        userHead = findViewById(R.id.user_head);
        tvRegisterLogin = findViewById(R.id.tv_register_login);
        tvQhSf = findViewById(R.id.tv_qh_sf);
        ryMessage = findViewById(R.id.ry_message);
        viewWdMsg = findViewById(R.id.view_wd_msg);
        tvDbSx = findViewById(R.id.tv_db_sx);
        itemXgMm = findViewById(R.id.item_xg_mm);
        itemLyHz = findViewById(R.id.item_ly_hz);
        itemZcZm = findViewById(R.id.item_zc_zm);
        itemCpBg = findViewById(R.id.item_cp_bg);
        imgPhone = findViewById(R.id.img_phone);
        setCkzc = findViewById(R.id.set_ckzc);
        setTzrfl = findViewById(R.id.set_tzrfl);
        setTzrbz = findViewById(R.id.set_tzrbz);
        // This listener is attached at view setup, unlike the other rows, which get handlers only
        // after the detail loads; the entry is passed on as JSON.
        ryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDetailsActivity.this, SoundRecordingActivity.class);
                intent.putExtra("entry", new Gson().toJson(entry));
                startActivity(intent);
            }
        });

        // Registers this activity with the base class as the recording listener; onDestroy clears
        // it by passing null.
        setListener(this);
    }

    @Override
    protected void initData() {
        // The caller must put "id" and "fundManagerCode" extras on the intent, because every
        // request here sends these values.
        customerId = getString("id");
        fundManagerCode = getString("fundManagerCode");
        getDetail();
        // Paired with the unregister in onDestroy, so recording events reach this screen only
        // while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSoundRecordingUrl(String path, long startTime, String filePath) {
        // This local shadows the field, so this.entry is the customer and entry is the new call
        // record.
        SoundRecordingEntry entry = new SoundRecordingEntry();
        entry.setFilePath(path);
        entry.setName(this.entry.getName());
        entry.setCallsWay("1");
        entry.setFundManagerCode(this.entry.getFundManagerCode());
        entry.setCallsType("4");
        entry.setInvestorUserId(this.entry.getUserId());
        entry.setCallsMobile(this.entry.getMobile());
        // Both timestamps are divided from milliseconds to seconds before formatting.
        entry.setEndTime(TimeUtil.getDateToString(System.currentTimeMillis() / 1000L, "yyyyMMddHHmmss"));
        entry.setStartTime(TimeUtil.getDateToString(startTime / 1000L, "yyyyMMddHHmmss"));
        // Integer division truncates, so a call that started 95,999 ms ago is recorded as 95
        // seconds.
        entry.setDuration((System.currentTimeMillis() - startTime) / 1000);
        Intent intent = new Intent(CustomerDetailsActivity.this, ModifySoundRecordingActivity.class);
        intent.putExtra("entry", new Gson().toJson(entry));
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setListener(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the upload and the UI work that follows start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFile(EventMessageEntry entry) {
        uploadRecord(entry);
    }

    private void uploadRecord(EventMessageEntry entry) {
        EasyHttp.post(this)
                .api(new UploadFileApi().setFile(new File(entry.getPath())))
                .request(new HttpCallback<HttpData<UpFileBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UpFileBean> result) {
                        String url = "";
                        // The server may return either a full URL or a relative path; a relative
                        // path such as "/rec/a.mp3" is prefixed with the configured host.
                        if (result.getData().uploadPath.startsWith("http")) {
                            url = result.getData().uploadPath;
                        } else {
                            url = AppConfig.getHostUrl() + result.getData().uploadPath;
                        }
                        // The event's own time is passed as the start time, so the duration is
                        // measured from that moment until upload success and includes the upload
                        // itself.
                        onSoundRecordingUrl(url, entry.getTime(), entry.getPath());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast("录音文件上传失败");
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        Log.d("EasyHttp", "onEnd: ");
                    }
                });
    }

    /**
     * Looks up the customer's pending identity transformation application and opens the review
     * commit screen with its data.
     */
    public void getIdentityTransformationApplyByUserId() {
        EasyHttp.get(this).api(
                new getIdentityTransformationApplyByUserId().setFundManagerCode(fundManagerCode).setUserId(customerId)
        ).request(new HttpCallback<HttpData<ByUserIdBean>>(this) {
            @Override
            public void onSucceed(HttpData<ByUserIdBean> data) {
                super.onSucceed(data);
                if (data.getData() != null) {
                    // Apply type 2 maps to "3", and any other nonzero type maps to "2"; for
                    // example, type 1 gives "2", while type 0 leaves applyType unchanged.
                    if (data.getData().getApplyType() != 0) {

                        if (data.getData().getApplyType() == 2) {
                            applyType = "3";
                        } else
                            applyType = "2";
                    }

                    ConversionSubmitForReviewCommitActivity.start(getContext(), data.getData().getId(), fundManagerCode, applyType, customerId, data.getData().getUserType(), data.getData().getBeforeScore(), data.getData().getBeforeRiskTypeName(), 1);
                } else
                    showMessage(data.getMessage());
            }
        });
    }

    /**
     * Loads the customer detail and refreshes every status row; the first call comes from initData
     * and each remark change calls it again.
     */
    private void getDetail() {
        EasyHttp.post(CustomerDetailsActivity.this).api(new CustomerDetailApi().setUserId(customerId).setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<CustomerDetailEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<CustomerDetailEntry> data) {
                        super.onSucceed(data);
                        entry = data.getData();
                        // The detail is stamped with the manager code from the intent, because
                        // onSoundRecordingUrl copies the code from this entry into each call
                        // record.
                        entry.setFundManagerCode(fundManagerCode);
                        // Handlers are registered only here, so every click branch that
                        // dereferences entry runs after entry exists; each reload registers the
                        // same ids again.
                        setOnClickListener(R.id.img_phone, R.id.tv_db_sx, R.id.item_xg_mm, R.id.item_ly_hz, R.id.item_zc_zm, R.id.set_ckzc, R.id.item_cp_bg, R.id.set_tzrbz);
                        // Compares the customer's id with the logged-in user's id so
                        // sendVoicePhone can refuse a call to oneself.
                        isSelf = entry.getUserId().equals(LoginSource.getLoginInfo().getId());
                        GlideUtils.setImageUrl(CustomerDetailsActivity.this, userHead, entry.getHeadImg(), R.mipmap.avatar_defult);
                        tvRegisterLogin.setText(entry.getName());
                        // Codes 1, 2 and 3 map to the three qualification labels; other codes
                        // leave QhSf unchanged, and a null type sets a single space.
                        if (data.getData().getInvestorType() != null) {
                            switch (data.getData().getInvestorType()) {
                                case "1":
                                    QhSf = "非合格投资人";
                                    break;
                                case "2":
                                    QhSf = "普通投资人";
                                    break;
                                case "3":
                                    QhSf = "专业投资人";
                                    break;
                            }
                        } else {
                            QhSf = " ";
                            tvDbSx.setRightText("未完成");
                        }
                        // The score and separator appear only when the score is non-null and
                        // nonzero; for example, label 普通投资人, score 85 and risk name R3 give "普通投资人
                        // 85分  |  R3". A zero or null score shows only the label and the risk
                        // name, and a null risk name becomes empty.
                        if (entry.getScore() != null) {
                            if (entry.getScore() != 0)
                                tvQhSf.setText(QhSf + "  " + entry.getScore() + "分" + "  |  " + entry.getRiskTypeName());
                            else
                                tvQhSf.setText(QhSf + "  " + (entry.getRiskTypeName() == null ? "" : entry.getRiskTypeName()));
                        } else
                            tvQhSf.setText(QhSf + "  " + (entry.getRiskTypeName() == null ? "" : entry.getRiskTypeName()));
                        setTzrfl.setRightText(entry.getInvestorClassify());
                        setTzrbz.setRightText(entry.getRemark());
                        // A null or empty survey result shows 未完成, the codes 1 to 3 show their
                        // labels, and any other value clears the text; this always overwrites the
                        // text set for a null investor type.
                        if (data.getData().getSurveyResult() != null) {
                            if (TextUtils.isEmpty(data.getData().getSurveyResult()))//判空
                            {
                                //存在为空或空字符串的情况
                                tvDbSx.setRightText("未完成");
                            } else {
                                //不为空且不是空字符串，业务逻辑处理，不为空且不为空字符串
                                switch (data.getData().getSurveyResult()) {
                                    case "1":
                                        tvDbSx.setRightText("非合格投资人");
                                        break;
                                    case "2":
                                        tvDbSx.setRightText("普通投资人");
                                        break;
                                    case "3":
                                        tvDbSx.setRightText("专业投资人");
                                        break;
                                    default:
                                        tvDbSx.setRightText("");
                                        break;
                                }
                            }
                        } else {
                            tvDbSx.setRightText("未完成");
                        }


                        // A null flag leaves the row text as it was; 0 means not completed and any
                        // other value means completed.
                        if (data.getData().getBaseInfo() != null) {
                            itemXgMm.setRightText(data.getData().getBaseInfo() == 0 ? "未完成" : "已完成");
                        }
                        if (data.getData().getIsRisk() != null) {
                            itemLyHz.setRightText(data.getData().getIsRisk() == 0 ? "未完成" : "已完成");
                        }
                        if (data.getData().getIsAsset() != null) {
                            itemZcZm.setRightText(data.getData().getIsAsset() != 0 ? "已完成" : "未完成");
                        }
                        // Chained after the detail because the PDF request needs
                        // entry.getUserId().
                        getPdf();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure entry keeps its previous value; on the first load it stays
                        // null and no row handlers are registered.
                        toast("数据查询失败");
                    }
                });
    }

    /**
     * 修改备注
     */
    private void changeRemark(String remark) {
        // Sends the new remark together with the customer's id and user type; the user type is
        // converted to a string.
        EasyHttp.post(CustomerDetailsActivity.this).api(new ChangeCustomerRemarkApi()
                        .setFundManagerCode(fundManagerCode)
                        .setRemark(remark)
                        .setUserId(entry.getUserId())
                        .setUserType(entry.getUserType() + ""))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // The detail is reloaded rather than patched locally, so the remark row
                        // shows what the server stored.
                        getDetail();
                    }
                });
    }

    /**
     * Reuses CustomerBaseInfoApi with an explicit endpoint path to fetch the survey PDF link for
     * the current customer.
     */
    private void getPdf() {
        EasyHttp.post(CustomerDetailsActivity.this)
                .api(new CustomerBaseInfoApi().setApi("userConsolerRelation/surveyPdfDetail").setUserId(entry.getUserId()).setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<OrdinaryChangeEntry>>(CustomerDetailsActivity.this) {
                    @Override
                    public void onSucceed(HttpData<OrdinaryChangeEntry> data) {
                        super.onSucceed(data);
                        // Overwritten after each detail load; the report row passes this value to
                        // PDFActivity as "url".
                        pdfUrl = data.getData().getPdfUrl();
                    }
                });
    }

    // 发起拨打电话
    private void sendVoicePhone() {

        // The handler is registered after the detail loads, which sets isSelf, so this unboxing
        // does not meet null.
        if (isSelf) {
            toast("无法给自己拨打电话！");
            return;
        }
        // An empty id stops the call before the calling manager is invoked.
        if (TextUtils.isEmpty(entry.getUserId())) {
            toast("用户信息不存在或异常，无法拨打电话！");
            return;
        }
        // The callee list holds just this customer's id.
        String[] userID = {entry.getUserId()};
        Bundle params = new Bundle();
        params.putString("type", "audio");
        params.putStringArray("userIDs", userID);
        params.putString("groupId", "");
        // The display names put each party's mobile number on a second line, under the name, for
        // the call screen.
        TUICallingManager.sharedInstance()
                .setType(1)
                .setUserName(entry.getName() + "\n" + entry.getMobile())
                .setCallName(LoginSource.getLoginInfo().getName() + "\n" + LoginSource.getLoginInfo().getMobile())
                .setCallavatar(LoginSource.getLoginInfo().getHeadImg())
                .setAvatar(entry.getHeadImg())
                .call(userID, TUICalling.Type.AUDIO);

    }

    private void createSound(SoundRecordingEntry entry) {
        EasyHttp.post(CustomerDetailsActivity.this).api(new CreateOrUpdateCallsRecordsApi()
                        .setCallsType(entry.getCallsType())
                        .setCallsWay(entry.getCallsWay())
                        .setDuration(entry.getDuration() + "")
                        .setCallsMobile(entry.getCallsMobile())
                        .setFilePath(entry.getFilePath()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        CreateSoundActivity.getInstance(CustomerDetailsActivity.this, entry);
                    }
                });
    }

    /**
     * 获取调研结果
     */
    private void getSurveyDetail() {
        // Reads entry.getUserId(), so it relies on the detail having loaded; the survey row's
        // handler is registered only after that.
        EasyHttp.post(this).api(new SurveyDetailApi()
                .setFundManagerCode(fundManagerCode)
                .setUserId(entry.getUserId())).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                super.onSucceed(result);
            }
        });
    }
}
