package com.alvito.siliconvalley.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Key-value store of the app (login info, login type, "don't show again" flags...), kept in
 * SharedPreferences. Each value is saved as JSON together with its class, so it is read back as
 * an object of the class it was saved as.
 */
public final class HawkUtil {

    private static final String PREFS_NAME = "hawk";

    private static final HawkUtil INSTANCE = new HawkUtil();

    private final Gson mGson = new Gson();
    private Context mContext;

    public static HawkUtil getInstance() {
        return INSTANCE;
    }

    private HawkUtil() {
    }

    /** Sets the context of the store (the Application); until then the ActivityManager's. */
    public static void init(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
    }

    private SharedPreferences getPreferences() {
        Context context = mContext != null ? mContext : ActivityManager.getInstance().getApplication();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Saves the value under the key; a null value removes the key. */
    public void saveData(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("class", value.getClass().getName());
        entry.add("value", mGson.toJsonTree(value));
        getPreferences().edit().putString(key, entry.toString()).apply();
    }

    /** The value saved under the key, or null. */
    public <T> T getSaveData(String key) {
        return getSaveData(key, null);
    }

    /** The value saved under the key, or the default when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getSaveData(String key, T defaultValue) {
        String text = getPreferences().getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            JsonObject entry = JsonParser.parseString(text).getAsJsonObject();
            Class<?> clazz = Class.forName(entry.get("class").getAsString());
            return (T) mGson.fromJson(entry.get("value"), clazz);
        } catch (ClassNotFoundException | RuntimeException e) {
            return defaultValue;
        }
    }

    public boolean isContains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
