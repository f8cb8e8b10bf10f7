/*
 * Shows a list of strings as numbered rows: each holder uses the surveyitem layout, finds its body
 * TextView once, and on bind writes the one-based row number before the item's text.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;

public class SurveyAdapter extends AppAdapter<String> {
    Context context;

    public SurveyAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public SurveyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SurveyAdapter.ViewHolder();
    }
    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView body;
        /**
         * Looks up the body view right after the layout is given, so onBindView can use it.
         */
        private ViewHolder() {
            super(R.layout.surveyitem);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // Positions are zero-based, so the item at position 0 reading "Buy" shows as "1. Buy".
            body.setText((position+1)+". "+getItem(position));
        }

        private void initView() {
            body = findViewById(R.id.body);
        }
    }

}
