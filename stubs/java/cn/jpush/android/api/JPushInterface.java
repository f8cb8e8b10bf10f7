// Stand-in for JPush (cn.jpush.android.api.JPushInterface).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface (push service, not available here): no pushes arrive; the
 * registration id is made once per installation and kept in SharedPreferences.
 */
public final class JPushInterface {

    public static void init(Context context) {
        getRegistrationID(context);
    }

    /** A stable 19-character hex id, like the ones the push service hands out. */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
