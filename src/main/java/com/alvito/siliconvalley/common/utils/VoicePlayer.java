/*
 * Wraps one MediaPlayer for audio: playUrl resets it, sets the source and prepares it
 * synchronously, and then play starts it. The instance registers itself as the prepared and
 * completion listener, and those callbacks set the isPrepared and isCompletion flags that callers
 * poll. stop releases the player and drops the reference. After that, play, pause, replay and
 * isPlaying do nothing because they check for null.
 */
package com.alvito.siliconvalley.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.common.other.AppConfig;

import java.io.IOException;

public class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private String TAG = "EasyHttp:VoicePlayer";

    public MediaPlayer mediaPlayer;
    //是否播放 完成
    private boolean isCompletion = false;
    /**
     * Set only in onPrepared; both playUrl overloads clear it before loading a new source.
     */
    private boolean isPrepared = false;

    /**
     * 音频播放器
     */
    public VoicePlayer() {

        // If setup throws, the error is only logged and the field may be left null.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            Log.d("EasyHttp:mediaPlayer", "error", e);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play() {
        Log.d(TAG, "play: " + isPrepared);
        // The toast appears even when the player has already been released.
        ToastUtils.show("开始播放");
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
    }

    public void playUrl(Context context, String url) {
        // Paths without "http" get the configured host in front: "/audio/a.mp3" becomes host +
        // "/audio/a.mp3". Any string containing "http" is used unchanged.
        if (!url.contains("http"))
            url = AppConfig.getHostUrl() + url;
        Log.d(TAG, "playUrl: " + url);
        try {
            isCompletion = false;
            isPrepared = false;
            // reset returns the player to the idle state, which setDataSource needs even after a
            // previous track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            // prepare blocks the calling thread until the source is ready; on failure the error is
            // logged and the flags stay false.
            mediaPlayer.prepare();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            Log.d(TAG, "playUrl: " + e.toString());
        }
    }

    public void playUrl(String url) {
        try {
            isCompletion = false;
            isPrepared = false;
            mediaPlayer.reset();
            // Unlike the Context overload, the string goes straight to setDataSource without the
            // host being added.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            Log.d(TAG, "playUrl: " + e.toString());
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // A released player cannot be reused, so the field is nulled to turn the guarded
            // methods into no-ops.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void replay() {
        if (mediaPlayer != null) {
            // Only moves the position to the start; playback continues only if it was already
            // running or play is called.
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * 播放器准备好
     * @param player player
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        Log.d(TAG, "onPrepared: " + isPrepared);
        isPrepared = true;
    }

    /**
     * 播放完成
     * @param player player
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d(TAG, "onCompletion: ");
        ToastUtils.show("播放完成");
        // Stays true until the next playUrl call clears it.
        isCompletion = true;
    }

    public boolean isPrepared() {
        Log.d(TAG, "isPrepared: " + isPrepared);
        return isPrepared;
    }

    public boolean isCompletion() {
        return isCompletion;
    }

}
