// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the time picker's select callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called by {@code TimePickerView.returnData()} with the date the wheels show.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
