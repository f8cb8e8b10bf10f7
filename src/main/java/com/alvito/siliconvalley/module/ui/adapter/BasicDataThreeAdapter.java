/*
 * Binds RelationshipEntry rows, each with a mandatory title, a two-choice radio group and an edit
 * box whose text is stored through setYy. The choice is stored as option. For type 1 the buttons
 * read "本人"/"他人", and radioOne means 1 while radioTwo means 0. For other types they read "否"/"是",
 * and radioOne means 0 while radioTwo means 1. A check change writes option and rebinds the row,
 * which re-applies the edit box visibility. A stored option is put back into the buttons by
 * runnables posted on the RecyclerView. Each holder's old field records its latest bind, so stale
 * runnables and watchers from a reused holder do nothing.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;
import com.alvito.widget.view.ClearEditText;

import tech.oom.idealrecorder.utils.Log;

public class BasicDataThreeAdapter extends AppAdapter<RelationshipEntry> {
    /**
     * Used only to post the deferred button checks; when it is null those checks are skipped.
     */
    RecyclerView recyclerView;

    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * Read-only flag, applied at the end of every bind to the edit box and both buttons.
     */
    private boolean isLook;
    public BasicDataThreeAdapter(Context context) {
        super(context);
    }
    /**
     * With the one-argument constructor recyclerView is null. The stored option is then never
     * applied to the buttons.
     */
    public BasicDataThreeAdapter(RecyclerView recyclerView,Context context) {
        super(context);
        this.recyclerView=recyclerView;
    }
    @NonNull
    @Override
    public BasicDataThreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BasicDataThreeAdapter.ViewHolder();
    }

    private class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView title;
        private ImageView ivHelp;
        private RadioGroup radioGroup;
        private RadioButton radioOne;
        private RadioButton radioTwo;
        //内容
        private ClearEditText edContent;
        /**
         * old is the position of the latest bind.
         */
        private int old;
        /**
         * Kept so the next bind can remove it before adding a new one; without this, each reuse
         * would stack another watcher on the same EditText.
         */
        private TextWatcher textWatcher;

        private ViewHolder(){
            super(R.layout.item_basic_data_three);
            initView();
        }
        @Override
        public void onBindView(int position) {
            // Each bind replaces the TextWatcher on the EditText after the text reset. The previous
            // watcher keeps its own position, so comparing with old lets only the latest bind's watcher act.
            old=position;
            Log.d("adapter","onTextChanged:old>>>>"+position);
            RelationshipEntry item = getItem(position);
            TextWatcherUtils.setMandatoryTitle(title,item.getTitle(),"#002344");
            // Only the row with this exact title shows the help icon, which opens ExplainActivity
            // from the activity ActivityUtil reports as current. Other rows hide the icon as
            // INVISIBLE, so its space stays in the layout.
            if ("是否存在实际控制关系".equals(item.getTitle())){
                ivHelp.setVisibility(View.VISIBLE);
                ivHelp.setOnClickListener(v -> ExplainActivity.start(ActivityUtil.getInstance().getCurrentActivity(),"是否存在实际控制关系","即您的账户是否存在被他人控制、管理、收益或者处分等权限，从而他人对您的交易决策拥有决定权的行为或者事实？"));
            }else{
                ivHelp.setVisibility(View.INVISIBLE);
            }
            // Type 1 is labelled "本人"/"他人" and every other type "否"/"是"; the option mapping below
            // flips between the two.
            if (item.getType()==1){
                radioOne.setText("本人");
                radioTwo.setText("他人");
            }else{
                radioOne.setText("否");
                radioTwo.setText("是");
            }
            // Detached first so clearCheck cannot run the previous bind's listener, which would
            // write an option into the item that listener holds.
            radioGroup.setOnCheckedChangeListener(null);
            // A null option leaves both buttons unchecked; otherwise a reused holder would keep
            // the last row's check.
            if (item.getOption()==null){
                radioGroup.clearCheck();
            }
            if (item.getOption()!=null){
                if (recyclerView!=null){
                    if (item.getType()==1){
                        if (item.getOption()==1){
                            // The check is posted, and old==position drops it if the holder is
                            // bound to another row first. For example, a holder bound to row 2 and
                            // then to row 7 before the runnable runs has old at 7, so row 2's
                            // check is skipped.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (old==position) radioOne.setChecked(true);
                                }
                            });

                        }else{
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (old==position) radioTwo.setChecked(true);
                                }
                            });

                        }
                    }else{
                        // For types other than 1, option 1 is "是" on radioTwo, and any other value
                        // checks radioOne.
                        if (item.getOption()==1){

                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (old==position) radioTwo.setChecked(true);
                                }
                            });

                        }else{

                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (old==position) radioOne.setChecked(true);
                                }
                            });

                        }
                    }
                }
            }

            // The edit box opens only for the answer that needs detail. For example, type 1 with
            // option 0 ("他人") shows it, type 2 with option 1 ("是") shows it, and a null option
            // hides it.
            if (item.getOption()!=null){
                if (item.getType()==1){
                    edContent.setVisibility(item.getOption()==0?View.VISIBLE:View.GONE);
                }else{
                    edContent.setVisibility(item.getOption()==1?View.VISIBLE:View.GONE);
                }
            }else{
                edContent.setVisibility(View.GONE);
            }

            // The text is always reset so a reused row does not keep another row's text. This
            // setText also fires the watcher left from the previous bind.
            if (!TextUtils.isEmpty(item.getYy())){
                edContent.setText(item.getYy());
            }else{
                edContent.setText("");
            }
            if (textWatcher!=null){
                edContent.removeTextChangedListener(textWatcher);
            }
            textWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Moves the cursor to the end after every change, including the text reset
                    // during binding.
                    edContent.setSelection(s.length());
                    Log.d("adapter","onTextChanged:"+position);

                    // Stored without a rebind, which would reset the text the keyboard is editing.
                    if (old==position) {
                        item.setYy(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            edContent.addTextChangedListener(textWatcher);


            // Set after the buttons are prepared, so it is reached only by user taps and by the
            // posted checks.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.radio_one:
                            if (item.getType()==1){
                                item.setOption(1);
                            }else{
                                item.setOption(0);
                            }

                            break;
                        case R.id.radio_two:
                            if (item.getType()==1){
                                item.setOption(0);
                            }else{
                                item.setOption(1);
                            }
                            break;
                    }
                    // Rebinding the row re-runs the visibility rule above, so the edit box follows
                    // the new option.
                    notifyItemChanged(position);
                }
            });

            // Applied on every bind, so a change made with setLook shows once the rows rebind.
            edContent.setEnabled(!isLook);
            radioOne.setClickable(!isLook);
            radioTwo.setClickable(!isLook);
        }

        private void initView() {
            title=findViewById(R.id.title);
            ivHelp=findViewById(R.id.ivHelp);
            radioGroup = findViewById(R.id.radio_group);
            radioOne = findViewById(R.id.radio_one);
            radioTwo = findViewById(R.id.radio_two);
            edContent = findViewById(R.id.ed_content);
        }
    }
}
