/*
 * Builds the app's modal dialogs: a bottom sheet for picking photo, image or file, a privacy
 * consent prompt with tappable agreement links, and lists for choosing fund managers. Each is
 * started from a fresh Dialog made by getDialog. Every show method sets the content layout, wires
 * buttons to the caller's OnClick, shows the dialog and only then edits its window attributes for
 * gravity and full screen width. Choices reach the caller as a string value. Apart from the cancel
 * buttons that dismiss directly, closing the dialog is left to the callback, which receives it.
 * The quote list pickers share the static pos field for the latest tapped code.
 */
package com.alvito.siliconvalley.module.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.utils.SizeUtils;
import com.alvito.siliconvalley.module.entry.todo.QuoteBean;
import com.alvito.siliconvalley.module.ui.adapter.QuoteAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {
    private static Dialog dialog;
    /**
     * Code of the last tapped quote item. It is shared by both ShowQuoteProcess overloads, reset
     * when either opens a dialog, and is empty until the first tap in that dialog.
     */
    static String pos = "";

    /**
     * Callback for every dialog here: the view that was tapped (null for the privacy links), a
     * string describing the choice, and the dialog itself so the receiver can dismiss it.
     */
    public interface OnClick<T> {
        void onClick(View view, T t, Dialog dialog);
    }

    /**
     * Reports "拍照", "图片" or "文件" as the value, so callers compare against these literal labels;
     * choosing one does not close the sheet, only the cancel item, an outside tap or the callback
     * does.
     */
    public static void showSelectBottomDialog(Context context, OnClick<String> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_select);
        TextView tvPhoto = dialog.findViewById(R.id.tvPhoto);
        TextView tvImage = dialog.findViewById(R.id.tvImage);
        TextView tvFile = dialog.findViewById(R.id.tvFile);
        dialog.findViewById(R.id.tvCancle).setOnClickListener(v -> dialog.dismiss());
        tvPhoto.setOnClickListener(v -> onClick.onClick(tvPhoto, "拍照", dialog));
        tvImage.setOnClickListener(v -> onClick.onClick(tvImage, "图片", dialog));
        tvFile.setOnClickListener(v -> onClick.onClick(tvFile, "文件", dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity BOTTOM plus the screen width from SizeUtils make the window span the full width
        // along the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = SizeUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);

    }

    /**
     * Outside taps are off and getDialog swallows the back key, so this prompt stays up until the
     * callback dismisses it; the buttons send "agree" or "out", and the two links send "1" for the
     * user agreement and "2" for the privacy agreement with a null view.
     */
    public static void showPrivacyDialog(Context context, OnClick<String> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.privacy_dialog);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView textView = dialog.findViewById(R.id.tvAgree);
        TextView tv_agree = dialog.findViewById(R.id.tv_agree);
        TextView tv_out = dialog.findViewById(R.id.tv_out);

        tv_title.setText("温馨提示");
        tv_agree.setOnClickListener(v -> onClick.onClick(tv_agree, "agree", dialog));
        tv_out.setOnClickListener(v -> onClick.onClick(tv_out, "out", dialog));


        textView.setHighlightColor(Color.parseColor("#002344"));
        // Without LinkMovementMethod the ClickableSpans in the text would be drawn but would never
        // receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = RxTextUtils.getBuilder("你可以点击下面的")
                .append("《用户协议》")
                .setClickSpan(new TextPrivacyClick() {
                    @Override
                    public void onClick(View widget) {
                        onClick.onClick(null, "1", dialog);
                    }
                })
                .append("和").append("《隐私协议》").setClickSpan(new TextPrivacyClick() {
                    @Override
                    public void onClick(View widget) {
                        onClick.onClick(null, "2", dialog);
                    }
                }).append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").create();
        // This transparent highlight replaces the color set above before the text is assigned, so
        // a tapped link shows no background.
        textView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        textView.setText(spannableStringBuilder);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = SizeUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same layout and values as showSelectBottomDialog with the file row hidden, so only "拍照" or
     * "图片" can come back.
     */
    public static void showSelectPictureBottomDialog(Context context, OnClick<String> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_select);
        TextView tvPhoto = dialog.findViewById(R.id.tvPhoto);
        TextView tvImage = dialog.findViewById(R.id.tvImage);
        TextView tvFile = dialog.findViewById(R.id.tvFile);
        tvFile.setVisibility(View.GONE);
        dialog.findViewById(R.id.tvCancle).setOnClickListener(v -> dialog.dismiss());
        tvPhoto.setOnClickListener(v -> onClick.onClick(tvPhoto, "拍照", dialog));
        tvImage.setOnClickListener(v -> onClick.onClick(tvImage, "图片", dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = SizeUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);

    }

    /**
     * Single choice picker: a tap marks only that row selected, and confirm sends the last tapped
     * code, or an empty string if nothing was tapped; cancel closes without calling back.
     */
    public static void ShowQuoteProcess(Context context, List<QuoteBean.QuoteList> list, OnClick<String> onClick) {
        // Cleared first so a code picked in an earlier quote dialog cannot be confirmed here.
        DialogUtil.pos = "";
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_quote);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        QuoteAdapter adapter = new QuoteAdapter(context);
        TextView tvConfirm = dialog.findViewById(R.id.tv_ui_confirm);
        TextView tvCancel = dialog.findViewById(R.id.tv_ui_cancel);
        TextView tvTitls = dialog.findViewById(R.id.tv_ui_title);
        tvTitls.setText("选择需要引用的基金管理人");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnItemClickListener(position -> {
            // Rewrites every row's flag so exactly one is 1; tapping row 2 of four leaves flags
            // 0,0,1,0 whatever was set before, then notifyDataSetChanged redraws all rows.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(position).setSelect(1);
                } else {
                    adapter.getData().get(i).setSelect(0);
                }

            }
            DialogUtil.pos = list.get(position).getFundManagerCode();
            adapter.notifyDataSetChanged();
        });
        // pos holds the last code tapped in this quote dialog, or empty if none has been tapped
        // yet.
        tvConfirm.setOnClickListener(v -> onClick.onClick(tvConfirm, DialogUtil.pos, dialog));
        tvCancel.setOnClickListener(v -> dialog.dismiss());


        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = SizeUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }

    /**
     * With isMuti false a tap toggles its row and clears the rest; with isMuti true it toggles
     * only its row, so several can be on.
     */
    public static void ShowQuoteProcess(Context context, List<QuoteBean.QuoteList> list, boolean isMuti, OnClick<String> onClick) {
        DialogUtil.pos = "";
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_quote);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        QuoteAdapter adapter = new QuoteAdapter(context);
        TextView tvConfirm = dialog.findViewById(R.id.tv_ui_confirm);
        TextView tvCancel = dialog.findViewById(R.id.tv_ui_cancel);
        TextView tvTitls = dialog.findViewById(R.id.tv_ui_title);
        tvTitls.setText("选择需要同步的基金管理人");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    QuoteBean.QuoteList quoteList = adapter.getData().get(position);
                    int select = adapter.getData().get(position).getSelect();
                    // A second tap on the same row turns it off again, yet pos below still takes
                    // that row's code.
                    quoteList.setSelect(select == 1 ? 0 : 1);

                } else {
                    if (!isMuti) {
                        adapter.getData().get(i).setSelect(0);
                    }
                }

            }
            DialogUtil.pos = list.get(position).getFundManagerCode();
            adapter.notifyDataSetChanged();
        });
        tvConfirm.setOnClickListener(v -> {
            // Confirm does nothing until some row has been tapped in this dialog, since pos is
            // empty until then.
            if (!TextUtils.isEmpty(DialogUtil.pos)) {
                if (isMuti) {
                    // In multi mode the result comes from the selection flags, not from pos:
                    // tapping A, then B, then A again leaves only B on, so only B's code is passed
                    // to DataUtils.listToString even though pos holds A's code.
                    List<String> s = new ArrayList<>();
                    for (QuoteBean.QuoteList quoteList : adapter.getData()) {
                        if (quoteList.getSelect() == 1) {
                            s.add(quoteList.getFundManagerCode());
                        }
                    }


                    onClick.onClick(tvConfirm, DataUtils.listToString(s), dialog);
                } else {
                    onClick.onClick(tvConfirm, DialogUtil.pos, dialog);
                }
            }
        });
        // Unlike the other overload, cancel does not dismiss on its own; it hands the dialog and
        // current pos to the callback.
        tvCancel.setOnClickListener(v -> onClick.onClick(tvCancel, DialogUtil.pos, dialog));


        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = SizeUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each call builds a new dialog with the BottomDialog style; the key listener returns true for
     * the back key, consuming it so back never closes these dialogs, while other keys pass on as
     * usual.
     */
    private static Dialog getDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(1);
        // Callers that allow closing by an outside tap switch this back on after setting their
        // content.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    /**
     * Clickable span that draws link text in a fixed color without underline; its onClick does
     * nothing, so each use overrides it as the privacy dialog does.
     */
    public static class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#005395"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
