/*
 * Shows the activity_personal_change_enterprise_commit layout; initView and initData are empty, so
 * it adds no behavior beyond what AppActivity provides.
 */
package com.alvito.siliconvalley.module.ui.activity.change;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class EnterpriseChangePersonalCommitActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_change_enterprise_commit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
