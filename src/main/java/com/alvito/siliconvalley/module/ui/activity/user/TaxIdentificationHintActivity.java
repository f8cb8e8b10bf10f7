/*
 * Shows a fixed tax-identification hint layout, with no views bound and no data loaded.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

public class TaxIdentificationHintActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tax_identification_hint;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
