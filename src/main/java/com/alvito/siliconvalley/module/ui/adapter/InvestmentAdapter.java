/*
 * Shows each invested project as a collapsible row. A header holds the name and an arrow, and a
 * tap on the header opens or closes a detail panel of dates, amounts and ratios. Every bind resets
 * the panel to collapsed with a down arrow, so open rows are not kept open when views are
 * recycled. Amount strings are rounded to two decimals and grouped by formatAmount, and other
 * fields are shown as given. Taps on the brief and on three ratio labels open popups built by
 * showInfoPopAll and showInfoPop, each behind a fast-click check.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.InvestItemEntry;
import com.alvito.siliconvalley.module.ui.util.ButtonUtils;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class InvestmentAdapter extends AppAdapter<InvestItemEntry> {

    public InvestmentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ViewHolder() {
            super(R.layout.item_fund_invest);
        }

        @Override
        public void onBindView(int position) {
            InvestItemEntry item = getItem(position);
            // All bindings share one try block. A non-numeric amount is shown as given; any other
            // exception is only logged, and the steps after it are skipped for this row.
            try {
                // Collapse first, so a recycled row that was open for another item starts closed.
                findViewById(R.id.layoutItemContent).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgAnchor)).setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_anchor_down));
                // The panel was set to GONE just above, so this test depends only on position. For
                // example, with 5 items, position 4 hides the divider and positions 0–3 show it.
                if (position == getData().size() - 1
                        && findViewById(R.id.layoutItemContent).getVisibility() == View.GONE) {
                    findViewById(R.id.viewSplit).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.viewSplit).setVisibility(View.VISIBLE);
                }

                // The toggle reads the panel's visibility when tapped rather than a stored flag.
                // VISIBLE becomes GONE with the down arrow, and any other state becomes VISIBLE
                // with the up arrow.
                findViewById(R.id.layoutItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View layoutItemContent = findViewById(R.id.layoutItemContent);
                        if (layoutItemContent.getVisibility() == View.VISIBLE) {
                            ((ImageView) findViewById(R.id.imgAnchor)).setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_anchor_down));
                            layoutItemContent.setVisibility(View.GONE);
                        } else {
                            ((ImageView) findViewById(R.id.imgAnchor)).setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_anchor_up));
                            layoutItemContent.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Groups thousands and forces two decimals, so 1234567.5 becomes "1,234,567.50"
                // and zero becomes "0.00".
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

                // A null field is set to an empty string on purpose, so a recycled view does not
                // keep the previous item's text.
                if (item.capitalContribution != null) {
                    ((TextView) findViewById(R.id.tvCapitalContribution)).setText(item.capitalContribution);
                } else {
                    ((TextView) findViewById(R.id.tvCapitalContribution)).setText("");
                }
                ((TextView) findViewById(R.id.tv_title)).setText(item.name);
                ((TextView) findViewById(R.id.tv_status)).setText(item.state);
                ((TextView) findViewById(R.id.tv_manager_people)).setText(item.investDate);
                // The invest amount is truncated rather than rounded: "1234.569" becomes 1234.56,
                // shown as "1,234.56".
                if (item.investAmount != null) {
                    ((TextView) findViewById(R.id.tv_clrq)).setText(formatAmount(decimalFormat, item.investAmount, BigDecimal.ROUND_DOWN));
                } else {
                    ((TextView) findViewById(R.id.tv_clrq)).setText("");
                }
                ((TextView) findViewById(R.id.tv_qx)).setText(item.invest);
                // Realized, unrealized and total values round half up instead: "1234.565" becomes
                // "1,234.57".
                if (item.realizedValue != null) {
                    ((TextView) findViewById(R.id.tv_dq_rq)).setText(formatAmount(decimalFormat, item.realizedValue, BigDecimal.ROUND_HALF_UP));
                } else {
                    ((TextView) findViewById(R.id.tv_dq_rq)).setText("");
                }
                if (item.unrealizedValue != null) {
                    ((TextView) findViewById(R.id.tv_jj_jl)).setText(formatAmount(decimalFormat, item.unrealizedValue, BigDecimal.ROUND_HALF_UP));
                } else {
                    ((TextView) findViewById(R.id.tv_jj_jl)).setText("");
                }
                if (item.totalValue != null) {
                    ((TextView) findViewById(R.id.tv_dctzbd)).setText(formatAmount(decimalFormat, item.totalValue, BigDecimal.ROUND_HALF_UP));
                } else {
                    ((TextView) findViewById(R.id.tv_dctzbd)).setText("");
                }
                ((TextView) findViewById(R.id.tv_cszg)).setText(item.dpi);
                ((TextView) findViewById(R.id.tv_net_irr)).setText(item.moc);
                ((TextView) findViewById(R.id.tv_gross_irr)).setText(item.grossIRR);
                // A null or empty brief shows "/" so the cell is never blank.
                if (item.briefing != null && !item.briefing.isEmpty()){
                    ((TextView) findViewById(R.id.tv_detail)).setText(item.briefing);
                } else {
                    ((TextView) findViewById(R.id.tv_detail)).setText("/");
                }
                // The popup text is read back from the view when tapped, so it includes the "/"
                // fallback set above.
                findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler returns early when ButtonUtils.isFastDoubleClick() reports a
                        // quick repeat.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        showInfoPopAll(((TextView) findViewById(R.id.tv_detail)).getText().toString(), view);
                    }
                });
                // Each ratio layout opens a small popup with fixed text explaining that ratio. The
                // popup is anchored to the layout's icon, not to the tapped layout.
                findViewById(R.id.layoutDpi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        showInfoPop("项目已实现价值/累计投资金额", findViewById(R.id.imgDpi));
                    }
                });
                findViewById(R.id.layoutMoc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        showInfoPop("项目总价值/累计投资金额", findViewById(R.id.imgMoc));
                    }
                });
                findViewById(R.id.layoutIRR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        showInfoPop("项目内部收益率", findViewById(R.id.imgIRR));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses value as a BigDecimal, sets the scale to 2 with the given rounding mode, then applies
     * the pattern. Text that is not a number, such as "--", comes back unchanged instead of
     * failing the whole bind. A null value would throw NullPointerException from the BigDecimal
     * constructor, which is why every caller checks for null first.
     */
    private static String formatAmount(DecimalFormat format, String value, int roundingMode) {
        try {
            return format.format(new BigDecimal(value).setScale(2, roundingMode));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Builds a new popup from info_pop on each call. It is touchable, focusable and set to react
     * to outside touches, and has no background drawable.
     */
    private void showInfoPop(String content,View anchor) {
        PopupWindow popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.info_pop, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(content);
        popupWindow.setContentView(view);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // showAsDropDown places the popup below the anchor, so the y offset of minus 38dp minus
        // the anchor height puts the popup's top 38dp above the anchor's top. The x offset moves
        // it 9dp to the left.
        popupWindow.showAsDropDown(anchor, -Utils.dip2px(getContext(), 9), -Utils.dip2px(getContext(), 38) - anchor.getHeight());
    }

    /**
     * Full-window variant for the brief text: width and height match the parent. A tap on its own
     * content view dismisses it, unless isFastDoubleClick reports a quick repeat.
     */
    private void showInfoPopAll(String content, View anchor) {
        PopupWindow popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.info_pop_all, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(content);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Sets a drawable background, whereas showInfoPop clears it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_pop_info_back));
        // Shown against the anchor's root view with Gravity.CENTER and zero offsets, so it is
        // centered in the window rather than placed next to the anchor.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
    }

}
