/*
 * Collects a fund manager's institution details as one step of a multi-screen form. A
 * FundProductBaseInfoEntity arrives in the "entry" extra, and initData fills the inputs from it.
 * The user picks an institution type, chooses whether the certificate expires, picks a date and
 * uploads two images. The entity is shared state: the radio buttons and selectDate() write its
 * expiry value directly, and next() reads it back to decide which date checks apply. next() then
 * copies the other inputs into the entity, and commit() posts every entity field, opening
 * FundBasicDataFourActivity when the reply code is 0.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * initData reads entity and the radio buttons, dll and dview that initView assigns, so it depends
 * on initView having run first.
 */
public class FundBasicThreeActivity extends AppActivity{

    private TitleBar title;
    private TextView tvCompanyTitle;
    private ClearEditText tvCompanyName;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvNameTitle;
    private ClearEditText tvName;
    private TextView tvYxqTitle;
    private TextView tvYxq;
    private TextView tvZzZm;
    private TextView tv_zz_yyzz;
    private ImageView imgCert;
    private ImageView img_cert_yyzz;
    private TextView tvZsbhTitle;
    private TextView tvJyYxqTitle, tvBgDzTitle, tvZcAddressTitle, tvZcZbTitle, tvKgRTitle;
    private ClearEditText tvZsbh, tvJyYxq, tvZcAddress, tvBgDz, tvZcZb, tvKgR;

    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    /**
     * Received from the Intent and updated in place, then handed to the next screen by commit().
     * Every click handler and initData dereference it, so it must not be null.
     */
    private FundProductBaseInfoEntity entity;
    private TextView tvUpload, tvUpload_yyzz;
    /**
     * Stays empty until initData loads a stored URL or an upload succeeds. next() treats empty as
     * "not uploaded", so the "" start value is what makes that check work.
     */
    private String imgFontUrl = "";
    /**
     * Business-license URL, with the same empty-means-missing rule as imgFontUrl; it is saved into
     * the entity's extfld2.
     */
    private String imgFontExtUrl = "";
    /**
     * Institution type id that is saved into the entity. It comes from the entity in initData or
     * from the picker, while tvCertNo only shows the matching name.
     */
    String credentialTypeStr;
    /**
     * Preview lists for PhotoViewActivity. Only initData adds to them, so they are non-empty only
     * when the entity already held an image URL.
     */
    List<String> images = new ArrayList<>();
    List<String> imagesExt = new ArrayList<>();

    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;

    private TimePickerView pvTime;    //  时间选择器
    private LinearLayout llControl;

    /**
     * Callers must pass a non-null entity, because this screen dereferences it without checks. It
     * travels as a Serializable extra under the key "entry", which initView reads.
     */
    public static void start(Context context, FundProductBaseInfoEntity p) {
        Intent intent = new Intent(context, FundBasicThreeActivity.class);
        intent.putExtra("entry", p);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_three;
    }
    /**
     * Rebuilt on every tap of the type field. The custom layout's buttons reach the dialog through
     * this field, which is assigned before any button can be clicked.
     */
    private OptionsPickerView pvOptions;
    private void showCertTypePickerView() {
        // options1 indexes the same list given to setPicker, so the chosen CertEntry supplies both
        // the shown name and the id kept for submission. options2 and options3 are unused in this
        // one-level picker.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            CertEntry kind = LocalDataSource.MechanismType().get(options1);
            tvCertNo.setText(kind.getName());
            credentialTypeStr = kind.getId();
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // returnData() fires the selection callback above before the dialog closes.
                    // Cancel only closes it, so the previously chosen type stays.
                    tvConfirm.setOnClickListener(view -> {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(view -> pvOptions.dismiss());
                })
                .setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        // The same MechanismType() list fills the rows, so the index returned in the callback
        // points back into it.
        pvOptions.setPicker(LocalDataSource.MechanismType());
        pvOptions.show();
    }

