/*
 * Builds a pick-list dialog from layout select_dialog: setList copies the items into mData, clears
 * the picks and sizes the RecyclerView, and the inner SelectAdapter draws each item, marking those
 * whose index is in mSelected. Item taps go through onItemClick, which updates mSelected in tap
 * order; deliver then dismisses and hands the listener a map from each picked index to its item.
 * 确定 calls deliver only when something is picked, and 取消 dismisses and calls onCancel.
 */
package com.alvito.siliconvalley.module.ui.demo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 选择对话框: a list to pick from, several items or (setSingleSelect) one. The result
 *             maps each picked item's index in the list to the item. With setShow(true) the
 *             dialog shows 取消 / 确定 and 确定 hands over the picks; with setShow(false) it has no
 *             buttons and a tap on an item hands it over at once.
 */
public final class SelectDialog {

    /** Rows shown before the list scrolls. */
    private static final int MAX_VISIBLE_ROWS = 6;

    /**
     * OnListener is stored without its type argument, so onSelected receives a HashMap<Integer,
     * Object> whatever type the caller's listener declares.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final RecyclerView mRecyclerView;
        private final View mButtonLayout;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private final List<Object> mData = new ArrayList<>();
        /** Indexes of the picked items, in tap order. */
        private final List<Integer> mSelected = new ArrayList<>();
        private final SelectAdapter mAdapter = new SelectAdapter();
        // Set only by setSingleSelect; no setter turns it back off.
        private boolean mSingleSelect;
        // True by default, so a tap only marks an item until setShow(false) is called.
        private boolean mShowButtons = true;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_dialog);
            mRecyclerView = findViewById(R.id.rv_select_list);
            mButtonLayout = findViewById(R.id.ll_select_buttons);
            mCancelView = findViewById(R.id.tv_select_cancel);
            mConfirmView = findViewById(R.id.tv_select_confirm);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(mAdapter);
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setList(String... data) {
            return setList(Arrays.asList(data));
        }

        public Builder setList(List<?> data) {
            mData.clear();
            mData.addAll(data);
            mSelected.clear();
            mAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            // Height is capped at MAX_VISIBLE_ROWS rows of rowHeight each: 10 items give 6 × 48 =
            // 288 dp and the list scrolls; 6 or fewer items wrap their content.
            params.height = mData.size() > MAX_VISIBLE_ROWS ? MAX_VISIBLE_ROWS * rowHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(params);
            return this;
        }

        /** Only one item can be picked. */
        public Builder setSingleSelect() {
            mSingleSelect = true;
            return this;
        }

        /** Whether the 取消 / 确定 buttons show (without them a tap picks at once). */
        public Builder setShow(boolean show) {
            mShowButtons = show;
            mButtonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mConfirmView) {
                // 确定 with nothing picked does nothing and leaves the dialog open.
                if (mSelected.isEmpty()) {
                    return;
                }
                deliver();
            } else if (view == mCancelView) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        // Single-select: tapping the picked item keeps it and tapping another replaces it, e.g.
        // picks [2] then tap 4 gives [4]. Multi-select toggles: picks [2, 4] then tap 2 gives [4],
        // then tap 5 gives [4, 5]. Without buttons each tap delivers at once, including a tap that
        // unpicks the last item, which delivers an empty map.
        private void onItemClick(int position) {
            // Boxed so that remove(Object) removes this value rather than the element at that
            // index.
            Integer index = position;
            if (mSelected.contains(index)) {
                if (!mSingleSelect) {
                    mSelected.remove(index);
                }
            } else {
                if (mSingleSelect) {
                    mSelected.clear();
                }
                mSelected.add(index);
            }
            mAdapter.notifyDataSetChanged();
            if (!mShowButtons) {
                deliver();
            }
        }

        private void deliver() {
            dismiss();
            if (mListener == null) {
                return;
            }
            // A HashMap keeps no order, so the tap order in mSelected is not carried into the
            // result.
            HashMap<Integer, Object> data = new HashMap<>();
            for (Integer index : mSelected) {
                data.put(index, mData.get(index));
            }
            mListener.onSelected(getDialog(), data);
        }

        // Used only for the list cap: 48 dp converted to pixels with the display density, e.g. 144
        // px at density 3.
        private int rowHeight() {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        }

        private final class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.Holder> {

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_dialog_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                // Text colour and selected state both follow mSelected, so each
                // notifyDataSetChanged redraws the marks.
                boolean selected = mSelected.contains(position);
                holder.mTextView.setText(String.valueOf(mData.get(position)));
                holder.mTextView.setTextColor(Color.parseColor(selected ? "#005395" : "#333333"));
                holder.mTextView.setSelected(selected);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            private final class Holder extends RecyclerView.ViewHolder {

                private final TextView mTextView;

                private Holder(View itemView) {
                    super(itemView);
                    mTextView = itemView.findViewById(R.id.tv_select_text);
                    itemView.setOnClickListener(v -> {
                        // NO_POSITION comes back while the adapter is changing, and such a tap is
                        // dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClick(position);
                        }
                    });
                }
            }
        }
    }

    /**
     * The picks: each picked item's index in the list, with the item.
     */
    public interface OnListener<T> {

        /**
         * Keys are the items' indexes in the list given to setList.
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
