/*
 * Serializable app-version record with public fields that are read and written directly; toString
 * renders all nine fields on one line.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    /**
     * appType : 引单侧app
     * content : 1.引单
     * 2.持仓
     * 3.用户资料
     * createTime : 2023-04-14 20:55:26
     * downloadUrl : http://downloads.example/appPackage/app.apk
     * id : 1
     * isForce : 0
     * number : 1.0.0
     * publishTime : 2023-04-17
     * updateTime : 2023-04-18 15:26:14
     */

    public String appType;
    public String content;
    public String createTime;
    public String downloadUrl;
    /**
     * An Integer rather than an int, so it can be null, and toString then prints id=null.
     */
    public Integer id;
    public String isForce;
    public String number;
    public String publishTime;
    public String updateTime;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and id is not; for example id 1 and number
        // 1.0.0 give id=1, number='1.0.0'.
        return "AppVersionBean{" +
                "appType='" + appType + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", id=" + id +
                ", isForce='" + isForce + '\'' +
                ", number='" + number + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
