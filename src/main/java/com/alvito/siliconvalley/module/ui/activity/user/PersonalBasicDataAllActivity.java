/*
 * Shows an investor's basic profile, information-disclosure choice, relationship answers and
 * tax-residency declaration as a read-only form, then hands off to either the next or the previous
 * step. Identity fields come from the stored login info; the rest come from PersonBaseInfoApi,
 * queried with the fund manager code passed in start. Control flows initData, getData, the request
 * callback, next, showPage2, initData2, showPage3, showPage4, with each step filling one section
 * from the shared entry object. Only the certificate expiry date can be changed, through a date
 * picker that writes back into ext2 and entry.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.activity.answer.ShowAnswerActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.InvestorPersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalBasicDataAllActivity extends AppActivity {

    private TitleBar title;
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
     * Each list holds at most one image URL and is only filled once the server returns a non-empty
     * front or back ID card image; onClick uses a non-empty list as the signal that there is a
     * photo to open.
     */
    List<String> imagefs = new ArrayList<>();
    List<String> imagebs = new ArrayList<>();
    /**
     * Shared record behind every section of the screen; it is replaced by the server response, and
     * later steps both read it and write it.
     */
    private PresonBaseInfo entry;
    private String fundManagerId;
    /**
     * Stays empty unless the response carries the matching image, so next() writes an empty
     * string, not null, into entry when an image is missing.
     */
    private String imgFontUrl = "";
    private String imgBackUrl = "";
    private String userId;
    /**
     * Holds the certificate expiry value: either the server's ext2 or the date last picked in
     * selectDate.
     */
    String ext2 = "";
    private TextView tv_back;
    private TextView tv_font;
    private TextView tvCertYxd;
    private TimePickerView pvTime;
    int selectId;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private TextView tv_cert_yxd;
    private LinearLayout dll;

    /**
     * Only read in initData2, where its block runs only when it is true.
     */
    private boolean isLook = false;

    private TextView tvIdCardUpload;

    private TextView tv_cert_yxq_title;

    /**
     * Puts the fund manager code and the Auto flag into the intent; onSucceed copies Auto onto the
     * loaded entry and uses false when the extra is missing.
     */
    public static void start(Context context, String fundManagerCode, boolean auto) {

        Intent intent = new Intent(context, PersonalBasicDataAllActivity.class);
        intent.putExtra("fundManagerCode", fundManagerCode);
        intent.putExtra("Auto", auto);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_all;
    }

    @Override
    protected void initView() {
        tv_cert_yxq_title = findViewById(R.id.tv_cert_yxq_title);
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        tvCertYxd = findViewById(R.id.tv_cert_yxq);
        // The two radio buttons only mirror the loaded ext2 value, so the user cannot change them.
        radio_one.setClickable(false);
        radio_two.setClickable(false);
        // The code is later sent as the request parameter and forwarded to both follow-up screens.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        // next() only builds pages two to four when this value is empty.
        userId = getString("id");
        title = findViewById(R.id.title);
        tvNameTile = findViewById(R.id.tv_name_tile);
        tvName = findViewById(R.id.tv_name);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCert = findViewById(R.id.tv_cert);
        tv_back = findViewById(R.id.tv_back);
        tv_font = findViewById(R.id.tv_font);
        // 身份证上传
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

        // Placeholder so that entry is not null before the network response replaces it.
        entry = new PresonBaseInfo();


    }

    @Override
    protected void initData() {
        getData();
        // The request in getData runs asynchronously, so these fields are locked before any server
        // text reaches them.
        edAddress.setEnabled(false);
        edJob.setEnabled(false);
        edYb.setEnabled(false);
        edZj.setEnabled(false);
        edZw.setEnabled(false);

    }

    /**
     * Fills the identity fields from the cached login before starting the profile request; with no
     * cached login those fields stay blank, but the request and click listeners are still set up.
     */
    private void getData() {
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        if (loginInfo != null) {
            tvName.setText(loginInfo.getName());
            etEmail.setText(loginInfo.getMail());
            etEmail.setEnabled(false);
            tvCertNo.setText(loginInfo.getCredentialNum());
            tvPhone.setText(loginInfo.getMobile());
            // The stored credential type is a code that CertClassifySource turns into a display
            // name.
            tvCert.setText(CertClassifySource.getName(loginInfo.getCredentialType()));
        }


        getPresonBaseInfo();


        // Apart from the two image previews, only the expiry-date row reacts to taps.
        setOnClickListener(imgFont, imgBack, tv_back, tv_font, tvCertYxd);
    }


    /**
     * On success it fills the editable-looking fields and the expiry section, loads the ID card
     * images, and then calls next() to build the remaining sections from the same entry.
     */
    void getPresonBaseInfo() {
        EasyHttp.get(this)
                .api(new PersonBaseInfoApi().setParam(fundManagerId))
                .request(new HttpCallback<HttpData<PresonBaseInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<PresonBaseInfo> data) {
                        entry = data.getData();
                        // The response object carries neither the Auto flag nor the manager id, so
                        // both are copied onto it here.
                        entry.setAuto(getIntent().getBooleanExtra("Auto", false));
                        entry.setFundManagerId(fundManagerId);
                        edJob.setText(entry.getVocation());
                        edZw.setText(entry.getTitle());
                        edZj.setText(entry.getTel());
                        edYb.setText(entry.getPost());
                        edAddress.setText(entry.getAddr());
                        // A null ext2 leaves both radios and the date row as the layout defines
                        // them; "-1" checks the second radio and hides the date row; any other
                        // value is shown as a date with the first radio checked.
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

                        // A present front image is shown through Glide, with the bundled front
                        // placeholder, and recorded for preview.
                        if (entry.getIdCardFrontImg() != null&&!TextUtils.isEmpty(entry.getIdCardFrontImg())) {
                            GlideUtils.setImageUrl(getContext(),imgFont,entry.getIdCardFrontImg(),R.mipmap.icon_idcard_font);
                            imgFontUrl = entry.getIdCardFrontImg();
                            imagefs.add(imgFontUrl);
                        } else {
                            // Without a front image, the beneficiary, control-relation,
                            // integrity-record and tax answers are cleared, so pages three and
                            // four show no selection.
                            entry.setBeneficiary(null);
                            entry.setIfexistControlRela(null);
                            entry.setIfexistUnintegrityRecord(null);
                            entry.setTaxIdCertificate(null);
                        }

                        // The back image is handled separately and clears nothing when missing.
                        if (entry.getIdCardReverseImg() != null&&!TextUtils.isEmpty(entry.getIdCardReverseImg())) {
                            GlideUtils.setImageUrl(getContext(),imgBack,entry.getIdCardReverseImg(),R.mipmap.icon_idcard_back);
                            imgBackUrl = entry.getIdCardReverseImg();
                            imagebs.add(imgBackUrl);
                        }

                        // Runs only after the response is applied, so the later sections read the
                        // loaded values.
                        next();

                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgFont) {
            // The list is rebuilt to exactly one URL and the viewer opens at position 0.
            if (imagefs.size() > 0) {
                imagefs.clear();
                imagefs.add(imgFontUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).
                        putExtra("list", (Serializable) imagefs).putExtra("position", 0));
            }

        } else if (view == imgBack) {

            if (imagebs.size() > 0) {
                imagebs.clear();
                imagebs.add(imgBackUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).
                        putExtra("list", (Serializable) imagebs).putExtra("position", 0));
            }

        } else if (view == tvCertYxd) {
            // The keyboard is hidden before the dialog opens so it does not cover the picker.
            hideKeyboard(tvCertYxd);
            selectDate();
        }
    }


    /**
     * The confirm button of the custom layout calls returnData, which delivers the chosen date to
     * onTimeSelect; cancel only dismisses.
     */
    void selectDate() {
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {


                // The shown text and the stored ext2 come from two different DateUtils formatters,
                // so they need not match character for character.
                tvCertYxd.setText(DateUtils.dateToStr(date));
                ext2 = DateUtils.getDateUtils().getTime(date);
                entry.setExt2(DateUtils.getDateUtils().getTime(date));

            }

            @Override
            public void customLayout(View v) {
                TextView toconfirm = v.findViewById(R.id.tv_confirm);
                toconfirm.setOnClickListener(view1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView tocancel = v.findViewById(R.id.tv_cancel);
                tocancel.setOnClickListener(view12 -> pvTime.dismiss());
            }
        });
    }


    /**
     * When userId is empty, it copies the trimmed field text and image URLs back into entry, sets
     * ext1 to "1" and builds page two; otherwise the later sections stay unbuilt.
     */
    private void next() {
        if (TextUtils.isEmpty(userId)) {
            String trim = edJob.getText().toString().trim();
            String trim1 = etEmail.getText().toString().trim();
            String trim2 = edZw.getText().toString().trim();
            String trim3 = edZj.getText().toString().trim();
            String trim4 = edYb.getText().toString().trim();
            String trim5 = edAddress.getText().toString().trim();
            entry.setVocation(trim);
            entry.setTitle(trim2);
            entry.setTel(trim3);
            entry.setPost(trim4);
            entry.setAddr(trim5);
            entry.setIdCardFrontImg(imgFontUrl);
            entry.setIdCardReverseImg(imgBackUrl);
            entry.setExt1("1");
            showPage2();
        }
    }

    /**
     * The views for pages two to four are bound lazily in their showPage methods, not in initView.
     */
    private RecyclerView recyclerView;
    private BasicDataOptionAdapter adapter;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private LinearLayout llSend;
    private TextView tvAddressee;
    private ClearEditText etAddressee;
    private TextView tvContactNumber;
    private ClearEditText etContactNumber;
    private TextView tvContactAddress;
    private ClearEditText etContactAddress;
    private TextView tvGetInfoType;

    /**
     * Binds the disclosure section and locks its delivery fields; the delivery block is shown only
     * when infoAnnounceType is 2, the paper-report option.
     */
    private void showPage2() {

        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView = findViewById(R.id.recycler_view);
        llSend = findViewById(R.id.llSend);
        tvAddressee = findViewById(R.id.tv_addressee);
        tvContactNumber = findViewById(R.id.tv_contactnumber);
        tvContactAddress = findViewById(R.id.tv_contactaddress);


        etAddressee = findViewById(R.id.et_addressee);
        etAddressee.setEnabled(false);

        etContactNumber = findViewById(R.id.et_contactnumber);
        etContactNumber.setEnabled(false);

        etContactAddress = findViewById(R.id.et_contactaddress);
        etContactAddress.setEnabled(false);


        adapter = new BasicDataOptionAdapter(this);
        // Look mode is switched on for every adapter on this screen, matching the read-only form.
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);

        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        if (entry != null) {
            if (entry.getInfoAnnounceType() == 2) {
                llSend.setVisibility(View.VISIBLE);
                etAddressee.setText(entry.getInfoAnnounceDeliverName());
                etContactNumber.setText(entry.getInfoAnnounceTel());
                etContactAddress.setText(entry.getInfoAnnounceAddr());
            }

        }
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");
        // Both buttons finish this screen after starting the next one, so back navigation does not
        // return here.
        btnNext.setOnClickListener(v -> {
            startActivity(new Intent(PersonalBasicDataAllActivity.this, ShowAnswerActivity.class).putExtra("fundManagerId", fundManagerId));
            finish();
        });

        btnUp.setOnClickListener(v -> {
            // Goes back to the personal evaluation screen with isModify false and isUseOther true.
            startActivity(new Intent(this, InvestorPersonalEvaluationActivity.class).putExtra("fundManagerCode", fundManagerId).putExtra("isModify", false).putExtra("isUseOther", true));
            finish();
        });

        initData2();
    }


    /**
     * Builds the three disclosure options with ids 0 to 2; an option is selected when its id
     * equals infoAnnounceType, for example type 1 selects only the email option.
     */
    private void initData2() {

        List<DisclosureEntry> namess1 = new ArrayList<>();
        adapter.setType(3);
        namess1.add(new DisclosureEntry("0", "示例资本APP或示例资本官网获取", entry.getInfoAnnounceType() == 0));
        namess1.add(new DisclosureEntry("1", "邮件获取", entry.getInfoAnnounceType() == 1));
        namess1.add(new DisclosureEntry("2", "纸质报告寄送", entry.getInfoAnnounceType() == 2));

        adapter.setData(namess1);
        if (isLook) {
            adapter.getItem(entry.getInfoAnnounceType() - 1).setSelect(true);
            if (entry.getInfoAnnounceType() == 2) llSend.setVisibility(View.VISIBLE);
            tvAddressee.setText(entry.getInfoAnnounceDeliverName());
            tvContactNumber.setText(entry.getInfoAnnounceTel());
            tvContactAddress.setText(entry.getInfoAnnounceAddr());
        }

        // Delivery titles get the mandatory styling whether or not the delivery block is visible.
        TextWatcherUtils.setMandatoryTitle(tvAddressee, "收件人    ", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress, "联系地址", "#002344");

        // Page three is built straight after, in the same pass.
        showPage3();
    }

    private RecyclerView recyclerView3;
    private BasicDataThreeAdapter adapter3;
    private LinearLayout lyControl;

    /**
     * Lists three relationship questions, each paired with its stored answer and explanation from
     * entry, in the fixed order control relation, beneficiary, integrity record.
     */
    private void showPage3() {


        recyclerView3 = findViewById(R.id.recyclerview3);
        lyControl = findViewById(R.id.ly_control);
        // The null checks allow the layout to omit recyclerview3; the adapter is still created, so
        // showPage4 still runs.
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        adapter3 = new BasicDataThreeAdapter(recyclerView3, getContext());
        adapter3.setLook(true);
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(adapter3);
        }
        List<RelationshipEntry> entries = new ArrayList<>();
        entries.add(new RelationshipEntry("是否存在实际控制关系", 0, entry.getIfexistControlRela(), entry.getIfexistControlRelaIllustrate()));
        entries.add(new RelationshipEntry("交易的实际受益人", 1, entry.getBeneficiary(), entry.getBeneficiaryIllustrate()));
        entries.add(new RelationshipEntry("是否有不良诚信记录", 0, entry.getIfexistUnintegrityRecord(), entry.getIfexistUnintegrityRecordIllustrate()));
        adapter3.setData(entries);

        showPage4();
    }


    private CheckBox StatusOne;
    private CheckBox StatusTwo;
    private TextView tvTaxIdentification;
    private RecyclerView recyclerView4;
    private BasicDataOptionAdapter adapter4;

    /**
     * Builds the tax-residency options with ids 0, 1 and 2 and selects the one whose id equals
     * taxIdCertificate.
     */
    private void showPage4() {

        StatusOne = findViewById(R.id.StatusOne);
        StatusTwo = findViewById(R.id.StatusTwo);
        tvTaxIdentification = findViewById(R.id.tvTaxIdentification);
        recyclerView4 = findViewById(R.id.recyclerview4);
        adapter4 = new BasicDataOptionAdapter(PersonalBasicDataAllActivity.this);
        adapter4.setLook(true);
        recyclerView4.setAdapter(adapter4);

        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification, "控制人税收身份声明", "#002344");

        // The title opens a hint screen even though the options themselves cannot be changed.
        tvTaxIdentification.setOnClickListener(v -> {
            startActivity(TaxIdentificationHintActivity.class);
        });
        // The no-op listener leaves option taps without effect on this screen.
        adapter4.setOnItemsClickListener(position -> {
        });

        List<DisclosureEntry> namess = new ArrayList<>();
        namess.add(new DisclosureEntry("0", "仅为中国税收居民", "0".equals(entry.getTaxIdCertificate())));
        namess.add(new DisclosureEntry("1", "仅为非居民", "1".equals(entry.getTaxIdCertificate())));
        namess.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民", "2".equals(entry.getTaxIdCertificate())));
        // Both declaration checkboxes are ticked only when a known tax answer exists: "1" ticks
        // them, while null or any other value leaves them unticked.
        if ("0".equals(entry.getTaxIdCertificate()) || "1".equals(entry.getTaxIdCertificate()) || "2".equals(entry.getTaxIdCertificate())) {
            StatusOne.setChecked(true);
            StatusTwo.setChecked(true);
        }
        // The checkboxes are disabled after being set, so their state only reflects the loaded
        // answer.
        StatusOne.setEnabled(false);
        StatusTwo.setEnabled(false);

        adapter4.setData(namess);


    }


}
