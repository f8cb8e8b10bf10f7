/*
 * Shows the identity choice screen from the register classify layout. It binds the three option
 * rows with their separators, and sends taps on the rows to onClick, which works out the tapped
 * row by comparing references.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;

public class SelectIdentityActivity extends AppActivity {
    private TitleBar title;
    private RelativeLayout ryPersonal;
    private View lineOne;
    private RelativeLayout ryCompany;
    private View lineTwo;
    private RelativeLayout ryFund;
    private View lineThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_classify;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        ryPersonal = findViewById(R.id.ry_personal);
        lineOne = findViewById(R.id.line_one);
        ryCompany = findViewById(R.id.ry_company);
        lineTwo = findViewById(R.id.line_two);
        ryFund = findViewById(R.id.ry_fund);
        lineThree = findViewById(R.id.line_three);
        // Only the three rows get click handling; the title and separator views are bound but take
        // no taps.
        setOnClickListener(ryPersonal, ryCompany, ryFund);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == ryPersonal) {
        } else if (v == ryCompany) {
        } else if (v == ryFund) {
        }
    }

}
