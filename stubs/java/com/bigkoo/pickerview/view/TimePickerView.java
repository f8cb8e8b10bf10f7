// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView): a
// year/month/day picker in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date on the wheels with ids year, month and day of the custom layout (or on its own
 * wheels when the layout has none). The time of day comes from the start date unchanged.
 * {@link #returnData()} reports the date, kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mDayView;
    private final Calendar mStart;
    private final Calendar mEnd;
    /** The picked date (at first now); the wheels change its year, month and day. */
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // The range is fixed at 1900-01-01 to 2100-12-31, and the picked date starts at now. The
        // range and date set through PickerOptions are never read here, unlike the library, which
        // uses them.
        mStart = dayOf(1900, Calendar.JANUARY, 1);
        mEnd = dayOf(2100, Calendar.DECEMBER, 31);
        mYearView = findWheel("year");
        mMonthView = findWheel("month");
        mDayView = findWheel("day");
        if (mYearView == null && mMonthView == null && mDayView == null) {
            WheelView[] wheels = addWheelRow(3);
            mYearView = wheels[0];
            mMonthView = wheels[1];
            mDayView = wheels[2];
        }
        boolean[] type = options.type;
        WheelView[] wheels = {mYearView, mMonthView, mDayView};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                styleWheel(wheels[i]);
                // Only the first three type flags are read, so no hour, minute or second wheels
                // ever appear. The library shows those wheels when the later flags are true.
                if (type != null && type.length > i && !type[i]) {
                    wheels[i].setVisibility(View.GONE);
                }
            }
        }
        List<String> years = new ArrayList<>();
        for (int year = mStart.get(Calendar.YEAR); year <= mEnd.get(Calendar.YEAR); year++) {
            years.add(year + "年");
        }
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
        if (mYearView != null) {
            mYearView.setItems(years);
            mYearView.setOnItemPickListener(index -> onWheelPicked());
        }
        if (mMonthView != null) {
            mMonthView.setItems(months);
            mMonthView.setOnItemPickListener(index -> onWheelPicked());
        }
        if (mDayView != null) {
            mDayView.setOnItemPickListener(index -> onWheelPicked());
        }
        clampDate();
        showDate();
        finishBuild();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), contentContainer);
        }
    }

    /** Reads the wheels into the date, then redraws them (the month may have fewer days). */
    private void onWheelPicked() {
        int year = mYearView != null ? mStart.get(Calendar.YEAR) + mYearView.getCurrentItem() : mDate.get(Calendar.YEAR);
        int month = mMonthView != null ? mMonthView.getCurrentItem() : mDate.get(Calendar.MONTH);
        int day = mDayView != null ? mDayView.getCurrentItem() + 1 : mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(Calendar.YEAR, year);
        mDate.set(Calendar.MONTH, month);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampDate();
        showDate();
    }

    private void clampDate() {
        if (mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void showDate() {
        if (mYearView != null) {
            mYearView.setCurrentItem(mDate.get(Calendar.YEAR) - mStart.get(Calendar.YEAR));
        }
        if (mMonthView != null) {
            mMonthView.setCurrentItem(mDate.get(Calendar.MONTH));
        }
        if (mDayView != null) {
            List<String> days = new ArrayList<>();
            for (int day = 1; day <= mDate.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                days.add(day + "日");
            }
            mDayView.setItems(days);
            mDayView.setCurrentItem(mDate.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
