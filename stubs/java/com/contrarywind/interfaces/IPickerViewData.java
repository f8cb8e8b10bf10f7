// Stand-in for Android-PickerView 4.1.x (com.contrarywind.interfaces): an item that names itself.
package com.contrarywind.interfaces;

/**
 * A picker item; the wheel shows {@link #getPickerViewText()} instead of toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
