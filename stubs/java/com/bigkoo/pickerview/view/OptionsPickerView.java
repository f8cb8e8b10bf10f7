// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.OptionsPickerView): a
// one-list option picker in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Shows a list on the wheel with id options1 of the custom layout (or on its own wheel when the
 * layout has none); {@link #returnData()} reports the current index.
 */
public class OptionsPickerView<T> extends BasePickerView {

    /** The wheels with ids options1, options2, options3; null where absent. */
    private final WheelView[] mWheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = findWheel("options" + (i + 1));
        }
        if (mWheels[0] == null) {
            mWheels[0] = addWheelRow(1)[0];
        }
        for (WheelView wheel : mWheels) {
            if (wheel != null) {
                styleWheel(wheel);
            }
        }
        finishBuild();
    }

    /** Fills the first wheel; the second and third are hidden. */
    public void setPicker(List<T> optionsItems) {
        mWheels[0].setItems(optionsItems);
        for (int i = 1; i < mWheels.length; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), contentContainer);
        }
    }

    private int current(int wheel) {
        return mWheels[wheel] == null ? 0 : mWheels[wheel].getCurrentItem();
    }
}
