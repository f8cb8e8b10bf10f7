/*
 * Lists a user's risk-questionnaire answers. The user id and fund manager code come from the
 * intent extras "id" and "fundManagerCode". initView sets up a vertical list with its adapter
 * before initData runs, so the answers fetched from "userConsolerRelation/riskQuestionDetail" can
 * be handed straight to the adapter.
 */
package com.alvito.siliconvalley.module.ui.activity.report;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.ui.adapter.AnswerResultAdapter;

import java.util.List;

public class EvaluationResultActivity extends AppActivity {
    private RecyclerView mRecyclerView;
    private AnswerResultAdapter adapter;
    private String userId;
    private String fundManagerCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        adapter = new AnswerResultAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = getString("id");
        fundManagerCode = getString("fundManagerCode");
        getQuestionList();
    }

    private void getQuestionList() {
        EasyHttp.post(this).api(new CustomerBaseInfoApi().setApi("userConsolerRelation/riskQuestionDetail").setUserId(userId).setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> data) {
                        super.onSucceed(data);
                        // The whole list returned by the server replaces the adapter's data in one
                        // call.
                        adapter.setData(data.getData());
                    }
                });
    }
}
