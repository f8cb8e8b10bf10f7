/*
 * Builds a drop-down list popup: the Builder collects the strings, the show and dismiss listeners
 * and the pick listener, and each showAsDropDown call inflates list_popup and creates a new
 * focusable PopupWindow under the anchor. Show listeners run right after it appears, dismiss
 * listeners run from the window's own dismiss callback, and an item tap dismisses the window
 * before reporting the index and text to the pick listener.
 */
package com.alvito.siliconvalley.module.ui.demo.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 列表弹窗: a drop-down list under a view. A tap on an item closes the popup, then
 *             tells the listener.
 */
public final class ListPopup {

    public static final class Builder {

        private final Context mContext;
        /**
         * Replaced whole by each setList call, and read by every popup this builder shows.
         */
        private final List<String> mData = new ArrayList<>();
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
        private OnListener<String> mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setList(String... data) {
            mData.clear();
            mData.addAll(Arrays.asList(data));
            return this;
        }

        /**
         * Listeners are kept in the order added, and each is called on every show; none can be
         * removed.
         */
        public Builder addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            return this;
        }

        public Builder addOnDismissListener(OnDismissListener listener) {
            mDismissListeners.add(listener);
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        /** Shows the list under the anchor, as wide as the anchor. */
        public PopupWindow showAsDropDown(View anchor) {
            View content = LayoutInflater.from(mContext).inflate(R.layout.list_popup, null);
            RecyclerView recyclerView = content.findViewById(R.id.rv_list_popup);
            // Width follows the anchor, e.g. a 720 px anchor gives a 720 px popup; an anchor not
            // yet laid out has width 0, and the popup then wraps its content. The last argument
            // makes the window focusable.
            PopupWindow popupWindow = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth()
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // With a background set, outside-touchable lets a touch outside the popup close it.
            popupWindow.setOutsideTouchable(true);
            // Registered before showing, so dismiss listeners run however the window closes: an
            // item tap, an outside touch or the caller's own dismiss call.
            popupWindow.setOnDismissListener(() -> {
                for (OnDismissListener listener : mDismissListeners) {
                    listener.onDismiss(popupWindow);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ListAdapter(popupWindow));
            popupWindow.showAsDropDown(anchor);
            // Runs after showAsDropDown returns, once the window is on screen.
            for (OnShowListener listener : mShowListeners) {
                listener.onShow(popupWindow);
            }
            return popupWindow;
        }

        private final class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> {

            /**
             * Each popup gets its own adapter, so a tap closes the window that holds the row.
             */
            private final PopupWindow mPopupWindow;

            private ListAdapter(PopupWindow popupWindow) {
                mPopupWindow = popupWindow;
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_popup_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.mTextView.setText(mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            private final class Holder extends RecyclerView.ViewHolder {

                private final TextView mTextView;

                private Holder(View itemView) {
                    super(itemView);
                    mTextView = itemView.findViewById(R.id.tv_list_popup_text);
                    itemView.setOnClickListener(v -> {
                        int position = getAdapterPosition();
                        // A tap while the row has no settled adapter position is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The window is dismissed before the listener is told.
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onSelected(mPopupWindow, position, mData.get(position));
                        }
                    });
                }
            }
        }
    }

    /**
     * The popup was shown.
     */
    public interface OnShowListener {

        void onShow(PopupWindow popupWindow);
    }

    /**
     * The popup was closed.
     */
    public interface OnDismissListener {

        void onDismiss(PopupWindow popupWindow);
    }

    /**
     * The item the user tapped, with its index in the list.
     */
    public interface OnListener<T> {

        /**
         * position indexes the list given to setList, and t is the string there.
         */
        void onSelected(PopupWindow popupWindow, int position, T t);
    }
}
