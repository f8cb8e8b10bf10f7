/*
 * Public String fields for one fund's name, amounts and ratio, read and written directly without
 * accessors.
 */
package com.alvito.siliconvalley.module.entry;

public class TopDetailEntry {
    public String accumulateAmount;
    public String accumulatedAllocRatio;
    public String formatAccumulateAmount;
    public String formatPaidInAmount;
    public String fundFullName;
    public String paidInAmount;
}
