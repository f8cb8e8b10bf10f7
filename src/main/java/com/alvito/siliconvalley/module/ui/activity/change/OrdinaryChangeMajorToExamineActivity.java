/*
 * Lets a reviewer inspect a risk-level change application and approve or refuse it, and records
 * the audio callback call made to the applicant. Each onResume calls getDetail, which fills entry
 * and isSelf and then may call getUserInfo to load the applicant's name, mobile and avatar; the
 * look, agree and call handlers depend on this data being present. A finished call recording
 * arrives either through the AppActivity listener or as an EventBus message. It is uploaded,
 * turned into a SoundRecordingEntry and posted as a call record. The screen receives these only
 * between initData and onDestroy, where it registers and unregisters itself.
 */
package com.alvito.siliconvalley.module.ui.activity.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.module.api.common.UploadFileApi;
import com.alvito.siliconvalley.module.api.user.CreateOrUpdateCallsRecordsApi;
import com.alvito.siliconvalley.module.entry.EventMessageEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.entry.UserInfoEntry;
import com.alvito.siliconvalley.module.entry.todo.ApprovedApi;
import com.alvito.siliconvalley.module.entry.todo.OrdinaryChangeEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.audio.CreateSoundActivity;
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
 * Implements OnConversationSoundRecordingListener so the base activity can deliver recording URLs
 * straight to onSoundRecordingUrl once setListener(this) has run.
 */
public class OrdinaryChangeMajorToExamineActivity extends AppActivity implements AppActivity.OnConversationSoundRecordingListener {

    private ImageView imgJt;
    private TextView tvLookFxcpb;
    private TextView tvLookZhbg;
    private TextView tvLookZczm;
    private TextView tvPhone;
    private ShapeTextView tvRefused;
    private ShapeTextView tvAgree;
    /**
     * getDetail sets mobile and userName from the application, then getUserInfo overwrites them
     * with profile values; they are used for the call screen and the call record.
     */
    private String mobile;
    private String id;
    private String userName;
    private OrdinaryChangeEntry entry;
    private LinearLayout one;
    private LinearLayout two;
    private TextView tvPt;
    private TextView tvPtContent;
    private LinearLayout ll;
    private String fundManagerId;
    private String avatar;
    /**
     * Boxed and left null until the first detail response, so code can tell "not loaded yet" apart
     * from false; sendVoicePhone checks for null before unboxing.
     */
    private Boolean isSelf;
    private TextView tvGrade;


