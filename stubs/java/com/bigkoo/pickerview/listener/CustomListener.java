// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the custom layout callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once from {@code build()} with the inflated custom layout, so the caller can wire its
 * buttons before the picker is shown.
 */
public interface CustomListener {

    void customLayout(View v);
}
