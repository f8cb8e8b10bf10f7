/*
 * Shows only the static layout activity_major_evaluation_report; initView and initData are empty,
 * so no views are bound and no data is loaded.
 */
package com.alvito.siliconvalley.module.ui.activity.report;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class MajorEvaluationReportActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_evaluation_report;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
