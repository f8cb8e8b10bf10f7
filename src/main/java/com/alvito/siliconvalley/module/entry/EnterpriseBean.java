/*
 * Pairs an int id with a name in public fields that are set once by the constructor.
 */
package com.alvito.siliconvalley.module.entry;

/***
 * 描述:企业id和企业name
 */
public class EnterpriseBean {
    public int id;
    public String name;

    public EnterpriseBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
