/*
 * Shows, read-only, the risk-questionnaire answers for the fund manager id passed in the intent,
 * with buttons to move forward or back. initView reads the id, attaches ShowAnswerAdapter and
 * wires both buttons. getData then sends a PUT with that id and hands the returned question list
 * to the adapter. Next always goes to the asset-proof screen. Previous goes to a basic-data screen
 * chosen by the saved login type. Both buttons finish this screen, so it does not stay on the back
 * stack.
 */
package com.alvito.siliconvalley.module.ui.activity.answer;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginTypeSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.answer.RiskQuestionListApi;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.ui.activity.assets.ShowAssetsProveActivity;
import com.alvito.siliconvalley.module.ui.activity.fund.FundBasicAllActivity;
import com.alvito.siliconvalley.module.ui.activity.user.EnterpriseBasicDataAllActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PersonalBasicDataAllActivity;

import java.util.List;

public class ShowAnswerActivity extends AppActivity {
    private TextView btnUp;
    private TextView btnNext;
    private RecyclerView rvAnswer;
    private ShowAnswerAdapter answerAdapter;
    /**
     * Sent as the re flag of the question request; nothing in this class sets it, so every request
     * sends false.
     */
    private boolean isRe = false;
    private String fundManagerId;

    @Override
    protected void initView() {

        fundManagerId = getIntent().getStringExtra("fundManagerId");

        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        rvAnswer = findViewById(R.id.rvAnswer);
        answerAdapter = new ShowAnswerAdapter(getContext());
        rvAnswer.setAdapter(answerAdapter);

        // Forwards the same fund manager id so the asset-proof screen loads the matching record.
        btnNext.setOnClickListener(v -> {
            startActivity(
                    new Intent(getContext(), ShowAssetsProveActivity.class)
                            .putExtra("fundManagerId", fundManagerId));
            finish();
        });

        btnUp.setOnClickListener(v -> {
            // The saved login type is cast straight to int. A value of 1, 2 or 3 each opens a
            // different basic-data screen in read-only mode (last argument false). Any other value
            // opens nothing, but the screen still finishes below.
            int loginType = (int) HawkUtil.getInstance().getSaveData("login_type");
            switch (loginType) {
                case 1:
                    PersonalBasicDataAllActivity.start(this, fundManagerId, false);
                    break;
                case 2:
                    EnterpriseBasicDataAllActivity.start(this, fundManagerId, false);
                    break;
                case 3:
                    FundBasicAllActivity.start(this, fundManagerId, false);
                    break;
            }
            finish();
        });

        btnStatus();

        AppCompatTextView tvDes = findViewById(R.id.tvDes);
        tvDes.setText(LoginTypeSource.getEvaluationDes());

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_show;
    }

    private void getData() {

        // The callback runs only on success, and replaces the adapter's whole list with the
        // returned questions.
        EasyHttp.put(this)
                .api(new RiskQuestionListApi().setRe(isRe).setId(fundManagerId))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> result) {
                        answerAdapter.setData(result.getData());
                    }
                });
    }

    /**
     * Sets the previous-page and next-page labels and marks both buttons selected, which drives
     * their selected look.
     */
    public void btnStatus() {
        btnUp.setText("上一页");
        btnNext.setText("下一页");
        btnUp.setSelected(true);
        btnNext.setSelected(true);
    }

}
