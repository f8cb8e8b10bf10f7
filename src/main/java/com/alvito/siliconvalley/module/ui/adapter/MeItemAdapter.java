/*
 * Renders authentication steps as a chain of rows, each with a title, a status text mapped from a
 * code, a state icon and a connector line image. isComplete 0, isComplete 1 and any other value
 * each select their own icon, text color and line image. Row taps pass the position to the
 * listener set through setOnItemClickListener.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.AuthenticationBean;

public final class MeItemAdapter extends AppAdapter<AuthenticationBean> {
    public MeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView ivLine;
        private TextView tvTitle, tvStatus;
        private ImageView ivAut;

        private ViewHolder() {

            super(R.layout.item_me_item);
            initView();
        }

        @Override
        public void onBindView(int position) {
            AuthenticationBean item = getItem(position);
            // The connector line is hidden on position 3, the fourth row, whatever the list size.
            ivLine.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            tvTitle.setText(item.projectName);
            // Known codes map to fixed texts, and unknown codes are shown as they are. A switch on
            // a String uses equals, so a null status throws NullPointerException.
            switch (item.status) {
                case "1":
                    tvStatus.setText("非合格投资人");
                    // Code "1" also writes isComplete = 2 into the entry itself. The style branch
                    // below then takes its last case, and the changed value stays in the adapter's
                    // data for later binds.
                    item.isComplete = 2;
                    break;
                case "2":
                    tvStatus.setText("普通投资人");
                    break;
                case "3":
                    tvStatus.setText("专业投资人");
                    break;
                default:
                    tvStatus.setText(item.status);
                    break;
            }
            // For example, status "2" with isComplete 1 gets icon_small_confirm, color f006f73 for
            // both texts, and the line image.
            if (item.isComplete == 0) {
                ivAut.setImageResource(R.mipmap.confirmnot);
                tvTitle.setTextColor(getColor(R.color.f002344));
                tvStatus.setTextColor(getColor(R.color.f002344));
                ivLine.setImageResource(R.mipmap.linenot);
            } else if (item.isComplete == 1) {
                ivAut.setImageResource(R.mipmap.icon_small_confirm);
                tvTitle.setTextColor(getColor(R.color.f006f73));
                tvStatus.setTextColor(getColor(R.color.f006f73));
                ivLine.setImageResource(R.mipmap.line);
            } else {
                ivAut.setImageResource(R.mipmap.unqualified);
                tvTitle.setTextColor(getColor(R.color.fEE5353));
                tvStatus.setTextColor(getColor(R.color.fEE5353));
                ivLine.setImageResource(R.mipmap.linenot);
            }
            // A new lambda is attached on each bind and captures this bind's position.
            // onItemClickListener is read only when the row is tapped, so a listener set after
            // binding still applies.
            itemView.setOnClickListener(v -> onItemClickListener.onClick(position));
        }

        private void initView() {
            ivLine = findViewById(R.id.iv_line);
            tvTitle = findViewById(R.id.tv_title);
            ivAut = findViewById(R.id.iv_aut);
            tvStatus = findViewById(R.id.tv_status);

        }
    }

    /**
     * Shared by all rows; null until setOnItemClickListener is called.
     */
    private OnItemsClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemsClickListener onItemClickListener ) {
        this.onItemClickListener = onItemClickListener;
    }
}
