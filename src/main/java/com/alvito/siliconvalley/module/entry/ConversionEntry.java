/*
 * Carries a single String id between calls, with a setter that can be chained.
 */
package com.alvito.siliconvalley.module.entry;

/**
 * 描述:转换实体
 */
public class ConversionEntry {
    private String id;

    public String getId() {
        return id;
    }

    public ConversionEntry setId(String id) {
        this.id = id;
        return this;
    }
}
