/*
 * Sends the head image and push id to the fixed HttpContact.profile path; both setters chain and
 * store values unchanged.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**个人用户信息登录后请求api*/
public class ProFileApi implements IRequestApi {
      /**
       * These fields have package access and no HttpIgnore, so both go out as parameters, and code
       * in this package can also set them directly.
       */
      String headImg;
      String jpushId;

    public ProFileApi setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public ProFileApi setJpushId(String jpushId) {
        this.jpushId = jpushId;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.profile;
    }
}
