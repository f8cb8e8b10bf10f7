/*
 * Runs a risk questionnaire for one fund manager: getData loads the questions and builds one grid
 * cell (AnswerBean) and one answer record (QuestionOptionBean) for each, and RefreshData shows the
 * question at current. Option taps write the chosen codes and ids into that answer record, through
 * MultipleChoice for multi-select questions. The number grid, the previous and next buttons and
 * Layout move current and scroll the seven-column grid row by row. entries, list and
 * questionOptionBeans share indexes, and current is the index every handler acts on. On the last
 * question the next button commits all answers, then either offers a sync dialog when isRe is set
 * or goes on through isFinish.
 */
package com.alvito.siliconvalley.module.ui.activity.answer;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lihang.ShadowLayout;
import com.alvito.base.FragmentPagerAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.app.AppFragment;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.DensityUtil;
import com.alvito.siliconvalley.common.utils.SizeUtils;
import com.alvito.siliconvalley.module.api.answer.RiskQuestionApi;
import com.alvito.siliconvalley.module.api.answer.RiskQuestionListApi;
import com.alvito.siliconvalley.module.api.user.RiskQuestionSyncListApi;
import com.alvito.siliconvalley.module.api.user.RiskQuestionSyncProcessApi;
import com.alvito.siliconvalley.module.entry.AnswerBean;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.entry.QuestionOptionBean;
import com.alvito.siliconvalley.module.entry.todo.ApplyImportListBean;
import com.alvito.siliconvalley.module.entry.todo.QuoteBean;
import com.alvito.siliconvalley.module.ui.activity.assets.AssetsProveActivity;
import com.alvito.siliconvalley.module.ui.adapter.AnswerAdapter;
import com.alvito.siliconvalley.module.ui.adapter.AnswerContentAdapter;
import com.alvito.siliconvalley.module.ui.util.DataUtils;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.alvito.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most handlers index entries, list and questionOptionBeans by current, so they rely on getData's
 * callback having filled all three.
 */
