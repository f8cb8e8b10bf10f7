/*
 * Shows a grouped questionnaire through SurveyQuestionListGroupAdapter and, when editing is
 * allowed, submits its answers. initData first asks SurveyQuestionListApi for saved answers for
 * the fundManagerCode extra. When none come back, it falls back to the plain question list. The
 * isModify extra, read in initView, decides the button's role: submit through InvestorType, a
 * next-page jump chosen by the stored login_type, or hidden. Submitting collects answers from the
 * adapter through getQuestionArray, which refuses incomplete forms, and a successful reply may
 * chain into a basic-data screen.
 */
package com.alvito.siliconvalley.module.ui.activity.evaluation;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.problem.SurveyQuestionListApi;
import com.alvito.siliconvalley.module.api.user.InvestorType;
import com.alvito.siliconvalley.module.entry.InvestorBean;
import com.alvito.siliconvalley.module.entry.InvestorRequest;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListChildEntry;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListGroupEntry;
import com.alvito.siliconvalley.module.ui.activity.fund.FundBasicAllActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundBasicOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataAllActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataAllActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataOneActivity;
import com.alvito.siliconvalley.module.ui.adapter.SurveyQuestionListGroupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvestorPersonalEvaluationActivity extends AppActivity {
    private TitleBar title;
    private RecyclerView recyclerView;
    private SurveyQuestionListGroupAdapter adapter;
    private AppCompatButton btnLoginCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_evaluation;
    }


    /**
     * Read once in initView, defaulting to true when the extra is absent; the same value is passed
     * to the adapter.
     */
    boolean isModify;

    @Override
    protected void initView() {
        isModify = getIntent().getBooleanExtra("isModify", true);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        // Captured by the button lambdas; the network callbacks read the same extra again from the
        // intent instead.
        String fundManagerCode = getIntent().getStringExtra("fundManagerCode");
        if (!isModify) {
            if (getIntent().getBooleanExtra("isUseOther", false)) {
                btnLoginCommit.setText("下一页");
                // Opens the All variant of the basic-data screen for login_type 1, 2 or 3, passing
                // false as its flag; any other value opens nothing, but finish() still closes this
                // screen.
                btnLoginCommit.setOnClickListener(v -> {
                    switch ((int) HawkUtil.getInstance().getSaveData("login_type")) {
                        case 1:
                            PersonalBasicDataAllActivity.start(this, fundManagerCode, false);
                            break;
                        case 2:
                            EnterpriseBasicDataAllActivity.start(this, fundManagerCode, false);
                            break;
                        case 3:
                            FundBasicAllActivity.start(this, fundManagerCode, false);
                            break;
                    }
                    finish();
                });
            } else {
                // Read-only and without a next page, so the button is hidden and the answers are
                // only shown.
                btnLoginCommit.setVisibility(View.GONE);
            }
        } else {
            btnLoginCommit.setOnClickListener(view -> {
                InvestorType(fundManagerCode);
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyQuestionListGroupAdapter(recyclerView, this, isModify);
        recyclerView.setAdapter(adapter);
        //此处设置某个type的最大复用池大小为0,表示不进行复用
        recyclerView.getRecycledViewPool().setMaxRecycledViews(R.integer.type_child, 0);
    }

    /**
     * A null list means getQuestionArray has already shown the incomplete-form toast, so nothing
     * is posted.
     */
    private void InvestorType(String fundManagerCode) {
        List<InvestorBean> arrayList = getQuestionArray();
        if (arrayList == null) {
            return;
        }
        EasyHttp.post(this)
                .api(new InvestorType()
                        .setFundManagerCode(fundManagerCode)
                        .setRiskTestResultSurveyFormSet(arrayList))
                .request(new HttpCallback<HttpData<InvestorRequest>>(this) {
                    @Override
                    public void onSucceed(HttpData<InvestorRequest> result) {
                        Log.d("InvestorType", result.getData().investorTypeName);
                        // The screen closes before any follow-up screen starts; getIntent() still
                        // returns this activity's intent afterwards.
                        finish();
                        // The follow-up opens only when the returned investorType is not 1 and the
                        // Auto extra is true: the One variant of the basic-data screen for the
                        // stored login_type, with true as its flag.
                        if (result.getData().investorType != 1) {
                            if (getIntent().getBooleanExtra("Auto", false)) {
                                switch ((int) HawkUtil.getInstance().getSaveData("login_type")) {
                                    case 1:
                                        PersonalBasicDataOneActivity.start(getContext(), getIntent().getStringExtra("fundManagerCode"), true);
                                        break;
                                    case 2:
                                        EnterpriseBasicDataOneActivity.start(getContext(), getIntent().getStringExtra("fundManagerCode"), true);
                                        break;
                                    case 3:
                                        FundBasicOneActivity.start(getContext(), getIntent().getStringExtra("fundManagerCode"), true);
                                        break;
                                }
                            }
                        }
                    }
                });


    }

    /**
     * Reused between submissions: getQuestionArray clears and refills this same list and returns
     * it rather than a new one.
     */
    List<InvestorBean> investorBeans = new ArrayList<>();

    /**
     * 获取当前答案
     */
    List<InvestorBean> getQuestionArray() {
        // Walks every group and each child question in adapter order. The first unanswered
        // question that notChooseThree does not exempt shows a toast and returns null, dropping
        // the partial list. Exempted questions are neither checked nor sent; every other question
        // adds its id and user score.
        if (investorBeans != null && investorBeans.size() > 0) {
            investorBeans.clear();
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int j = 0; j < adapter.getData().get(i).getList().size(); j++) {
                if (TextUtils.isEmpty(adapter.getData().get(i).getList().get(j).getOption()) && notChooseThree(adapter.getData().get(i).getList().get(j), adapter.getData().get(i).getList())) {
                    ToastUtils.show("请先完成测试问题");
                    return null;
                }
                if (notChooseThree(adapter.getData().get(i).getList().get(j), adapter.getData().get(i).getList())) {
                    InvestorBean investorBean = new InvestorBean(adapter.getData().get(i).getList().get(j).getId(), adapter.getData().get(i).getList().get(j).getUserScore());
                    investorBeans.add(investorBean);
                }
            }
        }
        return investorBeans;
    }

    /**
     * Returns false, meaning skip, only for a type "A" question with id 3 when some question with
     * id 1 in the same group has option "1". For example, in such a group question 3 may stay
     * blank and is left out of the payload; every other question returns true.
     */
    private boolean notChooseThree(SurveyQuestionListChildEntry entry, ArrayList<SurveyQuestionListChildEntry> list) {
        if (TextUtils.equals(entry.getType(), "A") && entry.getId() == 3 && list != null) {
            for (SurveyQuestionListChildEntry entry1 : list) {
                if (entry1.getId() == 1) {
                    if (TextUtils.equals(entry1.getOption(), "1")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Holds the groups last handed to the adapter by either loader.
     */
    ArrayList<SurveyQuestionListGroupEntry> arrayList;

    @Override
    protected void initData() {
        getAnswerData();
    }

    /**
     * Fallback loader for the question list without answers (SurveyQuestionListApi(false)); its
     * result goes to setData with true.
     */
    private void getData() {
        EasyHttp.get(this)
                .api(new SurveyQuestionListApi(false))
                .request(new HttpCallback<HttpData<List<SurveyQuestionListGroupEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<SurveyQuestionListGroupEntry>> result) {
                        arrayList = (ArrayList<SurveyQuestionListGroupEntry>) result.getData();
                        if ((int) HawkUtil.getInstance().getSaveData("login_type") != 1) {
                            // For every login_type other than 1, the last group moves to the
                            // front, so groups [A, B, C] become [C, A, B]; getAnswerData applies
                            // the same rotation so both loads keep one order.
                            Collections.rotate(arrayList, 1);
                        }
                        adapter.setData(arrayList, true);
                    }
                });
    }

    /**
     * Asks for saved answers for fundManagerCode and passes a non-empty result to setData with
     * false; a null or empty result falls through to getData, which shows the plain questionnaire
     * instead.
     */
    private void getAnswerData() {
        EasyHttp.get(this)
                .api(new SurveyQuestionListApi(true)
                        .setId(getIntent().getStringExtra("fundManagerCode")))
                .request(new HttpCallback<HttpData<List<SurveyQuestionListGroupEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<SurveyQuestionListGroupEntry>> result) {
                        if (result.getData() != null) {
                            if (result.getData().size() != 0) {
                                arrayList = (ArrayList<SurveyQuestionListGroupEntry>) result.getData();
                                if ((int) HawkUtil.getInstance().getSaveData("login_type") != 1) {
                                    Collections.rotate(arrayList, 1);
                                }
                                adapter.setData(arrayList, false);
                            } else {
                                getData();
                            }
                        } else {
                            getData();
                        }
                    }
                });
    }


}
