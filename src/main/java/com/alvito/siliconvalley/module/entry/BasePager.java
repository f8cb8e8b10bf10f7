package com.alvito.siliconvalley.module.entry;

import java.util.List;

/**
 * A page of a list answer.
 */
public class BasePager<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
