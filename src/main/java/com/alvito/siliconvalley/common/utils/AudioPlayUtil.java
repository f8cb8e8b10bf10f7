package com.alvito.siliconvalley.common.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.util.Locale;

/**
 * Plays one recording (a URL or a file path) with MediaPlayer and reports its state to a
 * {@link Play}: 0 error, 1 playing, 2 paused, 3 prepared (the duration is known), 4 stopped or
 * finished. play() first stops what was playing, so it reports 4 before the new recording's 3.
 */
public class AudioPlayUtil {

    /** Receives the state codes. */
    public interface Play {
        void playItem(String url, int status);
    }

    private final Play mPlay;
    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mPrepared;

    public AudioPlayUtil(Play play) {
        mPlay = play;
    }

    /** Plays the recording from this position (ms). */
    public void play(String url, int position) {
        stop();
        mUrl = url;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (position > 0) {
                mp.seekTo(position);
            }
            report(3);
            mp.start();
            report(1);
        });
        mPlayer.setOnCompletionListener(mp -> report(4));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            report(0);
            return true;
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            report(0);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            report(2);
        }
    }

    /** Stops and releases the player. */
    public void stop() {
        if (mPlayer != null) {
            if (mPrepared) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        report(4);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(position);
        }
    }

    /** Position in ms. */
    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms (0 until prepared). */
    public int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    private void report(int status) {
        if (mPlay != null) {
            mPlay.playItem(mUrl, status);
        }
    }

    /** Seconds as "mm:ss", e.g. 61 -> "01:01". */
    public static String getDate(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
