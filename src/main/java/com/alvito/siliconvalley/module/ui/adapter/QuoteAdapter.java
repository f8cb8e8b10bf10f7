/*
 * Lists QuoteBean.QuoteList items in quote_item rows, each with a selection image and the fund
 * manager name. Binding turns the item's select value into the image's selected state. Row taps
 * are passed, with their position, to the listener set through setOnItemClickListener.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.todo.QuoteBean;

public class QuoteAdapter extends AppAdapter<QuoteBean.QuoteList> {
    private OnItemsClickListener onItemClickListener;

    public QuoteAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public QuoteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemClickListener(OnItemsClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private final class ViewHolder extends AppAdapter<QuoteBean.QuoteList>.ViewHolder {
        ImageView select;
        TextView body;

        private ViewHolder() {
            super(R.layout.quote_item);
            initView();
        }

        @Override
        public void onBindView(int position) {
            final QuoteBean.QuoteList mQuoteList = getItem(position);
            // Any nonzero select value counts as selected and 0 clears the state. For example,
            // select 2 shows the row as selected, the same as 1.
            select.setSelected(mQuoteList.getSelect() != 0);
            body.setText(mQuoteList.getFundManagerName());
            // The captured position is refreshed on every rebind, so a tap reports the row's
            // current index.
            itemView.setOnClickListener(view-> onItemClickListener.onClick(position));
        }

        private void initView() {
            select = (ImageView) findViewById(R.id.select);
            body = (TextView) findViewById(R.id.body);
        }


    }

 }
