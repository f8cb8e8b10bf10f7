/*
 * Lists call recordings from CallsRecordsListApi in a paged, searchable list and plays one
 * recording at a time through AudioPlayUtil. Search edits, pull-to-refresh and a reply from the
 * edit screen all set page to 1 and call getData, while load-more raises page first. getData
 * clears the adapter only for page 1. Each row's play flag drives how the row looks: play and
 * update clear every flag before they act, and download sets it again for the chosen row.
 * audioPlayUtil is replaced for each playback, stopped before that, on refresh and on destroy, and
 * paused in onPause.
 */
package com.alvito.siliconvalley.module.ui.activity.soundrecording;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.StatusAction;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.AudioPlayUtil;
import com.alvito.siliconvalley.common.utils.VoicePlayer;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.CallsRecordsListApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.adapter.SoundRecordingSummaryAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.liteav.basic.PermissionDialogUtils;

import okhttp3.Call;

/**
 * 介绍：录音汇总
 */

public class SoundRecordingSummaryActivity extends AppActivity implements StatusAction {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SoundRecordingSummaryAdapter adapter;
    private ShapeEditText etSearch;
    /**
     * Created in download for each playback and null before the first one, so refresh, pause and
     * destroy check it first.
     */
    private AudioPlayUtil audioPlayUtil;


    VoicePlayer voicePlayer;

    /**
     * Counts status 4 callbacks since the current download started, so the first one can be told
     * apart from later ones.
     */
    int playbackTickCount = 0;

    private StatusLayout statusLayout;

    private MediaPlayer mediaPlayer;

    private TitleBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_recording_summary;
    }

    @Override
    protected void initView() {
        voicePlayer = new VoicePlayer();
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new SoundRecordingSummaryAdapter(this);
        recyclerView.setAdapter(adapter);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        adapter = new SoundRecordingSummaryAdapter(this);
        adapter.setOnListener(new SoundRecordingSummaryAdapter.OnListener() {
            @Override
            public void play(int position) {
                // A tap on an idle row starts playback after a permission check; a tap on a
                // playing row stops it.
                if (!adapter.getItem(position).isPlay()) {
                    // Only one row may show as playing, so every flag is cleared before the tapped
                    // row starts.
                    for (SoundRecordingEntry data : adapter.getData()) {
                        data.setPlay(false);
                    }
                    // 检查是否已经有权限
                    if (ContextCompat.checkSelfPermission(SoundRecordingSummaryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The storage dialog is shown only while the permission is requested.
                        // onRequestPermissionsResult dismisses it.
                        PermissionDialogUtils.showStorageDialog(SoundRecordingSummaryActivity.this);
                        // 如果没有权限，则请求权限
                        ActivityCompat.requestPermissions(SoundRecordingSummaryActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // download clears every flag again and marks only this row, so exactly
                        // this row ends up flagged.
                        download(adapter.getItem(position).getFilePath(), position);
                    }
                } else {
                    // The row was playing: its progress goes back to 0, the toggle turns its flag
                    // off and the shared player stops.
                    adapter.getItem(position).setCurr(0);
                    adapter.getItem(position).setPlay(!adapter.getItem(position).isPlay());
                    audioPlayUtil.stop();
                }
                // A full refresh is needed because one tap can change the flags of several rows.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void update(int position) {
                // Flags are cleared before the edit screen opens; the audio is not stopped here,
                // but onPause pauses it once the new screen covers this one.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setPlay(false);
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(SoundRecordingSummaryActivity.this, ModifySoundRecordingActivity.class);
                // The edit screen gets the row as JSON with types 2; request code 11 is matched in
                // onActivityResult to reload the list.
                intent.putExtra("entry", new Gson().toJson(adapter.getItem(position)));
                intent.putExtra("types", 2);
                startActivityForResult(intent, 11);
            }
        });
        recyclerView.setAdapter(adapter);
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of the search text restarts paging at page 1; replies for older text
                // are dropped in getData.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; onFail lowers it again so that a failed
                // load-more retries the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh stops playback and clears every flag because the rows are about to be
                // replaced.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setPlay(false);
                }
                adapter.notifyDataSetChanged();
                if (audioPlayUtil != null) {
                    audioPlayUtil.stop();
                }
                page = 1;
                getData();
            }
        });
        // The loading state stays until the first reply switches to empty or complete.
        showLoading();
        getData();
    }

    private void getData() {
        // The search text is captured per request so that onSucceed can check whether the reply
        // still matches the field.
        final String searchValue = etSearch.getText().toString();
        EasyHttp.get(this)
                .api(new CallsRecordsListApi().setPageNum(page).setSearchValue(searchValue))
                .request(new HttpCallback<HttpData<CommBaseEntry<SoundRecordingEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<SoundRecordingEntry>> data) {
                        super.onSucceed(data);
                        // Example: typing "ab" quickly sends requests for "a" and "ab"; if the "a"
                        // reply arrives after the field reads "ab", it is ignored and can neither
                        // clear nor extend the list.
                        if (!searchValue.equals(etSearch.getText().toString())) {
                            return;
                        }
                        // Page 1 replaces the list, and higher pages append to it.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(data.getData().getList());
                        // The empty check counts the whole adapter, so an empty later page still
                        // shows complete when earlier rows exist.
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Example: load-more raised page from 2 to 3 and the request failed, so
                        // page returns to 2 and the next load-more asks for 3 again; page 1 is
                        // never lowered.
                        if (page > 1)
                            page--;
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both finish calls run at the end of every request, success or failure,
                        // so whichever indicator was active stops.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Marks only this row as playing, stops any previous player, shows the wait dialog and starts
     * a new AudioPlayUtil on the url; the callback keeps this position.
     */
    private void download(String url, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setPlay(false);
        }
        adapter.getItem(position).setPlay(true);
        adapter.notifyDataSetChanged();
        if (audioPlayUtil != null) {
            audioPlayUtil.stop();
        }
        showDialog();
        // The counter is reset so that the first status 4 of this playback is skipped.
        playbackTickCount = 0;
        audioPlayUtil = new AudioPlayUtil(new AudioPlayUtil.Play() {
            @Override
            public void playItem(String url, int status) {
                switch (status) {
                    // Status 4 clears the row's flag only from its second occurrence on; the first
                    // occurrence only raises the counter.
                    case 4:
                        if (playbackTickCount != 0) {
                            adapter.getItem(position).setPlay(false);
                            adapter.notifyDataSetChanged();
                        }
                        playbackTickCount++;
                        break;
                    // Status 3 closes the dialog that was shown before play was called.
                    case 3:
                        hideDialog();
                        break;
                }


            }
        });
        audioPlayUtil.play(url, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 only when the edit screen returned an Intent; a null result
        // leaves it unchanged.
        if (requestCode == 11) {
            if (data != null) {
                showLoading();
                page = 1;
                getData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayUtil != null) {
            // Pausing instead of stopping keeps the player instance while the screen is hidden.
            audioPlayUtil.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayUtil != null) {
            audioPlayUtil.stop();
        }
        voicePlayer.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted permission does not start playback by itself; the row has to be tapped again.
        PermissionDialogUtils.dismissDialog();
    }
}
