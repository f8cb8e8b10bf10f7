// Stand-in for IdealRecorder 1.0.x (tech.oom.idealrecorder.utils.Log): a logger over android.util.Log.
package tech.oom.idealrecorder.utils;

/**
 * Writes to the platform log.
 */
public final class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
