/*
 * Holds four lists of survey question entries, read from the JSON keys "A", "B", "C" and "D"
 * through Gson's @SerializedName, so the Java field names need not match the keys. Each getter
 * turns a null list into an empty one, so callers can loop without null checks.
 */
package com.alvito.siliconvalley.module.entry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SurveyDetailEntry {

    @SerializedName("A")
    private List<SurveyQuestionListChildEntry> questionListA;

    @SerializedName("B")
    private List<SurveyQuestionListChildEntry> questionListB;

    @SerializedName("C")
    private List<SurveyQuestionListChildEntry> questionListC;

    @SerializedName("D")
    private List<SurveyQuestionListChildEntry> questionListD;

    /**
     * When the field is null this returns a new ArrayList that is not stored, so items added to it
     * are lost; call setA to attach a list. The same holds for getB, getC and getD.
     */
    public List<SurveyQuestionListChildEntry> getA() {
        return questionListA == null ? new ArrayList<>() : questionListA;
    }

    public void setA(List<SurveyQuestionListChildEntry> questionListA) {
        this.questionListA = questionListA;
    }

    public List<SurveyQuestionListChildEntry> getB() {
        return questionListB == null ? new ArrayList<>() : questionListB;
    }

    public void setB(List<SurveyQuestionListChildEntry> questionListB) {
        this.questionListB = questionListB;
    }

    public List<SurveyQuestionListChildEntry> getC() {
        return questionListC == null ? new ArrayList<>() : questionListC;
    }

    public void setC(List<SurveyQuestionListChildEntry> questionListC) {
        this.questionListC = questionListC;
    }

    public List<SurveyQuestionListChildEntry> getD() {
        return questionListD == null ? new ArrayList<>() : questionListD;
    }

    public void setD(List<SurveyQuestionListChildEntry> questionListD) {
        this.questionListD = questionListD;
    }
}
