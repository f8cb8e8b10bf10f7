/*
 * Shows a screen of asset-proof documents and lets the user add more by upload. initData picks one
 * of two loaders: a POST by fund manager code, or a GET by to-do record id. Each loader fills the
 * grid adapter, collects ids and non-pdf paths into ids and images, and then appends a trailing
 * "updata" entry; the POST loader also fills the survey list. Picked images or files come back
 * through onActivityResult and go to uplaod, which sends them through UploadHelper and adds each
 * returned file to the grid. The commit button posts a RefreshEntry event on the default EventBus
 * and closes the screen.
 */
package com.alvito.siliconvalley.module.ui.activity.assets;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.user.AssetDetailApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.ConversionAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.RefreshEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;
import com.alvito.siliconvalley.module.ui.adapter.SimpleItemTouchHelperCallback;
import com.alvito.siliconvalley.module.ui.adapter.SurveyAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 资产证明
 */
public class ShowAssetsProveActivity extends AppActivity {

    /**
     * recyclerView holds the three-column grid of asset files; rv holds the vertical survey
     * question list.
     */
    RecyclerView recyclerView, rv;
    AssetsAdapter assetsAdapter;
    SurveyAdapter surveyAdapter;

    /**
     * Holds only the trailing "updata" entry appended after loading, which is handed to the
     * adapter's addData.
     */
    List<AssetsDetailBean> assetsbeans = new ArrayList<>();
    /**
     * Collects the id of every loaded or uploaded file, in arrival order.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Collects the paths treated as images: loaded paths whose FileNameUtils.getUrl result is not
     * "pdf", and uploaded files whose fileType is exactly "jpeg".
     */
    List<String> images = new ArrayList<>();
    boolean isModify = false;

    /**
     * Request code for results from file selection; image picks use request code 1 instead.
     */
    public static final int TYPE_FILE = 101;
    /**
     * Reused buffers for one activity result: each is cleared before new files are added, so
     * uplaod only receives the latest selection.
     */
    List<File> essfiles = new ArrayList<>();
    List<File> picturefiles = new ArrayList<>();

    private TextView more;
    private String fundManagerId;
    private String toDoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_prove_show;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        rv = findViewById(R.id.recyclerView);

        more = findViewById(R.id.more);
        more.setOnClickListener(v -> {

            ExplainActivity.start(this, "资产证明", "1、金融资产包括：银行存款、股票资产、债券资产、基金资产、资管计划资产、信托计划资产、私募基金资产、保险资产、期货权益、黄金资产及其他理财产品。\n" +
                    "2、收入证明包括：纳税证明、工资流水单证明、其他收入证明文件等\n" +
                    "3、机构净资产证明：资产负债表、审计报告等\n");
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        assetsAdapter = new AssetsAdapter(this, isModify);
        assetsAdapter.setOnItemClickListener(new OnItemsClickListener() {
            @Override
            public void onClick(int position) {
            }
        });

        surveyAdapter = new SurveyAdapter(this);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(surveyAdapter);


        // Three vertical columns; canScrollVertically is forced to true, so the grid always
        // reports that it can scroll vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(assetsAdapter);

        // Attaches drag and swipe handling to the grid through a callback that wraps the same
        // adapter instance.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(assetsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Sends a RefreshEntry event before finishing; nothing else is sent from this handler.
        findViewById(R.id.btn_login_commit).setOnClickListener(v -> {
            EventBus.getDefault().post(new RefreshEntry());
            finish();
        });
    }

    @Override
    protected void initData() {
        // A non-empty fundManagerId chooses the fund-manager loader; otherwise the id read by
        // getString("id") is used for the to-do loader.
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        toDoId = getString("id");

        if (!TextUtils.isEmpty(fundManagerId)) {
            getAssetsDetail();
        } else {
            getToDoAssetDetail();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The buffers are fields shared across results, so leftovers from an earlier pick are
            // dropped first.
            if (picturefiles.size() > 0) picturefiles.clear();
            if (essfiles.size() > 0) essfiles.clear();

            switch (requestCode) {
                case 1: // 图片选择
                    // Each picked item is opened through its compressed path, so every selection
                    // must carry one.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : localMedias) {
                        File fileImg = new File(media.getCompressPath());
                        picturefiles.add(fileImg);
                    }
                    Log.d("uplaod", "PictureConfig.TYPE_IMAGE");
                    uplaod(picturefiles);
                    break;

                case TYPE_FILE:
                    // Expects the result intent to carry the chosen paths as a string list under
                    // "extra_result_selection".
                    ArrayList<String> dialogSelectionPaths = data.getStringArrayListExtra("extra_result_selection");
                    for (String dialogSelectionPath : dialogSelectionPaths) {
                        File pdf = new File(dialogSelectionPath);
                        essfiles.add(pdf);

                        Log.i("文件：", dialogSelectionPath);
                    }
                    uplaod(essfiles);
                    break;
            }
        }
    }


