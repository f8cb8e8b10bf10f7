/*
 * Shows the service adviser assigned for a fund manager code and lets the user phone that adviser.
 * start() passes the code as an intent extra, and initView reads it and wires the call button.
 * initData then requests the adviser through MyUserConsoleRoleApi. A successful response fills the
 * name, avatar, number and phone views and stores the entry. callPhone later reads the stored
 * entry, so a tap before the response arrives does nothing.
 */
package com.alvito.siliconvalley.module.ui.activity.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.Permissions;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.api.user.MyUserConsoleRoleApi;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.widget.view.RoundAngleImageView;

/**
 * @Desc :服务投顾
 */
public class ServiceInvestmentAdviserActivity extends AppActivity {

    /**
     * Copied from the "fundManagerCode" extra in initView and sent as the only request parameter
     * in getData.
     */
    private String fundManagerCode;
    private TitleBar title;
    private RoundAngleImageView imgHead;
    private TextView tvName;
    private TextView tvNo;
    private TextView tvPhone;
    private ImageView imgCallPhone;
    /**
     * Null until getData succeeds; callPhone uses its mobile number and returns early while it is
     * null.
     */
    private ServiceInvestmentAdviserEntry entry;

    /**
     * The extra key used here must match the key initView reads back.
     */
    public static void start(Context context,String fundManagerCode) {
        Intent intent = new Intent(context, ServiceInvestmentAdviserActivity.class);
        intent.putExtra("fundManagerCode",fundManagerCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        fundManagerCode = getIntent().getStringExtra("fundManagerCode");
        title = (TitleBar) findViewById(R.id.title);
        imgHead = (RoundAngleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        imgCallPhone = (ImageView) findViewById(R.id.img_call_phone);
        // The click only calls callPhone, which carries the CALL_PHONE permission annotation.
        imgCallPhone.setOnClickListener(v -> {
            callPhone();
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.get(this)
                .api(new MyUserConsoleRoleApi().setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<ServiceInvestmentAdviserEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<ServiceInvestmentAdviserEntry> data) {
                        // The entry is stored before the views are filled, so any later tap on the
                        // call icon dials this response's number.
                        entry = data.getData();
                        tvName.setText(entry.getName());
                        // Falls back to the avatar_defult mipmap as the placeholder image for the
                        // head picture.
                        GlideUtils.setImageUrl(getContext(), imgHead, entry.getHeadImg(), R.mipmap.avatar_defult);
                        tvNo.setText(entry.getConsolerCode());
                        tvPhone.setText(entry.getMobile());
                    }
                });
    }

    @Permissions("android.permission.CALL_PHONE")
    private void callPhone() {
        // Guards a tap made before the adviser data has loaded, when there is no number to dial.
        if (entry == null) {
            return;
        }
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // CALL_PHONE permission is needed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + entry.getMobile()));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_investment_adviser;
    }
}
