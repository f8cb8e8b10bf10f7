/*
 * Queries a person's base information by appending the id to HttpContact.personBaseInfo.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * <p>个人用户基础信息查询api</p>
 */
public class PersonBaseInfoApi implements IRequestApi {
    @HttpIgnore
   private String id;

    @Override
    public String getApi() {
        return HttpContact.personBaseInfo + id;
    }

    /**
     * The only writer of id, which HttpIgnore keeps out of the parameters; if this is never
     * called, the path ends in null.
     */
    public PersonBaseInfoApi setParam(String id) {
        this.id = id;
        return this;
    }
}
