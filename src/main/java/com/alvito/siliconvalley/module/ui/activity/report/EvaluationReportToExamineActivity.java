/*
 * Lets a reviewer examine one risk-assessment record and approve or refuse it, and also view the
 * assessment PDF, asset proof and account details, or place an audio call to the investor. The
 * record id from the launching intent is used to reload the detail on every resume, and that load
 * fills `entry`, `isSelf`, the status labels and the contact fields that the click handlers and
 * calling code later read. A finished call recording arrives as an EventBus message, is uploaded,
 * and its URL and timings are posted as a call record before the recording screen opens. EventBus
 * and the recording listener are registered in initData and released in onDestroy.
 */
package com.alvito.siliconvalley.module.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.Permissions;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.module.api.common.UploadFileApi;
import com.alvito.siliconvalley.module.api.customer.SurveyDetailApi;
import com.alvito.siliconvalley.module.api.user.CreateOrUpdateCallsRecordsApi;
import com.alvito.siliconvalley.module.entry.EventMessageEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.entry.UserInfoEntry;
import com.alvito.siliconvalley.module.entry.todo.ApprovedApi;
import com.alvito.siliconvalley.module.entry.todo.OrdinaryChangeEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.audio.CreateSoundActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.EnterpriseBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.FundBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.PersonBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.PersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.activity.user.UpdateAssetCertificateActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.InputDialog;
import com.alvito.siliconvalley.module.ui.util.TimeUtil;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.model.impl.TUICallingManager;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风险测评报告审核
 */

public class EvaluationReportToExamineActivity extends AppActivity implements AppActivity.OnConversationSoundRecordingListener {
    private TextView tv_db_sx;
    private ShapeTextView tvStatus;
    private TextView tvFxcpb;
    private TextView tvZhbg;
    private TextView tvZczm;
    private TextView tvPhone;
    private ShapeTextView tvRefused;
    private ShapeTextView tvAgree;
    private TextView tvInvestorType;
    private TitleBar title;
    private OrdinaryChangeEntry entry;

    /**
     * Contact details for the investor: first set from the record detail, then overwritten by the
     * user-info lookup when it returns.
     */
    private String userName;
    private String mobile;

    /**
     * True when the record's user id equals the logged-in account's id; unset until the first
     * detail load succeeds.
     */
    private Boolean isSelf;
    private String avatar;

    private String id;

