/*
 * Shows one question and its answer options. The factory packs an AnswerEntry into the fragment
 * arguments, initView reads it back to set the title and attach an AnswerContentAdapter, and
 * initData hands the entry's options to that adapter.
 */
package com.alvito.siliconvalley.module.ui.fragment.answer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.module.entry.AnswerEntry;
import com.alvito.siliconvalley.module.ui.adapter.AnswerContentAdapter;

public class AnswerFragment extends TitleBarFragment {


    private AnswerContentAdapter adapter;
    private TextView tvTitle;
    private AnswerEntry entry;
    private RecyclerView recyclerView;



    /**
     * The "entry" key must match the one read in initView; the entry travels in the arguments
     * bundle as a Serializable, so it survives fragment recreation.
     */
    public static AnswerFragment getInstance(AnswerEntry bean) {
        AnswerFragment fragment = new AnswerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("entry", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        entry = (AnswerEntry) getArguments().getSerializable("entry");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new AnswerContentAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        tvTitle.setText(entry.getQuestionText());
    }

    @Override
    protected void initData() {
        // Relies on both adapter and entry having been set in initView.
        adapter.setData(entry.getOptions());
    }



}
