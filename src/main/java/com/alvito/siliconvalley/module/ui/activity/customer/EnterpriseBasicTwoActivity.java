/*
 * Shows the information-disclosure delivery choice of an EnterpriseBaseInfoCreateForm as a
 * read-only step. initView reads the form from the "entry" extra and attaches a
 * BasicDataOptionAdapter to a vertical list. initData builds three options from
 * getInfoAnnounceType, shows the mailing fields only for type 2, and wires the buttons. The next
 * button passes the same form on to EnterpriseBasicThreeActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBasicTwoActivity extends AppActivity {
    private TitleBar title;
    private TextView tvGetInfoType;
    private RecyclerView recyclerView;
    private LinearLayout llSend;
    private TextView tvAddressee;
    private ClearEditText etAddressee;
    private TextView tvContactnumber;
    private ClearEditText etContactnumber;
    private TextView tvContactaddress;
    private ClearEditText etContactaddress;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private EnterpriseBaseInfoCreateForm form;
    private BasicDataOptionAdapter adapter;
    /**
     * Stores the form under "entry", the key that initView reads back.
     */
    public static void start(Context context,EnterpriseBaseInfoCreateForm form  ) {
        Intent intent = new Intent(context, EnterpriseBasicTwoActivity.class);
        intent.putExtra("entry",form);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_two;
    }

    @Override
    protected void initView() {
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView = findViewById(R.id.recycler_view);
        llSend = findViewById(R.id.llSend);
        tvAddressee = findViewById(R.id.tv_addressee);
        etAddressee = findViewById(R.id.et_addressee);
        tvContactnumber = findViewById(R.id.tv_contactnumber);
        etContactnumber = findViewById(R.id.et_contactnumber);
        tvContactaddress = findViewById(R.id.tv_contactaddress);
        etContactaddress = findViewById(R.id.et_contactaddress);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        adapter = new BasicDataOptionAdapter(this);
        recyclerView.setAdapter(adapter);
        // The LinearLayoutManager lays the options out as a vertical list, its default
        // orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType,"信息披露获取方式","#002344");
    }

    @Override
    protected void initData() {
        // Only type 2 reveals the mailing block; for 0, 1 or any other value, llSend keeps its
        // layout visibility and its fields stay empty.
        if (form.getInfoAnnounceType()==2){
            llSend.setVisibility(View.VISIBLE);
            // Concatenating with "" turns each value into text, so a null field appears as the
            // word "null".
            etAddressee.setText(form.getInfoAnnounceDeliverName()+"");
            etContactnumber.setText(form.getInfoAnnounceTel()+"");
            etContactaddress.setText(form.getInfoAnnounceAddr()+"");
        }
        btnUp.setOnClickListener(v -> {
            finish();
        });
        adapter.setType(3);
        List<DisclosureEntry> typeList = new ArrayList<>();
        // Each option is selected when the type equals its index; for example, type 1 selects only
        // the second option, and a value outside 0 to 2 selects none.
        typeList.add(new DisclosureEntry("0", "明远资本APP或明远资本官网获取",form.getInfoAnnounceType()==0));
        typeList.add(new DisclosureEntry("1", "邮件获取",form.getInfoAnnounceType()==1));
        typeList.add(new DisclosureEntry("2", "纸质报告寄送",form.getInfoAnnounceType()==2));
        adapter.setData(typeList);
        adapter.setLook(true);

        // Starts step Three without finishing this screen, so the back button on step Three
        // returns here; step Six can later close this screen by class through ActivityUtil.
        btnNext.setOnClickListener(v -> {
            EnterpriseBasicThreeActivity.start(
                    getContext(),
                    form
            );
        });
    }
}