    /**
     * The passed code is stored under the "id" extra, which initData reads as the record id for
     * the detail URL and the approval request.
     */
    public static void start(Context context, String peopleCode) {
        Intent intent = new Intent(context, EvaluationReportToExamineActivity.class);
        intent.putExtra("id", peopleCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_report_to_examine;
    }

    @Override
    protected void initView() {
        tv_db_sx = findViewById(R.id.tv_db_sx);
        tvStatus = findViewById(R.id.tv_status);
        tvFxcpb = findViewById(R.id.tv_fxcpb);
        tvZhbg = findViewById(R.id.tv_zhbg);
        tvZczm = findViewById(R.id.tv_zczm);
        tvPhone = findViewById(R.id.tv_phone);
        tvRefused = findViewById(R.id.tv_refused);
        tvAgree = findViewById(R.id.tv_agree);
        title = findViewById(R.id.title);
        tvInvestorType = findViewById(R.id.tv_investor_type);
    }

    @Override
    protected void initData() {
        // `id` must be read before onResume, which follows initData and builds the detail URL from
        // it.
        id = getString("id");
        setOnClickListener(tv_db_sx, tvRefused, tvAgree, tvPhone, tvFxcpb, tvZhbg, tvZczm);
        // Registers this screen as the recording listener so onSoundRecordingUrl can be driven by
        // the base activity; onDestroy clears it again.
        setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the upload callback and the later toast and screen launch
     * run where UI calls are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFile(EventMessageEntry message) {
        uploadRecord(message);
    }

    private void uploadRecord(EventMessageEntry message) {
        EasyHttp.post(this).api(new UploadFileApi().setFile(new File(message.getPath())))
                .request(new HttpCallback<HttpData<UpFileBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpFileBean> data) {

                        // A relative upload path is made absolute with the app host URL; for
                        // example "/files/a.mp3" becomes the host URL followed by "/files/a.mp3",
                        // while a path already starting with "http" is kept as is.
                        String path = data.getData().uploadPath;
                        if (!path.startsWith("http")) {
                            path = AppConfig.getHostUrl() + data.getData().uploadPath;
                        }
                        onSoundRecordingUrl(path, message.getTime(), message.getPath());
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

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == tvRefused) {
            new InputDialog.Builder(this)
                    .setTitle("审核意见")
                    .setHint("请输入审核意见")
                    .setListener((dialog, content) -> {
                        // Audit status 3 is sent for a refusal and 2 for an approval; the typed
                        // opinion goes with either.
                        approved(3, content);
                    })
                    .show();
        } else if (v == tvAgree) {
            // Approval is blocked only when all four hold: no call record id yet, the record is
            // not the reviewer's own, user type is not 3, and the logged-in user id differs from
            // the record's user id. If any one fails, the opinion dialog opens.
            if (TextUtils.isEmpty(entry.getCallRecordId()) && !isSelf
                    && entry.getUserType() != 3 && !LoginSource.getLoginInfo().getUserId().equals(entry.getUserId())) {
                toast("请先拨打回访电话");
                return;
            }
            new InputDialog.Builder(this)
                    .setTitle("审核意见")
                    .setHint("请输入审核意见")
                    .setListener((dialog, content) -> {
                        approved(2, content);
                    })
                    .show();
        } else if (v == tvPhone) {
            sendVoicePhone();
        } else if (v == tvFxcpb) {
            PDFActivity.start(this, "风险测评表", entry.getPdfUrl(), true);
        } else if (v == tvZczm) {
            UpdateAssetCertificateActivity.start(this, entry.getUserId(), entry.getRiskTestResultId(), 1);
        } else if (v == tvZhbg) {
            // User type 1 opens the personal account screen, 2 the enterprise screen, and any
            // other value the fund screen.
            if (entry.getUserType() == 1) {
                PersonBasicOneActivity.start(this, LoginSource.getLoginInfo().getFundManagerCode(), entry.getUserId());
            } else if (entry.getUserType() == 2) {
                EnterpriseBasicOneActivity.start(this, LoginSource.getLoginInfo().getFundManagerCode(), entry.getUserId());
            } else {
                FundBasicOneActivity.start(this, LoginSource.getLoginInfo().getFundManagerCode(), entry.getUserId());
            }
        } else if (v == tv_db_sx) {
            // The survey request is sent without waiting for its reply; the evaluation screen
            // opens at once with the manager code and the investor's user id.
            getSurveyDetail();
            Intent intent = new Intent(this, PersonalEvaluationActivity.class);
            intent.putExtra("fundManagerCode", LoginSource.getLoginInfo().getFundManagerCode());
            intent.putExtra("id", entry.getUserId());
            startActivity(intent);
        }
    }

    private void getSurveyDetail() {
        EasyHttp.post(this).api(new SurveyDetailApi().setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode()).setUserId(entry.getUserId()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                    }
                });
    }

