/*
 * Holder built in one step: the constructor sets isComplete, projectName and status, which stay
 * public and mutable.
 */
package com.alvito.siliconvalley.module.entry;

public class AuthenticationBean {
    public AuthenticationBean(int isComplete, String projectName, String status) {
        this.isComplete = isComplete;
        this.projectName = projectName;
        this.status = status;
    }
    public int isComplete;
    public String projectName;
    public String status;
}
