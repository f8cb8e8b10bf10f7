/*
 * Third step of the form: it shows three yes/no questions, each with an optional explanation, and
 * loads their answers from the PresonBaseInfo record received in the intent. In edit mode, Next
 * validates the answers, copies them back into the record with save, posts the record, and opens
 * step four only after a response with code 0. In view-only mode Next skips validation and posting
 * and opens step four at once. onDestroy also calls save, so leaving by Back still writes the
 * adapter's answers into entry.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.user.PersonBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.PresonBaseInfo;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalBasicDataThreeActivity extends AppActivity {

    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private LinearLayout lyControl;
    private AppCompatButton btnNext, btnUp;
    private BasicDataThreeAdapter adapter;
    /**
     * Shared record; save writes the three answers and their explanations into it before it is
     * passed on to step four.
     */
    private PresonBaseInfo entry;
    private boolean isLook;

    public static void start(Context context, PresonBaseInfo entry) {
        Intent intent = new Intent(context, PersonalBasicDataThreeActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    public static void start(Context context, PresonBaseInfo entry, boolean isLook) {
        Intent intent = new Intent(context, PersonalBasicDataThreeActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("flag", isLook);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_basic_data_three;
    }

    @Override
    protected void initView() {

        entry = (PresonBaseInfo) getIntent().getSerializableExtra("entry");
        isLook = getBoolean("flag");

        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        lyControl = findViewById(R.id.ly_control);
        btnNext = findViewById(R.id.btn_next);
        btnUp = findViewById(R.id.btn_up);

        // Layout manager and adapter are attached only when the view exists, yet the adapter is
        // still built with the view reference.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        adapter = new BasicDataThreeAdapter(recyclerView, getContext());
        adapter.setLook(isLook);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // Depends on initData having placed exactly three rows in a fixed order. An explanation is
        // required for answer 1 on rows 0 and 2, and for answer 0 on row 1. For example, row 1
        // with answer 0 and a blank explanation stops here with "请填写说明".
        btnNext.setOnClickListener(v -> {
            if (!isLook) {
                // The null check must come first: the later `== 1` comparisons unbox the option
                // and would fail on null.
                if (adapter.getData().get(0).getOption() == null) {
                    showMessage("请选择请选择是否存在实际控制关系");
                    return;
                } else if (adapter.getData().get(0).getOption() == 1 && TextUtils.isEmpty(adapter.getData().get(0).getYy())) {
                    showMessage("请填写说明");
                    return;
                }

                if (adapter.getData().get(1).getOption() == null) {
                    showMessage("请选择交易的实际受益人");
                    return;
                } else if (adapter.getData().get(1).getOption() == 0 && TextUtils.isEmpty(adapter.getData().get(1).getYy())) {
                    showMessage("请填写说明");
                    return;
                }

                if (adapter.getData().get(2).getOption() == null) {
                    showMessage("请选择是否有不良诚信记录");
                    return;
                } else if (adapter.getData().get(2).getOption() == 1 && TextUtils.isEmpty(adapter.getData().get(2).getYy())) {
                    showMessage("请填写说明");
                    return;
                }
                // save must run before commit, because commit reads the answers from entry and not
                // from the adapter.
                save();
                commit();
            } else {
                // View-only mode passes entry on unchanged, without saving or posting.
                PersonalBasicDataFourActivity.start(getContext(), entry, isLook);
            }
        });
        btnUp.setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * 保存
     */
    public void save() {
        // A blank explanation is stored as an empty string, never as null.
        entry.setIfexistControlRela(adapter.getData().get(0).getOption());
        entry.setIfexistControlRelaIllustrate(TextUtils.isEmpty(adapter.getData().get(0).getYy()) ? "" : adapter.getData().get(0).getYy());
        entry.setBeneficiary(adapter.getData().get(1).getOption());
        entry.setBeneficiaryIllustrate(TextUtils.isEmpty(adapter.getData().get(1).getYy()) ? "" : adapter.getData().get(1).getYy());
        entry.setIfexistUnintegrityRecord(adapter.getData().get(2).getOption());
        entry.setIfexistUnintegrityRecordIllustrate(!TextUtils.isEmpty(adapter.getData().get(2).getYy()) ? adapter.getData().get(2).getYy() : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a back press, so the current answers reach entry
        // even without Next.
        save();
    }

    @Override
    protected void initData() {

        List<RelationshipEntry> list = new ArrayList<>();
        // Row order sets the indexes 0, 1 and 2 that the validation and save use; each row starts
        // with the record's saved answer and explanation.
        list.add(new RelationshipEntry("是否存在实际控制关系", 0, entry.getIfexistControlRela(), entry.getIfexistControlRelaIllustrate()));
        list.add(new RelationshipEntry("交易的实际受益人", 1, entry.getBeneficiary(), entry.getBeneficiaryIllustrate()));
        list.add(new RelationshipEntry("是否有不良诚信记录", 0, entry.getIfexistUnintegrityRecord(), entry.getIfexistUnintegrityRecordIllustrate()));
        adapter.setData(list);

    }

    /**
     * 提交
     */
    private void commit() {
        // Posts the same API as step four, but without setting ext1.
        EasyHttp.post(this)
                .api(new PersonBaseInfoCreateApi()
                        .setAddr(entry.getAddr())
                        .setBeneficiary(entry.getBeneficiary())
                        .setBeneficiaryIllustrate(entry.getBeneficiaryIllustrate())
                        .setConsolerCode("")
                        .setConsolerNo("")
                        .setFundManagerId(entry.getFundManagerId())
                        .setIdCardFrontImg(entry.getIdCardFrontImg())
                        .setIdCardReverseImg(entry.getIdCardReverseImg())
                        .setIfexistControlRela(entry.getIfexistControlRela())
                        .setIfexistControlRelaIllustrate(entry.getIfexistControlRelaIllustrate())
                        .setIfexistUnintegrityRecord(entry.getIfexistUnintegrityRecord())
                        .setIfexistUnintegrityRecordIllustrate(entry.getIfexistUnintegrityRecordIllustrate())
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())
                        .setInfoAnnounceType(entry.getInfoAnnounceType())
                        .setPost(entry.getPost())
                        .setTaxIdCertificate(entry.getTaxIdCertificate())
                        .setTel(entry.getTel())
                        .setTitle(entry.getTitle())
                        .setVocation(entry.getVocation()))

                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // On success it moves to step four with the updated record; this screen
                        // stays open until step four closes it after its own save.
                        if (data.getCode() == 0) {
                            PersonalBasicDataFourActivity.start(getContext(), entry, isLook);
                        }
                    }
                });


    }

}
