/*
 * Small TextView helpers: one shows a title after a red asterisk, the other reformats a date
 * string through DateUtils.
 */
package com.alvito.siliconvalley.common.utils;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvito.siliconvalley.module.ui.util.DateUtils;

public class TextWatcherUtils {

    public static void setMandatoryTitle(TextView titles, String title, String color) {
        // Title and colour go into the HTML as given, so markup in them is interpreted by
        // Html.fromHtml.
        String mandatoryTitle = "<font color='#EE5353'>*</font>" + "<font color='" + color + "'>" + title + "</font>";
        if (titles != null) {
            titles.setText(Html.fromHtml(mandatoryTitle));
        }
    }

    public static void setTextDate(TextView textView, String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                // Any failure falls back to the raw string; an empty date leaves the view
                // unchanged.
                textView.setText(DateUtils.dateToStr(DateUtils.strToDateLongNotHMS(date)));
            } catch (Exception e) {
                textView.setText(date);
            }
        }
    }
}
