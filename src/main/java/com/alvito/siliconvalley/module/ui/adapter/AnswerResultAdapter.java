/*
 * Shows each answered question as a row with a title and a nested vertical list of that question's
 * options. The title is the question text joined directly to the user's chosen option codes, with
 * nothing between them. The options are handed to a fresh AnswerContentAdapter, which draws each
 * option and its selected state.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.AnswerEntry;

public class AnswerResultAdapter extends AppAdapter<AnswerEntry> {
    public AnswerResultAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends AppAdapter.ViewHolder {
        /**
         * 题目
         */
        private TextView mTvTitle;
        /**
         * 选项
         */
        private RecyclerView mTvXx;
        /**
         * 选项适配器
         */
        private AnswerContentAdapter adapter;

        public ViewHolder() {
            super(R.layout.item_evaluation_result);
            initView();
        }

        @Override
        public void onBindView(int position) {
            AnswerEntry item = getItem(position);
            // The two strings are concatenated with no separator, so the option codes follow the
            // last character of the question text.
            mTvTitle.setText(item.getQuestionText() + item.getUserOptionCodes());

            // 1.得到适配器对象
            adapter = new AnswerContentAdapter(getContext());
            adapter.setData(item.getOptions());
            mTvXx.setAdapter(adapter);
            // The layout manager is also replaced on each bind, keeping the options in a vertical
            // linear list.
            mTvXx.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        private void initView() {
            mTvTitle = findViewById(R.id.tv_title);
            mTvXx = findViewById(R.id.tv_xx);
        }
    }
}
