/*
 * Screen that only inflates activity_adviser_basic_data_one; initView and initData are empty, so
 * no views are bound and no data is loaded.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class AdviserBasicDataOneActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_basic_data_one;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
