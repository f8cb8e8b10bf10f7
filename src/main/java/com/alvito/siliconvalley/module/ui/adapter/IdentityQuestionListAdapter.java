/*
 * Shows a questionnaire with one two-option radio group per question and keeps each answer in its
 * QuestionsList entry as grade 1 or 2. Answers can be prefilled from the values passed to
 * setCompany. For userType 1, the first question uses the personal asset value and every later
 * question uses the investment-experience value. For any other type, the first two questions use
 * the two company asset values and later ones use the experience value. setCompany and setLook are
 * read only in onBindView, so they must be set before binding, and user choices are written back
 * through a listener posted to the RecyclerView.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.IdentityTransformation;

public class IdentityQuestionListAdapter extends AppAdapter<IdentityTransformation.QuestionsList> {

    public OnItemsClickListener onItemsClickListener;
    Context context;
    RecyclerView recyclerView;
    /**
     * Compared only with 1, so the default 0 and every other value take the company branch.
     */
    int userType;
    /**
     * Each prefill value may be null. Null keeps the entry's own grade, 0 selects option two with
     * grade 2, and any other number selects option one with grade 1.
     */
    Integer personalAssetsScale;
    Integer companyAssetsScale1;
    Integer companyAssetsScale2;
    Integer investmentExperiences;
    /**
     * When true, the radio buttons stop taking clicks so answers cannot change, but row clicks
     * still reach the listener.
     */
    private boolean isLook;

    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * The RecyclerView is kept so that grade updates can be posted onto its message queue.
     */
    public IdentityQuestionListAdapter(RecyclerView recyclerView, Context context) {
        super(context);
        this.recyclerView = recyclerView;
        this.context = context;
    }

    /**
     * Only stores the values and refreshes nothing, so the caller must notify the adapter if rows
     * are already bound.
     */
    public void setCompany(int userType, Integer personalAssetsScale, Integer companyAssetsScale1, Integer companyAssetsScale2, Integer investmentExperiences) {
        this.userType = userType;
        this.personalAssetsScale = personalAssetsScale;
        this.companyAssetsScale1 = companyAssetsScale1;
        this.companyAssetsScale2 = companyAssetsScale2;
        this.investmentExperiences = investmentExperiences;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvQuestion;
        private RadioGroup radioGroup;
        private RadioButton radioButtonOne;
        private RadioButton radioButtonTwo;

        private ViewHolder() {
            super(R.layout.item_identity_transformation);
            initView();
        }


        @Override
        public void onBindView(int position) {
            IdentityTransformation.QuestionsList questionsList = getItem(position);
            // The number and the question are joined by three spaces, so number 2 gives "2   "
            // followed by the question text.
            tvQuestion.setText(questionsList.getNum() + "   " + questionsList.getQuestion());
            // The old listener must go first. Otherwise clearCheck and the setChecked calls below
            // would fire the listener left from the previous bind. That listener holds the
            // previous row's entry and would overwrite its grade.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            // The row's own answer is shown again; a prefilled value below replaces it.
            if (questionsList.getGrade() != null && questionsList.getGrade() == 1) {
                radioButtonOne.setChecked(true);
            } else if (questionsList.getGrade() != null && questionsList.getGrade() == 2) {
                radioButtonTwo.setChecked(true);
            }
            // Because this runs on every bind, a prefilled row returns to its prefilled answer
            // whenever it is rebound, even after the user chose the other option. For example,
            // userType 2 with companyAssetsScale2 set to 0 checks option two at position 1 and
            // stores grade 2.
            if (userType == 1) {
                if (position == 0) {
                    if (personalAssetsScale != null) {
                        if (personalAssetsScale != 0) {
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                        } else {
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                        }
                    }
                } else {
                    if (investmentExperiences != null) {
                        if (investmentExperiences != 0) {
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                        } else {
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                        }
                    }
                }
            } else {
                if (position == 0) {
                    if (companyAssetsScale1 != null) {
                        if (companyAssetsScale1 != 0) {
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                        } else {
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                        }
                    }
                } else if (position == 1) {
                    if (companyAssetsScale2 != null) {
                        if (companyAssetsScale2 != 0) {
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                        } else {
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                        }
                    }
                } else {
                    if (investmentExperiences != null) {
                        questionsList.setGrade(investmentExperiences);
                        if (investmentExperiences != 0) {
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                        } else {
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                        }
                    }
                }
            }
            // Called only when a user of the adapter has set it.
            itemView.setOnClickListener(v -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position);
                }
            });
            // Attached only after the prefill, so only later changes reach it. The update is
            // posted and runs after this callback returns, then records the chosen grade on the
            // entry captured at bind time. A cleared group (checkedId -1) changes nothing.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                recyclerView.post(() -> {
                    switch (checkedId) {
                        case R.id.radio_one:
                            radioButtonOne.setChecked(true);
                            questionsList.setGrade(1);
                            break;
                        case R.id.radio_two:
                            radioButtonTwo.setChecked(true);
                            questionsList.setGrade(2);
                            break;
                        default:
                            break;
                    }
                });
            });
            // Applied on each bind, so a change through setLook takes effect only once rows are
            // rebound.
            radioButtonOne.setClickable(!isLook);
            radioButtonTwo.setClickable(!isLook);

        }

        private void initView() {
            tvQuestion = findViewById(R.id.tvQuestion);
            radioGroup = findViewById(R.id.radio_group);
            radioButtonOne = findViewById(R.id.radio_one);
            radioButtonTwo = findViewById(R.id.radio_two);
        }
    }

    /**
     * Stores the row-click listener; it may stay null, since the click handler checks for that.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

}
