// Stand-in for Android-PickerView 4.1.x (com.contrarywind.view.WheelView): a plain tappable list
// instead of the library's drawn 3D wheel.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable list of item texts that keeps a current index; tapping an item makes it current.
 * The current item is drawn in the center colour on a grey band, the others in the outer colour.
 * An item shows {@link IPickerViewData#getPickerViewText()} when it has one, else toString().
 */
public class WheelView extends ListView {

    /** Told when the user taps an item. */
    public interface OnItemPickListener {
        void onItemPicked(int index);
    }

    private final List<Object> mItems = new ArrayList<>();
    private int mCurrentItem;
    private float mTextSize = 18;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private float mLineSpacingMultiplier = 1.6f;
    private OnItemPickListener mPickListener;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextSize,
                    getResources().getDisplayMetrics());
            int padding = (int) (textPx * Math.max(0f, mLineSpacingMultiplier - 1f) / 2f);
            view.setPadding(0, padding, 0, padding);
            view.setText(getItemText(mItems.get(position)));
            boolean current = position == mCurrentItem;
            view.setTextColor(current ? mTextColorCenter : mTextColorOut);
            view.setBackgroundColor(current ? 0xFFF2F2F2 : 0x00000000);
            return view;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        setDivider(null);
        setOnItemClickListener((parent, view, position, id) -> {
            // A tap only moves the highlight; the list stays where the user scrolled it.
            mCurrentItem = position;
            mAdapter.notifyDataSetChanged();
            if (mPickListener != null) {
                mPickListener.onItemPicked(mCurrentItem);
            }
        });
    }

    /** Replaces the items; the current index is kept when still in range. */
    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        setCurrentItem(mCurrentItem);
    }

    /** Makes the item at index current (clamped to the items) and scrolls to it if it moved. */
    public void setCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = Math.max(0, Math.min(index, mItems.size() - 1));
        mAdapter.notifyDataSetChanged();
        if (mCurrentItem != old) {
            setSelection(mCurrentItem);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        mPickListener = listener;
    }

    /** Item text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        mAdapter.notifyDataSetChanged();
    }

    /** The text shown for an item. */
    public static String getItemText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
