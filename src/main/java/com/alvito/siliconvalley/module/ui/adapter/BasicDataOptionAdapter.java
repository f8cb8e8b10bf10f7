/*
 * Binds DisclosureEntry rows to a title with a check-box drawable on its left, in one of two modes
 * chosen by setType. In mode 2 the row whose id is "0" gets a spanned title with two help icons,
 * and tapping either icon opens ExplainActivity with an explanation. In mode 3 row 0 carries an
 * off/on radio pair whose answer is kept in the item's isCk and select flags. The inner layout of
 * every later row shows only while row 0's isCk is false. setType, setLook and the listener are
 * read during binding, so a change takes effect on the next bind.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.DrawableUtils;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.util.LinkTouchMovementMethod;
import com.alvito.siliconvalley.module.ui.util.MySpannableTextView;

public class BasicDataOptionAdapter extends AppAdapter<DisclosureEntry> {
    /**
     * Held for the ImageSpan icons and for starting ExplainActivity from the span click handlers.
     */
    Context context;

    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * Read-only flag: when true, a bind makes both radio buttons unclickable and sets no click
     * listeners.
     */
    private boolean isLook;
    public BasicDataOptionAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @NonNull
    @Override
    public BasicDataOptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BasicDataOptionAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private MySpannableTextView tvTitle;
        private RadioGroup radioGroup;
        private RadioButton rbOff,rbOn;
        private LinearLayout layout;

        ViewHolder() {
            super(R.layout.item_basic_data_option);
            initView();
        }

        @Override
        public void onBindView(final int position) {
            DisclosureEntry item = getItem(position);
            tvTitle.setText(item.getName());
            // Only the row with id "0" in mode 2 gets the rich title; every other row keeps the
            // plain name set just above.
            if (type==DUOXUANTYPE && "0".equals(item.getId())){
                // ClickableSpans respond to taps only through a movement method on the TextView,
                // so the same LinkTouchMovementMethod instance is handed to both setters.
                LinkTouchMovementMethod method = new LinkTouchMovementMethod();
                tvTitle.setLinkTouchMovementMethod(method);
                tvTitle.setMovementMethod(method);
                // The seven-character label is followed by a trailing space at index 7. The help
                // icon image and the first click handler both cover that space, from 7 to 8.
                SpannableStringBuilder style = new SpannableStringBuilder("消极非金融机构 ");
                //图片
                style.setSpan(new ImageSpan(context,R.mipmap.icon_help), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //消极非金融机构点击事件
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ExplainActivity.start(context,"消极非金融机构","消极非金融机构是指：（1）上一公历年度内，股息、利息、租金、特许权使用费（由贸易或者其他实质经营活动产生的租金和特许权使用费除外）以及据以产生前述收入的金融资产转让收入占总收入比重50%以上的非金融机构；（2）上一公历年度末拥有的可以产生上述收入的金融资产占总资产比重50%以上的非金融机构，可依据经审计的财务报表进行确认；（3）税收居民国（地区）不实施金融账户涉税信息自动交换标准的投资机构。\n" +
                                "\n" +
                                "实施金融账户涉税信息自动交换标准的国家（地区）名单请参见国家税务总局网站（http://www.chinatax.gov.cn/aeoi_index.html）。\n" +
                                "\n" +
                                "投资机构税收居民国（地区）的判断主要看其受哪个国家（地区）的管辖。在信托构成投资机构的情况下，主要由受托人的税收居民身份决定该金融机构的税收居民国（地区）。在偷走机构（信托除外）不具有税收居民身份的情况下，可将其视为成立地、实际管理地或受管辖地的税收居民。\n" +
                                "\n" +
                                "公司、合伙企业、信托、基金均可以构成消极非金融机构。");
                    }
                },7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //控制人点击事件
                style.append("(如勾选此项,请同时填写控制人 ");
                // The append adds 16 characters, so the text now has 24 and index 23 is again a
                // trailing space; the second icon and its click handler cover 23 to 24.
                style.setSpan(new ImageSpan(context,R.mipmap.icon_help), 23, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ExplainActivity.start(context,"控制人","控制人\n" +
                                "\n" +
                                "1、公司的控制人按照以下规则依次判定：\n" +
                                "\n" +
                                "（1）直接或者间接拥有超过25%公司股权或者表决权的个人；\n" +
                                "\n" +
                                "（2）通过人事、财务等其他方式对公司进行控制的个人；\n" +
                                "\n" +
                                "（3）公司的高级管理人员。\n" +
                                "\n" +
                                " 2、合伙企业的控制人是拥有超过25%合伙权益的个人；\n" +
                                "\n" +
                                "2、信托的控制人是指信托的委托人、受托人、受益人以及其他对信托实施最终有效控制的个人；\n" +
                                "\n" +
                                "3、基金的控制人是指拥有超过25%权益份额或者其他对基金进行控制的个人。");
                    }
                },23, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appended after both spans are set, and the spans are exclusive at both ends, so
                // this closing text stays outside the clickable range.
                style.append(",税收居民身份声明文件)");
                tvTitle.setText(style);
            }
            // Drawable choice, for example: a selected item gets the checked box; an unselected
            // row 0 in mode 3 also gets the checked box; anything else gets the gray selector.
            if (item.isSelect()){
                DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.drawable.checkbox_checked_ic);
            }else{
                if (type==REDIOTYPE&&position==0){
                    DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.drawable.checkbox_checked_ic);
                }else{
                    DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.drawable.checkbox_selector_gray);
                }

            }
            //单选
            if (type==REDIOTYPE){
                // isCk is refreshed from the select flag whenever row 0 binds, and later rows read
                // row 0's isCk to decide their layout visibility.
                item.isCk=item.isSelect();
                rbOff.setChecked(item.isSelect());
                rbOn.setChecked(!item.isSelect());
                // In read-only mode both buttons ignore taps but still show the stored answer.
                rbOff.setClickable(isLook?false:true);
                rbOn.setClickable(isLook?false:true);
                // Only row 0 shows the radio pair. For example, a selected row 0 gives isCk true,
                // so rows 1 onward hide their layout; an unselected row 0 lets them show it.
                radioGroup.setVisibility(position==0?View.VISIBLE:View.GONE);
                layout.setVisibility(position==0||!getItem(0).isCk?View.VISIBLE:View.GONE);
                if (!isLook){
                    // Choosing off marks this row as checked and selected; the radio pair is only
                    // visible on row 0. It then refreshes rows 1 to the end so their layouts hide,
                    // and reports the position to the listener.
                    rbOff.setOnClickListener(view -> {
                        item.isCk=true;
                        item.setSelect(true);
                        // Starts at 1 because row 0 needs no rebind: its buttons already show the
                        // tap.
                        for (int i=1;i<getCount();i++){
                            notifyItemChanged(i);
                        }
                        if (onItemsClickListener!=null){
                            onItemsClickListener.onClick(position);
                        }
                    });
                    rbOn.setOnClickListener(view -> {
                        // Clears isCk and the selection. Rows after 0 reappear on the refresh below.
                        item.isCk=false;
                        item.setSelect(false);
                        for (int i=1;i<getCount();i++){
                            notifyItemChanged(i);
                        }

                    });
                }

            }
            
            if (!isLook){
                // Each tap reports the position captured when this row was bound.
                itemView.setOnClickListener(view -> {
                    if (onItemsClickListener !=null){
                        onItemsClickListener.onClick(position);
                    }
                });
            }
        }
        private void initView() {
            tvTitle=findViewById(R.id.tv_title);
            radioGroup = findViewById(R.id.radio_group);
            rbOff = findViewById(R.id.rb_off);
            rbOn = findViewById(R.id.rb_on);
            layout = findViewById(R.id.layout);
        }
    }

    //类型
    public void setType(int type) {
        this.type = type;
    }

    private int type;
    /**
     * Mode values for setType; any other value gives neither the rich title nor the radio pair.
     */
    private static  final  int REDIOTYPE=3;
    private static  final  int DUOXUANTYPE=2;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    /**
     * Called on row taps and on choosing off; both call sites check it for null first.
     */
    public OnItemsClickListener onItemsClickListener;
}
