package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * One option of a risk question. select is the local tick state, not sent by the server.
 */
public class AnswerOptionsEntry implements Serializable {

    private String optionId;
    private String optionCode;
    private String optionText;
    /** Set on an option that marks a special answer; null for ordinary options. */
    private Integer isSpecial;
    private boolean select;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public String getOptionText() {
        return optionText;
    }

    public Integer getIsSpecial() {
        return isSpecial;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
