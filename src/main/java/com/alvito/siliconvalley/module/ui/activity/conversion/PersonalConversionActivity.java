/*
 * Shows an investor's application to switch between ordinary and professional investor status with
 * one fund manager: it loads the current record, checks the user's answers and confirmations, and
 * posts the application. A start overload launches it with intent extras. initView binds the
 * views, picks userType, and sets the read-only state from status. initData loads the record by
 * fund manager code alone, or by customerId too when isTG is not 0. Both load callbacks fill the
 * fields that createOrUpdate sends and remap applyType. Clicks pass through the SingleClickAspect
 * repeat check before handleClick validates and submits.
 */
package com.alvito.siliconvalley.module.ui.activity.conversion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.aop.SingleClickAspect;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.UserInfoSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.IdentityTransformationApi;
import com.alvito.siliconvalley.module.api.getIdentityTransformationApplyByUserId;
import com.alvito.siliconvalley.module.api.user.IdentityTransformationApplyApi;
import com.alvito.siliconvalley.module.entry.ByUserIdBean;
import com.alvito.siliconvalley.module.entry.ConversionEntry;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.adapter.IdentityQuestionListAdapter;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Screen state lives in instance fields shared between the load callbacks, handleClick and
 * createOrUpdate. The static join point and annotation fields are shared by every instance.
 */
public class PersonalConversionActivity extends AppActivity {

    /**
     * Sent as the fund manager code in every request and passed on to
     * ConversionRiskAssessmentActivity.
     */
    private String fundManagerId;
    /**
     * Read from the intent, where it defaults to 0. Values 1, 2, 5 and 7 make the screen
     * read-only, and 4 pre-checks the confirmations.
     */
    private int status;
    private TitleBar title;
    private LinearLayout one;
    private TextView tvPt;
    private TextView tvPtContent;
    /**
     * Confirmation the user must check before the question-list path submits. It is hidden when
     * applyType is 2.
     */
    private CheckBox img_select;
    /**
     * Confirmation the user must check before the applyType 2 path submits. It is hidden
     * otherwise.
     */
    private CheckBox imgSelect;
    private TextView tvCeping;
    private ImageView imgJt;
    private LinearLayout two;
    /**
     * 1 selects the certificate-type labels and values. Any other value selects the
     * business-licence ones, and 2 alone lets etZw be edited.
     */
    private int userType;
    /**
     * Holds the launch value until a load callback remaps 3 to 2 and 2 to 1. After that, 2 chooses
     * the panel `two` and any other value chooses the question list.
     */
    private int applyType;
    private TextView tvName;
    private TextView etName;
    private TextView tvNo;
    private TextView etNo;
    private TextView tvZw;
    private ClearEditText etZw;
    private TextView tvIdNo;
    private TextView etIdNo;
    private TextView tvIdentityTransformation;
    private TextView tvAuditContent;
    private TextView tvBody;
    private ImageView ivCheck;
    private RecyclerView recyclerView;
    private IdentityQuestionListAdapter adapter;
    private AppCompatButton btnLoginCommit;
    /**
     * id, name, specAuthorCertNum and credentialNum are copied from the loaded record and posted
     * unchanged. createOrUpdate takes the title from etZw instead of titleStr.
     */
    private String id;
    private String name;
    private String titleStr;
    private String specAuthorCertNum;
    private String credentialNum;
    private LoginEntry userInfoEntry;
    /**
     * These four start as the stored answers. handleClick overwrites the ones matching the
     * question numbers with 1 or 0 before posting.
     */
    private Integer personalAssetsScale;
    private Integer companyAssetsScale1;
    private Integer companyAssetsScale2;
    private Integer investmentExperiences;
    private String credentialType;

    /**
     * Built once by the static initializer and reused by every onClick, so creating it costs
     * nothing per click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Filled on the first click by reflection, then reused.
     */
    private static Annotation onClickAnnotation;

    /**
     * applyType is parsed with Integer.parseInt, so a non-numeric string throws
     * NumberFormatException before any intent is sent. The value is stored unshifted, and no
     * status extra is added, so status reads as 0.
     */
    public static void start(Context context, String mark, String applyType) {
        Intent intent = new Intent(context, PersonalConversionActivity.class);
        intent.putExtra("fundManagerId", mark);
        intent.putExtra("applyType", Integer.parseInt(applyType));
        context.startActivity(intent);
    }

