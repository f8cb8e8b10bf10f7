/*
 * Public-field row for one investor's fund holding, with the paid-in amount in both raw and
 * formatted text.
 */
package com.alvito.siliconvalley.module.entry;

public class AssertEntryNew {

    public String fundAbbreviation;//基金简称
    public String investorFullName;//投资者名称/姓名
    public String investorAbbreviation;
    public String paidInAmount;//出资份额
    public String formatPaidInAmount;//出资份额
    public String credentialNum;// 证件号码
    public String fundFullName;

}
