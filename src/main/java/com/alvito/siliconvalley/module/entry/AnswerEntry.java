package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One risk question with its options and the user's saved answer.
 * isMultiselect: 0 single choice, otherwise multiple choice. userOptionCodes holds the chosen
 * codes, comma separated for multiple choice (e.g. "A,C"), or null when not answered.
 * oldposition is local: the index of the option last picked in a single-choice question.
 */
public class AnswerEntry implements Serializable {

    private String questionId;
    private String questionText;
    private int isMultiselect;
    private String userOptionCodes;
    private List<AnswerOptionsEntry> options;
    private int oldposition;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getIsMultiselect() {
        return isMultiselect;
    }

    public String getUserOptionCodes() {
        return userOptionCodes;
    }

    public List<AnswerOptionsEntry> getOptions() {
        return options;
    }

    public int getOldposition() {
        return oldposition;
    }

    public void setOldposition(int oldposition) {
        this.oldposition = oldposition;
    }
}
