package com.alvito.siliconvalley.module.entry;

/**
 * One statement of the investor-type questionnaire. type is its group ("A" asset scale, "B"
 * investment experience, "C" institution, "D" product); score is what a "yes" is worth and
 * userScore the user's answer (score for yes, 0 for no, null when not answered). option ("1" yes,
 * "0" no) and clickEnable are local screen state.
 */
public class SurveyQuestionListChildEntry {

    private int id;
    private int num;
    private String type;
    private String question;
    private int score;
    private Integer userScore;
    private String option;
    private boolean clickEnable = true;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public int getScore() {
        return score;
    }

    public Integer getUserScore() {
        return userScore;
    }

    public void setUserScore(Integer userScore) {
        this.userScore = userScore;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
