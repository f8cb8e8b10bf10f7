// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the options picker's select callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called by {@code OptionsPickerView.returnData()} with the current index of each wheel.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
