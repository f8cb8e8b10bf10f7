package com.alvito.siliconvalley.module.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alvito.siliconvalley.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. The server writes dates compact: "yyyyMMddHHmmss" for times, "yyyyMMdd" for days;
 * the screens show them as "yyyy-MM-dd" (and "yyyy-MM-dd HH:mm:ss").
 */
public class DateUtils {

    private static final DateUtils INSTANCE = new DateUtils();

    /** A date chosen in the date picker, and the picker's own layout (for its buttons). */
    public interface OnDateClick extends OnTimeSelectListener, CustomListener {

        @Override
        void onTimeSelect(Date date, View v);

        @Override
        void customLayout(View v);
    }

    public static DateUtils getDateUtils() {
        return INSTANCE;
    }

    /**
     * Shows a year/month/day picker (layout time_picker_dialog). The picker passed in, if still
     * showing, is closed: a new one is built for each call, so the picked date goes to this call's
     * listener. The caller's customLayout wires 确定 (returnData then dismiss) and 取消.
     *
     * @return the picker now showing
     */
    public TimePickerView initDateDialog(Context context, TimePickerView pvTime, OnDateClick click) {
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
        TimePickerView picker = new TimePickerBuilder(context, click)
                .setLayoutRes(R.layout.time_picker_dialog, click)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        picker.show();
        return picker;
    }

    /** The picked day as sent to the server: "yyyyMMdd". */
    public String getTime(Date date) {
        return format(date, "yyyyMMdd");
    }

    /** "yyyy-MM-dd"; "" for null. */
    public static String dateToStr(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss"; "" for null. */
    public static String dateToStrLong(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** Parses a server time "yyyyMMddHHmmss"; null when the text is not one. */
    public static Date strToDateLong(String text) {
        return parse(text, "yyyyMMddHHmmss");
    }

    /**
     * Parses a server day "yyyyMMdd" (a longer time string is read up to its day).
     *
     * @throws IllegalArgumentException when the text is not a date
     */
    public static Date strToDateLongNotHMS(String text) {
        Date date = parse(text, "yyyyMMdd");
        if (date == null) {
            throw new IllegalArgumentException("not a date: " + text);
        }
        return date;
    }

    /** A server time "yyyyMMddHHmmss" shown as "yyyy-MM-dd HH:mm:ss"; other text unchanged. */
    public static String getTimeByTime(String text) {
        Date date = strToDateLong(text);
        return date == null ? nonNull(text) : dateToStrLong(date);
    }

    /** A server time or day shown as "yyyy-MM-dd"; other text unchanged. */
    public static String getTimeByTimeForYYYYMMDD(String text) {
        Date date = parse(text, "yyyyMMdd");
        return date == null ? nonNull(text) : dateToStr(date);
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text) || text.length() < pattern.length()) {
            return null;
        }
        // Compact forms: a longer text (a time given where a day is read) is read up to the pattern's length
        String head = text.substring(0, pattern.length());
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(head, position);
        return position.getIndex() == head.length() ? date : null;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