    @Override
    protected void initView() {

        // Read before any listener is attached, because the radio handlers below write into it.
        entity = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        radio_one.setOnClickListener((v)->{
            // "0" marks that the certificate has an expiry date; it stays in the entity until
            // selectDate() stores the picked date over it. A date already loaded or picked is kept.
            if (TextUtils.isEmpty(entity.getFundManagerCertExpiryDate()) || "-1".equals(entity.getFundManagerCertExpiryDate())) {
                entity.setFundManagerCertExpiryDate("0");
                tvYxq.setText("");
            }
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });
        // "-1" marks a certificate without expiry: the date row is hidden and next() skips the
        // date check. A date already picked stays visible in tvYxq but is overwritten in the
        // entity; choosing radio_one again then turns "-1" into "0" and clears the field.
        radio_two.setOnClickListener((v)->{
            entity.setFundManagerCertExpiryDate("-1");
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
        });
        title = findViewById(R.id.title);
        tvCompanyTitle = findViewById(R.id.tv_company_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        tvCertNo = findViewById(R.id.tv_cert_no);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvName = findViewById(R.id.tv_name);
        tvUpload = findViewById(R.id.tvUpload);
        tvUpload_yyzz = findViewById(R.id.tvUpload_yyzz);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        tvZzZm = findViewById(R.id.tv_zz_zm);
        tv_zz_yyzz = findViewById(R.id.tv_zz_yyzz);
        imgCert = findViewById(R.id.img_cert);
        img_cert_yyzz = findViewById(R.id.img_cert_yyzz);
        tvZsbhTitle = findViewById(R.id.tv_zsbh_title);
        tvZsbh = findViewById(R.id.tv_zsbh);
        tvJyYxqTitle = findViewById(R.id.tv_jy_yxq_title);
        tvJyYxq = findViewById(R.id.tv_jy_yxq);
        tvZcAddressTitle = findViewById(R.id.tv_zc_address_title);
        tvZcAddress = findViewById(R.id.tv_zc_address);
        tvBgDzTitle = findViewById(R.id.tv_bg_dz_title);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        tvZcZbTitle = findViewById(R.id.tv_zc_zb_title);
        tvZcZb = findViewById(R.id.tv_zc_zb);
        tvKgRTitle = findViewById(R.id.tv_kg_r_title);
        tvKgR = findViewById(R.id.tv_kg_r);
        llControl = findViewById(R.id.ll_control);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        // Mandatory titles share one colour. The same helper marks each label, so a new required
        // field needs both a call here and a check in next().
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "管理人名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "机构类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "机构证件编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "到期日期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZzZm, "机构资质证明", "#002344");
        TextWatcherUtils.setMandatoryTitle(tv_zz_yyzz, "机构营业执照上传", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZsbhTitle, "资质证书编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDzTitle, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle, "注册资本", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "控股股东或实际控制人", "#002344");
        // Only these views route to onClick. The image views open either a preview or the picker,
        // depending on whether an image was loaded.
        setOnClickListener(btnUp, btnNext, tvCertNo, imgCert, img_cert_yyzz, tvYxq, tvUpload, tvUpload_yyzz);
    }

    @Override
    protected void initData() {
        tvCompanyName.setText(entity.getFundManagerName());
        if (!TextUtils.isEmpty(entity.getFundManagerType())) {
            // The entity stores the type id, and getMechanismType maps it back to the display name
            // shown in the field.
            tvCertNo.setText(LocalDataSource.getMechanismType(entity.getFundManagerType()));
            // 保留已有的机构类型，未重新选择时提交不会被清空
            credentialTypeStr = entity.getFundManagerType();
        }
        tvName.setText(entity.getFundManagerCertNo());
        // Three cases. An empty value leaves both radios unchecked, so next() asks for the expiry
        // type. "-1" selects the no-expiry option and hides the date row. Any other value is shown
        // as a date and selects the dated option.
        if (!TextUtils.isEmpty(entity.getFundManagerCertExpiryDate())){
            if (!entity.getFundManagerCertExpiryDate().equals("-1")){
                TextWatcherUtils.setTextDate(tvYxq, entity.getFundManagerCertExpiryDate());
                radio_one.setChecked(true);
                radio_two.setChecked(false);
                dll.setVisibility(View.VISIBLE);
                dview.setVisibility(View.VISIBLE);
            }else {
                radio_one.setChecked(false);
                radio_two.setChecked(true);
                dll.setVisibility(View.GONE);
                dview.setVisibility(View.GONE);
            }
        }
        // A stored credential URL counts as already uploaded. The button reads as re-upload,
        // next() passes its image check, and a tap on the image opens the preview instead of the
        // picker.
        if (!TextUtils.isEmpty(entity.getFundManagerInstitutionsCredentials())) {
            tvUpload.setText("重新上传");
            imgFontUrl = entity.getFundManagerInstitutionsCredentials();
            images.add(imgFontUrl);
            GlideUtils.setImageUrl(this, imgCert, entity.getFundManagerInstitutionsCredentials(), R.mipmap.zzzmicon);
        }
        // Same handling for the business-license image, which the entity keeps in extfld2.
        if (!TextUtils.isEmpty(entity.getExtfld2())) {
            tvUpload_yyzz.setText("重新上传");
            imgFontExtUrl = entity.getExtfld2();
            imagesExt.add(imgFontExtUrl);
            GlideUtils.setImageUrl(this, img_cert_yyzz, entity.getExtfld2(), R.mipmap.zzzmicon);
        }
        tvZsbh.setText(entity.getFundManagerInstitutionsCertNo());
        tvJyYxq.setText(entity.getFundManagerBusiScope());
        tvZcAddress.setText(entity.getFundManagerRegAddr());
        tvBgDz.setText(entity.getFundManagerAddr());
        tvZcZb.setText(entity.getFundManagerRegCapital());
        tvKgR.setText(entity.getFundManagerControllingShareholder());
    }

    /**
     * Dispatches by view identity against the views registered in initView. The upload buttons and
     * the image taps share SelectPicture and are told apart only by request code 1 or PIC_REQ.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnNext) {
            next();
        } else if (view == btnUp) {
            // Text edits reach the entity only in next(), so leaving here does not save them. The
            // expiry value set by the radios or the date picker is already in the entity, though.
            finish();
        } else if (view == tvCertNo) {
            hideKeyboard(tvCertNo);
            showCertTypePickerView();
        } else if (view == tvUpload) {
            SelectPicture(1);
        } else if (view == tvUpload_yyzz) {
            SelectPicture(PIC_REQ);
        }  else if (view == tvYxq) {
            hideKeyboard(tvYxq);
            selectDate();
        } else if (view == imgCert) {
            // The list is rebuilt from imgFontUrl, so the preview shows the latest upload.
            // Example: the entity held URL A and the user uploaded B, so this tap previews B.
            // Without a loaded image, the tap opens the picker instead.
            if (images.size() > 0) {
                images.clear();
                images.add(imgFontUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images)
                        .putExtra("position", 0));
            } else {
                //相册选择
                SelectPicture(1);
            }
        }else if (view == img_cert_yyzz) {
            // Same rebuild for the license image, so a re-upload in this session is what the
            // preview shows.
            if (imagesExt.size() > 0) {
                imagesExt.clear();
                imagesExt.add(imgFontExtUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) imagesExt)
                        .putExtra("position", 0));
            } else {
                //相册选择
                SelectPicture(PIC_REQ);
            }
        }
    }

    /**
     * Request code for the business-license image, while code 1 is the credential image.
     * onActivityResult and its upload callback tell the two apart only by these values, so they
     * must stay different.
     */
    private final int PIC_REQ = 123;
    /**
     * Opens the gallery with a camera option, allows one image and compresses it. The result
     * handler relies on this when it reads the compressed path of the first item.
     */
    public void SelectPicture(int requestCode) {
        PictureSelector.create(FundBasicThreeActivity.this)
                .openGallery(PictureMimeType.ofImage())//图片
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .previewImage(true)//是否预览图片
                .compress(true)//压缩图片
                .isZoomAnim(true)//使用动画
                .glideOverride(160, 160)
                .selectionMedia(null)
                .maxSelectNum(1)//最大选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent changes nothing, and the earlier image and
        // URL stay.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (requestCode == 1 || requestCode == PIC_REQ) {
                    // Only the first picked file is uploaded, and maxSelectNum(1) in SelectPicture
                    // keeps it the only one.
                    UploadHelper.getInstance(this).uploadFile(new File(list.get(0).getCompressPath()), new UploadHelper.ImgUpload() {
                        @Override
                        public void onSucceed(String url, String fileName) {
                            // requestCode is captured from the enclosing call, so any value other
                            // than 1 here means PIC_REQ. In that case the URL goes to the license
                            // image.
                            if (requestCode != 1) {
                                imgFontExtUrl = url;
                                GlideUtils.setImageUrl(getContext(), img_cert_yyzz, imgFontExtUrl, R.mipmap.zzzmicon);
                            } else {
                                imgFontUrl = url;
                                GlideUtils.setImageUrl(getContext(), imgCert, imgFontUrl, R.mipmap.zzzmicon);
                            }
                        }

                        // On failure the URL field is untouched, so next() still sees the earlier
                        // image URL or an empty string.
                        @Override
                        public void onFail() {
                            ToastUtils.show("上传失败");

                        }
                    });

                }
            }
        }
    }


    /**
     * initDateDialog receives the current pvTime and returns the dialog stored back into it. The
     * custom layout's buttons read pvTime when clicked, after that assignment.
     */
    void selectDate(){
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The view gets the formatted date string, while the entity gets the value from
                // getTime(date). next() checks only that the view is filled, and commit() sends
                // the entity value.
                tvYxq.setText(DateUtils.dateToStr(date));
                entity.setFundManagerCertExpiryDate(DateUtils.getDateUtils().getTime(date));
            }

            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvConfirm.setOnClickListener(view -> {
                    // As in the type picker, returnData() delivers onTimeSelect before the dialog
                    // closes.
                    pvTime.returnData();
                    pvTime.dismiss();
                });

                tvCancel.setOnClickListener(view -> pvTime.dismiss());
            }
        });
    }


    /**
     * Checks the fields in on-screen order and stops at the first failure, passing a message and,
     * for text inputs, the offending input to showMessage. Nothing reaches the entity or the
     * server until every check passes.
     */
    private void next(){
        String fundManagerName = getContent(tvCompanyName);
        // Only the displayed type name is tested here. The value saved is credentialTypeStr, which
        // is filled whenever a name was shown from the entity or the picker.
        String fundManagerType = tvCertNo.getText().toString().trim();
        String fundManagerCertNo = getContent(tvName);
        String fundManagerCertExpiryDate = tvYxq.getText().toString().trim();
        String fundManagerInstitutionsCertNo = getContent(tvZsbh);
        String fundManagerBusiScope = getContent(tvJyYxq);
        String fundManagerRegAddr = getContent(tvZcAddress);
        String fundManagerAddr = getContent(tvBgDz);
        String fundManagerRegCapital = getContent(tvZcZb);
        String fundManagerControllingShareholder = getContent(tvKgR);
        if (TextUtils.isEmpty(fundManagerName)) {
            showMessage("请输入管理人名称", tvCompanyName);
            return;
        }
        if (TextUtils.isEmpty(fundManagerType)) {
            showMessage("请选择机构类型");
            return;
        }
        if (TextUtils.isEmpty(fundManagerCertNo)) {
            showMessage("请输入营业执照编号", tvName);
            return;
        }

        // The expiry rules read the entity, not the radios. If radio_one was tapped and no date
        // picked, the entity holds "0" and tvYxq is empty, so a date is requested. After radio_two
        // the entity holds "-1" and the date is skipped. With neither chosen the value is empty
        // and the expiry type is requested.
        if (!TextUtils.isEmpty(entity.getFundManagerCertExpiryDate())){
            if (!entity.getFundManagerCertExpiryDate().equals("-1")){
                // Also rejects the placeholder prompt text, in case the field shows it instead of
                // a date.
                if (TextUtils.isEmpty(fundManagerCertExpiryDate) || fundManagerCertExpiryDate.equals("请选择有效期")) {
                    showMessage("请选择证件有效期");
                    return;
                }
            }
        }else {
            showMessage("请选择证件有效期类型");
            return;
        }
        if (TextUtils.isEmpty(imgFontUrl)) {
            showMessage("请上传证书");
            return;
        }
        if (TextUtils.isEmpty(imgFontExtUrl)) {
            showMessage("请上传机构营业执照");
            return;
        }
        if (TextUtils.isEmpty(fundManagerInstitutionsCertNo)) {
            showMessage("请输入资质证书编号", tvZsbh);
            return;
        }

        if (TextUtils.isEmpty(fundManagerBusiScope)) {
            showMessage("请输入经营范围", tvJyYxq);
            return;
        }
        if (TextUtils.isEmpty(fundManagerAddr)) {
            showMessage("请输入办公地址", tvBgDz);
            return;
        }
        if (TextUtils.isEmpty(fundManagerRegCapital)) {
            showMessage("请输入注册资本", tvZcZb);
            return;
        }
        if (TextUtils.isEmpty(fundManagerControllingShareholder)) {
            showMessage("请输入控股人", tvKgR);
            return;
        }

        // The expiry date is not set here, because the radios and selectDate() already wrote it
        // into the entity.
        entity.setFundManagerName(fundManagerName);
        entity.setFundManagerType(credentialTypeStr);
        entity.setFundManagerCertNo(fundManagerCertNo);
        entity.setFundManagerInstitutionsCredentials(imgFontUrl);
        entity.setExtfld2(imgFontExtUrl);
        entity.setFundManagerInstitutionsCertNo(fundManagerInstitutionsCertNo);
        entity.setFundManagerBusiScope(fundManagerBusiScope);
        entity.setFundManagerRegAddr(fundManagerRegAddr);
        entity.setFundManagerAddr(fundManagerAddr);
        entity.setFundManagerRegCapital(fundManagerRegCapital);
        entity.setFundManagerControllingShareholder(fundManagerControllingShareholder);
        commit();
    }

    /**
     * Sends the whole entity, including fields from earlier steps that this screen never shows, so
     * those go out exactly as the entity holds them.
     */
    private void commit(){

        EasyHttp.post(this)
                .api(new FundProductBaseInfoCreateApi()
                        .setFundManagerId(entity.getFundManagerId())
                        .setFundType(entity.getFundType())
                        .setFundRegisterOrg(entity.getFundRegisterOrg())
                        .setRegisterDate(entity.getRegisterDate())
                        .setFundRegisterNo(entity.getFundRegisterNo())
                        .setStartDate(entity.getStartDate())
                        .setFundLimitDate(entity.getFundLimitDate())
                        .setFundClassify(entity.getFundClassify())
                        .setFundScale(entity.getFundScale())
                        .setFundManager(entity.getFundManager())
                        .setFundTrustee(entity.getFundTrustee())
                        .setFundManagerName(entity.getFundManagerName())
                        .setFundManagerType(entity.getFundManagerType())
                        .setFundManagerCertType(entity.getFundManagerCertType())
                        .setFundManagerCertNo(entity.getFundManagerCertNo())
                        .setFundManagerCertExpiryDate(entity.getFundManagerCertExpiryDate())
                        .setFundManagerInstitutionsCredentials(entity.getFundManagerInstitutionsCredentials())
                        .setFundManagerInstitutionsCertNo(entity.getFundManagerInstitutionsCertNo())
                        .setFundManagerBusiScope(entity.getFundManagerBusiScope())
                        .setFundManagerRegAddr(entity.getFundManagerRegAddr())
                        .setFundManagerAddr(entity.getFundManagerAddr())
                        .setFundManagerRegCapital(entity.getFundManagerRegCapital())
                        .setFundManagerControllingShareholder(entity.getFundManagerControllingShareholder())
                        .setAuthorizedAgentName(entity.getAuthorizedAgentName())
                        .setAuthorizedAgentSex(entity.getAuthorizedAgentSex())
                        .setAuthorizedAgentTelephone(entity.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentAge(entity.getAuthorizedAgentAge())
                        .setAuthorizedAgentCertType(entity.getAuthorizedAgentCertType())
                        .setAuthorizedAgentCertNo(entity.getAuthorizedAgentCertNo())
                        .setAuthorizedAgentPosition(entity.getAuthorizedAgentPosition())
                        .setAuthorizedAgentEmail(entity.getAuthorizedAgentEmail())
                        .setAuthorizedAgentCertExpiryDate(entity.getAuthorizedAgentCertExpiryDate())
                        .setAuthorizedAgentMobilePhone(entity.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentZipcode(entity.getAuthorizedAgentZipcode())
                        .setAuthorizedAgentAddr(entity.getAuthorizedAgentAddr())
                        .setRelaBetweenThisOrg(entity.getRelaBetweenThisOrg())
                        .setInfoAnnounceAddr(entity.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entity.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entity.getInfoAnnounceTel())
                        .setInfoAnnounceType(entity.getInfoAnnounceType())
                        .setExtfld2(entity.getExtfld2()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 moves on to step four with the updated entity. This override
                        // does nothing for other codes, so the user stays on this screen.
                        if (data.getCode() == 0) {
                            FundBasicDataFourActivity.start(getContext(), entity);
                        }
                    }
                });
    }

    /**
     * Trims surrounding whitespace, so an input of only spaces counts as empty in next() and is
     * saved without padding.
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }
}
