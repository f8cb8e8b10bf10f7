/*
 * Displays, without editing, one step of an enterprise basic-information flow for the
 * EnterpriseBaseInfoCreateForm passed under the "entry" extra. initView reads the form, binds the
 * views and attaches two BasicDataOptionAdapter lists. initData then fills those lists, so it
 * depends on the form and both adapters already being set. The institution category decides how
 * the page looks and what confirm does. With "0", ryItem is shown and confirm moves on to
 * EnterpriseBasicSevenActivity with the same form. With any other value, null included, ryItemll
 * is shown and confirm closes the earlier steps and this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBasicSixActivity extends AppActivity {
    private TitleBar title;
    private TextView tvZk;
    private TextView tvSsLb;
    private TextView test;
    private RecyclerView recyclerView;
    private TextView tvSfzm;
    private TextView test1;
    private RecyclerView recyclerViewTwo;
    private RelativeLayout ryItem;
    private CheckBox imgSelect;
    private LinearLayout ryItemll;
    private CheckBox StatusOne;
    private CheckBox StatusTwo;
    private LinearLayout lyControl;
    private AppCompatButton btnUp;
    private AppCompatButton tvConfirm;
    /**
     * Lists the institution category options, while adapterTwo lists the tax identity declaration
     * options. Both are created in initView and filled in initData.
     */
    private BasicDataOptionAdapter adapterOne;
    private BasicDataOptionAdapter adapterTwo;
    /**
     * This screen only reads the form and hands it on unchanged to the next step.
     */
    private EnterpriseBaseInfoCreateForm form;

    /**
     * Stores the form under "entry", the key that initView reads back with getSerializableExtra.
     */
    public static void start(Context context,EnterpriseBaseInfoCreateForm form  ) {
        Intent intent = new Intent(context, EnterpriseBasicSixActivity.class);
        intent.putExtra("entry",form);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_three;
    }

    @Override
    protected void initView() {
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvZk = findViewById(R.id.tv_zk);
        tvSsLb = findViewById(R.id.tv_ss_lb);
        test = findViewById(R.id.test);
        recyclerView = findViewById(R.id.recycler_view);
        tvSfzm = findViewById(R.id.tv_sfzm);
        TextWatcherUtils.setMandatoryTitle(tvSfzm,"税收身份声明","#002344");
        test1 = findViewById(R.id.test1);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        ryItem = findViewById(R.id.ry_item);
        imgSelect = findViewById(R.id.img_select);
        ryItemll = findViewById(R.id.ry_itemll);
        StatusOne = findViewById(R.id.StatusOne);
        StatusTwo = findViewById(R.id.StatusTwo);
        lyControl = findViewById(R.id.ly_control);
        btnUp = findViewById(R.id.btn_up);
        tvConfirm = findViewById(R.id.tv_confirm);

        adapterOne = new BasicDataOptionAdapter(this);
        recyclerView.setAdapter(adapterOne);

        adapterTwo = new BasicDataOptionAdapter(this);
        recyclerViewTwo.setAdapter(adapterTwo);

        // Tests the form's own value, not the "0" fallback used in setDataOne, so a null category
        // takes the else branch for the layout too.
        if ("0".equals(form.getInstitutionsCategory())){
            ryItem.setVisibility(View.VISIBLE);
             ryItemll.setVisibility(View.GONE);
            tvConfirm.setText("下一步");
        }else {
             ryItemll.setVisibility(View.VISIBLE);
            ryItem.setVisibility(View.GONE);
            tvConfirm.setText("完成");
        }
    }

    @Override
    protected void initData() {
        setDataOne();
        setDataTwo();
        // Each checkbox is checked and made unclickable, so the statements appear accepted and the
        // user cannot toggle them.
        StatusOne.setChecked(true);
        StatusOne.setClickable(false);
        StatusTwo.setChecked(true);
        StatusTwo.setClickable(false);
         imgSelect.setClickable(false);
        imgSelect.setChecked(true);
        btnUp.setOnClickListener(v -> finish());
        // Repeats the initView test on the same form field, so the action taken matches the label
        // set there.
        tvConfirm.setOnClickListener(v -> {
            if ("0".equals(form.getInstitutionsCategory())){
                EnterpriseBasicSevenActivity.start(this,form);
            }else {
                // Asks ActivityUtil to close steps One to Five by class, then finishes this
                // screen, so the whole flow is left in one tap.
                ActivityUtil.getInstance().finishActivity(EnterpriseBasicOneActivity.class);
                ActivityUtil.getInstance().finishActivity(EnterpriseBasicTwoActivity.class);
                ActivityUtil.getInstance().finishActivity(EnterpriseBasicThreeActivity.class);
                ActivityUtil.getInstance().finishActivity(EnterpriseBasicFourActivity.class);
                ActivityUtil.getInstance().finishActivity(EnterpriseBasicFiveActivity.class);
                finish();
            }
        });

    }

    private void setDataOne() {
        List<DisclosureEntry> entryList = new ArrayList<>();
        // A missing category is shown as "0", so the first option shows as selected. The form
        // itself keeps the missing value, so the confirm handler still ends the flow.
        String category = form.getInstitutionsCategory();
        if (category==null){
            category = "0";
        }
        // The first option has an empty label and shows as selected for category "0" or for a
        // missing category.
        entryList.add(new DisclosureEntry("0", "","0".equals(category)));
        entryList.add(new DisclosureEntry("1", "其它非金融机构","1".equals(category)));
        adapterOne.setType(2);
        adapterOne.setLook(true);
        adapterOne.setData(entryList);
    }
    private void setDataTwo() {
        List<DisclosureEntry> entryList = new ArrayList<>();
        // Each option is selected when getTaxIdCertificate equals its code; for example, "2"
        // selects only the third option, and null or any other value leaves none selected.
        entryList.add(new DisclosureEntry("0", "仅为中国税收居民","0".equals(form.getTaxIdCertificate())));
        entryList.add(new DisclosureEntry("1", "仅为非居民","1".equals(form.getTaxIdCertificate())));
        entryList.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民","2".equals(form.getTaxIdCertificate())));
        adapterTwo.setData(entryList);
        adapterTwo.setLook(true);
    }
}
