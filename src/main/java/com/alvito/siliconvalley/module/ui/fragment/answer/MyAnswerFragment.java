/*
 * Supplies only a layout to the title-bar base; both setup hooks are empty, so the screen shows
 * just what that layout declares.
 */
package com.alvito.siliconvalley.module.ui.fragment.answer;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.TitleBarFragment;

public class MyAnswerFragment extends TitleBarFragment {

    public static MyAnswerFragment getInstance() {
        MyAnswerFragment fragment = new MyAnswerFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
