/*
 * Records microphone audio to a fixed WAV file on external storage, animates a wave line from
 * volume callbacks, uploads the finished file, and hands a recording entry to an editing screen.
 * One button toggles between start and stopRecord according to isStart. The recorder reports back
 * through statusListener: onFileSaveSuccess supplies filePath, which the save button needs, and
 * onStopRecording stamps endTime. After a successful upload, the entry is built from the returned
 * upload path, the customer JSON parsed in initView, and the two timestamps.
 */
package com.alvito.siliconvalley.module.ui.activity.audio;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.Permissions;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.common.UploadFileApi;
import com.alvito.siliconvalley.module.entry.CustomerDetailEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.ui.activity.soundrecording.ModifySoundRecordingActivity;
import com.alvito.siliconvalley.module.ui.util.TimeUtil;

import java.io.File;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;
import tech.oom.idealrecorder.utils.Log;

public class SoundRecordingActivity extends AppActivity {
    private TitleBar title;
    private WaveLineView waveLineView;
    private IdealRecorder idealRecorder;
    private IdealRecorder.RecordConfig recordConfig;
    private RelativeLayout ryControl;
    private TextView tvEsc;
    private ShapeRelativeLayout ryStartOrOpen;
    private ShapeView tvShapeStart,tvShop;
    /**
     * Decides whether a tap on ryStartOrOpen starts or stops recording; it is set in start and
     * cleared by stopRecord, onStopRecording and onDestroy.
     */
    private boolean isStart = false;
    /**
     * Parsed in initView from the JSON string under key entry and read only in the upload callback
     * to copy customer fields.
     */
    private CustomerDetailEntry entry;
    private TextView tvSave;
    /**
     * Assigned only in onFileSaveSuccess, so saving is refused with a toast until the recorder has
     * reported a written file.
     */
    private String filePath;
    /**
     * Wall-clock milliseconds; the upload callback divides them by 1000 before formatting and when
     * computing duration.
     */
    private long startTime;
    private long endTime;

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == ryStartOrOpen){
            if (isStart){
                stopRecord();
            }else {
                start();
            }
        }else if (view == tvEsc){
            finish();
        }else if (view == tvSave){
            if (TextUtils.isEmpty(filePath)){
                toast("获取录音路径失败");
                return;
            }
            uploadFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idealRecorder = IdealRecorder.getInstance();
        // 48000 Hz, mono, 16-bit PCM is 48000 × 1 × 2 = 96000 bytes of audio per second.
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    protected void onDestroy() {
        // Stopping first and then detaching the listener keeps recorder callbacks from reaching
        // this activity's views after it is destroyed.
        if (isStart) {
            idealRecorder.stop();
            isStart = false;
        }
        idealRecorder.setStatusListener(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_recording;
    }

    @Override
    protected void initView() {
        entry = new Gson().fromJson(getString("entry"), CustomerDetailEntry.class);
        title = findViewById(R.id.title);
        waveLineView = findViewById(R.id.wave_line_view);
        ryControl = findViewById(R.id.ry_control);
        tvEsc = findViewById(R.id.tv_esc);
        ryStartOrOpen = findViewById(R.id.ry_start_or_open);
        tvShapeStart = findViewById(R.id.tv_shape_start);
        tvShop = findViewById(R.id.tv_shop);
        tvSave = findViewById(R.id.tv_save);
        setOnClickListener(ryStartOrOpen,tvEsc,tvSave);
    }

    @Override
    protected void initData() {

    }

    @Permissions({"android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE"})
    private void start(){
        // Taken before the recorder starts, so the measured duration includes any start-up delay.
        startTime = System.currentTimeMillis();
        // The path is the same for every recording, so each new take overwrites the previous file.
        idealRecorder.setRecordFilePath(getSaveFilePath());
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(20000)
                .setVolumeInterval(200);
        // The listener is attached on every start, because onDestroy clears it.
        idealRecorder.setStatusListener(statusListener);
        idealRecorder.start();
        tvShop.setVisibility(View.VISIBLE);
        tvShapeStart.setVisibility(View.GONE);
        isStart = true;
        tvEsc.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
    }
    private void stopRecord(){
        idealRecorder.stop();
        tvEsc.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        tvShop.setVisibility(View.GONE);
        tvShapeStart.setVisibility(View.VISIBLE);
        isStart = false;
    }

    private StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            waveLineView.startAnim();
        }

        @Override
        public void onRecordData(short[] data, int length) {
            Log.d("MainActivity", "current buffer size is " + length);
        }

        @Override
        public void onVoiceVolume(int volume) {
            // Shifts and scales the reported volume for the wave view: 40 maps to 0, 50 to 40, and
            // 30 to −40.
            waveLineView.setVolume((volume - 40) * 4);
            Log.d("MainActivity", "current volume is " + volume);
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            toast("录音错误" + errorMsg);
        }

        @Override
        public void onFileSaveFailed(String error) {
            toast("文件保存失败");
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            // The reported location is stored as is and later wrapped in a File for upload.
            filePath = fileUri;
            android.util.Log.d("EasyHttp", "onFileSaveSuccess: " + filePath);
        }

        @Override
        public void onStopRecording() {
            // Set on every stop the recorder reports, including one caused by the recording limit
            // rather than a tap.
            endTime = System.currentTimeMillis();
            waveLineView.stopAnim();
            // Repeats the UI reset from stopRecord, so the buttons also come back when the
            // recorder stops by itself.
            tvEsc.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            tvShop.setVisibility(View.GONE);
            tvShapeStart.setVisibility(View.VISIBLE);
            isStart = false;
            toast("停止");
        }
    };
    //获取录音文件
    private String getSaveFilePath(){
        File file = new File(Environment.getExternalStorageDirectory(),"ttgg");
        // Creates the directory and any missing parents before the recorder writes into it.
        if (!file.exists()){
            file.mkdirs();
        }
        File file1 = new File(file,"ttgg.wav");
        return file1.getAbsolutePath();
    }


    private void uploadFile(){
        EasyHttp.post(this)
                .api(new UploadFileApi()
                .setFile(new File(filePath)))
                .request(new HttpCallback<HttpData<UpFileBean>>(this){
            @Override
            public void onSucceed(HttpData<UpFileBean> data) {
                super.onSucceed(data);
                SoundRecordingEntry soundRecordingEntry = new SoundRecordingEntry();
                // The entry points at the server-side path returned by the upload, not at the
                // local file.
                soundRecordingEntry.setFilePath(data.getData().uploadPath);
                soundRecordingEntry.setName(entry.getName());
                // Fixed codes "2" for calls way and "0" for calls type are sent with every entry
                // from this screen.
                soundRecordingEntry.setCallsWay("2");
                soundRecordingEntry.setCallsType("0");
                soundRecordingEntry.setFundManagerCode(entry.getFundManagerCode());
                soundRecordingEntry.setInvestorUserId(entry.getUserId());
                soundRecordingEntry.setCallsMobile(entry.getMobile());
                // TimeUtil receives seconds, so the millisecond stamps are divided by 1000 and
                // formatted as yyyyMMddHHmmss.
                soundRecordingEntry.setEndTime(TimeUtil.getDateToString(endTime / 1000, "yyyyMMddHHmmss"));
                soundRecordingEntry.setStartTime(TimeUtil.getDateToString(startTime / 1000, "yyyyMMddHHmmss"));
                // Measured up to the moment recording stopped.
                soundRecordingEntry.setDuration((endTime - startTime) / 1000);
                Intent intent = new Intent(SoundRecordingActivity.this, ModifySoundRecordingActivity.class);
                intent.putExtra("entry", new Gson().toJson(soundRecordingEntry));
                // Extra type 2 is passed alongside the JSON entry under key entry.
                intent.putExtra("type", 2);
                startActivity(intent);
                // Closing this screen means Back from the edit screen does not return to the
                // recorder.
                finish();

            }
        });
    }
}
