/*
 * Last, read-only step of the customer basic-information flow, showing the tax identity
 * declaration stored in the PresonBaseInfo passed through start. Three options are built, and the
 * one whose code equals the entry's tax certificate value is marked. The two status checkboxes are
 * forced on and locked, and tapping the title opens an explanation. Commit closes the earlier
 * steps of the flow together with this screen, while the previous-step button closes only this
 * one.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalBasicFourActivity extends AppActivity{
    private AppCompatButton btnPreviousStep;
    private AppCompatButton btnCommit ;
    private RecyclerView recyclerView;
    private TextView tvTaxIdentification;
    private BasicDataOptionAdapter adapter;
    private CheckBox StatusOne,StatusTwo;
    private TitleBar title;
    private PresonBaseInfo entry;
    public static void start(Context context, PresonBaseInfo entry){
        Intent intent = new Intent(context, PersonalBasicFourActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_four;
    }

    @Override
    protected void initView() {
        // The entry extra is required because initData dereferences it without a null check when
        // building the options.
        entry = (PresonBaseInfo) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvTaxIdentification = findViewById(R.id.tvTaxIdentification);
        recyclerView = findViewById(R.id.recycler_view);
        StatusOne = findViewById(R.id.StatusOne);
        StatusTwo = findViewById(R.id.StatusTwo);
        btnPreviousStep = findViewById(R.id.btn_PreviousStep);
        btnCommit = findViewById(R.id.btn_commit);
        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);

        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification,"税收身份声明","#002344");
    }

    @Override
    protected void initData() {
        List<DisclosureEntry> list = new ArrayList<>();
        // Options carry the codes "0", "1" and "2"; equals is called on the literal, so a null tax
        // certificate value leaves all three unmarked instead of throwing.
        list.add(new DisclosureEntry("0","仅为中国税收居民","0".equals(entry.getTaxIdCertificate())?true:false));
        list.add(new DisclosureEntry("1","仅为非居民","1".equals(entry.getTaxIdCertificate())?true:false));
        list.add(new DisclosureEntry("2","既是中国税收居民又是其他国家（地区）税收居民","2".equals(entry.getTaxIdCertificate())?true:false));
        // Both checkboxes are shown checked and made unclickable, so the user cannot change them
        // on this screen.
        StatusTwo.setChecked(true);
        StatusOne.setChecked(true);
        StatusTwo.setClickable(false);
        StatusOne.setClickable(false);
        adapter.setData(list);
        tvTaxIdentification.setOnClickListener(view -> {
            ExplainActivity.start(this,"税收身份证明","1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。\n" +
                    "\n" +
                    "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。\n" +
                    "\n" +
                    "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");
        });
        // Going back only closes this screen, leaving the earlier steps open.
        btnPreviousStep.setOnClickListener(view -> finish());
        btnCommit.setOnClickListener(view -> {
            // Commit finishes PersonBasicOneActivity, PersonalBasicTwoActivity and
            // PersonalBasicThreeActivity through ActivityUtil before finishing itself, so the
            // earlier steps are closed along with this one.
            ActivityUtil.getInstance().finishActivity(PersonBasicOneActivity.class);
            ActivityUtil.getInstance().finishActivity(PersonalBasicTwoActivity.class);
            ActivityUtil.getInstance().finishActivity(PersonalBasicThreeActivity.class);
            finish();
        });
    }
}