    /**
     * Shifts applyType up one step (1 to 2, 2 to 3), and the load callbacks shift it back. For
     * example, 1 becomes 2 here and 1 again after loading. Any other value passes through in both
     * places.
     */
    public static void start(Context context, String mark, int status, int applyType) {
        int type = applyType;
        if (applyType == 1) {
            type = 2;
        } else if (applyType == 2) {
            type = 3;
        }
        Intent intent = new Intent(context, PersonalConversionActivity.class);
        intent.putExtra("fundManagerId", mark);
        intent.putExtra("status", status);
        intent.putExtra("applyType", type);
        context.startActivity(intent);
    }

    /**
     * Adds the extras that the by-user-id load and the userType choice read. With isTG 0, the
     * userType passed here is ignored in favour of the saved login type.
     */
    public static void start(Context context, String mark, int userType, int applyType, int isTG, String customerId, int status) {
        int type = applyType;
        if (applyType == 1) {
            type = 2;
        } else if (applyType == 2) {
            type = 3;
        }
        Intent intent = new Intent(context, PersonalConversionActivity.class);
        intent.putExtra("fundManagerId", mark);
        intent.putExtra("userType", userType);
        intent.putExtra("isTG", isTG);
        intent.putExtra("status", status);
        intent.putExtra("customerId", customerId);
        intent.putExtra("applyType", type);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_change_enterprise_one_commit;
    }

    @Override
    protected void initView() {

        // Extras are read before any view work, because the status branch below and both loads
        // depend on them.
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        status = getIntent().getIntExtra("status",0);

        applyType = getInt("applyType");

        title = findViewById(R.id.title);
        one = findViewById(R.id.one);
        tvPt = findViewById(R.id.tvPt);
        tvPtContent = findViewById(R.id.tvPtContent);
        img_select = findViewById(R.id.img_select);
        imgSelect = findViewById(R.id.imgSelect);
        tvCeping = findViewById(R.id.ceping);
        imgJt = findViewById(R.id.img_jt);
        two = findViewById(R.id.two);
        tvName = findViewById(R.id.tvName);
        etName = findViewById(R.id.etName);
        tvNo = findViewById(R.id.tvNo);
        etNo = findViewById(R.id.etNo);
        tvZw = findViewById(R.id.tvZw);
        etZw = findViewById(R.id.etZw);
        tvIdNo = findViewById(R.id.tvIdNo);
        etIdNo = findViewById(R.id.etIdNo);
        tvIdentityTransformation = findViewById(R.id.tvIdentityTransformation);
        tvBody = findViewById(R.id.tvBody);
        ivCheck = findViewById(R.id.ivCheck);
        tvAuditContent = findViewById(R.id.tvAuditContent);
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);

        // The int is turned into text and compared with "0". A launch through the first two start
        // overloads adds no isTG extra, so its branch depends on what getInt returns for a missing
        // key.
        String isTG = getInt("isTG") + "";
        if ("0".equals(isTG)) {
            // The saved login_type value is cast straight to int, so it must be stored as an
            // integer.
            userType = (int) HawkUtil.getInstance().getSaveData("login_type");
        } else {
            userType = getInt("userType");
        }
        // The labels depend on userType, so this must run after the isTG branch above.
        TextWatcherUtils.setMandatoryTitle(tvName, "投资者姓名/名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNo, (userType == 1) ? "证件类型" : "营业执照编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZw, (userType == 1)?"证件号码":"职务", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdNo, (userType == 1)? "联系方式":"经办人身份证号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdentityTransformation, "转化申请内容", "#002344");

        // Both views share the one onClick, and handleClick tells them apart by reference.
        setOnClickListener(btnLoginCommit, ivCheck);

        credentialType ="" + UserInfoSource.getUserInfo().getCredentialType();

        adapter = new IdentityQuestionListAdapter(recyclerView, this);
        recyclerView.setAdapter(adapter);


        // Statuses 1, 2, 5 and 7 hide the submit button and put the adapter in look mode, showing
        // the form as already agreed. Status 4 keeps it editable but pre-checks all three
        // confirmations.
        if (status == 1 || status == 2 || status == 5 || status == 7) {
            btnLoginCommit.setVisibility(View.GONE);
            adapter.setLook(true);
            ivCheck.setSelected(true);
            img_select.setChecked(true);
            imgSelect.setChecked(true);
        } else if (status == 4) {
            adapter.setLook(false);
            ivCheck.setSelected(true);
            img_select.setChecked(true);
            imgSelect.setChecked(true);
        } else {
            adapter.setLook(false);
        }
    }

