/*
 * Public-field holder for one product's id, name and contribution share.
 */
package com.alvito.siliconvalley.module.entry;

public class AssertEntry {

    public String prdId;
    public String prdName;
    public String initialInvestmentShare;//出资份额
    public String formatInitialInvestmentShare;//出资份额


}
