/*
 * Shows, read-only, how a fund product's information disclosures are received. The form entity is
 * taken from the "entry" extra in `initView`. `initData` then reveals the delivery contact fields
 * only for disclosure type 2. It also builds three options for the adapter, with the one matching
 * the form's type marked. The next button passes the form on to `FundBasicThreeActivity`, and the
 * back button closes this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class FundBasicTwoActivity extends AppActivity {

    private BasicDataOptionAdapter adapter;
    private RecyclerView recyclerView;
    private TitleBar title;
    private AppCompatButton btnUp, btnNext;
    private TextView tvGetInfoType;
    private TextView tvAddressee, tvContactnumber, tvContactaddress;
    private LinearLayout llSend;
    private ClearEditText etAddressee, etContactnumber, etContactaddress;

    /**
     * Entity read from the intent in `initView`; `initData` reads it without a null check, so it
     * must already be set when `initData` runs.
     */
    private FundProductBaseInfoEntity form;

    public static void start(Context context, FundProductBaseInfoEntity entity) {
        Intent intent = new Intent(context, FundBasicTwoActivity.class);
        intent.putExtra("entry", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_two;
    }

    @Override
    protected void initView() {
        form = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");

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
        // `setLook(true)` is applied before the adapter is attached and before any data is given
        // to it.
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);

        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");
    }

    @Override
    protected void initData() {

        // Type 2 matches the option with id "2" built below, the only type whose contact fields
        // are shown. For type 0 or 1, `llSend` keeps its layout visibility.
        if (form.getInfoAnnounceType() == 2) {
            llSend.setVisibility(View.VISIBLE);
            // Appending "" turns each getter result into a String before `setText`.
            etAddressee.setText(form.getInfoAnnounceDeliverName() + "");
            etContactnumber.setText(form.getInfoAnnounceTel() + "");
            etContactaddress.setText(form.getInfoAnnounceAddr() + "");
        }

        btnUp.setOnClickListener(view -> {
            finish();
        });

        btnNext.setOnClickListener(view -> {
            FundBasicThreeActivity.start(getContext(), form);
        });

        List<DisclosureEntry> list = new ArrayList<>();
        // The adapter type is set before `setData`, so the list is bound in that mode.
        adapter.setType(3);
        // Each entry holds an id, a label and a checked flag. The flags compare the form's type
        // with the distinct values 0, 1 and 2, so at most one entry is checked. For example, type
        // 1 checks only the second entry, and a type outside 0 to 2 checks none.
        list.add(new DisclosureEntry("0", "示例公司APP或示例公司官网获取", form.getInfoAnnounceType() == 0));
        list.add(new DisclosureEntry("1", "邮件获取", form.getInfoAnnounceType() == 1));
        list.add(new DisclosureEntry("2", "纸质报告寄送", form.getInfoAnnounceType() == 2));
        adapter.setData(list);
    }

}
