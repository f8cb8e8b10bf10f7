/*
 * Shows SoundRecordingEntry items as item_sound_recording_summary_details rows with a playback
 * bar. Binding builds the same type-and-method label from string codes and fills the name, the
 * formatted creation time and the total length. It sets the SeekBar to the entry's current value
 * and forwards taps on the play icon and the LinearLayout to OnListener.play and update, each with
 * the row position. Progress changes on screen only when getCurr changes and the row is rebound.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;

public final class SoundRecordingSummaryDetailsAdapter extends AppAdapter<SoundRecordingEntry>{
    private OnListener onListener;

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public SoundRecordingSummaryDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SoundRecordingSummaryDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<SoundRecordingEntry>.ViewHolder {
        private ImageView imgPlay;
        private SeekBar seekBar;
        private TextView tvName;
        private TextView tvLyLx;
        private TextView tvTime;
        private TextView tvCurrLength;
        private TextView tvAllLength;
        private LinearLayout ll;
        String callsType;
        /**
         * Both strings are reset to empty at the start of each bind, so labels from a recycled row
         * do not carry over.
         */
        String callsWay;

        private ViewHolder() {
            super(R.layout.item_sound_recording_summary_details);
            initView();
        }

        @Override
        public void onBindView(int position) {
            SoundRecordingEntry entry = getItem(position);
            callsType = "";
            callsWay = "";
            //1:产品推介 2：身份转化回访 3：测评报告回访 4：其它
            switch (entry.getCallsType()){
                case "1":
                    callsType="产品推介";
                    break;
                case "2":
                    callsType="身份转化回访";
                    break;
                case "3":
                    callsType="测评报告回访";
                    break;
                case "4":
                    callsType="其它";
                    break;
            }
            //1:通话 2:现场
            if (entry.getCallsWay() != null) {
                // This runs only for a non-null method code. A null or unknown code leaves
                // callsWay empty, so tvLyLx shows the type text and the separator only.
                switch (entry.getCallsWay()){
                    case "1":
                        callsWay="通话录音";
                        break;
                    case "2":
                        callsWay="现场录音";
                        break;
                }
            }
            tvLyLx.setText(callsType + "丨" + callsWay);
            tvName.setText(entry.getName());
            tvTime.setText(DateUtils.getTimeByTime(entry.getCreateTime()));
            // TextUtils.isEmpty is true for both null and "", so either case shows "00:00" instead
            // of the stored length.
            tvAllLength.setText(TextUtils.isEmpty(entry.getLength()) ? "00:00" : entry.getLength());
            imgPlay.setOnClickListener(view -> {
                if (onListener != null) {
                    onListener.play(position);
                }
            });
            // The bar shows the value stored in the entry at bind time. Disabling it blocks
            // dragging, so the thumb moves only when getCurr changes and the row is rebound.
            seekBar.setProgress(entry.getCurr());
            seekBar.setEnabled(false);
            // Only the not-playing state sets an icon here. For a playing entry, the image stays
            // as the holder already has it.
            if (!entry.isPlay()) {
                imgPlay.setImageResource(R.mipmap.icon_small_play);
            }
            ll.setOnClickListener(view -> {
                if (onListener != null) {
                    onListener.update(position);
                }
            });
        }

        private void initView() {
            imgPlay = (ImageView) findViewById(R.id.img_play);
            seekBar = (SeekBar) findViewById(R.id.seek_bar);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvLyLx = (TextView) findViewById(R.id.tv_ly_lx);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvCurrLength = (TextView) findViewById(R.id.tv_curr_length);
            tvAllLength = (TextView) findViewById(R.id.tv_all_length);
            ll = (LinearLayout) findViewById(R.id.ll);
        }
    }

    public interface OnListener {
        void play(int p);

        void update(int p);
    }
}
