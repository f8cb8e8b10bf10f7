/*
 * Shows one customer's basic information as a read-only first step, then hands the loaded record
 * to PersonalBasicTwoActivity. The fund manager code and user id arrive as Intent extras and feed
 * two chained requests. getDetail posts to the base-info endpoint and stores the result in entry,
 * and only when it succeeds does getUserInfo fetch name, certificate, phone and email. The commit
 * button and both id-card images wait on entry, so nothing proceeds until the first response has
 * arrived. If getDetail fails, getUserInfo never runs and the identity fields stay blank.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.entry.UserInfoEntry;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.widget.view.ClearEditText;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @ClassName PersonBasicOneActivity
 * @Description 个人基本信息一
 */

public class PersonBasicOneActivity extends AppActivity{
    private TitleBar title;;
    private TextView tvCert;
    private TextView tvCertNo,tv_cert_yxd,tv_cert_yxq_title;
    private ClearEditText etEmail;
    private TextView tvPhone;
    private ClearEditText edJob;
    private ClearEditText edZw;
    private ClearEditText edZj;
    private ClearEditText edYb;
    private ClearEditText edAddress;
    private ImageView imgFont;
    private TextView tvFont;
    private ImageView imgBack;
    private TextView tvBack;
    private AppCompatButton btnLoginCommit;
    private String fundManagerId;
    private String userId;
    private TextView tvNameTile;
    private LinearLayout dll;
    private View dview;
    private RadioButton radio_one,radio_two;
    private TextView tvName;

