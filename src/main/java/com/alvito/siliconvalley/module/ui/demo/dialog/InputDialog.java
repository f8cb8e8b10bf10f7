/*
 * Builds an input dialog from layout dialog_input: the constructor looks up the title, text field
 * and two button views and registers both buttons for clicks, and the setters fill those views in
 * any order before the dialog is shown. A tap on either button dismisses first and then, if a
 * listener was set, reports confirm with the field's current text, or cancel.
 */
package com.alvito.siliconvalley.module.ui.demo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;

/**
 *    desc   : 输入对话框: a title and a text field with 取消 / 确定. A button closes the dialog, then
 *             tells the listener (确定 with the text typed).
 */
public final class InputDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.et_input_message);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mConfirmView = findViewById(R.id.tv_input_confirm);
            setOnClickListener(mCancelView, mConfirmView);
        }

        /** The title (empty: none). */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /** The hint of the text field. */
        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        /** The text the field starts with. */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            // setText takes null and leaves the field empty; the cursor moves to the end only when
            // text was given, e.g. content "abc" puts it at index 3.
            if (text != null) {
                mInputView.setSelection(mInputView.getText().length());
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissing comes before the null check, so a button always closes the dialog even
            // with no listener set.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * The button the user tapped.
     */
    public interface OnListener {

        void onConfirm(BaseDialog dialog, String content);

        /**
         * Empty by default, so a caller need only implement onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
