/*
 * Shows a risk questionnaire one question at a time. A seven-column grid of numbered badges lets
 * the user jump between questions, and a second list shows the current question's options.
 * initData fetches the questions with any saved answers and builds two lists index-aligned with
 * entries: list holds the grid badges and questionOptionBeans holds the answer state that commit
 * later submits. Option taps edit questionOptionBeans for the question at current, while the grid,
 * up and next buttons move current and then call btnStatus to clamp it and RefreshData to redraw
 * the title, badges and options. Layout and the expand toggle scroll the grid by 45dp rows, so the
 * current question's row stays in view when the header is collapsed to one row.
 */
package com.alvito.siliconvalley.module.ui.activity.conversion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.DensityUtil;
import com.alvito.siliconvalley.common.utils.SizeUtils;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyGetRiskQuestionApi;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplySubmitRiskQuestionApi;
import com.alvito.siliconvalley.module.entry.AnswerBean;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.entry.QuestionOptionBean;
import com.alvito.siliconvalley.module.ui.adapter.AnswerAdapter;
import com.alvito.siliconvalley.module.ui.adapter.AnswerContentAdapter;
import com.alvito.siliconvalley.module.ui.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConversionRiskAssessmentActivity extends AppActivity {

    private ShadowLayout shadowLayout;
    private LinearLayout lyControlHead;
    RecyclerView recyclerView;
    private ImageView imgOpenOrClose;
    private TextView tvTitle;
    private RecyclerView rvAnswer;
    private LinearLayout lyControl;
    private TextView btnUp;
    private TextView btnNext;
    private TitleBar title;
    /**
     * id is sent with the submitted answers and passed to the next screen; fundManagerId selects
     * whose questions are fetched.
     */
    private String id,fundManagerId;
    /**
     * total is the last valid question index, entries.size() - 1, not the count; btnStatus clamps
     * current to it. status is read from the intent with default 0.
     */
    private int status,total;
    /**
     * Questions from the server, including each option's select flag and the last picked option
     * index; null until the fetch succeeds, which the next button checks before acting.
     */
    List<AnswerEntry> entries;
    /**
     * Index of the question on screen; each navigation path sets it before calling btnStatus and
     * RefreshData, and RefreshData uses it for the highlighted badge.
     */
    private int current;
    /**
     * 1 while the badge header is expanded to wrap its content, 0 while collapsed to one 45dp row.
     */
    private int isOpen = 0;
    private AnswerAdapter adapter;
    private AnswerContentAdapter answerAdapter;
    /**
     * Scratch state for MultipleChoice, rebuilt from the split codes and ids on each call and set
     * to null afterwards.
     */
    List<String> strings,stringids;
    String[] codes,codeids;
    /**
     * Index RefreshData showed last, so its badge can be turned back from highlighted to answered
     * or unanswered.
     */
    int QoldPosition;

    /**
     * Both default to true when the intent lacks them, as with the first two start overloads. With
     * isModify false the options ignore taps and the 完成 button does nothing.
     */
    boolean isModify;
    private boolean isRe;


    /**
     * Opens with editing enabled by default and no apply type, so a successful submit only
     * finishes this screen.
     */
    public static void start(Context context, String id,String fundManagerId) {
        Intent intent = new Intent(context, ConversionRiskAssessmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        context.startActivity(intent);
    }

    /**
     * The type is stored under applyType; after a successful submit commit parses it as an int and
     * passes it to the next screen.
     */
    public static void start(Context context, String id, String fundManagerId,String type) {
        Intent intent = new Intent(context, ConversionRiskAssessmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        intent.putExtra("applyType", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String fundManagerId,String type,boolean isModify, boolean isRe) {
        Intent intent = new Intent(context, ConversionRiskAssessmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        intent.putExtra("applyType", type);
        intent.putExtra("isModify", isModify);
        intent.putExtra("isRe", isRe);
        context.startActivity(intent);
    }

    /**
     * Passes status instead of an apply type, so after a submit the screen only finishes.
     */
    public static void start(Context context ,String id ,String fundManagerId ,int status,boolean isModify, boolean isRe){
        Intent intent = new Intent(context, ConversionRiskAssessmentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        intent.putExtra("status", status);
        intent.putExtra("isModify", isModify);
        intent.putExtra("isRe", isRe);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversion_risk_asessment;
    }

    /**
     * One badge per question, numbered from 1; positionType 0 marks the question on screen, 1
     * unanswered, 2 answered.
     */
    List<AnswerBean> list;
    @Override
    protected void initView() {
        isModify = getIntent().getBooleanExtra("isModify", true);
        isRe = getIntent().getBooleanExtra("isRe", true);
        id = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        fundManagerId = getIntent().getStringExtra("fundManagerId");

        title = (TitleBar) findViewById(R.id.title);
        shadowLayout = (ShadowLayout) findViewById(R.id.shadow_layout);
        lyControlHead =  findViewById(R.id.ly_control_head);
        recyclerView = findViewById(R.id.recycler_view);
        imgOpenOrClose = findViewById(R.id.img_open_or_close);
        tvTitle = findViewById(R.id.tv_title);
        rvAnswer = findViewById(R.id.rvAnswer);
        lyControl = findViewById(R.id.ly_control);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        // Seven badges per grid row; Layout and the expand toggle scroll by 45dp for each row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7,StaggeredGridLayoutManager.VERTICAL){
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
                Log.d("Layout","dy:"+dy);
            }
        });
        adapter = new AnswerAdapter(this);
        answerAdapter = new AnswerContentAdapter(this);
        if(isModify) {
            answerAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
                // Single choice clears the option at oldposition, selects the tapped one and
                // stores its code and id as the whole answer. Multiple choice flips the tapped
                // option and lets MultipleChoice add it to or remove it from the stored codes.
                if (entries.get(current).getIsMultiselect() == 0) {
                    entries.get(current).getOptions().get(entries.get(current).getOldposition()).setSelect(false);
                    answerAdapter.notifyItemChanged(entries.get(current).getOldposition());

                    entries.get(current).getOptions().get(position).setSelect(true);
                    answerAdapter.notifyItemChanged(position);

                    entries.get(current).setOldposition(position);

                    // Reads the code and id back through oldposition, which was just set to the
                    // tapped position.
                    questionOptionBeans.get(current).setOptionCodes(answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionCode());
                    questionOptionBeans.get(current).setOptionIds(answerAdapter.getData().get(entries.get(current).getOldposition()).getOptionId() + "");
                } else {
                    entries.get(current).getOptions().get(position).setSelect(!entries.get(current).getOptions().get(position).isSelect());
                    if (entries.get(current).getOptions().get(position).isSelect()) {
                        MultipleChoice(position, true);
                    } else {
                        MultipleChoice(position, false);
                    }

                    answerAdapter.notifyItemChanged(position);
                }
            });
        }

        // A badge tap jumps straight to that question; for example tapping the last badge makes
        // btnStatus show 完成.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            current = position;
            btnStatus();
            RefreshData(position);
        });

        recyclerView.setAdapter(adapter);
        rvAnswer.setAdapter(answerAdapter);


        btnNext.setOnClickListener(v -> {
            if (entries == null) {
                return;
            }
            // The label acts as the mode switch: btnStatus sets 完成 only at the last index, so that
            // tap submits instead of advancing.
            if(btnNext.getText().toString().equals("完成")){
                if(isModify){
                    commit();
                }
            }else {
                // Incremented before btnStatus so a step past total is clamped back, and Layout
                // sees the clamped index.
                current = current + 1;
                btnStatus();
                Layout(true);
                RefreshData(current);
            }

        });

        btnUp.setOnClickListener(v -> {
            if (list != null && list.size() != 0) {
                // Copies the previous badge's type onto the current badge, with both indexes
                // floored at 0. RefreshData afterwards recomputes the badge of the question being
                // left from its saved codes.
                list.get(current<0?0:current).setPositionType(list.get(current-1<0?0:current-1).getPositionType());
                adapter.notifyItemChanged(current);
                // At index 0 this becomes -1; btnStatus clamps it back to 0, so the tap just
                // redraws question 1.
                current = current - 1;
                btnStatus();
                Layout(false);
                RefreshData(current);
            }

        });

        imgOpenOrClose.setOnClickListener(v -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lyControlHead.getLayoutParams();
            if (isOpen == 1) {
                layoutParams.height = SizeUtils.dip2pxs(getContext(), 45);
                isOpen = 0;
            } else {
                isOpen = 1;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lyControlHead.setLayoutParams(layoutParams);
            // 1-based grid row of the current question; for example index 15 gives row 3.
            int row = current/7+1;
            if(isOpen == 0){
                Log.d("top:",row + ">>>>"+SizeUtils.dip2pxs(getContext(), 45) * (row - 1));
                // Recording the row lets Layout skip scrolling into the row already shown.
                oldtop = row;
                if(row != 1){
                    // Posted so the scroll runs later from the message queue, after this handler
                    // has requested the shorter layout; with row 3 it scrolls 90dp and leaves the
                    // collapsed header on the current row.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0, SizeUtils.dip2pxs(getContext(), 45) * (row - 1));
                        }
                    });

                }
            }
        });


    }

    /**
     * One answer record per question, index-aligned with entries and list; commit sends the whole
     * list.
     */
    List<QuestionOptionBean> questionOptionBeans = new ArrayList<>();
    @Override
    protected void initData() {
        // Both branches send re as false and build the same lists; they differ only in the order
        // the request setters are called.
        if(isRe) {
            EasyHttp.put(this)
                    .api(new IdentityTransformationApplyGetRiskQuestionApi().setRe(!isRe).setId(fundManagerId)
                            .setIsIdentity("1")
                    ).request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                @Override
                public void onSucceed(HttpData<List<AnswerEntry>> data) {
                    entries = data.getData();
                    // For example 10 questions give total 9; an empty result gives -1, and
                    // RefreshData then draws nothing.
                    total = entries.size() - 1;
                    list = new ArrayList<>();

                    for (int i = 0; i < entries.size(); i++) {
                        AnswerBean answerBean = new AnswerBean();
                        QuestionOptionBean questionOptionBean = new QuestionOptionBean();
                        questionOptionBean.setIsMultiselect(entries.get(i).getIsMultiselect());
                        questionOptionBean.setQuestionId(entries.get(i).getQuestionId() + "");
                        // Saved answers arrive as a code string; an option counts as chosen when
                        // that string contains the option's code.
                        questionOptionBean.setOptionCodes(entries.get(i).getUserOptionCodes());
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < entries.get(i).getOptions().size(); j++) {
                            if(entries.get(i).getUserOptionCodes() != null && entries.get(i).getUserOptionCodes().contains(entries.get(i).getOptions().get(j).getOptionCode())){
                                // Keeps the last matching option, which a later single-choice tap
                                // deselects first.
                                entries.get(i).setOldposition(j);
                                if (entries.get(i).getIsMultiselect() == 1) {
                                    list.add(entries.get(i).getOptions().get(j).getOptionId() + "");
                                } else {
                                    questionOptionBean.setOptionIds(entries.get(i).getOptions().get(j).getOptionId() + "");
                                }
                            }
                        }
                        if (entries.get(i).getIsMultiselect() == 1) {
                            // Multi-choice ids are joined with DataUtils.listToString, the same
                            // joining MultipleChoice uses on lists it builds by splitting on
                            // commas.
                            questionOptionBean.setOptionIds(DataUtils.listToString(list));
                        }
                        // Badge types: 1 means no saved codes (null or empty), 2 means saved codes exist. 0
                        // is applied later to the question on screen.
                        answerBean.setPositionType(TextUtils.isEmpty(questionOptionBean.getOptionCodes()) ? 1 : 2);
                        answerBean.setNumber((i + 1) + "");
                        ConversionRiskAssessmentActivity.this.list.add(answerBean);
                        questionOptionBeans.add(questionOptionBean);
                    }
                    btnNext.setSelected(true);
                    adapter.setData(list);
                    // Shows question 1; current and QoldPosition are still 0 here, so the first
                    // badge is highlighted.
                    RefreshData(0);
                }
            });
        }else{
            EasyHttp.put(this)
                    .api(new IdentityTransformationApplyGetRiskQuestionApi().setId(fundManagerId).setRe(isRe)
                            .setIsIdentity("1")
                    ).request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
                @Override
                public void onSucceed(HttpData<List<AnswerEntry>> data) {
                    entries = data.getData();
                    total = entries.size() - 1;
                    list = new ArrayList<>();

                    for (int i = 0; i < entries.size(); i++) {
                        AnswerBean answerBean = new AnswerBean();
                        QuestionOptionBean questionOptionBean = new QuestionOptionBean();
                        questionOptionBean.setIsMultiselect(entries.get(i).getIsMultiselect());
                        questionOptionBean.setQuestionId(entries.get(i).getQuestionId() + "");
                        questionOptionBean.setOptionCodes(entries.get(i).getUserOptionCodes());
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < entries.get(i).getOptions().size(); j++) {
                            if(entries.get(i).getUserOptionCodes() != null && entries.get(i).getUserOptionCodes().contains(entries.get(i).getOptions().get(j).getOptionCode())){
                                entries.get(i).setOldposition(j);
                                if (entries.get(i).getIsMultiselect() == 1) {
                                    list.add(entries.get(i).getOptions().get(j).getOptionId() + "");
                                } else {
                                    questionOptionBean.setOptionIds(entries.get(i).getOptions().get(j).getOptionId() + "");
                                }
                            }
                        }
                        if (entries.get(i).getIsMultiselect() == 1) {
                            questionOptionBean.setOptionIds(DataUtils.listToString(list));
                        }
                        answerBean.setPositionType(TextUtils.isEmpty(questionOptionBean.getOptionCodes()) ? 1 : 2);
                        answerBean.setNumber((i + 1) + "");
                        ConversionRiskAssessmentActivity.this.list.add(answerBean);
                        questionOptionBeans.add(questionOptionBean);
                    }
                    btnNext.setSelected(true);
                    adapter.setData(list);
                    RefreshData(0);
                }
            });
        }
    }

    int oldtop = 0;
    /**
     * Redraws for question position. Callers set current to the same index first, because the
     * highlight below uses current rather than position.
     */
    void RefreshData(int position) {
        if (entries != null && entries.size() != 0) {
            // For example a multi-select question at index 2 is titled "3.  (多选)" followed by its
            // text.
            String type = entries.get(position).getIsMultiselect() == 0 ? "单选" : "多选";
            tvTitle.setText((position + 1) + ".  (" + type + ")" + entries.get(position).getQuestionText());
            // Resets the badge left behind to 2 if its question has codes, else 1, then highlights
            // the on-screen badge with 0. Moving from index 4 to 5 sets list[4] to 1 or 2 and
            // list[5] to 0.
            list.get(QoldPosition).setPositionType(questionOptionBeans.get(QoldPosition).getOptionCodes() != null && !TextUtils.isEmpty(questionOptionBeans.get(QoldPosition).getOptionCodes()) ? 2 : 1);
            adapter.notifyItemChanged(QoldPosition);
            list.get(current).setPositionType(0);
            adapter.notifyItemChanged(current);
            initQData(position);
            // Updated last so the next call resets this badge.
            QoldPosition = position;
        }
    }

    void initQData(int position) {
        // Mark the options whose codes appear in the comma-separated current codes as selected
        // before handing them to the adapter.
        if (questionOptionBeans.get(position).getOptionCodes() != null && !questionOptionBeans.get(position).getOptionCodes().equals("")) {
            String[] str = questionOptionBeans.get(position).getOptionCodes().split(",");
            for (String s : str) {
                for (int j = 0; j < entries.get(position).getOptions().size(); j++) {
                    if (s.equals(entries.get(position).getOptions().get(j).getOptionCode())) {
                        entries.get(position).getOptions().get(j).setSelect(true);
                    }
                }
            }
        }
        // initQData only sets flags, and the adapter gets the same option objects, so flags
        // cleared by earlier taps stay cleared.
        answerAdapter.setData(entries.get(position).getOptions());
    }

    /**
     * Edits the stored codes and ids of the question at current when a multi-select option at
     * index position is toggled. With codes A,C and ids 11,13, selecting B with id 12 stores A,C,B
     * and 11,13,12. Then deselecting A stores C,B and 13,12.
     */
    public void MultipleChoice(int position, boolean isSelect ){
        // No saved codes yet, so a selected option becomes the whole answer and a deselected one
        // leaves it empty. TextUtils.isEmpty already covers null codes.
        if(TextUtils.isEmpty(questionOptionBeans.get(current).getOptionCodes()) || questionOptionBeans.get(current).getOptionCodes() == null || questionOptionBeans.get(current).getOptionIds() == null){
            // Deselecting with nothing stored leaves the answer untouched.
            if (isSelect) {
                questionOptionBeans.get(current).setOptionCodes(entries.get(current).getOptions().get(position).getOptionCode());
                questionOptionBeans.get(current).setOptionIds(entries.get(current).getOptions().get(position).getOptionId() + "");
            }
        }else{
            codes = questionOptionBeans.get(current).getOptionCodes().split(",");
            strings = new ArrayList<>(Arrays.asList(codes));
            codeids = questionOptionBeans.get(current).getOptionIds().split(",");
            stringids = new ArrayList<>(Arrays.asList(codeids));
            // Selecting appends the code once, because the loop breaks on its first pass;
            // deselecting removes the first entry equal to the option's code.
            for (int i = 0; i < codes.length; i++) {
                if (isSelect) {
                    strings.add(entries.get(current).getOptions().get(position).getOptionCode());
                    break;
                } else {
                    if (entries.get(current).getOptions().get(position).getOptionCode().equals(strings.get(i))) {
                        strings.remove(i);
                        break;
                    }
                }
            }
            // Ids are edited the same way, compared as strings.
            for (int j = 0; j < codeids.length; j++) {
                if (isSelect) {
                    stringids.add(entries.get(current).getOptions().get(position).getOptionId() + "");
                    break;
                } else {
                    if (stringids.get(j).equals(entries.get(current).getOptions().get(position).getOptionId() + "")) {
                        stringids.remove(j);
                        break;
                    }
                }
            }

            if (isSelect) {
                questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));
            } else {
                // Emptying the list stores empty strings, so commit treats the question as
                // unanswered.
                if(strings.size() > 0 ){
                    questionOptionBeans.get(current).setOptionCodes(DataUtils.listToString(strings));
                    questionOptionBeans.get(current).setOptionIds(DataUtils.listToString(stringids));
                }else {
                    questionOptionBeans.get(current).setOptionCodes("");
                    questionOptionBeans.get(current).setOptionIds("");
                }
            }
            strings = null;
            stringids = null;
            System.gc();
        }
        Log.d("question",questionOptionBeans.get(current).getOptionCodes());
    }

    /**
     * Clamps current to the range 0..total. On the last question the label becomes "完成", and the
     * next tap on btnNext submits. At index 0 it reads "下一题" again.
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
                // Up is shown unselected only at index 0. With a single question total is 0, so
                // the first branch runs and 完成 shows at once.
                btnUp.setSelected(false);
                btnNext.setText("下一题");
                btnNext.setSelected(true);
            } else {
                btnNext.setText("下一题");
                btnNext.setSelected(true);
            }
        }
    }

    void Layout(boolean isNext) {
        // total + 1 is the question count, and dividing by 7 and rounding up gives the grid row
        // count; for example 20 questions give 3 rows.
        int row = (int) Math.ceil(total + 1);
        row = (int) Math.ceil((double)row / 7.0);
        int top = current / 7 + 1;
        Log.d("Answer", DensityUtil.dip2px(this, 45) + "");
        // Scrolls one 45dp row only when current enters a different row from 2 on. Going from
        // index 6 to 7 with oldtop 1 reaches row 2 and scrolls down 45dp.
        if (top >= 2 && top <= row) {
            if(top != oldtop) {
                Log.d("Layout",(isNext?"下一行":"上一行")+"，"+(isNext?top*45:-45));

                recyclerView.scrollBy(0, isNext ? SizeUtils.dip2pxs(getContext(), 45) : SizeUtils.dip2pxs(getContext(), -45));

                oldtop = top;
            }
        } else if(top == 1 && !isNext){
            if(top != oldtop){
                oldtop = top;
                Log.d("Layout","第一行");
                recyclerView.scrollBy(0,SizeUtils.dip2pxs(getContext(),-45));
            }
        }
    }

    /**
     * 确认提交
     */
    private void commit() {
        Log.d("dasdasdasdasd",questionOptionBeans.toString());
        // Any question with null or empty codes stops the submit and shows a prompt instead.
        for (QuestionOptionBean questionOptionBean : questionOptionBeans) {
            if (questionOptionBean.getOptionCodes() == null || questionOptionBean.getOptionCodes().equals("")) {
                showMessage("还有未完成的题目,请答题");
                return;
            }
        }

        // Sends id, not fundManagerId, together with every answer record.
        EasyHttp.post(this)
                .api(new IdentityTransformationApplySubmitRiskQuestionApi().setId(id)
                        .setIdentityTransformationRiskQuestionOptionList(questionOptionBeans)
                ).request(new HttpCallback<HttpData<List<AnswerEntry>>>(this) {
            @Override
            public void onSucceed(HttpData<List<AnswerEntry>> data) {
               // The next screen and finish run only for server code 0, inside the callback given
               // to showMessage.
               if(data.getCode() == 0){
                   showMessage("保存完成",()->{
                       // Reads the applyType extra; a non-numeric value makes Integer.parseInt
                       // throw NumberFormatException.
                       if(!TextUtils.isEmpty(getString("applyType"))){
                           ConversionAssetCertificateActivity.startc(getContext(),
                                   id,fundManagerId,
                                   Integer.parseInt(getString("applyType")));
                       }

                       finish();
                   });

               }
            }
       });
    }

}
