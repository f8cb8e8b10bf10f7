/*
 * Holds three totals (paid-in amount, accumulated amount and accumulated allocation ratio), each
 * kept as a String with a plain getter and setter.
 */
package com.alvito.siliconvalley.module.entry;

public class TotalAccount {
    /**
     * The fields are package-private and the getters return them unchanged, so any of them may be
     * null when never set, unlike the empty-string getters in other classes here.
     */
    String totalPaidInAmount;
    String totalAccumulateAmount;
    String totalAccumulatedAllocRatio;

    public String getTotalPaidInAmount() {
        return totalPaidInAmount;
    }

    public void setTotalPaidInAmount(String totalPaidInAmount) {
        this.totalPaidInAmount = totalPaidInAmount;
    }

    public String getTotalAccumulateAmount() {
        return totalAccumulateAmount;
    }

    public void setTotalAccumulateAmount(String totalAccumulateAmount) {
        this.totalAccumulateAmount = totalAccumulateAmount;
    }

    public String getTotalAccumulatedAllocRatio() {
        return totalAccumulatedAllocRatio;
    }

    public void setTotalAccumulatedAllocRatio(String totalAccumulatedAllocRatio) {
        this.totalAccumulatedAllocRatio = totalAccumulatedAllocRatio;
    }
}