    @Permissions({"android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE"})
    private void sendVoicePhone() {
        // A call is refused when the record belongs to the reviewer or has no user id.
        if (isSelf) {
            toast("无法给自己拨打电话！");
            return;
        }
        if (TextUtils.isEmpty(entry.getUserId())) {
            toast("用户信息不存在或异常，无法拨打电话！");
            return;
        }
        String[] userIDs = {entry.getUserId()};
        Bundle bundle = new Bundle();
        bundle.putString("type", "audio");
        bundle.putStringArray("userIDs", userIDs);
        bundle.putString("groupId", "");

        // Both the callee and caller labels join a name and a mobile number with a line break; the
        // callee avatar comes from the user-info lookup.
        TUICallingManager.sharedInstance().setType(1).setUserName(userName + "\n" + mobile)
                .setCallName(LoginSource.getLoginInfo().getName() + "\n" + LoginSource.getLoginInfo().getMobile())
                .setCallavatar(LoginSource.getLoginInfo().getHeadImg())
                .setAvatar(avatar)
                .call(userIDs, TUICalling.Type.AUDIO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the record after returning from the call, PDF or
        // certificate screens, for example so a newly stored call record id is seen by the
        // approval check.
        getDetail();
    }

    private void getDetail() {
        EasyHttp.get(this).api("waitToDoneRecord/riskTestResultDetail/" + id).request(new HttpCallback<HttpData<OrdinaryChangeEntry>>(this) {
            @Override
            public void onSucceed(HttpData<OrdinaryChangeEntry> data) {
                super.onSucceed(data);
                entry = data.getData();
                // `entry` and `isSelf` are first set here, and the click handlers read both.
                isSelf = entry.getUserId().equals(LoginSource.getLoginInfo().getId());
                userName = data.getData().getName();
                mobile = data.getData().getMobile();
                // Investor type 2 shows the ordinary-investor label with score and risk type, for
                // example "72分 | " followed by the type name; any other value shows the
                // professional label with the risk type only.
                if (entry.getInvestorType() == 2) {
                    tvInvestorType.setText("普通投资人");
                    tvStatus.setText(entry.getScore() + "分 | " + entry.getRiskTypeName());
                } else {
                    tvInvestorType.setText("专业投资人");
                    tvStatus.setText(entry.getRiskTypeName());
                }
                if (!TextUtils.isEmpty(entry.getUserId())) {
                    getUserInfo();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                toast("接口请求错误");
                // A failed load closes the screen, so the buttons are never used with no record
                // loaded.
                finish();
            }
        });
    }

    private void approved(int i, String content) {
        // Request type is always 3; only the audit status and opinion vary between approve and
        // refuse.
        EasyHttp.post(this).api(new ApprovedApi().setType(3).setAuditOpinion(content).setId(id).setAuditStatus(i)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                super.onSucceed(data);
                toast(data.getMessage());
                // The server message is shown and the screen closes after either decision.
                finish();
            }
        });
    }

    private void getUserInfo() {
        EasyHttp.get(this).api("user/getUserInfo/" + entry.getUserId()).request(new HttpCallback<HttpData<UserInfoEntry>>(this) {
            @Override
            public void onSucceed(HttpData<UserInfoEntry> data) {
                super.onSucceed(data);
                userName = data.getData().getName();
                mobile = data.getData().getMobile();
                avatar = data.getData().getHeadImg();
            }
        });
    }

    @Override
    public void onSoundRecordingUrl(String url, long time, String scardPath) {
        // This local `entry` shadows the record field, so the investor's user id is read through
        // `this.entry`.
        SoundRecordingEntry entry = new SoundRecordingEntry();
        entry.setFilePath(url);
        entry.setName(userName);
        // Calls way "1" and calls type "3" are fixed codes for every call recorded from this
        // screen.
        entry.setCallsWay("1");
        entry.setCallsType("3");
        entry.setScardPath(scardPath);
        entry.setId(this.entry.getUserId());
        entry.setEndTime(TimeUtil.getDateToString(System.currentTimeMillis() / 1000, "yyyyMMddHHmmss"));
        entry.setStartTime(TimeUtil.getDateToString(time / 1000, "yyyyMMddHHmmss"));
        entry.setDuration((System.currentTimeMillis() - time) / 1000);
        entry.setCallsMobile(mobile);
        createSound(entry, time);
    }

    private void createSound(SoundRecordingEntry entry, long time) {
        EasyHttp.post(this).api(new CreateOrUpdateCallsRecordsApi()
                .setCallsType(entry.getCallsType())
                .setCallsWay(entry.getCallsWay())
                .setDuration(entry.getDuration() + "")
                .setCallsMobile(mobile)
                .setStartTime(entry.getStartTime())
                .setEndTime(entry.getEndTime())
                .setInvestorUserId(entry.getId())
                .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode())
                .setFilePath(entry.getFilePath()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // The recording screen opens only after the server has stored the call
                        // record.
                        CreateSoundActivity.getInstance(EvaluationReportToExamineActivity.this, entry);
                    }
                });
    }

}
