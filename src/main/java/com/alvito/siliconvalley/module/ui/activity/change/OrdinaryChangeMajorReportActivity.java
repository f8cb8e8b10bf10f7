/*
 * Renders one OrdinaryChangeEntry: start serializes it to JSON in the intent and initData parses
 * it back after initView has bound the views and created the question adapter with setLook(true).
 * initData fills the profile fields, builds the declaration text from the update time, toggles
 * sections by applyType, writes grades into questions 1 and 2, and only then hands the question
 * list to the adapter.
 */
package com.alvito.siliconvalley.module.ui.activity.change;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;
import com.alvito.siliconvalley.module.entry.todo.OrdinaryChangeEntry;
import com.alvito.siliconvalley.module.ui.adapter.IdentityQuestionListAdapter;

/**
 * 代办事项-普转专
 */
public class OrdinaryChangeMajorReportActivity extends AppActivity {

    private TitleBar title;
    private LinearLayout one;
    private TextView tvPt;
    private TextView tvPtContent;
    private LinearLayout ll;
    private TextView tvGrade;
    private ImageView imgJt;
    private TextView tvName;
    private TextView tvCardType;
    private TextView tvJob;
    private TextView tvPhone;
    private TextView tvApplyTitle;
    private TextView tvApplyContent;
    private RecyclerView recyclerView;
    private LinearLayout two;
    private LinearLayout llShnr;
    private IdentityQuestionListAdapter adapter;
    /**
     * Parsed from the intent in initData and null before that.
     */
    private OrdinaryChangeEntry entry;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordinary_change_major_report;
    }

    @Override
    protected void initView() {
        one = (LinearLayout) findViewById(R.id.one);
        tvPt = (TextView) findViewById(R.id.tvPt);
        tvPtContent = (TextView) findViewById(R.id.tvPtContent);
        ll = (LinearLayout) findViewById(R.id.ll);
        tvGrade = (TextView) findViewById(R.id.tvGrade);
        imgJt = (ImageView) findViewById(R.id.img_jt);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCardType = (TextView) findViewById(R.id.tv_card_type);
        tvJob = (TextView) findViewById(R.id.tv_job);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvApplyTitle = (TextView) findViewById(R.id.tv_apply_title);
        tvApplyContent = (TextView) findViewById(R.id.tv_apply_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        two = (LinearLayout) findViewById(R.id.two);
        // The adapter gets the RecyclerView and setLook(true) before being attached, so rows are
        // built with that setting from the first bind.
        adapter = new IdentityQuestionListAdapter(recyclerView, this);
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);
        llShnr = (LinearLayout) findViewById(R.id.ll_shnr);

    }

    /**
     * The entry travels as a JSON string extra and initData parses it back, so the screen must be
     * launched through this method for the "entry" extra to exist.
     */
    public static void start(Context context, OrdinaryChangeEntry entry) {
        Intent intent = new Intent(context, OrdinaryChangeMajorReportActivity.class);
        intent.putExtra("entry", new Gson().toJson(entry));

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Without the "entry" extra there is nothing to parse and the field reads below fail,
        // which is why start must be used.
        entry = new Gson().fromJson(getString("entry"), OrdinaryChangeEntry.class);
        tvName.setText(entry.getName());
        tvJob.setText(entry.getTitle());
        // The numeric credential type is turned into a String for the LocalDataSource.getCert
        // lookup.
        tvCardType.setText(LocalDataSource.getCert(entry.getCredentialType() + "")//证件类型
        );
        tvPhone.setText(entry.getMobile());
        // Joins score and risk type name, e.g. score 80 and name N gives "80分 | N".
        tvPtContent.setText(entry.getBeforeScore() + "分 | " + entry.beforeRiskTypeName);


        // The first eight characters are read as year, month and day: "12345678…" gives
        // "1234年56月78日"; shorter strings leave the apply text unset.
        if (entry.getUpdateDateTime().length() >= 8) {
            tvApplyContent.setText(entry.getName() + "于" +
                    entry.getUpdateDateTime().substring(0, 4) + "年" +
                    entry.getUpdateDateTime().substring(4, 6) + "月" +
                    entry.getUpdateDateTime().substring(6, 8) + "日" +
                    "经贵司认定为普通投资者，经本人/本机构审慎考虑，现决定自愿申请转化为贵司的专业投资者。本人/本机构已充分理解专业投资者与普通投资者的区别，转化为专业投资者后，将自主承担可能产生的风 险和后果。本人/机构承诺所提供材料真实、准确、完整。");
        }

        // applyType 1 shows section one and the review section and hides two; any other value
        // shows two and hides both others.
        if (entry.getApplyType() == 1) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            llShnr.setVisibility(View.VISIBLE);
        } else {
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
            llShnr.setVisibility(View.GONE);
        }

        // 按用户类型为第1、2题填入评级
        for (IdentityTransformation.QuestionsList l : entry.getWaitToDoneRecordIdentityTransformationQuestionList()) {
            // Question 1 takes the personal asset scale when userType is 1, otherwise company
            // scale 1; question 2 takes investment experience when userType is 1, otherwise
            // company scale 2; other questions keep their grades.
            if (l.getNum().equals("1")) {
                if (entry.getUserType() == 1) {
                    l.setGrade(entry.getPersonalAssetsScale());
                } else {
                    l.setGrade(entry.getCompanyAssetsScale1());
                }

            } else if (l.getNum().equals("2")) {
                if (entry.getUserType() == 1) {
                    l.setGrade(entry.getInvestmentExperiences());
                } else {
                    l.setGrade(entry.getCompanyAssetsScale2());
                }
            }
        }

        // The adapter also receives the user type and the same four scale and experience values,
        // and setData comes last so the rows see the grades written above.
        adapter.setCompany(entry.getUserType(), entry.getPersonalAssetsScale(), entry.getCompanyAssetsScale1(), entry.getCompanyAssetsScale2(), entry.getInvestmentExperiences());
        adapter.setData(entry.getWaitToDoneRecordIdentityTransformationQuestionList());
    }


}
