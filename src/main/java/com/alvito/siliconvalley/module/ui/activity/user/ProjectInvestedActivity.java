/*
 * Displays the activity_project_invested layout and nothing else; both setup hooks are left empty.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class ProjectInvestedActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_invested;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


}
