/*
 * Pairs an integer id with a score; both fields stay publicly writable after construction.
 */
package com.alvito.siliconvalley.module.entry;

public class InvestorBean {
    public InvestorBean(int id, int score) {
        this.id = id;
        this.score = score;
    }

    public int id;
    public int score;
}
