/*
 * Shows a just-saved sound recording and plays it back. The caller passes the recording as Gson
 * JSON, and initData turns its type and way codes into labels. Opening the screen finishes every
 * activity in TRTCAudioCallActivity.activityList. Status codes sent by AudioPlayUtil switch the
 * play icon, set the seek bar range, and start or stop a 50 ms timer that moves the seek bar and
 * elapsed time while playing. Playback pauses in onPause and stops in onDestroy.
 */
package com.alvito.siliconvalley.module.ui.activity.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.AudioPlayUtil;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.util.TimeUtil;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CreateSoundActivity extends AppActivity {

    private LinearLayout ll;
    private TextView tvName;
    private TextView tvLyLx;
    private TextView tvTime;
    private TextView tvCurrLength;
    private TextView tvAllLength;
    private ImageView imgPlay;
    private SeekBar seekBar;
    /**
     * Last status code reported by the player callback.
     */
    private int playStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_sound;
    }

    private SoundRecordingEntry entry;
    private AudioPlayUtil audioPlayUtil;
    private ScheduledThreadPoolExecutor executor;
    /**
     * Last non-zero whole-second position, shown as the elapsed time.
     */
    public int current;
    String callsType = "";
    String callsWay = "";

    /**
     * Serialises the recording to JSON under "describe"; initData parses that same key back into a
     * SoundRecordingEntry.
     */
    public static void getInstance(Context context, SoundRecordingEntry bean) {
        Intent intent = new Intent(context, CreateSoundActivity.class);
        intent.putExtra("describe", new Gson().toJson(bean));
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ll = findViewById(R.id.ll);
        tvName = findViewById(R.id.tv_name);
        tvLyLx = findViewById(R.id.tv_ly_lx);
        tvTime = findViewById(R.id.tv_time);
        imgPlay = findViewById(R.id.img_play);
        seekBar = findViewById(R.id.seek_bar);
        tvCurrLength = findViewById(R.id.tv_curr_length);
        tvAllLength = findViewById(R.id.tv_all_length);

        // Finishes every activity in the shared list, then clears it so the list no longer holds
        // finished activities.
        for (Activity activity : TRTCAudioCallActivity.activityList) {
            activity.finish();
        }
        TRTCAudioCallActivity.activityList.clear();
    }


    @Override
    protected void initData() {
        entry = new Gson().fromJson(getString("describe"), SoundRecordingEntry.class);

        showMessage("保存成功");

        tvName.setText(entry.getName());

        // A code other than "1"–"4" leaves callsType empty. The same applies to callsWay, also
        // when it is missing.
        switch (entry.getCallsType()) {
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

        switch (entry.getCallsWay() == null ? "" : entry.getCallsWay()) {
            case "1":
                callsWay = "通话录音";
                break;

            case "2":
                callsWay = "现场录音";
                break;
        }
        tvLyLx.setText(callsType + "丨" + callsWay);

        // Shows the current date at the time the screen opens, not a date from the entry.
        tvTime.setText(TimeUtil.getCurrent("yyyy-MM-dd"));
        // Initial total length comes from the entry's duration; it is replaced by the player's own
        // duration when status 3 arrives.
        tvAllLength.setText(TimeUtil.formatTime(Long.valueOf(entry.getDuration())));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and is cut to whole seconds; for example, 65400
                // becomes 65.
                tvCurrLength.setText(AudioPlayUtil.getDate(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released, using the millisecond progress.
                audioPlayUtil.seekTo(seekBar.getProgress());
            }
        });

        initPlayer();

        /**
         * 播放暂停
         */
        imgPlay.setOnClickListener(v -> {
            // When storage permission is missing, this tap only requests it with request code 1
            // and does not start playback; the user has to tap again after granting it.
            if (!audioPlayUtil.isPlaying()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    audioPlayUtil.play(entry.getFilePath(), 0);
                    // The dialog stays up until the player reports status 3, which calls
                    // hideDialog.
                    showDialog();
                }
            } else if (audioPlayUtil != null) {
                imgPlay.setImageResource(R.mipmap.icon_small_play);
                if (audioPlayUtil.isPlaying()) {
                    audioPlayUtil.pause();
                }
            }
        });
    }

    private void initPlayer() {
        // Statuses 0, 2 and 4 stop the timer and show the play icon; status 1 starts the timer and
        // shows the stop icon. Status 3 sets the seek bar maximum and total length from the
        // player's duration, shows the stop icon and hides the dialog.
        audioPlayUtil = new AudioPlayUtil((path, playStatus) -> {
            this.playStatus = playStatus;
            switch (playStatus) {
                case 0:
                case 2:
                    stopTimer(false);
                    if (imgPlay != null) {
                        imgPlay.setImageResource(R.mipmap.icon_small_play);
                    }
                    break;
                case 1:
                    startTimer();
                    if (imgPlay != null) {
                        imgPlay.setImageResource(R.mipmap.icon_stop_play);
                    }
                    break;
                case 3:
                    int duration1 = audioPlayUtil.getDuration();
                    if (seekBar != null) {
                        seekBar.setMax(duration1);
                    }
                    if (imgPlay != null) {
                        imgPlay.setImageResource(R.mipmap.icon_stop_play);
                    }

                    String date = AudioPlayUtil.getDate(duration1 / 1000);
                    if (tvAllLength != null) {
                        tvAllLength.setText(date);
                    }
                    hideDialog();

                    break;
                case 4:
                    stopTimer(true);
                    if (imgPlay != null) {
                        imgPlay.setImageResource(R.mipmap.icon_small_play);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Any running executor is shut down first, so only one ticker ever runs. Ticks start at once
     * and repeat every 50 ms, and each tick is posted to the UI thread because it updates views.
     */
    private void startTimer() {
        stopTimer(false);
        executor = new ScheduledThreadPoolExecutor(1);
        executor.scheduleAtFixedRate(() -> runOnUiThread(this::handleAudioStatus), 0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * 播放进度处理
     */
    private void handleAudioStatus() {
        // Once the position reaches the duration, the display resets to 00:00 with progress 0.
        int currentPosition = audioPlayUtil.getCurrentPosition();
        if (currentPosition >= audioPlayUtil.getDuration()) {
            tvCurrLength.setText("00:00");
            seekBar.setProgress(0);
            imgPlay.setImageResource(R.mipmap.icon_small_play);
        } else {
            // Whole seconds of the position; for example, 2345 ms gives 2. Below 1000 ms the
            // result is 0, and current keeps its previous value.
            int d = currentPosition / 1000;
            if (d != 0)
                current = d;
            if (tvCurrLength != null) {
                tvCurrLength.setText(AudioPlayUtil.getDate(current));
                seekBar.setProgress(currentPosition);

            }
        }
    }

    public void stopTimer(boolean isPlayOver) {
        if (executor != null) {
            // shutdownNow cancels the repeating task; clearing the field lets the next startTimer
            // create a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        if (audioPlayUtil != null)
            audioPlayUtil.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayUtil != null)
            audioPlayUtil.stop();
    }
}
