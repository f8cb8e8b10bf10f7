/*
 * Supplies the request path for a survey question list, with the path chosen by the constructor
 * flag.
 */
package com.alvito.siliconvalley.module.api.problem;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class SurveyQuestionListApi implements IRequestApi {
    String id;
    boolean isNull;
    @Override
    public String getApi() {
        // True appends id to one base path, and an id never set appends "null"; false returns the
        // other path and ignores id.
        return isNull?HttpContact.surveyAndroidDetail_list+id:HttpContact.surveyQuestion_list;
    }

    public SurveyQuestionListApi(boolean isNull){
        this.isNull = isNull;
    }

    public SurveyQuestionListApi setId(String id) {
        this.id = id;
        return this;
    }

}
