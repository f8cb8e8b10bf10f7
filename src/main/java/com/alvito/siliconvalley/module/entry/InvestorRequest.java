/*
 * Carries an investor type code, a display name and a proof-provided flag as public fields.
 */
package com.alvito.siliconvalley.module.entry;

public class InvestorRequest {
    public int investorType;//投资者类型 0合格投资者1视为合格
    public String investorTypeName;
    public int isPass;//是否提供证明材料0否1是
}
