package com.alvito.siliconvalley.module.entry.todo;

/**
 * A fund manager whose data can be imported or synced.
 */
public class ApplyImportListBean {

    private String fundManagerCode;
    private String fundManagerName;

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }
}
