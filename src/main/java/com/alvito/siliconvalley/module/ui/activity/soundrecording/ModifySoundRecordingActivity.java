/*
 * Lets the user change the call type and linked fund product of an existing call recording, then
 * saves it with a create-or-update request. initData decodes the recording from a JSON extra,
 * reads the "types" and "type" extras, labels the call type and starts loadData, which fills the
 * list the fund picker uses. onClick opens two single-select dialogs that write the chosen type
 * and fund into the shared entry and productInfoEntry fields. On commit, update sends either a
 * full or a reduced request depending on types, and after success the screen closes 1.5 seconds
 * later.
 */
package com.alvito.siliconvalley.module.ui.activity.soundrecording;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.MarProductInfoApi;
import com.alvito.siliconvalley.module.api.user.CreateOrUpdateCallsRecordsApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.demo.dialog.SelectDialog;
import com.alvito.widget.layout.SettingBar;
import com.alvito.widget.view.SubmitButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 修改录音
 */
public class ModifySoundRecordingActivity extends AppActivity {

    private LinearLayout ll_set_fund_manager;
    private SubmitButton btnLoginCommit;
    /**
     * Recording being edited; decoded in initData, changed by both dialogs, then read by update.
     */
    SoundRecordingEntry entry;
    SettingBar setCallsType, setFundManager;
    /**
     * Value 2 forces call type "4" and a new title; value 1 makes the type dialog also toggle the
     * fund bar.
     */
    int type;
    /**
     * Latest call type code from viGone or the type dialog; it is only written, never read, here.
     */
    String typesd;
    /**
     * Product picked in the fund dialog; stays null until a pick, and update then sends an empty
     * fund ID.
     */
    PrifundProductInfoEntry productInfoEntry;
    /**
     * Starts empty so the fund dialog shows a toast rather than an empty list until loadData's
     * response replaces it.
     */
    List<PrifundProductInfoEntry> entries = new ArrayList<>();
    /**
     * Read from the "types" extra with default 0; update sends a request only for 0 or 2.
     */
    private int types;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_sound_recording;
    }

    @Override
    protected void initView() {
        setCallsType = findViewById(R.id.set_calls_type);
        setFundManager = findViewById(R.id.set_fund_manager);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        ll_set_fund_manager = findViewById(R.id.ll_set_fund_manager);
    }

    @Override
    protected void initData() {
        // The "entry" extra must hold a SoundRecordingEntry as JSON, since the code below
        // dereferences entry and its call type without null checks.
        entry = (new Gson()).fromJson(getString("entry"), SoundRecordingEntry.class);
        types = getIntent().getIntExtra("types", 0);
        type = getInt("type");

        // Code "4" has no case in the switch, so for type 2 the label falls to the default "其他"
        // and viGone shows the fund row.
        if (type == 2) {
            setTitle("录音储存");
            entry.setCallsType("4");
        }
        // Codes "1" to "3" match dialog indices 0 to 2, so a code maps to the same label the
        // dialog would set.
        switch (entry.getCallsType()) {
            case "1":
                setCallsType.setRightText("产品推介");
                break;
            case "2":
                setCallsType.setRightText("身份转化回访");
                break;
            case "3":
                setCallsType.setRightText("测评报告回访");
                break;
            default:
                setCallsType.setRightText("其他");
                break;
        }
        // Runs asynchronously, so entries may still be empty when the user first taps the fund
        // bar.
        loadData();
        setFundManager.setRightText(entry.getPrdName());
        viGone(entry.getCallsType());
        setOnClickListener(setCallsType, setFundManager, btnLoginCommit);
    }

    /**
     * Shows the fund row for codes "1" and "4", hides it for "2" and "3", and leaves it unchanged
     * for any other code.
     */
    public void viGone(String callsType) {
        typesd = callsType;
        switch (callsType) {
            case "2":
            case "3":
                ll_set_fund_manager.setVisibility(View.GONE);
                break;
            case "1":
            case "4":
                ll_set_fund_manager.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == setCallsType) {
            String[] callsTypeNames;
            if (type == 1) {
                callsTypeNames = new String[]{"产品推介", "身份转化回访", "测评报告回访", "其他"};
            } else {
                callsTypeNames = new String[]{"产品推介", "身份转化回访", "测评报告回访", "其他"};
            }
            new SelectDialog.Builder(this).setShow(false).setList(callsTypeNames).
                    setListener(new SelectDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                            // The dialog is single-select, so the map holds one pick; its
                            // zero-based index plus one becomes the code, e.g. index 3 gives "4",
                            // which shows the fund row.
                            for (Map.Entry<Integer, String> entry1 : data.entrySet()) {
                                setCallsType.setRightText(entry1.getValue());
                                entry.setCallsType("" + (entry1.getKey() + 1));
                                viGone("" + (entry1.getKey() + 1));
                                typesd = "" + (entry1.getKey() + 1);
                                // Index 1 with type 2 skips only the fund bar visibility step
                                // below; the label and code are already stored.
                                if (entry1.getKey() == 1 && type == 2) {
                                    continue;
                                }
                                // For type 1 the fund bar itself is hidden for indices 1 and 2 and
                                // shown otherwise, on top of viGone's row change.
                                if (type == 1) {
                                    if (entry1.getKey() == 1 || entry1.getKey() == 2) {
                                        setFundManager.setVisibility(View.GONE);
                                    } else {
                                        setFundManager.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }).setSingleSelect()
                    .show();
        } else if (view == setFundManager) {
            if (entries == null || entries.size() == 0) {
                toast("无基金产品数据");
                return;
            }
            List<String> list = new ArrayList<>();
            for (PrifundProductInfoEntry entry : entries) {
                list.add(entry.getPrdName());
            }
            new SelectDialog.Builder(this).setSingleSelect()
                    .setShow(true)
                    .setList(list)
                    .setListener(new SelectDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                            for (Map.Entry<Integer, String> entry : data.entrySet()) {
                                setFundManager.setRightText(entry.getValue());
                                ModifySoundRecordingActivity.this.entry.setPrdName(entry.getValue());
                                // The key indexes entries directly because list was built from
                                // entries in the same order.
                                productInfoEntry = entries.get(entry.getKey());
                            }
                        }
                    }).show();
        } else if (view == btnLoginCommit) {
            if (TextUtils.isEmpty(setCallsType.getRightText().toString())) {
                toast("请选择录音类型");
                return;
            }
            // A fund is required only under the first or fourth label; reset re-enables the button
            // so the user can pick a fund and retry.
            if ("产品推介".equals(setCallsType.getRightText().toString()) ||
                    "其他".equals(setCallsType.getRightText().toString())) {
                if (TextUtils.isEmpty(setFundManager.getRightText().toString())) {
                    toast("请选择基金");
                    btnLoginCommit.reset();
                    return;
                }
            }
            update();
        }
    }

    private void loadData() {
        EasyHttp.get(this).api(new MarProductInfoApi().setPageSize(1000).setPageNum(1))
                .request(new HttpCallback<HttpData<CommBaseEntry<PrifundProductInfoEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<PrifundProductInfoEntry>> data) {
                        if (data.getData() != null) {
                            entries = data.getData().getList();
                        }
                    }
                });
    }

    private void update() {
        // types 0 sends every recording field, while types 2 below sends only call type, fund ID
        // and ID.
        if (types == 0) {
            // Under the two fund labels the fund ID is the picked product's ID, or "" if none was
            // picked, and other labels send "". The manager code is the picked product's org code
            // only when a product was picked under a fund label, otherwise the entry's own code.
            EasyHttp.post(this).api(new CreateOrUpdateCallsRecordsApi()
                    .setCallsType(entry.getCallsType())// 录音类型
                    .setCallsWay(entry.getCallsWay())
                    .setFilePath(entry.getFilePath())//路径
                    .setDuration(entry.getDuration() + "")//时长
                    .setCallsMobile(entry.getCallsMobile())//投资人手机号
                    .setStartTime(entry.getStartTime())//开始时间
                    .setEndTime(entry.getEndTime())//结束时间
                    .setInvestorUserId(entry.getInvestorUserId())//投资人ID
                    .setFundId("产品推介".equals(setCallsType.getRightText().toString()) ||
                            "其他".equals(setCallsType.getRightText().toString()) ?
                            (productInfoEntry != null ? productInfoEntry.getPrdId() : "") : "")// 基金产品ID
                    .setFundManagerCode(("产品推介".equals(setCallsType.getRightText().toString()) ||
                            "其他".equals(setCallsType.getRightText().toString())) && productInfoEntry != null ?
                            productInfoEntry.getOrgCode() : entry.getFundManagerCode())// 基金机构代码
                    .setId(entry.getId())
            ).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    super.onSucceed(data);
                    toast(data.getMessage());
                    btnLoginCommit.showSucceed();
                    // The delay keeps the success state visible for 1.5 seconds before the screen
                    // closes.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // Shows the error state and leaves the screen open so the user can retry.
                    btnLoginCommit.showError();
                }
            });
        } else if (types == 2) {
            // Unlike the types 0 request, labels without a fund send a null fund ID instead of "".
            EasyHttp.post(this).api(new CreateOrUpdateCallsRecordsApi()
                    .setCallsType(entry.getCallsType())// 录音类型
                    .setFundId("产品推介".equals(setCallsType.getRightText().toString()) ||
                            "其他".equals(setCallsType.getRightText().toString()) ?
                            (productInfoEntry != null ? productInfoEntry.getPrdId() : "") : null)// 基金产品ID
                    .setId(entry.getId())
            ).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    super.onSucceed(data);
                    toast(data.getMessage());
                    btnLoginCommit.showSucceed();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // Result code 11 with an empty intent tells the caller the save
                            // succeeded.
                            setResult(11, intent);
                            finish();
                        }
                    }, 1500);
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    btnLoginCommit.showError();
                }
            });
        }

    }
}
