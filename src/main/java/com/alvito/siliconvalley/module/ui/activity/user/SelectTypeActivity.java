/*
 * Shows a screen with three account-type rows: personal, company and fund. Tapping a row opens
 * PasswordForgetActivity, with the choice passed as an integer "type" extra.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;

/**
 * desc : 选择类型
 */
public class SelectTypeActivity extends AppActivity {

    private RelativeLayout ryPersonal;//个人
    private View lineOne;
    private RelativeLayout ryCompany;//企业
    private View lineTwo;
    private RelativeLayout ryFund;//基金
    private View lineThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_classify;
    }

    @Override
    protected void initView() {
        ryPersonal = (RelativeLayout) findViewById(R.id.ry_personal);
        lineOne = findViewById(R.id.line_one);
        ryCompany = (RelativeLayout) findViewById(R.id.ry_company);
        lineTwo = findViewById(R.id.line_two);
        ryFund = (RelativeLayout) findViewById(R.id.ry_fund);
        lineThree = findViewById(R.id.line_three);
    }

    @Override
    protected void initData() {
        // Only these three rows get this activity as their click listener, so onClick only ever
        // sees one of them.
        setOnClickListener(ryPersonal, ryCompany, ryFund);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The extra is 1 for personal and 2 for company. The else branch gives 3, and since ryFund
        // is the only other registered row, fund always maps to 3.
        Intent intent = new Intent(this, PasswordForgetActivity.class);
        if (view == ryPersonal) {
            intent.putExtra("type", 1);
        } else if (view == ryCompany) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 3);
        }
        startActivity(intent);
    }
}
