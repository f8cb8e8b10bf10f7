/*
 * Loads a user's investor-type questionnaire answers from the server and lists them grouped by
 * section. initData reads the user and fund manager identifiers, resets the shared group list and
 * sends a single SurveyDetailApi post. On success the callback wraps each non-empty A, B, C or D
 * question list in a SurveyQuestionListGroupEntry. It then sorts the groups by their first
 * question's number and hands the result to SurveyQuestionListGroupAdapter. The commit button is
 * hidden on this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.customer.SurveyDetailApi;
import com.alvito.siliconvalley.module.entry.SurveyDetailEntry;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListChildEntry;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListGroupEntry;
import com.alvito.siliconvalley.module.ui.adapter.SurveyQuestionListGroupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tech.oom.idealrecorder.utils.Log;

/**
 * 投资人类型测评问卷-问卷题
 */

public class PersonalEvaluationActivity extends AppActivity {
    /**
     * Holds the groups collected by the request callback. It is recreated in initData right before
     * the only request, so sections are not appended twice.
     */
    ArrayList<SurveyQuestionListGroupEntry> arrayList;
    private TitleBar title;
    private RecyclerView recyclerView;
    private AppCompatButton btnLoginCommit;
    private SurveyQuestionListGroupAdapter adapter;

    private String userId;
    private String fundManagerCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_evaluation;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        btnLoginCommit.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The third constructor argument is false, and the same flag is passed again to setData
        // once the groups arrive.
        adapter = new SurveyQuestionListGroupAdapter(recyclerView,this,false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both identifiers come from the inherited getString helper under the keys
        // "fundManagerCode" and "id" and are sent unmodified in the request.
        fundManagerCode = getString("fundManagerCode");
        userId = getString("id");
        setTitle("投资人类型测评");
        arrayList = new ArrayList<>();
        getAnswerData();
    }

    // 获取答案
    private void getAnswerData() {
        // Posts SurveyDetailApi with this activity. Only onSucceed is overridden, so the list is
        // built only from a successful response.
        EasyHttp.post(this)
                .api(new SurveyDetailApi()
                        .setUserId(userId)
                        .setFundManagerCode(fundManagerCode)
                )
                .request(new HttpCallback<HttpData<SurveyDetailEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SurveyDetailEntry> data) {

                        // A section becomes a group only when its list is non-empty, so the
                        // adapter never receives an empty group. The cast requires the parsed list
                        // to be an ArrayList, otherwise it throws ClassCastException.
                        if(data.getData().getA().size()>0){
                            SurveyQuestionListGroupEntry entry = new SurveyQuestionListGroupEntry();
                            entry.setType("A");
                            entry.setList((ArrayList<SurveyQuestionListChildEntry>) data.getData().getA());
                            arrayList.add(entry);
                        }

                        if(data.getData().getB().size()>0){
                            SurveyQuestionListGroupEntry entry = new SurveyQuestionListGroupEntry();
                            entry.setType("B");
                            entry.setList((ArrayList<SurveyQuestionListChildEntry>) data.getData().getB());
                            arrayList.add(entry);
                        }

                        if(data.getData().getC().size()>0){
                            SurveyQuestionListGroupEntry entry = new SurveyQuestionListGroupEntry();
                            entry.setType("C");
                            entry.setList((ArrayList<SurveyQuestionListChildEntry>) data.getData().getC());
                            arrayList.add(entry);
                        }

                        if(data.getData().getD().size()>0){
                            SurveyQuestionListGroupEntry entry = new SurveyQuestionListGroupEntry();
                            entry.setType("D");
                            entry.setList((ArrayList<SurveyQuestionListChildEntry>) data.getData().getD());
                            arrayList.add(entry);
                        }

                        // Orders groups ascending by the num of each group's first question,
                        // regardless of letter. For example, if A starts at 11 and B at 1,
                        // comparing A with B gives 10, so A is placed after B.
                        Collections.sort(arrayList, new Comparator<SurveyQuestionListGroupEntry>() {
                            @Override
                            public int compare(SurveyQuestionListGroupEntry o1, SurveyQuestionListGroupEntry o2) {
                                try {
                                    int ii = o1.getList().get(0).getNum() - o2.getList().get(0).getNum();
                                    if (ii > 0) {
                                        return 1;
                                    } else if (ii < 0) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                } catch (Exception e) {
                                    // Any failure while reading the first numbers is logged and
                                    // the pair is treated as equal, so sorting continues.
                                    Log.e("QAQ"," Collections.sort(arrayList :" + e.getLocalizedMessage());
                                }
                                return 0;
                            }
                        });

                        // Passes the sorted shared list itself, with false as the second argument.
                        adapter.setData(arrayList,false);
                    }
                });
    }

}
