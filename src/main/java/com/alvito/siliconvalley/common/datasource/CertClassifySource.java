/*
 * Enumerates identity document kinds, each with a numeric id and a label, with static lookups that
 * scan values() in declaration order.
 */
package com.alvito.siliconvalley.common.datasource;

public enum  CertClassifySource {
    CERT_ONE (0, "身份证"),
    CERT_TWO (1, "中国护照"),
    CERT_THREE (2, "军官证"),
    CERT_FOUR (3, "士兵证"),
    CERT_FIVE (4, "警官证"),
    CERT_SIX (5, "外国护照"),
    CERT_SEVEN (6, "港澳通行证（原回乡证）"),
    /**
     * Ids skip 7; CERT_EIGHT carries 8.
     */
    CERT_EIGHT (8, "其它");

    private String name ;

    private int id ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    CertClassifySource(int id, String name) {
        this.name = name;
        this.id = id;
    }

    public static String getName(int id) {
        for (CertClassifySource c : CertClassifySource.values()) {
            if (c.getId() == id) {
                return c.name;
            }
        }
        return null;
    }

    /**
     * An unknown name gives 0, the same id as CERT_ONE, and a null name throws
     * NullPointerException; getName(int) gives null instead.
     */
    public static int getCode(String name){
        for(CertClassifySource c:CertClassifySource.values()){
            if(name.equals(c.getName())){
                return c.id;
            }
        }
        return 0;
    }
}
