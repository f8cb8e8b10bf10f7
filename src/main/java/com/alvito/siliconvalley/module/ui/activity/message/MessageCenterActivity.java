/*
 * Shows the message centre screen, whose notification row opens MessageNotifyActivity. initData
 * does nothing, and loadData builds a paged UserMessageApi request whose success and failure
 * handlers add nothing beyond the callback's default behaviour.
 */
package com.alvito.siliconvalley.module.ui.activity.message;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.user.UserMessageApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.MyCustomerEntry;

/**
 * 消息中心
 */
public class MessageCenterActivity extends AppActivity {
    private TitleBar title;
    private RelativeLayout ryNotify;
    private ImageView imgNotify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        ryNotify = (RelativeLayout) findViewById(R.id.ry_notify);
        imgNotify = (ImageView) findViewById(R.id.img_notify);
        // Tapping the notification row opens the notification list; the title bar and icon are
        // looked up here but given no behaviour.
        ryNotify.setOnClickListener(view -> startActivity(MessageNotifyActivity.class));
    }

    @Override
    protected void initData() {
    }

    /**
     * Requests one page of messages with the current page size and number; the result is not
     * applied to any view.
     */
    private void loadData() {
        EasyHttp.get(this)
                .api(new UserMessageApi().setPageSize(size).setPageNum(page))
                .request(new HttpCallback<HttpData<CommBaseEntry<MyCustomerEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<MyCustomerEntry>> result) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
