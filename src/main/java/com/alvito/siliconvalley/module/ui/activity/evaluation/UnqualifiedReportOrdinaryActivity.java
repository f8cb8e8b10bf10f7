/*
 * Screen that only inflates activity_unqualified_report_ordinary; initView and initData are empty,
 * so it does nothing beyond showing its layout.
 */
package com.alvito.siliconvalley.module.ui.activity.evaluation;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class UnqualifiedReportOrdinaryActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_unqualified_report_ordinary;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
