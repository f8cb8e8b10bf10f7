/*
 * Lets the user choose between two customer kinds and opens AddCustomerClassifyActivity for either
 * one. It passes isReg 0 for the ry_personal row and 1 for the ry_company row, along with the
 * fundManagerCode string this screen received. initView binds the rows and the title, initData
 * registers both ids for clicks, and onClick dispatches on the clicked view's id.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;

public class AddCustomerActivity extends AppActivity {

    private RelativeLayout ryPersonal;
    private RelativeLayout ryCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void initView() {
        ryPersonal = findViewById(R.id.ry_personal);
        ryCompany = findViewById(R.id.ry_company);

        setTitle("选择客户状态");
    }

    @Override
    protected void initData() {
        setOnClickListener(R.id.ry_personal, R.id.ry_company);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The two branches differ only in the isReg value they send; a click on any other id
        // starts nothing.
        if (v.getId() == R.id.ry_personal) {
            // 个人
            startActivity(new Intent(this, AddCustomerClassifyActivity.class).
                    putExtra("isReg", 0).
                    putExtra("fundManagerCode", getString("fundManagerCode")));
        } else if (v.getId() == R.id.ry_company) {
            startActivity(new Intent(this, AddCustomerClassifyActivity.class).
                    putExtra("isReg", 1).
                    putExtra("fundManagerCode", getString("fundManagerCode")));
        }
    }
}
