package com.alvito.siliconvalley.common.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a 16-bit mono 16 kHz PCM (or WAV) recording file through AudioTrack, on a thread of its
 * own; one at a time.
 */
public final class AudioTrackManager {

    private static final int SAMPLE_RATE = 16000;
    private static final int WAV_HEADER_SIZE = 44;

    private static final AudioTrackManager INSTANCE = new AudioTrackManager();

    private AudioTrack mAudioTrack;
    private Thread mPlayThread;

    public static AudioTrackManager getInstance() {
        return INSTANCE;
    }

    private AudioTrackManager() {
    }

    /** Plays the file, stopping what was playing. */
    public synchronized void startPlay(String path) {
        stopPlay();
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048), AudioTrack.MODE_STREAM);
        mAudioTrack = track;
        mPlayThread = new Thread(() -> {
            byte[] buffer = new byte[Math.max(bufferSize, 2048)];
            try (InputStream input = new FileInputStream(path)) {
                if (path.toLowerCase().endsWith(".wav")) {
                    input.skip(WAV_HEADER_SIZE);
                }
                track.play();
                int length;
                while (!Thread.currentThread().isInterrupted() && (length = input.read(buffer)) > 0) {
                    track.write(buffer, 0, length);
                }
            } catch (IOException | IllegalStateException e) {
                // The file is gone or the track was stopped: nothing more to play
            }
        }, "AudioTrackManager");
        mPlayThread.start();
    }

    /** Stops and releases the playing track, if any. */
    public synchronized void stopPlay() {
        if (mPlayThread != null) {
            mPlayThread.interrupt();
            mPlayThread = null;
        }
        if (mAudioTrack != null) {
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.stop();
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