    @Override
    protected void initData() {

        // Uses the same isTG test as initView, so the load matches the userType source. 0 loads by
        // fund manager code only, and anything else also sends customerId.
        if( "0".equals( getInt("isTG") + "")){
            getIdentityTransformationApply();
        }else {
            getIdentityTransformationApplyByUserId();
        }

    }

    static {
        // Runs at class initialization, so onClickJoinPoint is set before any instance can receive
        // a click.
        initJoinPoint();
    }


    @Override
    @SingleClick
    public void onClick(View v) {
        // Wraps the click in a join point and hands it to handleClickWithAdvice with the aspect
        // and the SingleClick annotation. That method decides whether handleClick runs at all.
        try {
            JoinPoint join = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) join;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // getDeclaredMethod finds this class's onClick(View). Its SingleClick annotation
                // supplies the interval used by the repeat check.
                annotation = PersonalConversionActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            handleClickWithAdvice(this, v, join, aspectOf, linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from reflection or the click handling reaches the caller as it is,
            // without wrapping.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Submit runs only when ivCheck is selected. The applyType 2 path then needs imgSelect
     * checked. The other path needs every question graded and img_select checked. Clicking ivCheck
     * toggles its selected state.
     */
    private static  void handleClick(PersonalConversionActivity personalChangeEnterpriseActivity, View view, JoinPoint joinPoint) {
        if (view == personalChangeEnterpriseActivity.btnLoginCommit) {
            if (personalChangeEnterpriseActivity.ivCheck.isSelected()) {
                // applyType here already holds the remapped value, so 2 is the panel `two` case
                // and skips question checks.
                if (personalChangeEnterpriseActivity.applyType == 2) {
                    if (personalChangeEnterpriseActivity.imgSelect.isChecked()) {
                        personalChangeEnterpriseActivity.createOrUpdate();

                    } else {
                        personalChangeEnterpriseActivity.showMessage("请确保资金来源");


                    }
                }else {
                    boolean flag = false;
                    // Any question with a null grade stops the loop at once with the empty-content
                    // message. Answers already mapped are kept in the fields.
                    for (int i = 0; i < personalChangeEnterpriseActivity.adapter.getData().size(); i++) {
                        if (personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == null){
                            personalChangeEnterpriseActivity.showMessage("审核内容不能为空");
                            return;
                        }
                        if (personalChangeEnterpriseActivity.userType == 1) {
                            // A grade of exactly 1 maps to 1, and any other grade maps to 0. With
                            // userType 1, question "1" sets personalAssetsScale and question "2"
                            // sets investmentExperiences. Otherwise questions "1", "2" and "3" set
                            // companyAssetsScale1, companyAssetsScale2 and investmentExperiences.
                            if (personalChangeEnterpriseActivity.adapter.getData().get(i).getNum().equals("1")) {
                                personalChangeEnterpriseActivity.personalAssetsScale = personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 1 ? 1 : 0;
                            }
                            if (personalChangeEnterpriseActivity.adapter.getData().get(i).getNum().equals("2")) {
                                personalChangeEnterpriseActivity.investmentExperiences = personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 1 ? 1 : 0;
                            }
                        } else {
                            if (personalChangeEnterpriseActivity.adapter.getData().get(i).getNum().equals("1")) {
                                personalChangeEnterpriseActivity.companyAssetsScale1 = personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 1 ? 1 : 0;
                            }
                            if (personalChangeEnterpriseActivity.adapter.getData().get(i).getNum().equals("2")) {
                                personalChangeEnterpriseActivity.companyAssetsScale2 = personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 1 ? 1 : 0;
                            }
                            if (personalChangeEnterpriseActivity.adapter.getData().get(i).getNum().equals("3")) {
                                personalChangeEnterpriseActivity.investmentExperiences = personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 1 ? 1 : 0;
                            }
                        }
                       // A grade of 0 counts as unanswered. Unlike a null grade, the loop goes on,
                       // and the message shows after all grades are mapped.
                       if (personalChangeEnterpriseActivity.adapter.getData().get(i).getGrade() == 0){
                           flag = true;
                       }
                    }
                    if (flag){
                        personalChangeEnterpriseActivity.showMessage("审核内容不能为空");
                        return;
                    }
                    // Only reached when every grade is non-null and non-zero.
                    if (personalChangeEnterpriseActivity.img_select.isChecked()) {

                        personalChangeEnterpriseActivity.createOrUpdate();

                    } else {
                        personalChangeEnterpriseActivity.showMessage("请确保资金来源");


                    }
                }
            } else {
                personalChangeEnterpriseActivity.showMessage("请阅读并同意转化申请内容");
            }
        } else if (view == personalChangeEnterpriseActivity.ivCheck) {
            // The selected state stands in for the agreement checkbox that submit tests.
            personalChangeEnterpriseActivity.ivCheck.setSelected(!personalChangeEnterpriseActivity.ivCheck.isSelected());
        }

    }

    // Ignores a repeated click on the same target within the SingleClick interval
    private static final void handleClickWithAdvice(PersonalConversionActivity personalChangeEnterpriseActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The tag is the declaring class and method name plus the arguments' toString values. For
        // example, it looks like "...PersonalConversionActivity.onClick(<view>)", so two different
        // views give two different tags.
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String tag = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        StringBuilder builder = new StringBuilder(tag);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ").append(arg);
            }
        }
        builder.append(")");
        String tag2 = builder.toString();
        long curTime = System.currentTimeMillis();
        // A click is dropped only if both tests pass. For example, with an interval of 500 ms, a
        // second click on the same view 300 ms later is dropped. A click on the other view, or one
        // 600 ms later, goes through.
        if (curTime - SingleClickAspect.ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()) {
            if (tag2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag2);
                return;
            }
        }
        // The time and tag are stored in the shared aspect before handling. A click on another
        // view therefore resets the window for the first view.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTime(singleClickAspect, curTime);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_alvito_siliconvalley_common_aop_SingleClickAspect$com_alvito_siliconvalley_common_aop_SingleClickAspect$mLastTag(singleClickAspect, tag2);
        handleClick(personalChangeEnterpriseActivity, view, proceedingJoinPoint);
    }


    /**
     * Loads the application record by fund manager code and customerId. It fills the shared fields
     * and views, remaps applyType, and pre-selects the confirmations when stored answers exist.
     */
    public void getIdentityTransformationApplyByUserId() {
        ((GetRequest) EasyHttp.get(this)
                .api(new getIdentityTransformationApplyByUserId()
                        .setFundManagerCode(fundManagerId)
                        .setUserId(getString("customerId"))
                )).request(new HttpCallback<HttpData<ByUserIdBean>>(this) {
            @Override
            public void onSucceed(HttpData<ByUserIdBean> data) {
                super.onSucceed(data);
                // A response with no data leaves every field and view as initView set them, and
                // applyType stays unmapped.
                if (data.getData() == null) {
                    return;
                }

                id = data.getData().getId();
                name = data.getData().getName();
                titleStr = data.getData().getTitle();
                specAuthorCertNum = data.getData().getSpecAuthorCertNum();
                credentialNum = data.getData().getCredentialNum();
                etName.setText(data.getData().getName());
                userInfoEntry = UserInfoSource.getUserInfo();
                // For userType 1, this shows the certificate-type name from the logged-in user's
                // info, not from the response.
                etNo.setText(userType == 1 ? CertClassifySource.getName(userInfoEntry.getCredentialType()) : data.getData().getCredentialNum());


                // Only userType 2 with an empty stored title lets the user type one. Every other
                // case locks the field to the loaded value.
                if (userType == 2) {
                    if (TextUtils.isEmpty(data.getData().getTitle())) {
                        //可以编辑
                        etZw.setEnabled(true);
                    } else {
                        //不可编辑
                        etZw.setEnabled(false);

                    }
                } else {
                    etZw.setEnabled(false);
                }

                etZw.setText(userType == 1 ? data.getData().getSpecAuthorCertNum():data.getData().getTitle());
                etIdNo.setText(userType == 1 ? data.getData().getMobile():data.getData().getSpecAuthorCertNum());
                String dateTime = "";
                // The audit time is preferred, and the update time is used when the audit time is
                // null. A non-empty value is parsed and reformatted before it goes into the
                // statement text.
                if (data.getData().getAuditDateTime() == null) {
                    dateTime = data.getData().getUpdateDateTime();
                } else {
                    dateTime = data.getData().getAuditDateTime();
                }
                if (!TextUtils.isEmpty(dateTime)) {
                    dateTime = DateUtils.dateToStrLong(DateUtils.strToDateLong(dateTime));
                }

                personalAssetsScale = data.getData().getPersonalAssetsScale();
                companyAssetsScale1 = data.getData().getCompanyAssetsScale1();
                companyAssetsScale2 = data.getData().getCompanyAssetsScale2();
                investmentExperiences = data.getData().getInvestmentExperiences();
                adapter.setCompany(userType, personalAssetsScale, companyAssetsScale1, companyAssetsScale2, investmentExperiences);

                // Shows the previous score and risk type, joined as "score分 | name".
                tvPtContent.setText(data.getData().getBeforeScore() + "分 | " + data.getData().getBeforeRiskTypeName());

                // This undoes the shift made in start: 3 becomes 2 and 2 becomes 1, and 1 and
                // other values stay. The check and else-if order matters. If the two tests ran
                // separately, a 3 would be lowered twice, to 1.
                if (applyType == 3) {
                    applyType = 2;
                } else if (applyType == 2) {
                    applyType = 1;
                }

                // The remapped 2 uses the text for switching from professional to ordinary. Any
                // other value uses the text for switching from ordinary to professional.
                if (applyType == 2) {
                    tvBody.setText(data.getData().getName() + "于" + dateTime + "日经贵司认定为专业投资者，经本人/本机构审慎考虑，现决定自愿转化为贵司的普通投资者。该转化效力自贵司确认之日起 及于所有在贵司销售的、匹配该等级普通投资者的基金产品或服务。\n" +
                            "\n" + "本人/机构自贵司确认转化为普通投资者之日起，适用普通投资者相关规则从 事基金交易活动。");
                } else {
                    tvBody.setText(data.getData().getName() + "于" + dateTime + "经贵司认定为普通投资者，经本人/本机构审慎考虑，现决定自愿申请转化为贵司的专业投资者。本人/本机构已充分理解专业投资者与普通投资者的区别，转化为专业投资者后，将自主承担可能产生的风 险和后果。本人/本机构承诺所提供材料真实、准确、完整。");
                }


                // Only the non-2 case loads the question list. For applyType 2 the adapter keeps
                // no rows, and the validation loop is not used.
                if (applyType == 2) {
                    img_select.setVisibility(View.GONE);
                    two.setVisibility(View.VISIBLE);
                    one.setVisibility(View.GONE);
                    tvAuditContent.setVisibility(View.GONE);

                } else {
                    imgSelect.setVisibility(View.GONE);
                    two.setVisibility(View.GONE);
                    one.setVisibility(View.VISIBLE);
                    tvAuditContent.setVisibility(View.VISIBLE);
                    adapter.setData(data.getData().getWaitToDoneRecordIdentityTransformationQuestionList());
                }
                // If any of the four stored answers is non-null, a record already exists, so all
                // three confirmations are pre-selected. When all four are null, the user must tick
                // them.
                if (!((personalAssetsScale == null) && (companyAssetsScale1 == null) && (companyAssetsScale2 == null) && (investmentExperiences == null))) {
                    ivCheck.setSelected(true);
                    img_select.setChecked(true);
                    imgSelect.setChecked(true);
                }
            }
        });
    }

    /**
     * Does the same filling as the by-user-id load, but looks up by fund manager code only and
     * reads the question list from getQuestionsList. It does not pre-select confirmations from
     * stored answers. A null data object changes nothing.
     */
    private void getIdentityTransformationApply() {
        ((GetRequest) EasyHttp.get(this)
                .api(new IdentityTransformationApi()
                        .setFundManagerCode(fundManagerId)
                )).request(new HttpCallback<HttpData<IdentityTransformation>>(this) {
            @Override
            public void onSucceed(HttpData<IdentityTransformation> data) {

                if (data.getData() != null) {
                    id = data.getData().getId();
                    name = data.getData().getName();
                    titleStr = data.getData().getTitle();
                    specAuthorCertNum = data.getData().getSpecAuthorCertNum();
                    credentialNum = data.getData().getCredentialNum();
                    etName.setText(data.getData().getName());
                    userInfoEntry = UserInfoSource.getUserInfo();
                    etNo.setText(userType == 1 ? CertClassifySource.getName(userInfoEntry.getCredentialType()) : data.getData().getCredentialNum());


                    if (userType == 2) {
                        if (TextUtils.isEmpty(data.getData().getTitle())) {
                            //可以编辑
                            etZw.setEnabled(true);
                        } else {
                            //不可编辑
                            etZw.setEnabled(false);

                        }
                    } else {
                        etZw.setEnabled(false);

                    }

                    etZw.setText(userType == 1 ? data.getData().getSpecAuthorCertNum():data.getData().getTitle());
                    etIdNo.setText(userType == 1 ? data.getData().getMobile():data.getData().getSpecAuthorCertNum());
                    String dateTime = "";
                    if (data.getData().getAuditDateTime() == null) {
                        dateTime = data.getData().getUpdateDateTime();
                    } else {
                        dateTime = data.getData().getAuditDateTime();
                    }
                    if (!TextUtils.isEmpty(dateTime)) {
                        dateTime = DateUtils.dateToStrLong(DateUtils.strToDateLong(dateTime));
                    }

                    personalAssetsScale = data.getData().getPersonalAssetsScale();
                    companyAssetsScale1 = data.getData().getCompanyAssetsScale1();
                    companyAssetsScale2 = data.getData().getCompanyAssetsScale2();
                    investmentExperiences = data.getData().getInvestmentExperiences();
                    adapter.setCompany(userType, personalAssetsScale, companyAssetsScale1, companyAssetsScale2, investmentExperiences);

                    tvPtContent.setText(data.getData().beforeScore + "分 | " + data.getData().beforeRiskTypeName);

                    // This uses the same one-step remap as the other load, and the else-if order
                    // keeps 3 from falling through to 1.
                    if (applyType == 3) {
                        applyType = 2;
                    } else if (applyType == 2) {
                        applyType = 1;
                    }

                    if (applyType == 2) {
                        tvBody.setText(data.getData().getName() + "于" + dateTime + "日经贵司认定为专业投资者，经本人/本机构审慎考虑，现决定自愿转化为贵司的普通投资者。该转化效力自贵司确认之日起 及于所有在贵司销售的、匹配该等级普通投资者的基金产品或服务。\n" +
                                "\n" + "本人/机构自贵司确认转化为普通投资者之日起，适用普通投资者相关规则从 事基金交易活动。");
                    } else {
                        tvBody.setText(data.getData().getName() + "于" + dateTime + "经贵司认定为普通投资者，经本人/本机构审慎考虑，现决定自愿申请转化为贵司的专业投资者。本人/本机构已充分理解专业投资者与普通投资者的区别，转化为专业投资者后，将自主承担可能产生的风 险和后果。本人/本机构承诺所提供材料真实、准确、完整。");
                    }


                    if (applyType == 2) {
                        img_select.setVisibility(View.GONE);
                        two.setVisibility(View.VISIBLE);
                        one.setVisibility(View.GONE);
                        tvAuditContent.setVisibility(View.GONE);

                    } else {
                        imgSelect.setVisibility(View.GONE);
                        two.setVisibility(View.GONE);
                        one.setVisibility(View.VISIBLE);
                        tvAuditContent.setVisibility(View.VISIBLE);
                        adapter.setData(data.getData().getQuestionsList());


                    }

                }


            }
        });


    }


    /**
     * Posts the application built from the loaded identity fields, the current answers and etZw's
     * text. It is reached from handleClick only after its checks pass.
     */
    public void createOrUpdate() {
        // etZw holds the title for userType 2 and the certificate number for userType 1. Either
        // way, an empty value blocks the post.
        if (TextUtils.isEmpty(etZw.getText().toString())){
            showMessage("职务不能为空");
            return;
        }

        ((PostRequest) EasyHttp.post(this)
                .api(new IdentityTransformationApplyApi()
                        .setApplyType(applyType)
                        .setCompanyAssetsScale1(companyAssetsScale1)
                        .setCompanyAssetsScale2(companyAssetsScale2)
                        .setInvestmentExperiences(investmentExperiences)
                        .setPersonalAssetsScale(personalAssetsScale)
                        .setFundManagerCode(fundManagerId)
                        .setId(id)
                        .setName(name)
                        .setTitle(etZw.getText().toString())
                        .setSpecAuthorCertNum(specAuthorCertNum)
                        .setCredentialNum(credentialNum)

                )).request(new HttpCallback<HttpData<ConversionEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ConversionEntry> data) {
                // Only code 0 continues. Any other code leaves the screen open.
                if (data.getCode() == 0) {
                    {
                        ConversionEntry data1 = data.getData();
                        // The returned application id and the remapped applyType, as text, go to
                        // the risk assessment screen. This screen then finishes, so Back does not
                        // return to it.
                        ConversionRiskAssessmentActivity.start(getContext(), data1.getId(), fundManagerId, applyType + "", true, false);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Describes the public onClick(View) returning void for the join point that every click
     * reuses.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("PersonalConversionActivity.java", PersonalConversionActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.alvito.siliconvalley.module.ui.activity.conversion.PersonalConversionActivity", "android.view.View", "view", "", "void"), 207);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without a
        // run-time check. The RuntimeException return type only lets callers write `throw
        // sneakyThrow(t)`.
        throw (T) thrown;
    }

}
