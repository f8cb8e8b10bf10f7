/*
 * Generic page wrapper holding a list of T with paging counters; every setter returns this, so a
 * page can be built in one chained expression.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.List;

public class CommBaseEntry<T> {

    /**
     * Read and written only through getPageNum1 and setPageNum1.
     */
    private int pageNum1;
    private int pageSize;
    private int total;
    /**
     * Nothing here derives hasNextPage or nextPage from total and pageSize; total 25 with pageSize
     * 10 keeps whatever flags were set.
     */
    private boolean hasNextPage;
    private int nextPage;
    private java.util.List<T> list;

    public int getPageNum1() {
        return pageNum1;
    }

    public CommBaseEntry<T> setPageNum1(int pageNum1) {
        this.pageNum1 = pageNum1;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public CommBaseEntry<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public CommBaseEntry<T> setTotal(int total) {
        this.total = total;
        return this;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public CommBaseEntry<T> setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
        return this;
    }

    public int getNextPage() {
        return nextPage;
    }

    public CommBaseEntry<T> setNextPage(int nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    /**
     * Returns the stored list or null, never an empty default.
     */
    public List<T> getList() {
        return list;
    }

    public CommBaseEntry<T> setList(List<T> list) {
        this.list = list;
        return this;
    }

}
