// Stand-in for TUICalling (com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity).
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alvito.siliconvalley.module.entry.EventMessageEntry;
import com.tencent.liteav.trtccalling.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUICalling's TRTCAudioCallActivity (no audio path here): shows the callee and a
 * hang-up button. Hanging up (or Back) writes the call's recording, a short silent WAV file in the
 * app's files dir, and posts an EventMessageEntry (its path and the call's start time in ms) on
 * EventBus for the screen that placed the call to upload.
 */
public class TRTCAudioCallActivity extends Activity {

    public static final String EXTRA_USER_IDS = "userIds";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_CALL_NAME = "callName";
    public static final String EXTRA_CALL_AVATAR = "callAvatar";
    public static final String EXTRA_TYPE = "type";

    /** The open call screens; the app finishes them once the recording is filed. */
    public static List<Activity> activityList = new ArrayList<>();

    private long mStartTime;
    private boolean mHungUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trtccalling_audio_call);
        activityList.add(this);
        mStartTime = System.currentTimeMillis();

        String name = getIntent().getStringExtra(EXTRA_USER_NAME);
        String[] userIds = getIntent().getStringArrayExtra(EXTRA_USER_IDS);
        if (TextUtils.isEmpty(name) && userIds != null) {
            name = TextUtils.join(", ", userIds);
        }
        ((TextView) findViewById(R.id.trtccalling_tv_user_name)).setText(name);
        findViewById(R.id.trtccalling_btn_hangup).setOnClickListener(v -> hangUp());
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityList.remove(this);
    }

    private void hangUp() {
        if (mHungUp) {
            return;
        }
        mHungUp = true;
        File file = new File(getFilesDir(), "trtccalling/call_" + mStartTime + ".wav");
        try {
            writeSilentWav(file);
            EventBus.getDefault().post(new EventMessageEntry(file.getAbsolutePath(), mStartTime));
        } catch (IOException e) {
            Log.e("TRTCAudioCall", "recording not written", e);
        }
        finish();
    }

    /** One second of silence: 8 kHz, 16-bit, mono PCM. */
    private static void writeSilentWav(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        int rate = 8000;
        int dataSize = rate * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        }
    }
}