public class AnswerActivity extends AppActivity {
    private NoScrollViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private LinearLayout lyControlHead, lyControl;
    RecyclerView recyclerView;
    private RecyclerView rvAnswer;
    private TextView btnUp, btnNext, tv_title;
    private TitleBar title;
    private ImageView imgOpenOrClose;
    /**
     * current is the index of the question on screen, and btnStatus clamps it to 0..total. total
     * is the last index, entries.size() - 1, so it is -1 for an empty list.
     */
    private int current, total;
    List<AnswerEntry> entries;
    String[] codes, codeids;
    List<String> strings, stringids;
    boolean isModify;
    private ShadowLayout shadowLayout;
    /**
     * 1 while the grid header is expanded to wrap its content, 0 while it is collapsed to one 45dp
     * row.
     */
    private int isOpen = 0;
    private AnswerAdapter adapter;
    private AnswerContentAdapter answerAdapter;
    private String fundManagerId;
    /**
     * Answer records sent on commit, one per question in entries order; for multi-select questions
     * optionCodes and optionIds hold several values that are split on commas when read.
     */
    List<QuestionOptionBean> questionOptionBeans = new ArrayList<>();
    /**
     * Grid cells parallel to entries; positionType 0 marks the question on screen, 1 an unanswered
     * one and 2 an answered one, as set in getData and RefreshData.
     */
    List<AnswerBean> list;
    /**
     * QoldPosition is the question shown last, whose cell RefreshData restores; oldtop is the grid
     * row last scrolled to, so Layout scrolls only when the row changes.
     */
    int QoldPosition, oldtop = 0;
    private boolean isRe = false;
    /**
     * Scratch list of option ids used by getData while reading back earlier multi-select answers;
     * it is cleared for each question.
     */
    List<String> newst = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        // isModify defaults to true, so the options can be changed unless the caller passes false;
        // isRe, default false, selects the retest list and the sync step after saving.
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        isModify = getIntent().getBooleanExtra("isModify", true);
        isRe = getIntent().getBooleanExtra("isRe", false);
        title = (TitleBar) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        imgOpenOrClose = (ImageView) findViewById(R.id.img_open_or_close);
        lyControl = (LinearLayout) findViewById(R.id.ly_control);
        lyControlHead = (LinearLayout) findViewById(R.id.ly_control_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rvAnswer = (RecyclerView) findViewById(R.id.rvAnswer);
        shadowLayout = findViewById(R.id.shadow_layout);
        btnUp = (TextView) findViewById(R.id.btn_up);
        btnNext = (TextView) findViewById(R.id.btn_next);

        // Seven spans, so question index i sits in row i / 7 + 1, the formula used by Layout and
        // by the expand toggle.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("Layout", "dy:" + dy);
            }
        });
        adapter = new AnswerAdapter(this);
        answerAdapter = new AnswerContentAdapter(this);
        // Without isModify no option listener is set, so the loaded answers stay as they are and
        // the next button never commits.
        if (isModify) {
            answerAdapter.setOnItemClickListener(((view, itemView, position) -> {
                // Single choice: the previously selected option is cleared before the tapped one
                // is set, both rows are refreshed, and the answer record then takes the tapped
                // option's code and id.
                if (entries.get(current).getIsMultiselect() == 0) {
                    entries.get(current).getOptions().get(entries.get(current).getOldposition()).setSelect(false);
                    answerAdapter.notifyItemChanged(entries.get(current).getOldposition());
                    entries.get(current).getOptions().get(position).setSelect(true);
                    answerAdapter.notifyItemChanged(position);
                    entries.get(current).setOldposition(position);

                    questionOptionBeans.get(current).setOptionCodes(answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionCode());
                    questionOptionBeans.get(current).setOptionIds(answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionId() + "");
                    // isSpecial is copied only when the option has one, so an earlier value in the
                    // record stays otherwise.
                    if (answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial() != null)
                        questionOptionBeans.get(current).setIsSpecial(answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial());

                } else {
                    //多选处理
                    entries.get(current).getOptions().get(position).setSelect(entries.get(current).getOptions().get(position).isSelect() ? false : true);
                    // The flag is toggled first, so MultipleChoice is told whether this tap added
                    // or removed the option.
                    if (entries.get(current).getOptions().get(position).isSelect())
                        MultipleChoice(position, true);
                    else
                        MultipleChoice(position, false);
                    answerAdapter.notifyItemChanged(position);
                }
            }));
        }
        // Tapping a grid cell jumps to that question; btnStatus clamps the index and sets the
        // button labels before RefreshData uses it.
        adapter.setOnItemClickListener((view, view1, position) -> {
            current = position;
            btnStatus();
            RefreshData(position);
        });
        recyclerView.setAdapter(adapter);
        rvAnswer.setAdapter(answerAdapter);

        // Toggles the header between one 45dp row and its full height.
        imgOpenOrClose.setOnClickListener(view -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyControlHead.getLayoutParams();
            if (isOpen == 1) {
                params.height = SizeUtils.dip2pxs(getContext(), 45);
                isOpen = 0;
            } else {
                isOpen = 1;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lyControlHead.setLayoutParams(params);
            // When collapsing, the grid is scrolled to the current row, queued with post after the
            // height change; for current 15 the row is 3 and the grid moves by 90dp. oldtop
            // records the row so Layout does not scroll for it again.
            int row = current / 7 + 1;
            if (isOpen == 0) {
                Log.d("top:", row + ">>>>" + SizeUtils.dip2pxs(getContext(), 45) * (row - 1));
                oldtop = row;
                // Row 1 is already at the top and needs no scroll.
                if (row != 1) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0, SizeUtils.dip2pxs(getContext(), 45) * (row - 1));
                        }
                    });
                }
            }
        });
        // Does nothing until the questions have loaded.
        btnNext.setOnClickListener(view -> {
            if (entries == null) {
                return;
            }
            // btnStatus sets this label when current reaches the last question, so this branch
            // ends the questionnaire instead of advancing.
            if (btnNext.getText().toString().equals("完成")) {
                if (isModify) {
                    commit();
                } else {
                    // In view-only mode only the Auto flow moves on, to AssetsProveActivity;
                    // without it the tap does nothing.
                    if (getIntent().getBooleanExtra("Auto", false)) {
                        startActivity(new Intent(getContext(), AssetsProveActivity.class).putExtra("fundManagerId", fundManagerId));
                        finish();
                    }
                }
                return;
            }
            // Order matters: btnStatus clamps current and may switch the label before Layout
            // scrolls and RefreshData shows the question.
            current++;
            btnStatus();
            Layout(true);
            RefreshData(current);
        });
        btnUp.setOnClickListener(view -> {
            // Before stepping back, the current cell takes the positionType of the cell before it,
            // or of cell 0 at the start; RefreshData then recomputes the cell left behind from its
            // stored answer.
            if (list != null && list.size() != 0) {
                list.get(current < 0 ? 0 : current).setPositionType(current - 1 < 0 ? list.get(0).getPositionType() : list.get(current - 1).getPositionType());
                adapter.notifyItemChanged(current);
                current--;
                btnStatus();
                Layout(false);
                RefreshData(current);
            }
        });
    }

    public void MultipleChoice(int position, boolean isTF) {
        // With no codes stored yet, a selected option becomes the only choice, as in the last
        // branch below; a deselected one leaves the codes empty.
        if (!TextUtils.isEmpty(questionOptionBeans.get(current).getOptionCodes()) && questionOptionBeans.get(current).getOptionCodes() != null && questionOptionBeans.get(current).getOptionIds() != null) {
            // Codes and ids are kept as two parallel lists, each rebuilt from the stored text and
            // edited separately.
            codes = questionOptionBeans.get(current).getOptionCodes().split(",");
            strings = new ArrayList<String>(Arrays.asList(codes));
            codeids = questionOptionBeans.get(current).getOptionIds().split(",");
            stringids = new ArrayList<String>(Arrays.asList(codeids));
            // When adding, the first pass appends the option code and breaks, so the code is added
            // once, at the end; when removing, the first equal code is removed. For stored A,B,
            // turning C on gives A,B,C and turning A off gives B.
            for (int i = 0; i < codes.length; i++) {
                if (isTF) {
                    strings.add(entries.get(current).getOptions().get(position).getOptionCode());
                    break;
                } else {
                    if (entries.get(current).getOptions().get(position).getOptionCode().equals(strings.get(i))) {
                        strings.remove(i);
                        break;
                    }
                }
            }
            // Ids follow the same add-once or remove-first-match rule, compared as the option id
            // in text form.
            for (int i = 0; i < codeids.length; i++) {
                if (isTF) {
                    stringids.add(entries.get(current).getOptions().get(position).getOptionId() + "");
                    break;
                } else {
                    if (stringids.get(i).equals(entries.get(current).getOptions().get(position).getOptionId() + "")) {
                        stringids.remove(i);
                        break;
                    }
                }
            }
            if (isTF) {
                questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));
                if (answerAdapter.getData().get(position).getIsSpecial() != null)
                    questionOptionBeans.get(current).setIsSpecial(answerAdapter.getData().get(position).getIsSpecial());

            } else {
                // Removing the last choice stores empty codes and ids, which commit treats as an
                // unanswered question.
                if (strings.size() > 0) {
                    questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                    questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));
                    if (answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial() != null)
                        questionOptionBeans.get(current).setIsSpecial(answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial());
                } else {
                    questionOptionBeans.get(current).setOptionCodes("");
                    questionOptionBeans.get(current).setOptionIds("");
                    if (answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial() != null)
                        questionOptionBeans.get(current).setIsSpecial(answerAdapter.getData().get(entries.get(current).getOldposition()).getIsSpecial());
                }
            }
            strings = null;
            stringids = null;
            System.gc();
        } else if (isTF) {

            questionOptionBeans.get(current).setOptionCodes(entries.get(current).getOptions().get(position).getOptionCode());
            questionOptionBeans.get(current).setOptionIds(entries.get(current).getOptions().get(position).getOptionId() + "");
            if (answerAdapter.getData().get(position).getIsSpecial() != null)
                questionOptionBeans.get(current).setIsSpecial(answerAdapter.getData().get(position).getIsSpecial());

        }
        Log.d("question", questionOptionBeans.get(current).getOptionCodes());
    }

    /**
     * Scrolls the grid by one 45dp row when a step moves current into another row. totalRow counts
     * rows for all total + 1 questions, 3 for 21 questions. Stepping from index 6 to 7 enters row
     * 2, which differs from oldtop, so the grid moves down 45dp and oldtop becomes 2; stepping
     * back to 6 gives row 1, and the grid moves up 45dp.
     */
    void Layout(boolean isDown) {
        int count = total;
        int countIf0 = count + 1;
        int totalRow = (int) Math.ceil((double) countIf0 / 7);
        int currentRow = current / 7 + 1;
        Log.d("Answer", DensityUtil.dip2px(AnswerActivity.this, 45) + "");
        if (currentRow >= 2 && currentRow <= totalRow) {
            if (currentRow != oldtop) {
                Log.d("Layout", (isDown ? "下一行" : "上一行") + "，" + (isDown ? currentRow * 45 : -45));
                recyclerView.scrollBy(0, isDown ? SizeUtils.dip2pxs(getContext(), 45) : SizeUtils.dip2pxs(getContext(), -45));
                oldtop = currentRow;
            }
        } else if (currentRow == 1) {
            if (!isDown) {
                if (currentRow != oldtop) {
                    oldtop = currentRow;
                    Log.d("Layout", "第一行");
                    recyclerView.scrollBy(0, SizeUtils.dip2pxs(getContext(), -45));
                }
            }
        }
    }

    /**
     * Clamps current to 0..total and sets the buttons: at or past the last question the next
     * button reads 完成, at index 0 the previous button is unselected, and elsewhere both are
     * selected with the label 下一题.
     */
    public void btnStatus() {
        if (current >= total) {
            btnNext.setText("完成");
            current = total;
            btnNext.setSelected(true);
            btnUp.setSelected(true);
        } else {
            btnUp.setSelected(true);
            if (current <= 0) {
                current = 0;
                btnUp.setSelected(false);
                btnNext.setText("下一题");
                btnNext.setSelected(true);
            } else {
                btnNext.setText("下一题");
                btnNext.setSelected(true);
            }
        }
    }

    /*是否需要同步*/
    private void isSync() {
        // Asks the server for sync targets for this manager. A missing or empty list goes straight
        // to isFinish; otherwise the targets appear in a dialog whose cancel closes the screen and
        // whose confirm passes the dialog's msg on as the business code.
        EasyHttp.get(this)
                .api(new RiskQuestionSyncListApi().setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<List<ApplyImportListBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<ApplyImportListBean>> data) {
                        if (data.getData() != null) {
                            if (data.getData().size() > 0) {
                                // Each item's manager code and name are copied into the QuoteList
                                // form that the dialog takes.
                                List<QuoteBean.QuoteList> datainfo = new ArrayList<>();
                                for (ApplyImportListBean bean : data.getData()) {
                                    QuoteBean.QuoteList datainfo1 = new QuoteBean.QuoteList();
                                    datainfo1.setFundManagerCode(bean.getFundManagerCode());
                                    datainfo1.setFundManagerName(bean.getFundManagerName());
                                    datainfo.add(datainfo1);
                                }
                                DialogUtil.ShowQuoteProcess(getContext(), datainfo, true, (view, msg, dialog1) -> {
                                    dialog1.dismiss();
                                    if (view.getId() == R.id.tv_ui_cancel) {
                                        finish();
                                    } else if (view.getId() == R.id.tv_ui_confirm) {//确认操作
                                        riskQuestionSyncProcess(msg);
                                    }
                                });
                            } else {
                                isFinish();
                            }
                        } else {
                            isFinish();
                        }
                    }
                });

    }

    /*同步操作*/
    private void riskQuestionSyncProcess(String businessCode) {
        // Only a successful response shows the toast and continues to isFinish.
        EasyHttp.post(this)
                .api(new RiskQuestionSyncProcessApi().setParam(fundManagerId, businessCode))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast("同步成功");
                        isFinish();
                    }
                });
    }

    /**
     * Every answer record must have codes, and the first empty one stops the upload with a prompt.
     * The whole questionOptionBeans list is sent with the manager id, and only a response code of
     * 0 shows the saved message, whose callback picks the next step.
     */
    private void commit() {
        for (QuestionOptionBean bean : questionOptionBeans) {
            if (bean.getOptionCodes() == null || bean.getOptionCodes().equals("")) {
                ToastUtils.show("还有未完成的题目,请答题");
                return;
            }
        }
        EasyHttp.put(this)
                .api(new RiskQuestionApi().setId(fundManagerId).setRiskQuestionOptionList(questionOptionBeans))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> data) {
                        if (data.getCode() == 0) {
                            showMessage("保存完成", () -> {
                                if (isRe) {//重测
                                    isSync();
                                } else {
                                    isFinish();
                                }
                            });
                        }
                    }
                });
    }

    /*通知到相应页*/
    private void isFinish() {
        // With the Auto extra the flow continues to the asset proof screen for the same manager
        // before this screen closes.
        if (getIntent().getBooleanExtra("Auto", false)) {
            startActivity(new Intent(getContext(), AssetsProveActivity.class).putExtra("fundManagerId", fundManagerId));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Shows question position and updates the grid. The cell shown before is marked 1 or 2 from
     * its stored codes before the current cell is set to 0; on the first call both are index 0, so
     * this order leaves that cell at 0. Every caller passes current, so the marked cell matches
     * the question shown.
     */
    void RefreshData(int position) {
        if (entries.size() == 0) return;
        // For index 2 of a multi-select question the title reads 3.  (多选) followed by the question
        // text.
        String currentType = entries.get(position).getIsMultiselect() == 0 ? "单选" : "多选";
        tv_title.setText(position + 1 + ".  (" + currentType + ")" + entries.get(position).getQuestionText());
        list.get(QoldPosition).setPositionType(questionOptionBeans.get(QoldPosition).getOptionCodes() == null || TextUtils.isEmpty(questionOptionBeans.get(QoldPosition).getOptionCodes()) ? 1 : 2);
        adapter.notifyItemChanged(QoldPosition);
        list.get(current).setPositionType(0);
        adapter.notifyItemChanged(current);
        initQData(position);
        QoldPosition = position;
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Loads the questions, the retest set when isRe is set, and builds the grid cells and answer
     * records from any answers the server already holds.
     */
    private void getData() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        EasyHttp.put(this)
                .api(new RiskQuestionListApi().setRe(isRe).setId(fundManagerId))
                .request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AnswerEntry>> data) {
                        entries = data.getData();
                        // total is the last index; for 10 questions it is 9.
                        total = entries.size() - 1;
                        list = new ArrayList<>();
                        for (int i = 0; i < entries.size(); i++) {
                            AnswerBean answerBean = new AnswerBean();
                            QuestionOptionBean bean = new QuestionOptionBean();
                            bean.setIsMultiselect(entries.get(i).getIsMultiselect());
                            bean.setQuestionId(entries.get(i).getQuestionId() + "");
                            // Earlier answers arrive as codes only; the loop below finds the
                            // matching option ids.
                            bean.setOptionCodes(entries.get(i).getUserOptionCodes());
                            newst.clear();
                            for (int j = 0; j < entries.get(i).getOptions().size(); j++) {
                                /*初次答题标记之前选中的单/多选*/
                                if (entries.get(i).getUserOptionCodes() != null) {
                                    String[] urlArray;
                                    // Single choice: the matching option becomes oldposition,
                                    // which the tap handler clears on the next change, and its id
                                    // is stored; the scan stops at the match.
                                    if (entries.get(i).getIsMultiselect() == 0) {//单选
                                        if (entries.get(i).getUserOptionCodes().equals(entries.get(i).getOptions().get(j).getOptionCode())) {
                                            entries.get(i).setOldposition(j);
                                            bean.setOptionIds(entries.get(i).getOptions().get(j).getOptionId() + "");
                                            break;
                                        }
                                    } else {
                                        // Multi choice: each option whose code appears in the
                                        // stored list adds its id to newst, and optionIds is
                                        // rewritten after each option, so it holds every match
                                        // once the loop ends. The option select flags are set
                                        // later by initQData.
                                        urlArray = entries.get(i).getUserOptionCodes().split(",");
                                        //设置多选题状态
                                        for (int k = 0; k < urlArray.length; k++) {
                                            if (urlArray[k].equals(entries.get(i).getOptions().get(j).getOptionCode())) {
                                                newst.add(entries.get(i).getOptions().get(j).getOptionId() + "");
                                            }
                                        }
                                        bean.setOptionIds(DataUtils.listToString(newst));
                                    }
                                }
                            }
                            // Questions with codes start as answered (2) and the rest as
                            // unanswered (1); RefreshData(0) below then marks index 0 as current.
                            answerBean.setPositionType(TextUtils.isEmpty(bean.getOptionCodes()) ? 1 : 2);
                            answerBean.setNumber(String.valueOf(i + 1));
                            list.add(answerBean);
                            questionOptionBeans.add(bean);
                        }
                        btnNext.setSelected(true);
                        adapter.setData(list);
                        RefreshData(0);
                    }
                });
    }

    /**
     * Only sets select flags to true, never clears them, then hands the question's options to the
     * content adapter.
     */
    void initQData(int position) {
        // The select flags are set again from the current codes each time a question is shown. Flags
        // changed by taps stay in the option objects.
        if (questionOptionBeans.get(position).getOptionCodes() != null && !questionOptionBeans.get(position).getOptionCodes().equals("")) {
            String[] urlArray;
            urlArray = questionOptionBeans.get(position).getOptionCodes().split(",");
            for (String s : urlArray) {
                for (int j = 0; j < entries.get(position).getOptions().size(); j++) {
                    if (s.equals(entries.get(position).getOptions().get(j).getOptionCode())) {
                        entries.get(position).getOptions().get(j).setSelect(true);
                    }
                }
            }
        }
        answerAdapter.setData(entries.get(position).getOptions());
    }
}