    /**
     * Puts only the application id into the intent; getDetail uses it in the detail URL, and
     * approved sends it as the record id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrdinaryChangeMajorToExamineActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Also passes a fund manager code under the "fundManagerCode" key, which initData reads into
     * fundManagerId.
     */
    public static void start(Context context, String id, String fundManagerId) {
        Intent intent = new Intent(context, OrdinaryChangeMajorToExamineActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerCode", fundManagerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordinary_change_major_to_examine;
    }

    @Override
    protected void initView() {
        imgJt = (ImageView) findViewById(R.id.img_jt);
        tvLookFxcpb = (TextView) findViewById(R.id.tv_look_fxcpb);
        tvLookZhbg = (TextView) findViewById(R.id.tv_look_zhbg);
        tvLookZczm = (TextView) findViewById(R.id.tv_look_zczm);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvRefused = (ShapeTextView) findViewById(R.id.tv_refused);
        tvAgree = (ShapeTextView) findViewById(R.id.tv_agree);
        one = (LinearLayout) findViewById(R.id.one);
        tvPt = (TextView) findViewById(R.id.tvPt);
        tvPtContent = (TextView) findViewById(R.id.tvPtContent);
        ll = (LinearLayout) findViewById(R.id.ll);
        tvGrade = (TextView) findViewById(R.id.tvGrade);
        two = (LinearLayout) findViewById(R.id.two);
    }

    @Override
    protected void initData() {
        // getString reads these intent extras by the same keys the start overloads write.
        this.id = getString("id");
        this.fundManagerId = getString("fundManagerCode");
        setOnClickListener(tvRefused, tvAgree, tvPhone, tvLookFxcpb, tvLookZczm, tvLookZhbg);
        // Registers this screen as the recording listener; onDestroy clears it with null.
        setListener(this);
        // Registration must precede any recording event; the matching unregister in onDestroy
        // keeps the bus from keeping a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the upload's toasts and callbacks start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFile(EventMessageEntry entry) {
        uploadRecord(entry);
    }

    private void uploadRecord(EventMessageEntry entry) {

        // Uploads the local file at the event's path; the event's start time is carried through to
        // onSoundRecordingUrl to work out the call's length.
        EasyHttp.post(this)
                .api(new UploadFileApi().setFile(new File(entry.getPath())))
                .request(new HttpCallback<HttpData<UpFileBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpFileBean> data) {
                        String url;
                        if (data.getData().uploadPath.startsWith("http")) {
                            url = data.getData().uploadPath;
                        } else {
                            url = AppConfig.getHostUrl() + data.getData().uploadPath;
                        }
                        onSoundRecordingUrl(url, entry.getTime(), entry.getPath());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure no call record is created, and the recording only exists at
                        // its local path.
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
    public void onClick(View view) {
        // Both refuse and agree collect a remark in an InputDialog before posting; refuse sends
        // audit status 3 and agree sends status 2 to approved.
        if (view == tvRefused) {
            new InputDialog.Builder(this)
                    .setTitle("备注")
                    .setHint("请输入备注")
                    .setListener((dialog, message) -> {
                        approved(3, message);
                    })
                    .show();
        } else if (view == tvAgree) {
            // Approval requires a callback call unless the applicant is the current user
            if (entry != null && (!TextUtils.isEmpty(entry.getCallRecordId()) || isSelf || LoginSource.getLoginInfo().getUserId().equals(entry.getUserId()))) {
                new InputDialog.Builder(this)
                        .setTitle("备注")
                        .setHint("请输入备注")
                        .setListener((dialog, message) -> {
                            approved(2, message);
                        })
                        .show();
            } else {
                toast("请先拨打回访电话");
            }
        } else if (view == tvPhone) {
            sendVoicePhone();
        } else if (view == tvLookFxcpb && entry != null) {
            Log.d("EasyHttp", "onClick: " + entry.getPdfUrl());
            PDFActivity.start(this, "风险测评表", entry.getPdfUrl(), true);
        } else if (view == tvLookZczm && entry != null) {
            // Opens the asset certificate screen with this application id and the apply id from
            // the loaded detail.
            UpdateAssetCertificateActivity.start(this, id, entry.getIdentityTransformationApplyId(), true, 2);
        } else if (view == tvLookZhbg && entry != null) {
            OrdinaryChangeMajorReportActivity.start(this, entry);
        }
    }

    private void sendVoicePhone() {
        // Returns silently until getDetail has filled both entry and isSelf.
        if (entry == null || isSelf == null) {
            return;
        }
        // The applicant's id equals the logged-in user's id, so a call would ring back to the
        // caller.
        if (isSelf) {
            toast("无法给自己拨打电话！");
            return;
        }

        if (TextUtils.isEmpty(entry.getUserId())) {
            toast("用户信息不存在或异常，无法拨打电话！");
            return;
        }

        String caller = entry.getUserId();

        // The applicant's user id is the only invitee; the Bundle built below is not passed to the
        // call.
        String[] invitedList = new String[1];
        invitedList[0] = caller;
        Bundle bundle = new Bundle();
        bundle.putString("type", "audio");
        bundle.putStringArray("userIDs", invitedList);
        bundle.putString("groupId", "");
        // The callee label combines the applicant's name and mobile from getDetail/getUserInfo,
        // and the caller label uses the logged-in user's name and mobile.
        TUICallingManager.sharedInstance()
                .setType(1)
                .setUserName(userName + "\n" + mobile)
                .setCallName(LoginSource.getLoginInfo().getName() + "\n" + LoginSource.getLoginInfo().getMobile())
                .setCallavatar(LoginSource.getLoginInfo().getHeadImg())
                .setAvatar(avatar)
                .call(invitedList, TUICalling.Type.AUDIO);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes entry after the user returns from the report, PDF,
        // certificate or call screens, for example so a newly set call record id allows approval.
        super.onResume();
        getDetail();
    }

    private void getDetail() {
        EasyHttp.get(this)
                .api("waitToDoneRecord/identityTransformationApplyDetail/" + id)
                .request(new HttpCallback<HttpData<OrdinaryChangeEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<OrdinaryChangeEntry> data) {
                        super.onSucceed(data);
                        // Replaces the field that the click handlers, sendVoicePhone and
                        // onSoundRecordingUrl read.
                        entry = data.getData();

                        // isSelf is true only when the applicant's user id is non-empty and
                        // matches the logged-in user's id; an empty id gives false.
                        isSelf = !TextUtils.isEmpty(entry.getUserId()) && entry.getUserId().equals(LoginSource.getLoginInfo().getId());

                        tvPtContent.setText(entry.getBeforeScore() + "分 | " + entry.beforeRiskTypeName);
                        // Apply type 1 shows the first section and hides the second; any other
                        // value shows the second.
                        if (entry.getApplyType() == 1) {
                            one.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                        } else {
                            one.setVisibility(View.GONE);
                            two.setVisibility(View.VISIBLE);
                        }

                        userName = data.getData().getName();
                        mobile = data.getData().getMobile();

                        // The profile lookup needs the user id in its path, so it is skipped when
                        // the id is empty and the application's own name and mobile remain.
                        if (!TextUtils.isEmpty(entry.getUserId())) {
                            getUserInfo();
                        }
                    }
                });
    }

    /**
     * Type 1 and the application id are sent with the chosen audit status and the typed remark.
     */
    private void approved(int status, String content) {
        EasyHttp.post(this)
                .api(new ApprovedApi().setType(1).setAuditOpinion(content).setId(id).setAuditStatus(status))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Shows the server's message and closes the screen, so a decision is sent
                        // once per visit.
                        toast(data.getMessage());
                        finish();
                    }
                });
    }

    private void getUserInfo() {
        EasyHttp.get(this)
                .api("user/getUserInfo/" + entry.getUserId())
                .request(new HttpCallback<HttpData<UserInfoEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserInfoEntry> data) {
                        super.onSucceed(data);
                        // Arrives after getDetail's values and overwrites them; avatar is set only
                        // here, so it stays null if this request is never made.
                        userName = data.getData().getName();
                        mobile = data.getData().getMobile();
                        avatar = data.getData().getHeadImg();
                    }
                });
    }

    /**
     * Reached both from the base activity listener and from uploadRecord; url is the remote file
     * and path is the local copy, and time is the call start in milliseconds.
     */
    @Override
    public void onSoundRecordingUrl(String url, long time, String path) {
        SoundRecordingEntry sr = new SoundRecordingEntry();
        sr.setFilePath(url);
        sr.setName(userName);
        sr.setCallsWay("1");
        sr.setCallsType("2");
        sr.setScardPath(path);
        // Reads the field entry, so a recording that arrives before getDetail has finished would
        // have no applicant id.
        sr.setId(entry.getUserId());
        // TimeUtil is given seconds, so both millisecond values are divided by 1000 first.
        sr.setEndTime(TimeUtil.getDateToString(System.currentTimeMillis() / 1000, "yyyyMMddHHmmss"));
        sr.setStartTime(TimeUtil.getDateToString(time / 1000, "yyyyMMddHHmmss"));
        // Integer seconds: a call that started 95,400 ms ago gives 95.
        sr.setDuration((System.currentTimeMillis() - time) / 1000);
        sr.setCallsMobile(mobile);
        createSound(sr, time);
    }


    /**
     * The parameter entry hides the field of the same name; inside, entry is the recording, while
     * mobile is still the field.
     */
    private void createSound(SoundRecordingEntry entry, long time) {
        EasyHttp.post(this)
                .api(new CreateOrUpdateCallsRecordsApi().setCallsType(entry.getCallsType())
                        .setCallsWay(entry.getCallsWay())
                        .setDuration(entry.getDuration() + "")
                        .setCallsMobile(mobile)
                        .setStartTime(entry.getStartTime())
                        .setEndTime(entry.getEndTime())
                        .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode())
                        .setInvestorUserId(entry.getId())
                        .setFilePath(entry.getFilePath()))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Only after the record is stored does the recording go on to
                        // CreateSoundActivity.getInstance with this screen as context.
                        CreateSoundActivity.getInstance(OrdinaryChangeMajorToExamineActivity.this, entry);
                    }
                });
    }


}
