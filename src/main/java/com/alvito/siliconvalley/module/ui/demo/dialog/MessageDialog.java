/*
 * Builds a message dialog from layout dialog_message: the constructor finds the title, message and
 * button views and registers the two buttons for clicks, and chained setters fill them in before
 * showing. Either button dismisses the dialog and then, if a listener is set, calls onConfirm or
 * onCancel.
 */
package com.alvito.siliconvalley.module.ui.demo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;

/**
 *    desc   : 消息对话框: a title, a message and up to two buttons. A button closes the dialog,
 *             then tells the listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            setOnClickListener(mCancelView, mConfirmView);
        }

        /** The title (empty: none). */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * This setter never changes the message view's visibility.
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /** The confirm button's text (null: no confirm button). */
        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            // Only null hides the button; an empty string leaves it visible with no text, unlike
            // setTitle, which also hides on empty.
            mConfirmView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /** The cancel button's text (null: no cancel button). */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes before the listener runs, and closes even when no listener is set;
            // a button made GONE by a null text cannot be tapped.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * The button the user tapped.
     */
    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Default no-op, so a lambda listener, as in CancellationAct, handles only confirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
