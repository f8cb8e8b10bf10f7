package com.alvito.siliconvalley.module.entry;

/**
 * EventBus event posted after an audio call ends: the recording's local file and the call's
 * start time in milliseconds.
 */
public class EventMessageEntry {

    private String path;
    private long time;

    public EventMessageEntry(String path, long time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }
}
