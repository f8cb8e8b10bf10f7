/*
 * Holds a question id with the chosen option ids and codes, plus a multiselect flag and a special
 * flag. Accessors are plain, and toString prints every field except isSpecial.
 */
package com.alvito.siliconvalley.module.entry;

/**
 *
 * 问题类
 *
 */
public class QuestionOptionBean {

    /**
     * Boxed Integer so it can be null when unset, whereas isMultiselect is a primitive int that
     * reads as 0 until set.
     */
    private Integer isSpecial;
    private int isMultiselect;
    private String optionCodes;
    private String optionIds;
    private String questionId;

    public Integer getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(Integer isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getIsMultiselect() {
        return isMultiselect;
    }

    public String getOptionCodes() {
        return optionCodes;
    }

    public void setOptionCodes(String optionCodes) {
        this.optionCodes = optionCodes;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    /**
     * Leaves isSpecial out, so two beans that differ only in that field print the same text.
     */
    @Override
    public String toString() {
        return "QuestionOptionBean{" +
                "isMultiselect=" + isMultiselect +
                ", optionCodes='" + optionCodes + '\'' +
                ", optionIds='" + optionIds + '\'' +
                ", questionId='" + questionId + '\'' +
                '}';
    }
}
