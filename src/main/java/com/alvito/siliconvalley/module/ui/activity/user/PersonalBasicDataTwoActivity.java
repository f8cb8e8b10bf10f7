/*
 * Second step of a personal basic-data form. It lets the user pick one of three ways to receive
 * information disclosures for a PresonBaseInfo passed in through the intent, and it asks for
 * recipient, phone and address when the paper-mail option is picked. initView wires the views and
 * listeners and pre-fills the mailing fields when the stored type is 2. initData then builds the
 * option list from the stored type. Taps on the list update both checkPosition and the entry's
 * type, the next button checks the mailing fields, and commit posts the whole entry, opening the
 * third step on success.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class PersonalBasicDataTwoActivity extends AppActivity {
    private TitleBar title;
    private TextView tvGetInfoType,tvAddressee,tvContactNumber,tvContactAddress;
    private RecyclerView recyclerView;
    private LinearLayout llSend;
    private BasicDataOptionAdapter adapter;
    private ClearEditText etAddressee,etContactNumber,etContactAddress;
    private AppCompatButton btnNext,btnUp;
    /**
     * Object shared by every step: it is read from the intent, changed here by option taps and
     * mailing inputs, posted by commit and handed on to the third step.
     */
    private PresonBaseInfo entry;
    /**
     * Selected list position. It stays 0 unless the stored type was 2 or the user taps an option,
     * and only the value 2 makes the mailing fields required and visible.
     */
    private int checkPosition;
    /**
     * View-only flag read from the "flag" extra. It is given to the adapter, drives the label
     * filling in initData and is forwarded to the third step.
     */
    private boolean isLook = false;

    /**
     * Opens the screen without a "flag" extra; the overload below also passes the view-only flag.
     */
    public static void start(Context context, PresonBaseInfo entry) {
        Intent intent = new Intent(context, PersonalBasicDataTwoActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }public static void start(Context context, PresonBaseInfo entry,boolean isLook) {
        Intent intent = new Intent(context, PersonalBasicDataTwoActivity.class);
        intent.putExtra("entry",entry);
        intent.putExtra("flag",isLook);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_two;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

        // The entry must arrive as a Serializable under the key "entry", which both start methods
        // supply.
        entry = (PresonBaseInfo)getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");

        tvGetInfoType = (TextView)findViewById(R.id.tv_GetInfoType);
        title = (TitleBar)findViewById(R.id.title);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        llSend = (LinearLayout)findViewById(R.id.llSend);
        tvAddressee = (TextView)findViewById(R.id.tv_addressee);
        tvContactNumber = (TextView)findViewById(R.id.tv_contactnumber);
        tvContactAddress = (TextView)findViewById(R.id.tv_contactaddress);
        etAddressee = (ClearEditText)findViewById(R.id.et_addressee);
        etContactNumber = (ClearEditText)findViewById(R.id.et_contactnumber);
        etContactAddress = (ClearEditText)findViewById(R.id.et_contactaddress);
        adapter = new BasicDataOptionAdapter(this);
        adapter.setLook(isLook);
        recyclerView.setAdapter(adapter);
        btnUp = (AppCompatButton)findViewById(R.id.btn_up);
        btnNext = (AppCompatButton)findViewById(R.id.btn_next);

        // Restores a saved paper-mail choice: the section is shown and the edit fields are
        // pre-filled before initData builds the list.
        if (entry!=null && entry.getInfoAnnounceType() == 2){
            checkPosition = 2;
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(entry.getInfoAnnounceDeliverName());
            etContactNumber.setText(entry.getInfoAnnounceTel());
            etContactAddress.setText(entry.getInfoAnnounceAddr());
        }

        TextWatcherUtils.setMandatoryTitle(tvGetInfoType,"信息披露获取方式","#002344");


        btnNext.setOnClickListener(v -> {
            // checkPosition is the tapped list position (at first the stored type 2), and position
            // equals option id. The three mailing fields are required only for position 2.
            if (checkPosition==2){
                if (TextUtils.isEmpty(etAddressee.getText().toString())){
                    showMessage("请填写收件人",etAddressee);
                    return;
                }
                if (TextUtils.isEmpty(etContactNumber.getText().toString())){
                    showMessage("请填联系电话",etContactNumber);
                    return;
                }
                if (TextUtils.isEmpty(etContactAddress.getText().toString())){
                    showMessage("请填联系地址",etContactAddress);
                    return;
                }

                // The inputs are written back into entry only after all three pass the checks, so
                // commit sends the values just typed.
                entry.setInfoAnnounceDeliverName(etAddressee.getText().toString());
                entry.setInfoAnnounceTel(etContactNumber.getText().toString());
                entry.setInfoAnnounceAddr(etContactAddress.getText().toString());
            }
            commit();
        });

        // Going back only closes this screen; nothing chosen here is posted.
        btnUp.setOnClickListener(v -> {
            finish();
        });


        // Single choice: the tapped row is marked selected and every other row is cleared. The
        // row's id is parsed into the entry's type, so tapping row 1 with id "1" gives type 1 and
        // checkPosition 1, and it hides the mailing section.
        adapter.setOnItemsClickListener(position -> {
            //单选
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position){
                    adapter.getData().get(i).setSelect(true);
                    checkPosition = position;
                    entry.setInfoAnnounceType(Integer.parseInt(adapter.getData().get(checkPosition).getId()));
                } else
                    adapter.getData().get(i).setSelect(false);
                adapter.notifyDataSetChanged();
            }

            llSend.setVisibility(checkPosition == 2?View.VISIBLE :View.GONE);
        });
    }

    private void commit() {

        // Posts every field of entry in one request, with the consoler code and number sent as
        // empty strings.
        EasyHttp.post(this)
                .api(new PersonBaseInfoCreateApi()
                        .setAddr(entry.getAddr())
                        .setBeneficiaryIllustrate(entry.getBeneficiaryIllustrate())
                        .setConsolerCode("")
                        .setConsolerNo("")
                        .setFundManagerId(entry.getFundManagerId())
                        .setIdCardFrontImg(entry.getIdCardFrontImg())
                        .setIdCardReverseImg(entry.getIdCardReverseImg())
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())
                        .setInfoAnnounceType(entry.getInfoAnnounceType())
                        .setPost(entry.getPost())
                        .setTaxIdCertificate(entry.getTaxIdCertificate())
                        .setTel(entry.getTel())
                        .setTitle(entry.getTitle())
                        .setVocation(entry.getVocation())
                ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // Only a response code of 0 moves on to the third step, carrying the same entry
                // and look flag. Any other code leaves the user on this screen.
                if (data.getCode()==0) {
                    PersonalBasicDataThreeActivity.start(getContext(), entry, isLook);
                }
            }
        });
    }

    @Override
    protected void initData() {
        List<DisclosureEntry> data = new ArrayList<>();

        adapter.setType(3);

        // Ids "0" to "2" match the row positions, which the tap handler and the view-only branch
        // rely on. Each row starts selected when its id equals the stored type.
        data.add(new DisclosureEntry("0","示例资本APP或示例资本官网获取",entry.getInfoAnnounceType() == 0));
        data.add(new DisclosureEntry("1","邮件获取",entry.getInfoAnnounceType() == 1));
        data.add(new DisclosureEntry("2","纸质报告寄送",entry.getInfoAnnounceType() == 2));

        adapter.setData(data);

        // In view-only mode the stored choice is selected again by using the type as a row index,
        // and the saved mailing values are copied into the labels.
        if (isLook){
            // option ids equal their list positions
            adapter.getItem(entry.getInfoAnnounceType()).setSelect(true);
            if (entry.getInfoAnnounceType() == 2) llSend.setVisibility(View.VISIBLE);
            tvAddressee.setText(entry.getInfoAnnounceDeliverName());
            tvContactNumber.setText(entry.getInfoAnnounceTel());
            tvContactAddress.setText(entry.getInfoAnnounceAddr());
        }

        TextWatcherUtils.setMandatoryTitle(tvAddressee,"收件人    ","#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress,"联系地址","#002344");
    }
}
