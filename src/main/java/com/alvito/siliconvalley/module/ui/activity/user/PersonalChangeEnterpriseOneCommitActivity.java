/*
 * Screen for applying to change from an ordinary investor to a professional investor, for either
 * an individual (userType 1) or an organisation. Intent extras supply the fund manager code, the
 * user type, the apply type and the credential type, and initView shapes the form and its labels
 * from them. initData fetches the existing transformation record, which fills the display, the
 * question list and the fields later sent back. On submit, the agreement checkbox and every
 * question's grade are checked, the grades are turned into 0/1 flags, and CreateOrUpdate posts
 * them together with the fetched identity fields.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.IdentityTransformationApi;
import com.alvito.siliconvalley.module.api.user.IdentityTransformationApplyApi;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.ui.adapter.IdentityQuestionListAdapter;

public class PersonalChangeEnterpriseOneCommitActivity extends AppActivity {

    LinearLayout one;
    LinearLayout two;
    TextView tvPt;
    TextView tvPtContent;
    TextView tvName;
    TextView tvNo;
    ImageView ivCheck;
    TextView tvZw;
    TextView tvIdNo;
    TextView tvBody;
    RecyclerView recyclerView;
    TextView tvAuditContent;
    TextView tvIdentityTransformation;
    TextView etName;
    TextView etNo;
    TextView etZw;
    TextView etIdNo;
    LinearLayout ll;
    AppCompatButton btnLoginCommit;
    private IdentityQuestionListAdapter adapter;
    /**
     * The String fields id, name, title, specAuthorCertNum and credentialNum are set only by the
     * GET in getIdentityTransformationApply, so they stay null until that request succeeds;
     * CreateOrUpdate sends them as they are.
     */
    String id;
    //姓名
    String name;
    //证件类型
    int credentialType;
    String specAuthorCertNum;
    //证件号码
    String credentialNum;
    //职务
    String title;
    //基金管理人编号
    String fundManagerId;
    String fundManagerName;
    //类型
    int userType;
    //申请类别
    int applytype;
    /**
     * Answer flags sent to the server. A flag is 0 when its question was graded 1 and 1 for any
     * other non-zero grade. It stays 0 when no question carries the matching number.
     */
    int personalAssetsScale;
    int investmentExperiences;
    int companyAssetsScale1;
    int companyAssetsScale2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_change_enterprise_one_commit;
    }

    @Override
    protected void initView() {
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        fundManagerName = getIntent().getStringExtra("fundManagerName");
        userType = getIntent().getIntExtra("userType", 1);

        // The apply type comes from the "surveyResult" extra. A value of 1 shows section one with
        // a mandatory audit-content title, and any other value shows section two and the question
        // list.
        applytype = getIntent().getIntExtra("surveyResult", 1);
        credentialType = getIntent().getIntExtra("credentialType", 1);

        one = (LinearLayout) findViewById(R.id.one);
        two = (LinearLayout) findViewById(R.id.two);
        tvPt = (TextView) findViewById(R.id.tvPt);
        tvPtContent = (TextView) findViewById(R.id.tvPtContent);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNo = (TextView) findViewById(R.id.tvNo);
        ivCheck = (ImageView) findViewById(R.id.ivCheck);
        tvZw = (TextView) findViewById(R.id.tvZw);
        tvIdNo = (TextView) findViewById(R.id.tvIdNo);
        tvBody = (TextView) findViewById(R.id.tvBody);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvAuditContent = (TextView) findViewById(R.id.tvAuditContent);
        tvIdentityTransformation = (TextView) findViewById(R.id.tvIdentityTransformation);
        etName = (TextView) findViewById(R.id.etName);
        etNo = (TextView) findViewById(R.id.etNo);
        etZw = (TextView) findViewById(R.id.etZw);
        etIdNo = (TextView) findViewById(R.id.etIdNo);
        ll = (LinearLayout) findViewById(R.id.ll);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);

        tvPt.setVisibility(View.INVISIBLE);
        ll.setVisibility(View.VISIBLE);
        if (applytype == 1) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            TextWatcherUtils.setMandatoryTitle(tvAuditContent,"审核内容","#002344");
        } else {
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
            tvAuditContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        TextWatcherUtils.setMandatoryTitle(tvName,"投资者姓名/名称","#002344");
        // userType 1 labels the rows for an individual (certificate type, certificate number,
        // contact). Any other value uses labels for the business licence number, post and
        // handler's ID card.
        TextWatcherUtils.setMandatoryTitle(tvNo,userType == 1 ? "证件类型":"营业执照编号","#002344");
        TextWatcherUtils.setMandatoryTitle(tvZw,userType == 1 ? "证件号码":"职务","#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdNo,userType == 1 ? "联系方式":"经办人身份证号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvIdentityTransformation,"转化申请内容","#002344");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IdentityQuestionListAdapter(recyclerView, this);
        recyclerView.setAdapter(adapter);


        // The agreement image acts as a checkbox through its selected state, which submit reads.
        ivCheck.setOnClickListener(view -> {
            ivCheck.setSelected(!ivCheck.isSelected());
        });
        /**
         * 提交申请
         */
        btnLoginCommit.setOnClickListener(view -> {
            if (!ivCheck.isSelected()) {
                showMessage("请阅读并同意转化申请内容");
            } else {
                // A question with grade 0 counts as unanswered and stops the submit. An empty list
                // passes straight through and leaves all flags at their current values.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getGrade() == 0) {
                        showMessage("请选择审核内容");
                        return;
                    }
                    if (userType == 1) {
                        if (adapter.getData().get(i).getNum().equals("1"))
                            personalAssetsScale = adapter.getData().get(i).getGrade() == 1 ? 0 : 1;
                        if (adapter.getData().get(i).getNum().equals("2"))
                            investmentExperiences = adapter.getData().get(i).getGrade() == 1 ? 0 : 1;
                    } else {
                        // For organisations, question "2" sets both companyAssetsScale2 and
                        // investmentExperiences. For example, grade 2 on question "1" gives
                        // companyAssetsScale1 = 1, and grade 1 gives 0.
                        if (adapter.getData().get(i).getNum().equals("1"))
                            companyAssetsScale1 = adapter.getData().get(i).getGrade() == 1 ? 0 : 1;
                        if (adapter.getData().get(i).getNum().equals("2"))
                            companyAssetsScale2 = adapter.getData().get(i).getGrade() == 1 ? 0 : 1;
                        if (adapter.getData().get(i).getNum().equals("2"))
                            investmentExperiences = adapter.getData().get(i).getGrade() == 1 ? 0 : 1;
                    }
                }
                CreateOrUpdate();
            }
        });

    }


    public void CreateOrUpdate() {
        // applytype, the four flags and the fund manager code come from this screen. id, name,
        // title and the two certificate numbers are the values fetched in initData.
        EasyHttp.post(this).api(new IdentityTransformationApplyApi()
                .setApplyType(applytype)
                .setCompanyAssetsScale1(companyAssetsScale1)
                .setCompanyAssetsScale2(companyAssetsScale2)
                .setInvestmentExperiences(investmentExperiences)
                .setPersonalAssetsScale(personalAssetsScale)
                .setFundManagerCode(fundManagerId)
                .setId(id)
                .setName(name)
                .setTitle(title)
                .setSpecAuthorCertNum(specAuthorCertNum)
                .setCredentialNum(credentialNum)

        ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 0) {

                }
            }
        });
    }


    @Override
    protected void initData() {
        getIdentityTransformationApply();
    }

    void getIdentityTransformationApply() {
        // Loads the record for this fund manager code and keeps its identity fields for the later
        // submit.
        EasyHttp.get(this).api(new IdentityTransformationApi().setFundManagerCode(fundManagerId)).request(new HttpCallback<HttpData<IdentityTransformation>>(this) {
            @Override
            public void onSucceed(HttpData<IdentityTransformation> data) {
                id = data.getData().getId();
                name = data.getData().getName();
                title = data.getData().getTitle();
                specAuthorCertNum = data.getData().getSpecAuthorCertNum();
                credentialNum = data.getData().getCredentialNum();

                etName.setText(data.getData().getName());
                // For individuals, the certificate type name comes from the intent's
                // credentialType rather than from the response. Organisations get an empty value
                // here and in the contact row.
                etNo.setText(userType == 1 ? CertClassifySource.getName(credentialType) : "");
                etZw.setText(userType == 1 ? data.getData().getSpecAuthorCertNum() : data.getData().getTitle());
                etIdNo.setText(userType == 1 ? data.getData().getMobile() : "");
                // The declaration text inserts the record's last update time.
                tvBody.setText("本人/机构名称于"+data.getData().getUpdateDateTime()+"经贵司认定为普通投资者，经本人/本机构审慎考虑，现决定自愿申请转化为贵司的专业投资者。本人/本机构已充分理解专 业投资者与普通投资者的区别，转化为专业投资者后，将自主承担可能产生的风 险和后果。本人/机构承诺所提供材料真实、准确、完整。");
                // The questions shown for answering come from this response, so submit checks only
                // the questions this request returned.
                adapter.setData(data.getData().getQuestionsList());
                // Shows the score, then the risk type name; a score of 80 reads as "80分 | "
                // followed by that name.
                tvPtContent.setText(data.getData().getScore() + "分 | " + data.getData().getRiskTypeName());

            }
        });
    }
}
