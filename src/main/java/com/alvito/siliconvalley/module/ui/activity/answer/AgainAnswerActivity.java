/*
 * Runs a questionnaire. It fetches the questions for the fundManagerId intent extra, lets the user
 * answer one question at a time and submits every answer with a PUT. Two adapters work together:
 * adapter draws a 7-column grid of numbered cells, where positionType 0 marks the current
 * question, 1 an unanswered one and 2 an answered one, and answerAdapter lists the options of the
 * current question. Answers are kept in questionOptionBeans, at the same index as entries and
 * list, as parallel comma-separated option codes and ids. current is the shared cursor: each way
 * of navigating calls btnStatus to clamp it, then RefreshData to redraw, and Layout together with
 * oldtop keeps the grid scrolled to the current row.
 */
package com.alvito.siliconvalley.module.ui.activity.answer;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PutRequest;
import com.hjq.toast.ToastUtils;
import com.lihang.ShadowLayout;
import com.alvito.base.BaseAdapter;
import com.alvito.base.FragmentPagerAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.app.AppFragment;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.DensityUtil;
import com.alvito.siliconvalley.common.utils.SizeUtils;
import com.alvito.siliconvalley.module.api.answer.RiskQuestionApi;
import com.alvito.siliconvalley.module.api.answer.RiskQuestionListApi;
import com.alvito.siliconvalley.module.entry.AnswerBean;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.entry.AnswerOptionsEntry;
import com.alvito.siliconvalley.module.entry.QuestionOptionBean;
import com.alvito.siliconvalley.module.ui.adapter.AnswerAdapter;
import com.alvito.siliconvalley.module.ui.adapter.AnswerContentAdapter;
import com.alvito.siliconvalley.module.ui.util.DataUtils;
import com.alvito.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgainAnswerActivity extends AppActivity {


    private NoScrollViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private TitleBar title;
    RecyclerView recyclerView;
    private ImageView imgOpenOrClose;
    private LinearLayout lyControl;
    private LinearLayout lyControlHead;
    /**
     * 1 while the grid header is expanded to wrap its content, 0 while it is collapsed to a single
     * 45dp row.
     */
    private int isOpen = 0;
    private AnswerAdapter adapter;
    private AnswerContentAdapter answerAdapter;
    private TextView tv_title;
    private RecyclerView rvAnswer;
    private ShadowLayout shadowLayout;
    private TextView btnUp;
    private TextView btnNext;
    /**
     * Index of the question on screen, used with entries, list and questionOptionBeans alike.
     */
    private int current;
    /**
     * Index of the last question, which is size minus 1, not the number of questions.
     */
    private int total;
    List<AnswerBean> list;
    /**
     * Questions from the server. initQData changes their options' select flags and the click
     * handler changes oldposition.
     */
    List<AnswerEntry> entries;
    /**
     * One answer per question, built in getData in question order and sent as-is by commit.
     */
    List<QuestionOptionBean> questionOptionBeans = new ArrayList<>();
    /**
     * 1-based grid row that the scroll logic last moved to; Layout compares it with the current
     * row.
     */
    int oldtop = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }


    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        imgOpenOrClose = findViewById(R.id.img_open_or_close);
        lyControl = findViewById(R.id.ly_control);
        lyControlHead = findViewById(R.id.ly_control_head);
        tv_title = findViewById(R.id.tv_title);
        rvAnswer = findViewById(R.id.rvAnswer);
        shadowLayout = findViewById(R.id.shadow_layout);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        // Seven cells per row, so question index i sits in row i / 7 + 1. For example, index 15 is
        // in row 3.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, RecyclerView.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("Layout", "dy:" + dy);
            }
        });
        adapter = new AnswerAdapter(this);

        answerAdapter = new AnswerContentAdapter(this);
        answerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Single choice: clears the previously selected option at oldposition, selects the
                // tapped one and stores that one option's code and id as the whole answer.
                if (entries.get(current).getIsMultiselect() == 0) {
                    entries.get(current).getOptions().get(entries.get(current).getOldposition()).setSelect(false);
                    answerAdapter.notifyItemChanged(entries.get(current).getOldposition());
                    entries.get(current).getOptions().get(position).setSelect(true);
                    answerAdapter.notifyItemChanged(position);
                    entries.get(current).setOldposition(position);
                    questionOptionBeans.get(current).setOptionCodes(answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionCode());
                    questionOptionBeans.get(current).setOptionIds("" + answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionId());
                } else {
                    // Multiple choice: flips the tapped option's flag, then MultipleChoice adds or
                    // removes its code and id in the stored answer.
                    entries.get(current).getOptions().get(position).setSelect(!entries.get(current).getOptions().get(position).isSelect());
                    if (entries.get(current).getOptions().get(position).isSelect()) {
                        MultipleChoice(position, true);
                    } else {
                        MultipleChoice(position, false);
                    }
                    answerAdapter.notifyItemChanged(position);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Jumps to the tapped cell. btnStatus runs before RefreshData so the buttons match
                // the new cursor.
                current = position;
                btnStatus();
                RefreshData(position);
            }
        });
        recyclerView.setAdapter(adapter);
        rvAnswer.setAdapter(answerAdapter);
        imgOpenOrClose.setOnClickListener(view -> {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lyControlHead.getLayoutParams();
            // Switches the header between one 45dp row and its full height.
            if (isOpen == 1) {
                lp.height = SizeUtils.dip2pxs(getContext(), 45);
                isOpen = 0;

            } else {
                isOpen = 1;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
            int top = (current / 7) + 1;
            lyControlHead.setLayoutParams(lp);
            // On collapse, scrolls down (top - 1) rows of 45dp so the current row is in the one
            // visible row. For example, current 15 gives top 3 and a scroll of 90dp. post delays
            // the scroll until the new layout params have been applied.
            if (isOpen == 0) {
                Log.d("top:", "" + top + ">>>>" + (SizeUtils.dip2pxs(getContext(), 45) * (top - 1)));
                oldtop = top;
                if (top != 1) {
                    // scroll the collapsed grid back to the row holding the current question
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0, SizeUtils.dip2pxs(getContext(), 45) * (top - 1));
                        }
                    });
                }
            }
        });
        btnNext.setOnClickListener(view -> {
            if (entries == null) {
                return;
            }
            // btnStatus sets this label once current reaches total, so on the last question the
            // button submits instead of moving on.
            if (btnNext.getText().toString().equals("完成")) {
                commit();
            } else {
                // Moves forward first; btnStatus then clamps current, and Layout scrolls the grid
                // if the row changed.
                current++;
                btnStatus();
                Layout(true);
                RefreshData(current);
            }
        });

        btnUp.setOnClickListener(view -> {
            if (list != null && list.size() != 0) {
                // Copies the previous cell's positionType onto the current cell before the cursor
                // moves back; both indices are clamped to 0 on the first question. RefreshData
                // then recomputes the cell that was left from its stored answer.
                list.get(current < 0 ? 0 : current).setPositionType(list.get(current - 1 < 0 ? 0 : current - 1).getPositionType());
                adapter.notifyItemChanged(current);
                current--;
                btnStatus();
                Layout(false);
                RefreshData(current);
            }
        });
    }

    /**
     * Index of the question shown last, whose cell RefreshData restyles when another question is
     * shown.
     */
    int QoldPosition;
    /**
     * Scratch arrays and lists for MultipleChoice; they are filled and discarded on each call.
     */
    String codes[];
    String codeids[];
    List<String> strings;
    List<String> stringids;

    /**
     * Keeps the chosen codes and ids as two parallel comma-separated strings. A check appends one
     * entry and an uncheck removes the first match. When nothing is stored yet, a checked option
     * becomes the only entry and an uncheck stores nothing.
     */
    public void MultipleChoice(int position, boolean ischecks) {
        // Only takes this path when both codes and ids are already stored and the codes are not
        // empty.
        if (!TextUtils.isEmpty(questionOptionBeans.get(current).getOptionCodes()) && questionOptionBeans.get(current).getOptionCodes() != null && questionOptionBeans.get(current).getOptionIds() != null) {
            codes = questionOptionBeans.get(current).getOptionCodes().split(",");
            strings = new ArrayList<>(Arrays.asList(codes));
            codeids = questionOptionBeans.get(current).getOptionIds().split(",");
            stringids = new ArrayList<>(Arrays.asList(codeids));
            // A check appends once, so stored "A,C" plus B gives "A,C,B", and the ids grow in the
            // same order. An uncheck removes the first matching entry, so unchecking C from "A,C"
            // leaves "A".
            for (int j = 0; j < codes.length; j++) {
                if (ischecks) {
                    strings.add(entries.get(current).getOptions().get(position).getOptionCode());
                    break;
                } else {
                    if (entries.get(current).getOptions().get(position).getOptionCode().equals(strings.get(j))) {
                        strings.remove(j);
                        break;
                    }
                }
            }
            for (int i = 0; i < codeids.length; i++) {
                if (ischecks) {
                    stringids.add("" + entries.get(current).getOptions().get(position).getOptionId());
                    break;
                } else {
                    if (stringids.get(i).equals("" + entries.get(current).getOptions().get(position).getOptionId())) {
                        stringids.remove(i);
                        break;
                    }
                }
            }
            if (ischecks) {

                questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));

            } else {
                // Removing the last option stores empty strings, which commit treats as an
                // unanswered question.
                if (strings.size() > 0) {
                    questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                    questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));
                } else {
                    questionOptionBeans.get(current).setOptionCodes("");
                    questionOptionBeans.get(current).setOptionIds("");
                }
            }
            strings = null;
            stringids = null;
            System.gc();
        } else if (ischecks) {

            questionOptionBeans.get(current).setOptionCodes(entries.get(current).getOptions().get(position).getOptionCode());
            questionOptionBeans.get(current).setOptionIds("" + entries.get(current).getOptions().get(position).getOptionId());
        }
        Log.d("question", questionOptionBeans.get(current).getOptionCodes());
    }

    /**
     * Scrolls the grid by one 45dp row when the cursor has crossed into another row; isUp true
     * means moving forward, so the grid scrolls down. max is the row count, for example total 19
     * (20 questions) gives ceil(20 / 7) = 3. Rows 2 to max scroll one row either way when top
     * differs from oldtop. Moving back into row 1 scrolls up one row, while moving forward inside
     * row 1 does nothing.
     */
    void Layout(boolean isUp) {
        int max = (int) Math.ceil(Math.ceil(total + 1.0) / 7);
        int top = (current / 7) + 1;
        Log.d("Answer", DensityUtil.dip2px(this, 45) + "");
        if (top >= 2 && top <= max) {
            if (top != oldtop) {
                Log.d("Layout", "" + (isUp ? "下一行" : "上一行") + "，" + (isUp ? top * 45 : -45));
                recyclerView.scrollBy(0, isUp ? SizeUtils.dip2pxs(getContext(), 45) : SizeUtils.dip2pxs(getContext(), -45));
                oldtop = top;
            }
        } else {
            if (top == 1) {
                if (!isUp) {
                    if (top != oldtop) {
                        oldtop = top;
                        Log.d("Layout", "第一行");
                        recyclerView.scrollBy(0, SizeUtils.dip2pxs(getContext(), -45));
                    }
                }
            }
        }
    }

    /**
     * 按钮状态设置
     */
    public void btnStatus() {
        // Clamps current to the range 0 to total. On the last question the next button reads "完成".
        // On the first question the up button is not selected.
        if (current >= total) {
            btnNext.setText("完成");
            current = total;
            btnNext.setSelected(false);
            btnUp.setSelected(true);
        } else {
            btnUp.setSelected(true);
            if (current <= 0) {
                current = 0;
                btnNext.setText("下一题");
                btnUp.setSelected(false);
                btnNext.setSelected(true);
            } else {
                btnNext.setText("下一题");
                btnNext.setSelected(true);
            }
        }
    }

    private void commit() {
        // Stops with a toast at the first question whose codes are null or empty, so nothing is
        // sent until every question has an answer.
        for (QuestionOptionBean questionOptionBean : questionOptionBeans) {
            if (questionOptionBean.getOptionCodes() == null || questionOptionBean.getOptionCodes().equals("")) {
                ToastUtils.show("还有未完成的题目,请答题");
                return;
            }
        }
        ((PutRequest) EasyHttp.put(this)
                .api(new RiskQuestionApi().
                        setId(getIntent().getStringExtra("fundManagerId"))
                        .setRiskQuestionOptionList(questionOptionBeans)))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> data) {
                        // Only a response code of 0 shows the dialog, and dismissing it closes the
                        // screen. Any other code shows nothing here.
                        if (data.getCode() == 0) {

                            showMessage("保存完成", new AppActivity.DiaLogCallBack() {
                                @Override
                                public void Dismiss() {
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Needs a non-empty entries list. The title gets the 1-based number plus a single or multiple
     * choice tag. The cell shown before is marked 1 or 2 from its stored codes, and the current
     * cell is marked 0 before the options load. The current cell is read from current, not i, so
     * callers pass current.
     */
    void RefreshData(int i) {
        if (entries.size() != 0) {
            String mod = entries.get(i).getIsMultiselect() == 0 ? "单选" : "多选";
            tv_title.setText(i + 1 + ".  (" + mod + ")" + entries.get(i).getQuestionText());
            list.get(QoldPosition).setPositionType(questionOptionBeans.get(QoldPosition).getOptionCodes() == null ? 1 : (TextUtils.isEmpty(questionOptionBeans.get(QoldPosition).getOptionCodes()) ? 1 : 2));
            adapter.notifyItemChanged(QoldPosition);
            list.get(current).setPositionType(0);
            adapter.notifyItemChanged(current);
            initQData(i);

            // Remembered so that the next call restyles this cell.
            QoldPosition = i;
        }

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        mPagerAdapter = new FragmentPagerAdapter<AppFragment<?>>(this);

        ((PutRequest) EasyHttp.put(this)
                .api(new RiskQuestionListApi().setId(getIntent().getStringExtra("fundManagerId"))))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> data) {
                        entries = data.getData();
                        // An empty response gives total -1, and RefreshData then draws nothing.
                        total = entries.size() - 1;
                        list = new ArrayList<>();
                        for (int i = 0; i < entries.size(); i++) {
                            AnswerBean answerBean = new AnswerBean();
                            QuestionOptionBean questionOptionBean = new QuestionOptionBean();
                            questionOptionBean.setIsMultiselect(entries.get(i).getIsMultiselect());
                            questionOptionBean.setQuestionId(entries.get(i).getQuestionId() + "");
                            questionOptionBean.setOptionCodes(entries.get(i).getUserOptionCodes());
                            // Rebuilds the saved ids by matching each saved code against the
                            // options. A code with no matching option adds no id.
                            if (!TextUtils.isEmpty(entries.get(i).getUserOptionCodes())) {
                                List<String> savedIds = new ArrayList<>();
                                for (String savedCode : entries.get(i).getUserOptionCodes().split(",")) {
                                    for (int k = 0; k < entries.get(i).getOptions().size(); k++) {
                                        if (savedCode.equals(entries.get(i).getOptions().get(k).getOptionCode())) {
                                            savedIds.add("" + entries.get(i).getOptions().get(k).getOptionId());
                                        }
                                    }
                                }
                                questionOptionBean.setOptionIds(DataUtils.listToString(savedIds));
                            }
                            // oldposition is set only when the whole saved string equals one
                            // option's code, which happens for a single saved answer.
                            for (int y = 0; y < entries.get(i).getOptions().size(); y++) {
                                if (entries.get(i).getUserOptionCodes() != null) {
                                    if (entries.get(i).getUserOptionCodes().equals(entries.get(i).getOptions().get(y).getOptionCode())) {
                                        entries.get(i).setOldposition(y);
                                        break;
                                    }
                                }
                            }
                            // null or empty gives 1 (unanswered) and anything else gives 2, as in
                            // RefreshData.
                            answerBean.setPositionType(TextUtils.isEmpty(questionOptionBean.getOptionCodes()) ? 1 : 2);
                            answerBean.setNumber("" + (i + 1));
                            list.add(answerBean);
                            questionOptionBeans.add(questionOptionBean);
                        }
                        btnNext.setSelected(true);
                        adapter.setData(list);
                        // Shows the first question; current is still 0 here, so RefreshData marks
                        // cell 0 as current.
                        RefreshData(0);

                    }
                });

    }

    /**
     * 初始化
     */
    void initQData(int i) {
        // Sets the select flag on each option whose code appears in the stored answer, then gives
        // the option list to answerAdapter. Flags on other options are left unchanged.
        if (questionOptionBeans.get(i).getOptionCodes() != null && !questionOptionBeans.get(i).getOptionCodes().equals("")) {
            String[] codes = questionOptionBeans.get(i).getOptionCodes().split(",");
            for (String code : codes) {
                for (int j = 0; j < entries.get(i).getOptions().size(); j++) {
                    if (code.equals(entries.get(i).getOptions().get(j).getOptionCode()))
                        entries.get(i).getOptions().get(j).setSelect(true);
                }
            }
        }
        answerAdapter.setData(entries.get(i).getOptions());
    }
}