    public void uplaod(List<File> files) {
        Log.d("uplaod", "uplaod");
        // Runs only in the success callback, which adds one grid entry per returned UpFileBean.
        UploadHelper.getInstance(this).assetuploadFile(files, new UploadHelper.AssetsImgUpload() {
            @Override
            public void onSucceed(List<UpFileBean> list) {
                Log.d("uplaod", "onSucceed");
                for (UpFileBean bean : list) {
                    ids.add(bean.id);

                    Log.d("uplaod", "onSucceed:" + bean.fileType);

                    // The match is exact and case-sensitive: "jpeg" is recorded as an image, while
                    // other types such as "png" only get a grid entry and an id.
                    if (bean.fileType.equals("jpeg")) {
                        images.add(bean.uploadPath);
                    }

                    // The new entry goes in at index getCount() - 1, the current last row, which
                    // after loading is the "updata" entry. For example, with three loaded files
                    // plus "updata", getCount() is 4 and the upload is added at index 3.
                    assetsAdapter.addItem(assetsAdapter.getCount() - 1, new AssetsDetailBean(bean.fileType, bean.id, bean.uploadPath));
                    assetsAdapter.notifyItemChanged(assetsAdapter.getCount() - 1);
                }
            }

            @Override
            public void onFail() {
                Log.d("uplaod", "onFail:上传失败");
                ToastUtils.show("上传失败");
            }
        });
    }

    void getAssetsDetail() {

        // Posts the fund manager code; the callback runs against this activity.
        EasyHttp.post(this).api(new AssetDetailApi().setFundManagerCode(fundManagerId)).request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ConversionAssetCertificateEntry> data) {
                super.onSucceed(data);

                // With no payload the method returns early, so neither the "updata" entry nor the
                // survey list is added.
                if (data.getData() == null) return;

                if (data.getData().getRiskTestResultAssetListVoList() != null && data.getData().getRiskTestResultAssetListVoList().size() > 0) {
                    if (data.getData().getRiskTestResultAssetListVoList().size() > 0) {
                        assetsAdapter.setData(data.getData().getRiskTestResultAssetListVoList());
                    }

                    for (AssetsDetailBean bean : data.getData().getRiskTestResultAssetListVoList()) {
                        ids.add(bean.getId());


                        // Any path whose getUrl result is not "pdf" counts as an image; paths
                        // starting with "http" and other paths are added the same way.
                        if (!"pdf".equals(FileNameUtils.getUrl(bean.getPath()))) {
                            if (bean.getPath().startsWith("http")) {
                                images.add(bean.getPath());
                            } else {
                                images.add(bean.getPath());
                            }

                        }
                    }
                }
                // Added even when the asset list is empty or null, so the grid always ends with
                // this entry after a successful load with a payload.
                assetsbeans.add(new AssetsDetailBean("updata", ""));
                assetsAdapter.addData(assetsbeans);

                surveyAdapter.addData(data.getData().getSurveyQuestionList());
            }
        });
    }

    private void getToDoAssetDetail() {
        // The to-do id is appended directly to the request path.
        EasyHttp.get(this)
                .api("waitToDoneRecord/identityTransformationApplyAssetDetail/" + toDoId)
                .request(new HttpCallback<HttpData<List<AssetsDetailBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AssetsDetailBean>> data) {
                        if (data.getData() != null){
                            if (data.getData().size() > 0){
                                assetsAdapter.setData(data.getData());
                            }

                            for (AssetsDetailBean bean :data.getData()){
                                ids.add(bean.getId());

                                if (!"pdf".equals(FileNameUtils.getUrl(bean.getPath()))) {
                                    images.add(bean.getPath());
                                }
                            }
                        }
                        // Unlike the fund-manager loader, this runs even when the payload is null,
                        // so the "updata" entry is added in every success case.
                        assetsbeans.add(new AssetsDetailBean("updata", ""));
                        assetsAdapter.addData(assetsbeans);
                    }
                });
    }
}
