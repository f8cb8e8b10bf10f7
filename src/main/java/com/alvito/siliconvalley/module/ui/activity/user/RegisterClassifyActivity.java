/*
 * Lets the user pick a registration type from three rows (personal, company or fund), and each row
 * opens its own registration screen. initView binds the rows to this activity's click handler, and
 * onClick matches the clicked view against them.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;

public class RegisterClassifyActivity extends AppActivity {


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
        title = (TitleBar) findViewById(R.id.title);
        ryPersonal = (RelativeLayout) findViewById(R.id.ry_personal);
        lineOne = (View) findViewById(R.id.line_one);
        ryCompany = (RelativeLayout) findViewById(R.id.ry_company);
        lineTwo = (View) findViewById(R.id.line_two);
        ryFund = (RelativeLayout) findViewById(R.id.ry_fund);
        lineThree = (View) findViewById(R.id.line_three);
        // Only the three rows are clickable; the divider lines and title bar are looked up but
        // given no listener.
        setOnClickListener(ryPersonal,ryCompany,ryFund);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
       // Views are compared by reference, so a click on any other view does nothing.
       if (view==ryPersonal){
           startActivity(RegisterPersonalActivity.class);
       }else if (view==ryCompany){
           startActivity(RegisterCompanyActivity.class);
       }else if (view==ryFund){
           startActivity(RegisterFundActivity.class);
       }
    }
}
