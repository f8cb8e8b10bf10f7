/*
 * Binds SoundRecordingEntry items to item_sound_recording_summary rows: a type-and-method label,
 * the name, a formatted creation time, the product name and a play icon. onBindView turns the
 * entry's string codes into fixed label text and picks the play or stop icon from isPlay. It wires
 * the play icon to OnListener.play and the RelativeLayout to OnListener.update, each called with
 * the row position. Both taps check for a null listener when they happen.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;

public final class SoundRecordingSummaryAdapter extends AppAdapter<SoundRecordingEntry>{

    private OnListener onListener;

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public SoundRecordingSummaryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SoundRecordingSummaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<SoundRecordingEntry>.ViewHolder {

        private ImageView imgPlay;
        private TextView tvName;
        private TextView tvPrdName;
        private TextView tvStatus;
        private TextView tvTime;
        private ImageView imgMore;
        private RelativeLayout rl;
        /**
         * These are reset to empty at the start of every bind, so a recycled holder never keeps
         * the previous entry's label.
         */
        private String callsType;
        private String callsWay;

        private ViewHolder() {
            super(R.layout.item_sound_recording_summary);
            initView();
        }

        @Override
        public void onBindView(int position) {
            SoundRecordingEntry entry = getItem(position);
            callsType = "";
            callsWay = "";
            //1:产品推介 2：身份转化回访 3：测评报告回访 4：其它
            switch (entry.getCallsType()) {
                // A code outside 1 to 4 matches no case and leaves callsType empty.
                case "1":
                    callsType = "产品推介";
                    break;
                case "2":
                    callsType = "身份转化回访";
                    break;
                case "3":
                    callsType = "测评报告回访";
                    break;
                case "4":
                    callsType = "其它";
                    break;
            }
            //1:通话 2:现场
            if (entry.getCallsWay() != null) {
                // This runs only for a non-null method code. A null or unknown code leaves
                // callsWay empty, so the label ends right after the separator. For example, type
                // "3" with a null method gives the type-3 text followed by "丨" and nothing more.
                switch (entry.getCallsWay()) {

                    case "1":
                        callsWay = "通话录音";
                        break;
                    case "2":
                        callsWay = "现场录音";
                        break;
                }
            }

            tvStatus.setText(callsType+"丨"+callsWay);
            tvName.setText(entry.getName());
            tvTime.setText(DateUtils.getTimeByTime(entry.getCreateTime()));
            imgPlay.setOnClickListener(view -> {
                if (onListener != null) {
                    onListener.play(position);
                }
            });
            // Both branches set an icon, so a recycled holder always matches the current entry. To
            // switch the icon, isPlay has to change and the row has to be rebound.
            if (entry.isPlay()) {
                imgPlay.setImageResource(R.mipmap.icon_stop_play);
            } else {
                imgPlay.setImageResource(R.mipmap.icon_small_play);
            }
            rl.setOnClickListener(view -> {
                if (onListener != null) {
                    onListener.update(position);
                }
            });
            tvPrdName.setText(entry.getPrdName());
        }

        private void initView() {
            imgPlay = (ImageView) findViewById(R.id.img_play);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvPrdName = (TextView) findViewById(R.id.tv_prd_name);
            tvStatus = (TextView) findViewById(R.id.tv_status);
            tvTime = (TextView) findViewById(R.id.tv_time);
            imgMore = (ImageView) findViewById(R.id.img_more);
            rl = (RelativeLayout) findViewById(R.id.rl);
        }
    }

    public interface OnListener {
        void play(int p);

        void update(int p);
    }
}
