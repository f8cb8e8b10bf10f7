/*
 * Shows an evaluation report screen whose header depends on the "type" value read through
 * getString. Types "1" and "2" fill the score line from "position" and "name". Type "3" hides the
 * rl_pt block and shows the rl_zy block instead.
 */
package com.alvito.siliconvalley.module.ui.activity.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

/**
 * @Desc :普通用户评估报告
 */
public class OrdinaryEvaluationReportActivity extends AppActivity {

    private TextView tvScoreType;
    private RelativeLayout rlPt;
    private RelativeLayout rlZy;

    @Override
    protected void initView() {
        tvScoreType = (TextView) findViewById(R.id.tv_score_type);
        rlPt = (RelativeLayout) findViewById(R.id.rl_pt);
        rlZy = (RelativeLayout) findViewById(R.id.rl_zy);
    }

    @Override
    protected void initData() {
        // Any type other than "1", "2" or "3" leaves the layout exactly as inflated from the
        // layout file.
        switch (getString("type")) {
            case "1":
            case "2":
                // With position "80" and name "A", the text becomes "80分 | A".
                tvScoreType.setText(getString("position") + "分" + " | " + getString("name"));
                break;
            case "3":
                rlPt.setVisibility(View.GONE);
                rlZy.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordinary_evaluation_report;
    }
}
