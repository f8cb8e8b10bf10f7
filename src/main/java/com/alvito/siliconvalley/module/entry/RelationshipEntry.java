package com.alvito.siliconvalley.module.entry;

/**
 * A question of the basic-data forms with its explanation (yy). type 0 asks no/yes (option 0/1),
 * type 1 asks self/other (option 1/0); option is null until answered.
 */
public class RelationshipEntry {

    private String title;
    private int type;
    private Integer option;
    private String yy;

    public RelationshipEntry(String title, int type, Integer option, String yy) {
        this.title = title;
        this.type = type;
        this.option = option;
        this.yy = yy;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Integer getOption() {
        return option;
    }

    public void setOption(Integer option) {
        this.option = option;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }
}
