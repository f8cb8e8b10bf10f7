// Stand-in for IdealRecorder 1.0.x (tech.oom.idealrecorder.IdealRecorder): records the microphone
// into a WAV file with android.media.AudioRecord.
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Records 16-bit PCM on a background thread into a WAV file (44-byte header + samples) and reports
 * on the main thread: onStartRecording, onRecordData and onVoiceVolume while recording, then
 * onStopRecording and onFileSaveSuccess / onFileSaveFailed; onRecordError when recording can't
 * run. Recording ends on {@link #stop()} or after the maximum record time. {@link #init(Context)}
 * must be called first.
 */
public final class IdealRecorder {

    /** Error codes given to onRecordError. */
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_CONFIG = 2;
    public static final int ERROR_AUDIO_RECORD = 3;

    private static IdealRecorder sInstance;

    private Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RecordConfig mConfig = new RecordConfig();
    private String mRecordFilePath;
    private long mMaxRecordTime = 6000;
    private long mVolumeInterval = 200;
    private StatusListener mStatusListener;
    private volatile boolean mRecording;
    private Thread mThread;

    private IdealRecorder() {
    }

    public static synchronized IdealRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new IdealRecorder();
        }
        return sInstance;
    }

    public static void init(Context context) {
        getInstance().mContext = context.getApplicationContext();
    }

    /** The WAV file to write; null records without a file. */
    public IdealRecorder setRecordFilePath(String path) {
        mRecordFilePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        mConfig = config;
        return this;
    }

    /** Recording stops by itself after this many milliseconds (0 = no limit). */
    public IdealRecorder setMaxRecordTime(long millis) {
        mMaxRecordTime = millis;
        return this;
    }

    /** How often onVoiceVolume is called, in milliseconds. */
    public IdealRecorder setVolumeInterval(long millis) {
        mVolumeInterval = millis;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        mStatusListener = listener;
        return this;
    }

    /** Starts recording; false (after onRecordError) when it can't, or when already recording. */
    public boolean start() {
        if (mRecording) {
            return false;
        }
        if (mContext == null) {
            postError(ERROR_NOT_INIT, "IdealRecorder.init(context) has not been called");
            return false;
        }
        if (mConfig.audioFormat != AudioFormat.ENCODING_PCM_16BIT && mConfig.audioFormat != AudioFormat.ENCODING_DEFAULT) {
            postError(ERROR_CONFIG, "only 16-bit PCM is supported");
            return false;
        }
        if (mThread != null) {
            // the last recording may still be closing its file
            try {
                mThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mRecording = true;
        final RecordConfig config = mConfig;
        final String path = mRecordFilePath;
        final long maxTime = mMaxRecordTime;
        final long interval = mVolumeInterval;
        mThread = new Thread(() -> record(config, path, maxTime, interval), "IdealRecorder");
        mThread.start();
        return true;
    }

    /** Ends the recording and waits until the file is finished; its callbacks are then posted. */
    public void stop() {
        mRecording = false;
        Thread thread = mThread;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(RecordConfig config, String path, long maxTime, long interval) {
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int minBuffer = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
        // at least 100 ms of sound per read
        int bufferBytes = Math.max(minBuffer, config.sampleRate * channels * 2 / 10);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                    config.audioFormat, bufferBytes);
        } catch (RuntimeException e) {
            mRecording = false;
            postError(ERROR_AUDIO_RECORD, "cannot open the microphone: " + e.getMessage());
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            mRecording = false;
            postError(ERROR_AUDIO_RECORD, "cannot open the microphone (is RECORD_AUDIO granted?)");
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            mRecording = false;
            postError(ERROR_AUDIO_RECORD, "cannot start recording: " + e.getMessage());
            return;
        }

        RandomAccessFile out = null;
        String saveError = null;
        if (path != null) {
            try {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[44]);
            } catch (IOException e) {
                saveError = e.getMessage();
                out = closeQuietly(out);
            }
        }
        post(listener -> listener.onStartRecording());

        short[] buffer = new short[bufferBytes / 2];
        ByteBuffer bytes = ByteBuffer.allocate(bufferBytes).order(ByteOrder.LITTLE_ENDIAN);
        // times are measured in recorded sound, so they don't depend on a clock
        long samplesPerSecond = (long) config.sampleRate * channels;
        long maxSamples = maxTime * samplesPerSecond / 1000;
        long volumeSamples = Math.max(1, interval * samplesPerSecond / 1000);
        long bufferMillis = buffer.length * 1000L / samplesPerSecond;
        long dataBytes = 0;
        long samples = 0;
        double volumeSum = 0;
        long volumeCount = 0;
        long startNanos = System.nanoTime();
        // at least one buffer, however soon stop() comes
        do {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                postError(ERROR_AUDIO_RECORD, "reading the microphone failed: " + read);
                break;
            }
            if (out != null && read > 0) {
                bytes.clear();
                bytes.asShortBuffer().put(buffer, 0, read);
                try {
                    out.write(bytes.array(), 0, read * 2);
                    dataBytes += read * 2L;
                } catch (IOException e) {
                    saveError = e.getMessage();
                    out = closeQuietly(out);
                }
            }
            if (read > 0) {
                final short[] data = Arrays.copyOf(buffer, read);
                post(listener -> listener.onRecordData(data, read));
            }
            for (int i = 0; i < read; i++) {
                volumeSum += (double) buffer[i] * buffer[i];
                if (++volumeCount >= volumeSamples) {
                    final int volume = volumeSum == 0 ? 0 : (int) Math.max(0, 10 * Math.log10(volumeSum / volumeCount));
                    post(listener -> listener.onVoiceVolume(volume));
                    volumeSum = 0;
                    volumeCount = 0;
                }
            }
            samples += read;
            if (maxSamples > 0 && samples >= maxSamples) {
                break;
            }
            // a read that returns at once (no real microphone) is held back to real time
            long ahead = samples * 1000 / samplesPerSecond - (System.nanoTime() - startNanos) / 1000000;
            if (read == 0 || ahead > 0) {
                try {
                    Thread.sleep(Math.max(10, Math.min(ahead, bufferMillis)));
                } catch (InterruptedException e) {
                    break;
                }
            }
        } while (mRecording);
        mRecording = false;
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
            // already stopped
        }
        audioRecord.release();
        post(listener -> listener.onStopRecording());

        if (path == null) {
            return;
        }
        if (out != null) {
            try {
                out.seek(0);
                out.write(wavHeader(dataBytes, config.sampleRate, channels));
                out.close();
                post(listener -> listener.onFileSaveSuccess(path));
                return;
            } catch (IOException e) {
                saveError = e.getMessage();
                closeQuietly(out);
            }
        }
        final String error = saveError;
        post(listener -> listener.onFileSaveFailed(error));
    }

    /** The 44-byte header of a 16-bit PCM WAV file. */
    private static byte[] wavHeader(long dataBytes, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataBytes));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(sampleRate);
        header.putInt(sampleRate * channels * 2);
        header.putShort((short) (channels * 2));
        header.putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataBytes);
        return header.array();
    }

    private static RandomAccessFile closeQuietly(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
        return null;
    }

    private void postError(int code, String message) {
        post(listener -> listener.onRecordError(code, message));
    }

    private interface Callback {
        void call(StatusListener listener);
    }

    /** Runs a callback on the main thread with the current listener. */
    private void post(Callback callback) {
        mMainHandler.post(() -> {
            StatusListener listener = mStatusListener;
            if (listener != null) {
                callback.call(listener);
            }
        });
    }

    /** What to record: source, sample rate, channels and sample format (AudioRecord's constants). */
    public static class RecordConfig {

        public int audioSource = MediaRecorder.AudioSource.MIC;
        public int sampleRate = 16000;
        public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        public RecordConfig() {
        }

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
