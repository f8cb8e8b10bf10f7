package com.alvito.siliconvalley.module.entry;

/**
 * EventBus event asking the Me tab to reload after data was quoted from another fund manager.
 */
public class RefreshEntry {
}
