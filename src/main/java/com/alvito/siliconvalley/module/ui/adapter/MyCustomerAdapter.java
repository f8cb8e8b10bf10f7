/*
 * Lists customers with an avatar, a name, an investor classification badge and an audit status
 * badge. Taps on the row container pass the position to a listener. A customer whose receiver user
 * id is set and differs from the logged-in user's id gets a colored asterisk before the name,
 * built as HTML. That check calls LoginSource.getLoginInfo().getUserId() on every bind.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.lihang.ShadowLayout;
import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.MyCustomerEntry;
import com.alvito.widget.view.RoundAngleImageView;

public final class MyCustomerAdapter extends AppAdapter<MyCustomerEntry> {
    public MyCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ShadowLayout ll;
        private RoundAngleImageView userHead;
        private TextView tvNickName;
        private ShapeTextView tvGrade, tvStatus;

        private ViewHolder() {
            super(R.layout.item_my_customer);
            initView();
        }

        @Override
        public void onBindView(int position) {
            MyCustomerEntry item = getItem(position);

            GlideUtils.setImageUrl(getContext(),userHead,item.getHeadImg(),R.mipmap.avatar_defult);

            // TextUtils.isEmpty covers both null and empty. For example, receiver id "u2" with
            // logged-in id "u1" shows "*Name", while an empty receiver id, or one equal to the
            // current user's id, shows the plain name.
            if (!TextUtils.isEmpty(item.getRecepterUserId()) && !LoginSource.getLoginInfo().getUserId().equals(item.getRecepterUserId())) {
                // Html.fromHtml turns the two font tags into colored spans, giving the asterisk
                // and the name separate colors.
                String imgHtml = "<font color='#EE5353'>*</font><font color='#002344'>" + item.getName() + "</font>";
                tvNickName.setText(Html.fromHtml(imgHtml));
            } else {
                tvNickName.setText(item.getName());
            }

            // The texts are set before the visibility check. A null or empty classification then
            // hides the grade badge instead of leaving an empty shape.
            tvGrade.setText(item.getInvestorClassify());
            tvStatus.setText(item.getAuditStatusShow());


            if (TextUtils.isEmpty(item.getInvestorClassify())){
                tvGrade.setVisibility(View.GONE);
            } else {
                tvGrade.setVisibility(View.VISIBLE);
            }


            // The click target is the ShadowLayout container, not itemView. The listener field is
            // read when tapped.
            ll.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }

        private void initView() {
            ll = findViewById(R.id.ll);
            userHead = findViewById(R.id.user_head);
            tvNickName = findViewById(R.id.tv_nick_name);
            tvGrade = findViewById(R.id.tv_grade);
            tvStatus = findViewById(R.id.tv_status);

        }
    }
    /**
     * Null until set; the setter returns the adapter so the call can be chained.
     */
    public OnItemsClickListener onItemsClickListener;

    public MyCustomerAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
}
