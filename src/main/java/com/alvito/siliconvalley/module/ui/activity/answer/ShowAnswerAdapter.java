/*
 * Binds one row per answered risk question. Each row shows a numbered title marked single- or
 * multi-choice, and nests a fresh AnswerContentAdapter for that question's options. Before the
 * options are handed over, each one whose code appears in the user's comma-separated answer codes
 * is flagged as selected on the entry object itself.
 */
package com.alvito.siliconvalley.module.ui.activity.answer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.ui.adapter.AnswerContentAdapter;

public final class ShowAnswerAdapter extends AppAdapter<AnswerEntry> {

    public ShowAnswerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ShowAnswerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowAnswerAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<AnswerEntry>.ViewHolder {

        private TextView tv_title;
        private RecyclerView rvAnswer;

        private ViewHolder() {
            super(R.layout.item_answer_show);
            initView();
        }


        @Override
        public void onBindView(int position) {
            AnswerEntry item = getItem(position);
            // A multiselect flag of 0 means single choice; any other value is labelled multiple
            // choice.
            String multiselect = item.getIsMultiselect() == 0 ? "单选" : "多选";
            // Numbering is 1-based: the item at position 0 is titled "1.  (…)" followed by the
            // question text.
            tv_title.setText((position + 1) + ".  (" + multiselect + ")" + item.getQuestionText());
            // A new inner adapter is created on every bind, so a recycled row never shows the
            // options of the question it held before.
            AnswerContentAdapter contentAdapter = new AnswerContentAdapter(getContext());
            rvAnswer.setAdapter(contentAdapter);
            // Null or empty codes skip the marking, so options keep whatever select state they
            // already had. For "A,C" against options A, B and C, only A and C are set. Flags are
            // only ever set here, never cleared.
            if (item.getUserOptionCodes() != null && !item.getUserOptionCodes().equals("")) {
                String[] split = item.getUserOptionCodes().split(",");
                for (String s : split) {
                    for (int i = 0; i < item.getOptions().size(); i++) {
                        if (s.equals(item.getOptions().get(i).getOptionCode())) {
                            item.getOptions().get(i).setSelect(true);
                        }
                    }
                }
            }
            contentAdapter.setData(item.getOptions());
        }


        private void initView() {
            tv_title = findViewById(R.id.tv_title);
            rvAnswer = findViewById(R.id.rvAnswer);
        }

    }

}
