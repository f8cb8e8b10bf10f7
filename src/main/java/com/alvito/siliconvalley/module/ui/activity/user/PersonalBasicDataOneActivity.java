/*
 * Collects the first page of a person's basic data for a fund manager, posts it and passes the
 * record on to PersonalBasicDataTwoActivity. Started without an id, the form is editable: it is
 * prefilled from the stored login info and from PersonBaseInfoApi, then checked and copied onto
 * entry in next. Started with an id, five fields are locked, getDetail fills the form, and next
 * posts entry unchanged. The fields entry, ext2, imgFontUrl, imgBackUrl and selectId link the
 * radios, the date picker, the picture upload and the submit. Each click first goes through a
 * repeat-click filter in onClickAdvice, and only then does onClickBody pick the action by view.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.aop.SingleClickAspect;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoApi;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.alvito.widget.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class PersonalBasicDataOneActivity extends AppActivity {
    private TitleBar title;
    private AppCompatButton btnLoginCommit;
    private TextView tvNameTile;
    private TextView tvName;
    private TextView tvCertTypeTitle;
    private TextView tvCert;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvEmailTitle;
    private ClearEditText etEmail;
    private TextView tvPhoneTitle;
    private TextView tvPhone;
    private ClearEditText edJob;
    private ClearEditText edZw;
    private ClearEditText edZj;
    private ClearEditText edYb;
    private TextView tvAddressTitle;
    private ClearEditText edAddress;
    private ImageView imgFont;
    private ImageView imgBack;
    /**
     * Holds the "fundManagerCode" extra. It is the parameter of PersonBaseInfoApi and the fund
     * manager code in getDetail, and it is copied onto entry when the base info loads.
     */
    private String fundManagerId;
    /**
     * Non-empty only when the activity is started through the id overload. Its presence switches
     * initData, getPresonBaseInfo and next to the read-only path.
     */
    private String userId;
    /**
     * The record that commit posts and the second page receives. Whichever load response is
     * applied replaces it as a whole.
     */
    private PresonBaseInfo entry;
    private TextView tvIdCardUpload;
    private TextView tvCertYxd;
    private TextView tv_back, tv_font;
    private TextView tv_cert_yxq_title;
    /**
     * Kept so selectDate can hand the previous picker back to DateUtils, and so the confirm and
     * cancel buttons can reach the dialog.
     */
    private TimePickerView pvTime;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;

    /**
     * Starts the editable flow. The auto flag travels as the "Auto" extra and is copied onto entry
     * in getPresonBaseInfo.
     */
    public static void start(Context context, String fundManagerCode, boolean auto) {
        Intent starter = new Intent(context, PersonalBasicDataOneActivity.class);
        starter.putExtra("fundManagerCode", fundManagerCode);
        starter.putExtra("Auto", auto);
        context.startActivity(starter);
    }

    /**
     * Starts the detail flow for an existing user. The id extra makes initData lock the optional
     * fields and load the record through getDetail.
     */
    public static void start(Context context, String fundManagerCode, String id) {
        Intent starter = new Intent(context, PersonalBasicDataOneActivity.class);
        starter.putExtra("fundManagerCode", fundManagerCode);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_one;
    }

    @Override
    protected void initView() {
        tv_cert_yxq_title = findViewById(R.id.tv_cert_yxq_title);
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        tvCertYxd = findViewById(R.id.tv_cert_yxq);
        // Showing the date row sets ext2 to "0" until a date is picked; a date already loaded or
        // picked is kept.
        radio_one.setOnClickListener(v -> {
            ext2 = TextUtils.isEmpty(entry.getExt2()) || "-1".equals(entry.getExt2()) ? "0" : entry.getExt2();
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });
        radio_two.setOnClickListener(v -> {
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
            // "-1" marks the choice with no expiry date, and next skips the date check for it.
            ext2 = "-1";
        });
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        userId = getString("id");
        title = findViewById(R.id.title);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        tvNameTile = findViewById(R.id.tv_name_tile);
        tvName = findViewById(R.id.tv_name);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCert = findViewById(R.id.tv_cert);
        tv_back = findViewById(R.id.tv_back);
        tv_font = findViewById(R.id.tv_font);
        tvIdCardUpload = findViewById(R.id.tvIdCardUpload);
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
        imgFont = findViewById(R.id.img_font);
        imgBack = findViewById(R.id.img_back);
        TextWatcherUtils.setMandatoryTitle(tvNameTile, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAddressTitle, "住址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdCardUpload, "身份证上传", "#002344");
        TextWatcherUtils.setMandatoryTitle(tv_cert_yxq_title, "证件到期日", "#002344");
        // Created here, before any response arrives, so the radio_one listener can call getExt2
        // without waiting for a load; the load callbacks later replace it.
        entry = new PresonBaseInfo();
    }

    @Override
    protected void initData() {

        // getData runs in both flows. When userId is set, its response is ignored and getDetail
        // fills the form, so the order in which the two replies arrive does not matter.
        getData();
        if (!TextUtils.isEmpty(userId)) {
            // Only these five fields are locked. The identity fields are plain text views filled
            // from the login data, and the email field is not disabled here.
            edAddress.setEnabled(false);
            edJob.setEnabled(false);
            edYb.setEnabled(false);
            edZj.setEnabled(false);
            edZw.setEnabled(false);
            getDetail();
        }
    }

    private void getData() {
        // Fills the identity fields from the stored login info; if nothing is stored, they keep
        // their layout contents.
        LoginEntry data = LoginSource.getLoginInfo();
        if (data != null) {
            tvName.setText(data.getName());
            etEmail.setText(data.getMail());
            tvCertNo.setText(data.getCredentialNum());
            tvPhone.setText(data.getMobile());
            tvCert.setText(CertClassifySource.getName(data.getCredentialType()));
        }
        getPresonBaseInfo();
        // All six views registered here route to onClick, and from there through the repeat-click
        // filter.
        setOnClickListener(btnLoginCommit, imgFont, imgBack, tv_back, tv_font, tvCertYxd);
    }

    void getPresonBaseInfo() {

        EasyHttp.get(this)
                .api(new PersonBaseInfoApi()
                        .setParam(fundManagerId)
                )
                .request(new HttpCallback<HttpData<PresonBaseInfo>>(PersonalBasicDataOneActivity.this) {


                    @Override
                    public void onSucceed(HttpData<PresonBaseInfo> result) {
                        // In the detail flow this response is dropped, so it cannot overwrite what
                        // getDetail shows.
                        if (!TextUtils.isEmpty(userId)) {
                            return;
                        }
                        entry = result.getData();
                        // Auto and fundManagerId are not taken from the response; they come from
                        // the intent and the field.
                        entry.setAuto(PersonalBasicDataOneActivity.this.getIntent().getBooleanExtra("Auto", false));
                        entry.setFundManagerId(fundManagerId);
                        edJob.setText(entry.getVocation());
                        edZw.setText(entry.getTitle());
                        edZj.setText(entry.getTel());
                        edYb.setText(entry.getPost());
                        edAddress.setText(entry.getAddr());
                        // The server's ext2 decides which radio is checked. "-1" selects radio_two
                        // and hides the date row; any other value is shown through setTextDate
                        // with radio_one checked. A null value leaves the radios and ext2 as they
                        // are.
                        if (entry.getExt2() != null) {
                            ext2 = entry.getExt2();
                            if (!entry.getExt2().equals("-1")) {
                                TextWatcherUtils.setTextDate(tvCertYxd, entry.getExt2());
                                radio_one.setChecked(true);
                                radio_two.setChecked(false);
                                dll.setVisibility(View.VISIBLE);
                                dview.setVisibility(View.VISIBLE);

                            } else {
                                radio_one.setChecked(false);
                                radio_two.setChecked(true);
                                dll.setVisibility(View.GONE);
                                dview.setVisibility(View.GONE);
                            }
                        }
                        if (entry.getIdCardFrontImg() != null && !TextUtils.isEmpty(entry.getIdCardFrontImg())) {
                            GlideUtils.setImageUrl(getContext(), imgFont, entry.getIdCardFrontImg(), R.mipmap.icon_idcard_font);
                            // Recording the URL here lets next pass the front-image check without
                            // a new upload.
                            imgFontUrl = entry.getIdCardFrontImg();
                            imagefs.add(imgFontUrl);
                        } else {

                            // With no front image stored, these four values are set to null on
                            // entry, so the second page receives them as null and commit sends a
                            // null tax certificate.
                            entry.setBeneficiary(null);
                            entry.setIfexistControlRela(null);
                            entry.setIfexistUnintegrityRecord(null);
                            entry.setTaxIdCertificate(null);
                        }
                        if (entry.getIdCardReverseImg() != null && !TextUtils.isEmpty(entry.getIdCardReverseImg())) {
                            GlideUtils.setImageUrl(getContext(), imgBack, entry.getIdCardReverseImg(), R.mipmap.icon_idcard_back);
                            imgBackUrl = entry.getIdCardReverseImg();
                            imagebs.add(imgBackUrl);
                        }
                    }
                });
    }

    /**
     * URL lists handed to PhotoViewActivity. They gain an item on every load or upload, and
     * onClickBody resets each to the single current URL before the viewer opens.
     */
    List<String> imagefs = new ArrayList<>();
    List<String> imagebs = new ArrayList<>();

    /**
     * Static description of onClick, built once by initJoinPoints and used by onClick to create a
     * join point for each click.
     */
    private static /* synthetic */ JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Holds the SingleClick annotation once the first click has looked it up by reflection.
     */
    private static /* synthetic */ Annotation clickAnnotation;

    static {
        // Runs at class load, so onClickJoinPoint is set before any click reaches onClick.
        initJoinPoints();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Each click is wrapped as a join point and given to onClickAdvice, which decides
            // whether onClickBody runs.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ProceedingJoinPoint proceedingJoinPoint2 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // The reflective lookup happens only on the first click; later clicks reuse the cached
            // annotation.
            if (annotation == null) {
                annotation = PersonalBasicDataOneActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspect, proceedingJoinPoint2, (SingleClick) annotation);
            return;
        } catch (Throwable th) {
            // rethrow lets any Throwable, checked ones included, leave onClick without being
            // wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Empty until a stored URL is loaded or an upload succeeds; next refuses to submit while
     * either one is empty.
     */
    private String imgFontUrl = "";
    private String imgBackUrl = "";

    /**
     * Matches the clicked view by reference against the fields; a view that matches none does
     * nothing.
     */
    private static final /* synthetic */ void onClickBody(PersonalBasicDataOneActivity personalBasicDataOneActivity, View view, JoinPoint joinPoint) {
        if (view == personalBasicDataOneActivity.btnLoginCommit) {
            personalBasicDataOneActivity.next();
        } else if (view == personalBasicDataOneActivity.imgFont) {
            // Status 4: the images can only be viewed, not replaced
            if (personalBasicDataOneActivity.getAuthenticationStatus() == 4) {
                // An empty list means no front image has been loaded or uploaded, so there is
                // nothing to show.
                if (personalBasicDataOneActivity.imagefs.isEmpty()) {
                    return;
                }
                // Clearing first keeps a single URL in the list, even after several uploads, so
                // the viewer opens at position 0 on the current image.
                personalBasicDataOneActivity.imagefs.clear();
                personalBasicDataOneActivity.imagefs.add(personalBasicDataOneActivity.imgFontUrl);
                personalBasicDataOneActivity.startActivity(new Intent(personalBasicDataOneActivity, PhotoViewActivity.class).putExtra("list", (Serializable) personalBasicDataOneActivity.imagefs).putExtra("position", 0));
            } else {
                // selectId tells the upload callback in onActivityResult which side gets the
                // result: 0 is the front, 1 is the back.
                personalBasicDataOneActivity.selectId = 0;
                personalBasicDataOneActivity.SelectPicture();
            }
        } else if (view == personalBasicDataOneActivity.imgBack) {
            if (personalBasicDataOneActivity.getAuthenticationStatus() == 4) {
                if (personalBasicDataOneActivity.imagebs.size() > 0) {
                    personalBasicDataOneActivity.imagebs.clear();
                    personalBasicDataOneActivity.imagebs.add(personalBasicDataOneActivity.imgBackUrl);
                    personalBasicDataOneActivity.startActivity(new Intent(personalBasicDataOneActivity, PhotoViewActivity.class).putExtra("list", (Serializable) personalBasicDataOneActivity.imagebs).putExtra("position", 0));
                }
            } else {
                personalBasicDataOneActivity.selectId = 1;
                personalBasicDataOneActivity.SelectPicture();
            }
        } else if (view == personalBasicDataOneActivity.tv_back) {
            // In status 4 the text buttons do nothing, while the images open the viewer; in any
            // other status both lead to SelectPicture.
            if (personalBasicDataOneActivity.getAuthenticationStatus() != 4) {
                personalBasicDataOneActivity.selectId = 1;
                personalBasicDataOneActivity.SelectPicture();
            }
        } else if (view == personalBasicDataOneActivity.tv_font) {
            if (personalBasicDataOneActivity.getAuthenticationStatus() != 4) {
                personalBasicDataOneActivity.selectId = 0;
                personalBasicDataOneActivity.SelectPicture();
            }
        } else if (view == personalBasicDataOneActivity.tvCertYxd) {
            // The keyboard is hidden first so that it does not cover the picker.
            personalBasicDataOneActivity.hideKeyboard(personalBasicDataOneActivity.tvCertYxd);
            personalBasicDataOneActivity.selectDate();
        }
    }

    /**
     * Drops repeat clicks. The key joins the declaring class, the method name and the argument
     * list, for example "…PersonalBasicDataOneActivity.onClick(<view>)". Say singleClick.value()
     * is 500 and a click on this view was accepted at t=1000. A second click at 1300 is dropped,
     * since 300 < 500. A dropped click does not update the stored time, so a click at 1600 runs,
     * since 600 ≥ 500.
     */
    private static final /* synthetic */ void onClickAdvice(PersonalBasicDataOneActivity activity, View v, JoinPoint methodPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint, SingleClick singleClick) {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        StringBuilder sb = new StringBuilder();
        sb.append(signature.getDeclaringType().getName());
        sb.append(".");
        sb.append(signature.getName());
        String key = sb.toString();
        long nowMillis = System.currentTimeMillis();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(key);
        sb2.append("(");
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                sb2.append(obj);
            } else {
                sb2.append(", ");
                sb2.append(obj);
            }
        }
        sb2.append(")");
        String key2 = sb2.toString();
        // Both conditions must hold: a click on another view gives a different key and runs at
        // once, even inside the interval.
        if (nowMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()
                && key2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), key2});
            return;
        }
        // The time and key are stored on the aspect object from aspectOf, not on this activity,
        // and they are updated only for accepted clicks.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(singleClickAspect, nowMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(singleClickAspect, key2);
        onClickBody(activity, v, joinPoint);
    }

    private static /* synthetic */ void initJoinPoints() {
        // Builds the execution signature of onClick that makeJP wraps for each click.
        Factory factory = new Factory("PersonalBasicDataOneActivity.java", PersonalBasicDataOneActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity", "android.view.View", "view", "", "void"), 262);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int getAuthenticationStatus() {

        // Reads the audit status saved under "AuthenticationStatus". When nothing is saved it
        // returns -1, which is never 4, so the form stays editable.
        AuthenticationEntry data = (AuthenticationEntry) HawkUtil.getInstance().getSaveData("AuthenticationStatus");
        if (data == null) {
            return -1;
        }
        return data.auditStatus;
    }

    /** ***************** 日期选择开始 *************** */

    void selectDate() {

        // Passes the current pvTime, which is null on first use, and keeps whatever DateUtils
        // returns.
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Shows the formatted date, while ext2 and entry both get the getTime value. After
                // this, next sees an ext2 other than "-1" and a label that is no longer the
                // placeholder.
                tvCertYxd.setText(DateUtils.dateToStr(date));
                ext2 = DateUtils.getDateUtils().getTime(date);
                entry.setExt2(DateUtils.getDateUtils().getTime(date));
            }

            @Override
            public void customLayout(View v) {
                TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                // returnData hands the chosen date to onTimeSelect before the dialog closes;
                // cancel only closes it, leaving ext2 and the label unchanged.
                tv_confirm.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                tv_cancel.setOnClickListener(v1 -> {
                    pvTime.dismiss();
                });
            }
        });
    }

    /**
     * ***************日期选择结束*******************
     **/
    int selectId;

    public void SelectPicture() {
        // Both options launch with request code 1 and a limit of one image, matching the check in
        // onActivityResult.
        DialogUtil.showSelectPictureBottomDialog(this, (view, text, dialog) -> {
            switch (view.getId()) {
                case R.id.tvImage:
                    PictureSelector.create(this)//打开相册
                            .openGallery(PictureMimeType.ofImage())
                            // 单选或多选
                            .selectionMode(2)
                            //是否可以预览视频
                            .previewImage(true)
                            //压缩
                            .compress(true)
                            //动画
                            .isZoomAnim(true)
                            .glideOverride(160, 160)
                            .selectionMedia(null)
                            // 最大图片选择数量
                            .maxSelectNum(1)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            //是否显示拍照按钮
                            .isCamera(true)
                            .forResult(1);
                    break;
                case R.id.tvPhoto:
                    PictureSelector.create(this)//打开
                            .openCamera(PictureMimeType.ofImage())
                            //压缩
                            .isCompress(true)
                            //imageEngine() 是图片加载库接口很简单只要实现里面的方法即可切换任意图片加载框架示例demo里面有Glide和Picasso的实现方案。
                            .imageEngine(GlideEngine.createGlideEngine())
                            //最大选取几张
                            .maxSelectNum(1)
                            //压缩
                            .compress(true)
                            //单选或多选
                            .selectionMode(1)
                            //图片加载宽高
                            .glideOverride(160, 160)
                            //回调
                            .forResult(1);
                    break;
            }
            // The dialog closes after either choice, and also for any other view id, which starts
            // nothing.
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only the first item is uploaded, using its compressed path; the picker was limited
            // to one image.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == 1) {
                UploadHelper.getInstance(PersonalBasicDataOneActivity.this)
                        .uploadFile(new File(selectList.get(0).getCompressPath()), new UploadHelper.ImgUpload() {

                            @Override
                            public void onSucceed(String uri, String names) {
                                // selectId is read when the upload finishes, not when it started,
                                // so it decides which image gets the URL.
                                if (selectId == 0) {
                                    imgFontUrl = uri;
                                    imagefs.add(imgFontUrl);
                                    GlideUtils.setImageUrl(getContext(), imgFont, imgFontUrl, R.mipmap.icon_idcard_font);
                                } else {
                                    imgBackUrl = uri;
                                    imagebs.add(imgBackUrl);
                                    GlideUtils.setImageUrl(getContext(), imgBack, imgBackUrl, R.mipmap.icon_idcard_back);
                                }
                            }

                            @Override
                            public void onFail() {
                                // On failure the previous URL and image stay as they were.
                                ToastUtils.show("上传失败");
                            }
                        });

            }
        }
    }

    /**
     * Expiry state sent by commit: "" until a choice is made, "-1" for radio_two, "0" after
     * radio_one with no date picked, otherwise the getTime value or the server's value.
     */
    String ext2 = "";

    /**
     * 提交
     */
    private void next() {
        // Only the editable flow checks the form and copies its values; the detail flow submits
        // entry as getDetail loaded it.
        if (TextUtils.isEmpty(userId)) {
            String job = edJob.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            String zw = edZw.getText().toString().trim();
            String zj = edZj.getText().toString().trim();
            String yb = edYb.getText().toString().trim();
            String address = edAddress.getText().toString().trim();
            // The checks run in order and stop at the first failure, passing the field concerned
            // where there is one. The job, zw, zj and yb fields may be left empty.
            if (TextUtils.isEmpty(email)) {
                showMessage("请输入邮箱", etEmail);
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                showMessage("邮箱格式不合法,请检查", etEmail);
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showMessage("请输入住址", edAddress);
                return;
            }
            if (TextUtils.isEmpty(imgFontUrl)) {
                showMessage("请上传身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(imgBackUrl)) {
                showMessage("请上传身份证反面照片");
                return;
            }
            if (TextUtils.isEmpty(ext2)) {
                showMessage("请选择证件有效期类型");
                return;
            }
            // With radio_one chosen but no date picked, ext2 is "0" while the label is empty or
            // still reads "请选择有效期", so this check stops the submit.
            if (!ext2.equals("-1")) {
                if (TextUtils.isEmpty(tvCertYxd.getText().toString().trim()) || tvCertYxd.getText().toString().equals("请选择有效期")) {
                    showMessage("请选择证件有效期");
                    return;
                }
            }

            // Form values are written onto entry only after every check has passed, so a failed
            // check leaves entry unchanged.
            entry.setVocation(job);
            entry.setTitle(zw);
            entry.setTel(zj);
            entry.setPost(yb);
            entry.setAddr(address);
            entry.setIdCardFrontImg(imgFontUrl);
            entry.setIdCardReverseImg(imgBackUrl);
            commit(0);
        } else {
            commit(1);
        }

    }

    private void commit(int type) {
        // ext1 is set to "1" on entry itself, so the second page also receives it.
        entry.setExt1("1");
        // ext2 comes from the field, not from entry, and the consoler code and number are always
        // sent as empty strings.
        EasyHttp.post(this)
                .api(new PersonBaseInfoCreateApi()
                        .setExt2(ext2)
                        .setAddr(entry.getAddr())
                        .setBeneficiaryIllustrate(entry.getBeneficiaryIllustrate())
                        .setConsolerCode("")
                        .setConsolerNo("")
                        .setFundManagerId(entry.getFundManagerId())
                        .setIdCardFrontImg(entry.getIdCardFrontImg())
                        .setIdCardReverseImg(entry.getIdCardReverseImg())
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())
                        .setInfoAnnounceType(entry.getInfoAnnounceType())
                        .setPost(entry.getPost())
                        .setTaxIdCertificate(entry.getTaxIdCertificate())
                        .setTel(entry.getTel())
                        .setTitle(entry.getTitle())
                        .setVocation(entry.getVocation()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Only code 0 moves on to the second page; type 1 uses the start overload
                        // that takes the extra true.
                        if (result.getCode() == 0) {
                            if (type == 0) {
                                PersonalBasicDataTwoActivity.start(PersonalBasicDataOneActivity.this, entry);
                            } else {
                                PersonalBasicDataTwoActivity.start(PersonalBasicDataOneActivity.this, entry, true);

                            }
                        }
                    }
                });
    }


    private void getDetail() {
        // Loads an existing user's record by userId and fund manager code.
        EasyHttp.post(this)
                .api(new CustomerBaseInfoApi()
                        .setApi("userConsolerRelation/personBaseInfoDetail")
                        .setUserId(userId)
                        .setFundManagerCode(fundManagerId)
                )
                .request(new HttpCallback<HttpData<PresonBaseInfo>>(this) {


                    @Override
                    public void onSucceed(HttpData<PresonBaseInfo> result) {
                        super.onSucceed(result);
                        // Replaces the current entry. This is the one commit(1) posts.
                        entry = result.getData();
                        // Only ext2 is restored here; the radios and the date row keep their
                        // current state.
                        if (entry.getExt2() != null) {
                            ext2 = entry.getExt2();
                        }
                        if (!TextUtils.isEmpty(entry.getIdCardFrontImg())) {
                            imgFontUrl = entry.getIdCardFrontImg();
                            imagefs.add(imgFontUrl);
                        }
                        if (!TextUtils.isEmpty(entry.getIdCardReverseImg())) {
                            imgBackUrl = entry.getIdCardReverseImg();
                            imagebs.add(imgBackUrl);
                        }
                        // The five locked fields show the loaded values, and both images are
                        // requested even when a URL is empty.
                        edAddress.setText(result.getData().getAddr());
                        edJob.setText(result.getData().getVocation());
                        edYb.setText(result.getData().getPost());
                        edZj.setText(result.getData().getTel());
                        edZw.setText(result.getData().getTitle());
                        GlideUtils.setImageUrl(PersonalBasicDataOneActivity.this, imgFont, result.getData().getIdCardFrontImg(), R.mipmap.icon_idcard_font);
                        GlideUtils.setImageUrl(PersonalBasicDataOneActivity.this, imgBack, result.getData().getIdCardReverseImg(), R.mipmap.icon_idcard_back);

                    }
                });
    }
}
