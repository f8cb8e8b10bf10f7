/*
 * Requests the count of unread messages from a fixed path, sending no parameters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

/**消息未读api*/
public class MessageUnreadApi  implements IRequestApi {

    @Override
    public String getApi() {
        return "message/countNoRead";
    }
}
