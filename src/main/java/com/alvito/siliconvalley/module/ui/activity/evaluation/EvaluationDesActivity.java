/*
 * Shows an evaluation description with two tappable choices, and only the first choice lets the
 * user go on to AnswerActivity. initView fills the description and wires both choices to check().
 * check() redraws the two indicator icons and sets the commit button's enabled state and
 * background. It also attaches the button handler, which forwards the incoming intent's extras and
 * closes this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.evaluation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginTypeSource;
import com.alvito.siliconvalley.module.ui.activity.answer.AnswerActivity;

public class EvaluationDesActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_des;
    }

    /**
     * Until either choice is tapped, check() has not run, so the commit button has no click
     * handler from this class and keeps whatever state the layout gives it.
     */
    @Override
    protected void initView() {
        AppCompatTextView tvCheck = findViewById(R.id.tvCheck);
        AppCompatTextView tvUnCheck = findViewById(R.id.tvUnCheck);
        AppCompatTextView tvDes = findViewById(R.id.tvDes);
        tvDes.setText(LoginTypeSource.getEvaluationDes());
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check(true, tvCheck, tvUnCheck);
            }
        });
        tvUnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check(false, tvCheck, tvUnCheck);
            }
        });
    }

    private void check(boolean isCheck, AppCompatTextView tvCheck, AppCompatTextView tvUnCheck) {
        // The tapped view gets the checked icon and the other view gets the selector drawable, so
        // tapping tvUnCheck (isCheck false) puts the checked icon on tvUnCheck.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.checkbox_checked_ic);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawableSelector = ContextCompat.getDrawable(this, R.drawable.checkbox_selector);
        drawableSelector.setBounds(0, 0, drawableSelector.getMinimumWidth(), drawableSelector.getMinimumHeight());
        tvCheck.setCompoundDrawables(isCheck ? drawable : drawableSelector, null, null, null);
        tvUnCheck.setCompoundDrawables(isCheck ? drawableSelector : drawable, null, null, null);
        AppCompatButton button = findViewById(R.id.btnCommit);
        // Only the tvCheck choice enables the button, and its background switches on the same
        // flag.
        button.setEnabled(isCheck);
        button.setBackgroundDrawable(ContextCompat.getDrawable(this, isCheck ? R.drawable.shape_line_3_005395_bg : R.drawable.shape_line_3_75005395_bg));
        // The listener is set again on every tap of either choice, replacing the previous one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on four extras from the incoming intent, with isModify defaulting to true
                // and the other two booleans to false; finish() then removes this screen so back
                // does not return to it.
                startActivity(new Intent(EvaluationDesActivity.this, AnswerActivity.class)
                        .putExtra("fundManagerId", getIntent().getStringExtra("fundManagerId"))
                        .putExtra("Auto", getIntent().getBooleanExtra("Auto", false))
                        .putExtra("isModify", getIntent().getBooleanExtra("isModify", true))
                        .putExtra("isRe", getIntent().getBooleanExtra("isRe", false)));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
