// Stand-in for IdealRecorder 1.0.x (tech.oom.idealrecorder.StatusListener): the recorder's callbacks.
package tech.oom.idealrecorder;

/**
 * Recorder callbacks, all on the main thread; override the ones you need.
 */
public class StatusListener {

    public void onStartRecording() {
    }

    /** A buffer of 16-bit samples just recorded; length = number of samples in it. */
    public void onRecordData(short[] data, int length) {
    }

    /** Loudness of the last interval in dB (0 for silence, about 40-90 for speech). */
    public void onVoiceVolume(int volume) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onStopRecording() {
    }
}
