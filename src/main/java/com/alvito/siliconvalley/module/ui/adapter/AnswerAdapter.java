/*
 * Shows answer-sheet numbers as chips, one per AnswerBean, with the text colour and background
 * chosen by the item's positionType. Types 0, 1 and 2 each set their own colour and drawable. Any
 * other value leaves the colours untouched, so a recycled holder keeps the styling of the item it
 * showed before.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeTextView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.AnswerBean;

public final class AnswerAdapter extends AppAdapter<AnswerBean> {

    public AnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeTextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_serial_number);
            initView();
        }

        @Override
        public void onBindView(int position) {
            int positionType = getItem(position).getPositionType();
            // Only positionType 0, 1 and 2 restyle the chip; there is no default branch, so other
            // values keep whatever colours and background the view already has.
            switch (positionType){
                case 0:
                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    tvTitle.setBackgroundResource(R.drawable.bg_btn_current);
                    break;
                case 1:
                    tvTitle.setTextColor(Color.parseColor("#66002344"));
                    tvTitle.setBackgroundResource(R.drawable.bg_btn_ffeff_oe);
                    break;
                case 2:
                    tvTitle.setTextColor(Color.parseColor("#005395"));
                    tvTitle.setBackgroundResource(R.drawable.bg_btn_qa);
                    break;

            }
            tvTitle.setText(getItem(position).getNumber());
        }

        private void initView() {
            tvTitle = (ShapeTextView) findViewById(R.id.tv_title);
        }

    }
}
