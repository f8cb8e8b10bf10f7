package com.alvito.siliconvalley.module.entry;

/**
 * Public fields with no accessors. Amounts, values and rates are plain strings and are never
 * parsed.
 */
public class InvestItemEntry {
    public String assetType;//资产类型
    public String briefing;//简介
    public String name;//项目名称
    public String invest;//投资币种
    public String investAmount;//支出投资总额
    public String realizedValue;//已实现价值
    public String unrealizedValue;//未实现价值
    public String state;//状态


    public String moc;//退出方式
    public String investDate;//投资日期

    public String capitalContribution;//出资币种
    public String totalValue;//总价值
    public String grossIRR;//总内部回报率
    public String dpi;//投入资本回报率

}
