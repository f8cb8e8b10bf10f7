/*
 * Second step of the add-customer flow: it shows three rows and opens AddCustomerOneActivity,
 * AddCustomerTwoActivity or AddCustomerThreeActivity, depending on which row is tapped. initView
 * reads the isReg extra into a field and binds the rows and their divider views. initData
 * registers click listeners for the three row ids, and onClick routes on the view id.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;

public class AddCustomerClassifyActivity extends AppActivity {

    int isReg = 0;

    private RelativeLayout ryPersonal;
    private View lineOne;
    private RelativeLayout ryCompany;
    private View lineTwo;
    private RelativeLayout ryFund;
    private View lineThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer_classify;
    }

    @Override
    protected void initView() {
        isReg = getInt("isReg");
        ryPersonal = findViewById(R.id.ry_personal);
        lineOne = findViewById(R.id.line_one);
        ryCompany = findViewById(R.id.ry_company);
        lineTwo = findViewById(R.id.line_two);
        ryFund = findViewById(R.id.ry_fund);
        lineThree = findViewById(R.id.line_three);

        setTitle("选择客户状态");
    }

    @Override
    protected void initData() {
        setOnClickListener(R.id.ry_personal, R.id.ry_company, R.id.ry_fund);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ry_personal) {
            // 个人
            startActivity(AddCustomerOneActivity.class);
        } else if (v.getId() == R.id.ry_company) {
            startActivity(AddCustomerTwoActivity.class);
        }else{
            // Only the three row ids are registered for clicks, so this fallback branch is reached
            // by a tap on ry_fund.
            startActivity(AddCustomerThreeActivity.class);
        }
    }
}
