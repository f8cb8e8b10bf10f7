/*
 * Console-role selection request with a fixed path, holding a fund-manager code and a console user
 * id set by chained setters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * Serializable, so the whole object, both String fields included, can go through Java
 * serialization.
 */
public class UserConsolerRoleSelCreateApi implements IRequestApi, Serializable {

    private String fundManagerCode;

    private String consolerUserId;

    public UserConsolerRoleSelCreateApi setConsolerUserId(String consolerUserId) {
        this.consolerUserId = consolerUserId;
        return this;
    }

    public UserConsolerRoleSelCreateApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRole/selCreate";
    }
}
