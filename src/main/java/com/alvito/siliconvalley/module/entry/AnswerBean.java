package com.alvito.siliconvalley.module.entry;

/**
 * One cell of the question-number grid in the risk questionnaire.
 * positionType: 0 current question, 1 not answered, 2 answered.
 */
public class AnswerBean {

    private int positionType;
    /** The question's number as shown, e.g. "1". */
    private String number;

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