    /**
     * The extras are keyed "fundManagerCode" and "id", and initView reads them back under the same
     * keys, so both sides must change together.
     */
    public static void start(Context context,String fundManagerId,String userId){
        Intent intent = new Intent(context, PersonBasicOneActivity.class);
        intent.putExtra("fundManagerCode",fundManagerId);
        intent.putExtra("id",userId);
        context.startActivity(intent);
    }
    private TextView tvCertTypeTitle;
    private TextView tvCertNoTitle;
    private TextView tvEmailTitle;
    private TextView tvPhoneTitle;
    private TextView tvAddressTitle;
    private TextView tvIdCardUpload;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_one;
    }


    @Override
    protected void initView() {
        // tv_cert_yxd below is bound to R.id.tv_cert_yxq and receives the formatted ext2 date in
        // getDetail; dll and dview are the row shown or hidden with it.
        tv_cert_yxq_title = findViewById(R.id.tv_cert_yxq_title);
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        tv_cert_yxd = findViewById(R.id.tv_cert_yxq);
        // Read here, before initData runs getDetail and getUserInfo, which both send these ids.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        userId = getIntent().getStringExtra("id");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvNameTile = findViewById(R.id.tv_name_tile);
        tvName = findViewById(R.id.tv_name);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCert = findViewById(R.id.tv_cert);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        tvCertNo = findViewById(R.id.tv_cert_no);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        etEmail = findViewById(R.id.et_email);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        tvPhone = findViewById(R.id.tv_phone);
        edJob = findViewById(R.id.ed_job);
        edZw = findViewById(R.id.ed_zw);
        edZj = findViewById(R.id.ed_zj);
        edYb = findViewById(R.id.ed_yb);
        tvAddressTitle = findViewById(R.id.tv_address_title);
        edAddress = findViewById(R.id.ed_address);
        tvIdCardUpload = findViewById(R.id.tvIdCardUpload);
        imgFont = findViewById(R.id.img_font);
        tvFont = findViewById(R.id.tv_font);
        imgBack = findViewById(R.id.img_back);
        tvBack = findViewById(R.id.tv_back);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
//        必填
        TextWatcherUtils.setMandatoryTitle(tvNameTile,"姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle,"证件类型","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"证件号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvAddressTitle,"住址","#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdCardUpload,"身份上传","#002344");
        // Every input on this screen is disabled, so the values loaded by the two requests are
        // shown but cannot be edited here.
        edAddress.setEnabled(false);
        edJob.setEnabled(false);
        edYb.setEnabled(false);
        edZj.setEnabled(false);
        edZw.setEnabled(false);
        etEmail.setEnabled(false);
    }

    /**
     * Stays null until getDetail succeeds. The commit and image-tap handlers in initData read this
     * field and ignore taps until that response has arrived.
     */
    private PresonBaseInfo entry;
    @Override
    protected void initData() {
        getDetail();
        // The record passed on is the one from getDetail; fields filled only by getUserInfo are
        // shown on screen but are not copied into entry by this class.
        btnLoginCommit.setOnClickListener(view -> {
            if (entry == null) return;
            PersonalBasicTwoActivity.start(this,entry);
        });

        imgFont.setOnClickListener(view -> {
            if (entry == null) return;
            // PhotoViewActivity gets a one-element list holding the front image URL, with start
            // position 0; Arrays.asList returns a serializable list, which the cast relies on for
            // the Intent extra.
            startActivity(new Intent(this, PhotoViewActivity.class)
                    .putExtra("list", (Serializable) Arrays.asList(entry.getIdCardFrontImg()))
                    .putExtra("position", 0));
        });
        imgBack.setOnClickListener(view -> {
            if (entry == null) return;
            startActivity(new Intent(this, PhotoViewActivity.class)
                    .putExtra("list", (Serializable) Arrays.asList(entry.getIdCardReverseImg()))
                    .putExtra("position", 0));
        });

    }
    private void getDetail() {
        // Posts through CustomerBaseInfoApi with the endpoint path set explicitly, sending the
        // user id and fund manager code read from the extras.
        EasyHttp.post(this)
                .api(new CustomerBaseInfoApi().setApi("userConsolerRelation/personBaseInfoDetail")
                        .setUserId(userId).setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<PresonBaseInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<PresonBaseInfo> data) {
                        super.onSucceed(data);
                        // Stored before the widgets are filled, so the click handlers in initData
                        // become active as soon as this response succeeds.
                        entry = data.getData();
                        edAddress.setText(data.getData().getAddr());
                        edJob.setText(data.getData().getVocation());
                        edYb.setText(data.getData().getPost());
                        edZj.setText(data.getData().getTel());
                        edZw.setText(data.getData().getTitle());
                        // A null ext2 leaves both radio buttons and the date row in their layout
                        // state. The value "-1" checks radio_two and hides the date row; any other
                        // value is formatted as a date into tv_cert_yxd, checks radio_one and
                        // shows the row.
                        if (entry.getExt2()!=null){
                            if (entry.getExt2().equals("-1")){
                                radio_one.setChecked(false);
                                radio_two.setChecked(true);
                                dll.setVisibility(View.GONE);
                                dview.setVisibility(View.GONE);
                            }else{
                                TextWatcherUtils.setTextDate(tv_cert_yxd,entry.getExt2());
                                radio_one.setChecked(true);
                                radio_two.setChecked(false);
                                dll.setVisibility(View.VISIBLE);
                                dview.setVisibility(View.VISIBLE);
                            }
                        }

                        //身份证照片上传
                        GlideUtils.setImageUrl(PersonBasicOneActivity.this,imgFont,data.getData().getIdCardFrontImg(), R.mipmap.icon_idcard_font);
                        GlideUtils.setImageUrl(PersonBasicOneActivity.this,imgBack,data.getData().getIdCardReverseImg(), R.mipmap.icon_idcard_back);
                        // Chained here rather than started in initData, so the second request only
                        // goes out after the first has succeeded.
                        getUserInfo();
                    }
                });
    }
    private void getUserInfo() {
        EasyHttp.get(this).api("user/getUserInfo/" + userId)
                .request(new HttpCallback<HttpData<UserInfoEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserInfoEntry> data) {
                        super.onSucceed(data);
                        // These identity fields come only from this second response, not from
                        // PresonBaseInfo.
                        tvCertNo.setText(data.getData().getCredentialNum());
                        etEmail.setText(data.getData().getMail());
                        tvPhone.setText(data.getData().getMobile());
                        tvName.setText(data.getData().getName());
                        // The credential type is converted through LocalDataSource.getCert before
                        // it is shown.
                        tvCert.setText(LocalDataSource.getCert(data.getData().getCredentialType()));
                    }
                });
    }
}
