/*
 * Binds a grouped two-choice questionnaire: each group is a titled header plus one row of two
 * radio buttons per question. On each child bind, a stored userScore becomes the option while
 * isNull is false, the radio selection and clickability are restored, and handleThree locks or
 * unlocks question 3 of group type A from question 1's answer. In edit mode a checked change
 * writes the option and userScore back into the entry, sets isNull, and refreshes every row.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListChildEntry;
import com.alvito.siliconvalley.module.entry.SurveyQuestionListGroupEntry;

import java.util.ArrayList;

public class SurveyQuestionListGroupAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<SurveyQuestionListGroupEntry> mDataSet;
    Context context;
    RecyclerView recyclerView;
    /**
     * When false, every radio is unclickable and no listener is attached.
     */
    boolean isModify=false;
    /**
     * While false, options are rebuilt from stored user scores on every bind; the first edit-mode
     * tap sets it true until setData passes a new value.
     */
    boolean isNull=false;

    public SurveyQuestionListGroupAdapter(RecyclerView recyclerView, Context context,boolean isModify) {
        super(context);
        this.context = context;
        this.recyclerView=recyclerView;
        this.isModify = isModify;
    }

    public void setData(ArrayList<SurveyQuestionListGroupEntry> data,boolean isNull) {
        this.isNull=isNull;
        this.mDataSet = data;
        notifyDataSetChanged();
    }

    public ArrayList<SurveyQuestionListGroupEntry> getData() {
        return mDataSet;
    }

    @Override
    public int getGroupCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reached only for groups counted by getGroupCount, which is 0 while mDataSet is null; a
        // null child list yields no rows.
        ArrayList<SurveyQuestionListChildEntry> childList = mDataSet.get(groupPosition).getList();
        return childList == null ? 0 : childList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_invest_evaluation_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_invest_evaluation_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        SurveyQuestionListGroupEntry group = mDataSet.get(groupPosition);
        TextView tv_tile = holder.get(R.id.tv_tile);
        // Types other than A to D set nothing, so a recycled header keeps its previous title.
        switch (group.getType()) {
            case "A":
                TextWatcherUtils.setMandatoryTitle(tv_tile, "资产规模", "#002344");
                break;
            case "B":
                TextWatcherUtils.setMandatoryTitle(tv_tile, "投资经历", "#002344");
                break;
            case "C":
                TextWatcherUtils.setMandatoryTitle(tv_tile, "是否下列机构", "#002344");
                break;
            case "D":
                TextWatcherUtils.setMandatoryTitle(tv_tile, "是否下列产品 ", "#002344");
                break;
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final SurveyQuestionListChildEntry child = mDataSet.get(groupPosition).getList().get(childPosition);
        holder.setText(R.id.tv_child_title, child.getNum()+"、"+child.getQuestion());
        RadioGroup radioGroup = holder.get(R.id.radio_group);
        RadioButton one_radio = holder.get(R.id.radio_one);
        RadioButton two_radio = holder.get(R.id.radio_two);

        // With score 5, a userScore of 5 gives option "1" and any other non-null value, such as 0,
        // gives "0".
        if (!isNull && child.getUserScore()!=null) {
            if(child.getUserScore()==child.getScore()){
                child.setOption("1");
            }else{
                child.setOption("0");
            }
        }

        // Detached first because checking a button fires the group's listener, which a recycled
        // holder still holds for the entry it last showed.
        radioGroup.setOnCheckedChangeListener(null);
        if(!TextUtils.isEmpty(child.getOption())){
            if("1".equals(child.getOption())){
                one_radio.setChecked(true);
            }else if("0".equals(child.getOption())){
                two_radio.setChecked(true);
            }
        }else{
            // An empty option clears any selection left from a recycled row.
            radioGroup.check(-1);
        }
        if(child.isClickEnable()==false){
            one_radio.setClickable(false);
            two_radio.setClickable(false);
        }else{
            one_radio.setClickable(true);
            two_radio.setClickable(true);
        }
        if(isModify==false){
            one_radio.setClickable(false);
            two_radio.setClickable(false);
        }
        // Changes to question 3's entry show when that row is next bound, such as after the
        // refresh below.
        handleThree(child, groupPosition);
        if (isModify) {
            // Posting defers the entry update and full refresh until after the check-change
            // callback returns.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> recyclerView.post(new Runnable() {
                public void run() {
                    if (checkedId == R.id.radio_one) {
                        child.setOption("1");
                        isNull=true;
                        // The first button stores the question's full score as userScore; the
                        // second stores 0.
                        child.setUserScore(child.getScore());
                    } else if (checkedId == R.id.radio_two) {
                        child.setOption("0");
                        child.setUserScore(0);
                        isNull=true;
                    }
                    notifyDataChanged();
                }
            }));
        }
    }
    private void handleThree(SurveyQuestionListChildEntry child,int groupPosition){
        if (TextUtils.equals(child.getType(), "A")&&child.getId()==1){
            ArrayList<SurveyQuestionListChildEntry> list = mDataSet.get(groupPosition).getList();
            if (list!=null){
                for (SurveyQuestionListChildEntry entry : list) {
                    if (entry.getId()==3){
                        // Answer "1" locks question 3 and clears its option and score; any other
                        // answer unlocks it without restoring them.
                        if(TextUtils.equals(child.getOption(),"1")){
                            entry.setClickEnable(false);
                            entry.setOption(null);
                            entry.setUserScore(null);
                        }else {
                            entry.setClickEnable(true);
                        }
                    }
                }
            }
        }
    }
}
