/*
 * Shows call recordings from CallsRecordsListApi in a searchable, paged list and plays the chosen
 * row through one MediaPlayer, created in initView and released in onDestroy. initView builds the
 * adapter with its listener and wires the search field, and initData shows the loading state and
 * fetches the first page. A tap on an idle row, once storage permission is held, marks the row and
 * calls initMediaPlayer. That method resets the shared player onto the row's file and updates the
 * row's progress and flag from the player's callbacks. getData moves the paging forward itself by
 * raising page after each successful reply while more rows remain.
 */
package com.alvito.siliconvalley.module.ui.activity.soundrecording;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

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
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.CallsRecordsListApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.SoundRecordingEntry;
import com.alvito.siliconvalley.module.ui.adapter.SoundRecordingSummaryDetailsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;

/**
 * 介绍：录音汇总-详情列表
 */

public class SoundRecordingSummaryDetailsListActivity extends AppActivity implements StatusAction {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SoundRecordingSummaryDetailsAdapter adapter;
    private ShapeEditText etSearch;

    private StatusLayout statusLayout;

    /**
     * One player is shared by all rows; it is reset before each new source and set to null once
     * released.
     */
    private MediaPlayer mediaPlayer;

    private TitleBar title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_recording_summary_details_list;
    }

    @Override
    protected void initView() {
        mediaPlayer = new MediaPlayer();
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new SoundRecordingSummaryDetailsAdapter(this);
        adapter.setOnListener(new SoundRecordingSummaryDetailsAdapter.OnListener() {
            @Override
            public void play(int position) {
                // The flag below is set only when playback starts or stops, not when only a
                // permission request was made.
                if (!adapter.getItem(position).isPlay()) {
                    // 检查是否已经有权限
                    if (ContextCompat.checkSelfPermission(SoundRecordingSummaryDetailsListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有权限，则请求权限
                        ActivityCompat.requestPermissions(SoundRecordingSummaryDetailsListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        // Returning here skips the adapter refresh, since no row changed.
                        return;
                    } else {
                        adapter.getItem(position).setPlay(true);
                        initMediaPlayer(position);
                    }
                } else {
                    // mediaPlayer is null after onDestroy, hence the check.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    // Stopping a row also returns its progress to 0.
                    adapter.getItem(position).setCurr(0);
                    adapter.getItem(position).setPlay(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void update(int position) {
                // The edit screen gets the row as JSON and is started without asking for a result,
                // so this list does not reload on return.
                Intent intent = new Intent(SoundRecordingSummaryDetailsListActivity.this, ModifySoundRecordingActivity.class);
                intent.putExtra("entry", new Gson().toJson(adapter.getItem(position)));
                startActivity(intent);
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
                // The search starts again from page 1.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state stays until the first reply picks empty or complete.
        showLoading();
        getData();
    }

    private void initMediaPlayer(int position) {
        SoundRecordingEntry entry = adapter.getItem(position);
        try {
            String url = entry.getFilePath();
            if (!url.contains("http")) {
                url = entry.getFilePath();
            }
            // 播放器停止后需重置才能设置新的数据源
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once; the prepared listener below starts playback when the
            // source is ready.
            mediaPlayer.prepareAsync();
            // Each call replaces the prepared, buffering and completion listeners, so callbacks
            // always refer to the most recently started row.
            mediaPlayer.setOnPreparedListener(mp -> {
                //开始播放
                Log.d("EasyHttp", "initMediaPlayer: 开始播放");
                mp.start();
            });

            mediaPlayer.setScreenOnWhilePlaying(true);
            //监听缓冲的进度
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                Log.d("EasyHttp", "initMediaPlayer: " + percent);
                // While playing, curr holds the playback percent.
                if (mp.isPlaying() && mp.getDuration() > 0) {
                    // Example: at 30000 ms of a 120000 ms file, curr becomes 30000 * 100 / 120000
                    // = 25; it changes only as often as buffering callbacks arrive.
                    adapter.getItem(position).setCurr(mp.getCurrentPosition() * 100 / mp.getDuration());
                    adapter.notifyItemChanged(position);
                }
            });
            // When playback ends on its own, the row goes back to idle with progress 0.
            mediaPlayer.setOnCompletionListener(mp -> {
                adapter.getItem(position).setPlay(false);
                adapter.getItem(position).setCurr(0);
                adapter.notifyItemChanged(position);
            });
        } catch (Exception e) {
            // If the data source fails to load, the error is logged and the row returns to idle.
            e.printStackTrace();
            adapter.getItem(position).setPlay(false);
            adapter.getItem(position).setCurr(0);
            adapter.notifyItemChanged(position);
        }
    }

    private void getData() {
        EasyHttp.get(this)
                .api(new CallsRecordsListApi().setPageNum(page).setSearchValue(etSearch.getText().toString()))
                .request(new HttpCallback<HttpData<CommBaseEntry<SoundRecordingEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<SoundRecordingEntry>> data) {
                        super.onSucceed(data);
                        // A null reply or a total below 1 shows the empty state and leaves the
                        // adapter's rows unchanged.
                        if (data == null || data.getData().getTotal() < 1) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the rows, and later pages append.
                            if (page == 1) {
                                adapter.setData(data.getData().getList());
                            } else {
                                adapter.addData(data.getData().getList());
                            }
                            // Example: with total 25, a first page of 10 rows leaves count 10 <
                            // 25, so load-more stays on and page becomes 2; once count reaches 25,
                            // load-more is switched off and page stops changing.
                            if (adapter.getCount() >= data.getData().getTotal()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                // page is raised only after a success, so a failed request leaves
                                // it unchanged and a retry asks for the same page.
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both indicators are finished on every end, whichever one started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player, and setting the field to null makes the play listener skip
        // stop afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
