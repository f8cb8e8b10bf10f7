package com.alvito.siliconvalley.module.entry;

import java.util.ArrayList;

/**
 * A group of the investor-type questionnaire: its type ("A" to "D") and its statements.
 */
public class SurveyQuestionListGroupEntry {

    private String type;
    private ArrayList<SurveyQuestionListChildEntry> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<SurveyQuestionListChildEntry> getList() {
        return list;
    }

    public void setList(ArrayList<SurveyQuestionListChildEntry> list) {
        this.list = list;
    }
}
