package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.AnswerOptionsEntry;

/**
 * Lists the options of one question as "code. text" rows, and marks a row selected when its
 * entry's isSelect flag is set.
 */
public final class AnswerContentAdapter extends AppAdapter<AnswerOptionsEntry> {

    public AnswerContentAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvContent;

        private ViewHolder() {
            super(R.layout.item_answer);
            initView();
        }

        @Override
        public void onBindView(int i) {
            AnswerOptionsEntry data = getItem(i);
            // If the layout has no tv_content view, the row is left empty instead of throwing.
            if (tvContent != null) {
                // The selected flag is set on each bind, so a recycled row never carries over the
                // selection of an earlier option.
                tvContent.setSelected(data.isSelect());
                tvContent.setText(data.getOptionCode() + ". " + data.getOptionText());
            }
        }

        private void initView() {
            tvContent = findViewById(R.id.tv_content);
        }

    }
}
