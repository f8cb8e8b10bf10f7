/*
 * Collects asset-proof files for a fund manager, or for a to-do record when no fund manager id is
 * given, and shows them in a three-column staggered grid. The grid ends with a placeholder tile
 * whose id contains "updata". Tapping it offers camera, gallery or PDF picking. The results come
 * back through onActivityResult, are uploaded by uplaod, and are inserted just before the
 * placeholder. The commit button submits the ids of every non-placeholder item in the adapter.
 * When isModify is false the grid is view-only.
 */
package com.alvito.siliconvalley.module.ui.activity.assets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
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
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.user.AssetApi;
import com.alvito.siliconvalley.module.api.user.AssetDetailApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.ConversionAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;
import com.alvito.siliconvalley.module.ui.adapter.SimpleItemTouchHelperCallback;
import com.alvito.siliconvalley.module.ui.adapter.SurveyAdapter;
import com.alvito.siliconvalley.module.ui.fragment.home.MeFragment;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DataUtils;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zlylib.fileselectorlib.FileSelector;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetsProveActivity extends AppActivity {

    /**
     * Opens an explanation screen describing what counts as financial assets, income proof and
     * institutional net-asset proof.
     */
    private TextView more;
    RecyclerView recyclerView;
    RecyclerView rv;
    AssetsAdapter assetsAdapter;
    SurveyAdapter surveyAdapter;
    AppCompatButton btnLoginCommit;
    private String fundManagerId;
    /**
     * Holds only the placeholder entry; both loaders append it through addData, after any loaded
     * items.
     */
    List<AssetsDetailBean> assetsbeans = new ArrayList<>();
    /**
     * Ids of loaded and uploaded files, trimmed on delete and cleared after a successful submit.
     * Submission itself rebuilds its id list from the adapter data.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Paths of loaded non-PDF files and of uploads whose type is "jpeg"; it only grows here.
     */
    List<String> images = new ArrayList<>();
    /**
     * Must match the requestCode passed in SelectFile so that onActivityResult routes picked PDFs
     * to the file branch.
     */
    public static final int TYPE_FILE = 101;
    List<File> essfiles = new ArrayList<>();
    List<File> picturefiles = new ArrayList<>();
    /**
     * Absent from the intent means true, so the screen is editable by default.
     */
    boolean isModify;
    private String toDoId;

    @Override
    protected void initView() {
        // When false, the commit button is hidden, the adapter is built view-only, and the delete
        // listener below is never registered.
        isModify = getIntent().getBooleanExtra("isModify", true);
        recyclerView = findViewById(R.id.recycler_view);
        rv = findViewById(R.id.recyclerView);
        more = findViewById(R.id.more);
        more.setOnClickListener(v -> {
            ExplainActivity.start(this, "资产证明", "1、金融资产包括：银行存款、股票资产、债券资产、基金资产、资管计划资产、信托计划资产、私募基金资产、保险资产、期货权益、黄金资产及其他理财产品。" + "\n" +
                    "2、收入证明包括：纳税证明、工资流水单证明、其他收入证明文件等" + "\n" +
                    "3、机构净资产证明：资产负债表、审计报告等" + "\n");
        });
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        if (!isModify) btnLoginCommit.setVisibility(View.GONE);
        assetsAdapter = new AssetsAdapter(this, isModify);
        surveyAdapter = new SurveyAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(surveyAdapter);


        // The override keeps vertical scrolling enabled for the grid regardless of the manager's
        // default behaviour.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }

        };
        //设置管理器
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //<===rviAapter的监听===>
        assetsAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The placeholder tile opens the source-picking dialog, but only in modify mode. In
            // view mode, tapping it does nothing.
            if (assetsAdapter.getData().get(position).getId().contains("updata")) {
                if (isModify) {
                    DialogUtil.showSelectBottomDialog(this, new DialogUtil.OnClick<String>() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View view, String data, Dialog dialog) {
                            switch (view.getId()) {
                                case R.id.tvPhoto:
                                    SelectCamera();
                                    dialog.dismiss();
                                    break;
                                case R.id.tvImage:
                                    SelectPicture();
                                    dialog.dismiss();
                                    break;
                                case R.id.tvFile:
                                    SelectFile();
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                }

            } else if ("pdf".equals(FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath()))) {
                startActivity(
                        new Intent(this, PDFActivity.class)
                                .putExtra("isDow", true)
                                .putExtra("url",
                                        assetsAdapter.getData()
                                                .get(position)
                                                .getPath()

                                )
                );

            } else {
                // Collects every path except the last item's, treating the last item as the
                // placeholder. With three files and the placeholder, tapping index 1 opens the
                // viewer on the second of three paths.
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < assetsAdapter.getData().size(); i++) {
                    if (i != assetsAdapter.getData().size() - 1) {
                        paths.add(assetsAdapter.getData().get(i).getPath());
                    }
                }
                startActivity(
                        new Intent(this, PhotoViewActivity.class)
                                .putExtra("list", (Serializable) paths)
                                .putExtra("position", position)
                );

            }


        });
//删除图片
        if (isModify) {
            // Removes the tile from the grid and its id from ids. The commit itself rereads the
            // adapter, so the removed file is not submitted either way.
            assetsAdapter.setOnChildClickListener(R.id.iv_delete, (recyclerView, childView, position) -> {
                if (childView.getId() == R.id.iv_delete) {
                    String id = assetsAdapter.getData().get(position).getId();
                    assetsAdapter.removeItem(position);
                    assetsAdapter.notifyItemChanged(position);
                    if (ids.size() > 0) {
                        ids.remove(id);
                    }
                }
            });
        }

        recyclerView.setAdapter(assetsAdapter);
        // Hands the adapter to the touch-helper callback, which is what gives the grid its drag or
        // swipe gestures.
        SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(assetsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        //上传资产
        btnLoginCommit.setOnClickListener(v -> {
            // With only the placeholder tile present the id string is empty, and postAssets asks
            // for the proof instead of submitting.
            if (assetsAdapter.getData().size() > 0) {
                // Placeholder ids are skipped. For example, uploaded items 11 and 12 plus the
                // placeholder produce the list [11, 12], joined by DataUtils.listToString.
                List<String> a = new ArrayList<>();
                for (AssetsDetailBean item : assetsAdapter.getData()) {
                    if (!item.getId().contains("updata")) {
                        a.add(item.getId());
                    }
                }
                postAssets(DataUtils.listToString(a));
            }


        });
    }


    @Override
    protected void initData() {

        // A non-empty fund manager id loads that manager's saved assets; otherwise the record is
        // fetched by the to-do id read under "id".
        fundManagerId = getIntent().getStringExtra("fundManagerId");
        toDoId = getString("id");
        if (!TextUtils.isEmpty(fundManagerId)) {
            getAssetsDetail();
        } else {
            getToDoAssetDetail();
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_prove;
    }


    /**
     * 筛选文件上传
     */
    public void SelectFile() {
        // Allows up to nine PDF files. Request code 101 equals TYPE_FILE, so onActivityResult
        // sends the result to its file branch.
        FileSelector.from(this)
                .setTitleColor(R.color.black)
                .setTitleLiftColor(R.color.black)
                .setTitleRightColor(R.color.black)
                .setMaxCount(9)
                .setFileTypes("pdf").setSortType(0).requestCode(101).start();
    }


    /**
     * 图片上传 从相册选择
     */
    public void SelectPicture() {
        // Gallery picking of up to nine images with compression. It uses request code 1, the same
        // as the camera.
        PictureSelector.create(AssetsProveActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .previewImage(true)
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .glideOverride(160, 160)
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia>
                .maxSelectNum(9)//最大图片选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .forResult(1);
    }

    /**
     * 图片上传 打开摄像头
     */
    public void SelectCamera() {
        // Takes a single compressed photo. Request code 1 sends it through the same result branch
        // as gallery images.
        PictureSelector.create(AssetsProveActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)// 是否压缩
                .selectionMode(1)// 单选
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Both lists are emptied first so that each upload sends only the latest
                // selection, not files from earlier picks.
                if (picturefiles.size()>0){
                    picturefiles.clear();
                }
                if (essfiles.size()>0){
                    essfiles.clear();
                }

                switch (requestCode) {
                    case 1:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia item : selectList) {
                            // Uses the compressed path, which relies on compression being enabled
                            // in both picker calls.
                            picturefiles.add(new File(item.getCompressPath()));

                        }
                        Log.d("uplaod","PictureConfig.TYPE_IMAGE");

                        uplaod(picturefiles);
                        break;

                    case AssetsProveActivity.TYPE_FILE:
                        // Reads the selected file paths from the "extra_result_selection" extra
                        // returned by the file selector.
                        List<String> docpaths = data.getStringArrayListExtra("extra_result_selection");

                        for (String path : docpaths) {
                            essfiles.add(new File(path));
                            Log.i("文件：", path);
                        }
                        uplaod(essfiles);
                        break;
                }
            }
        }
    }

    /**
     * Uploads the given files as one batch. On success, each returned file's id is recorded and a
     * tile is inserted at getCount()-1, which keeps the placeholder last. With only the
     * placeholder present (count 1), the first upload goes to index 0 and the placeholder moves to
     * index 1. On failure, the user sees a toast and the grid is left unchanged.
     */
    public void uplaod(List<File> files) {
        Log.d("uplaod","uplaod");
        UploadHelper.getInstance(this).assetuploadFile(files, new UploadHelper.AssetsImgUpload() {
            @Override
            public void onSucceed(List<UpFileBean> list) {
                Log.d("uplaod","onSucceed");

                for (UpFileBean item : list) {

                    ids.add(item.id);
                    Log.d("uplaod","onSucceed:"+item.fileType);
                    // Only uploads whose type is exactly "jpeg" are added to images.
                    if (item.fileType.equals("jpeg")) {
                        images.add(item.uploadPath);
                    }
                    assetsAdapter.addItem(assetsAdapter.getCount()-1,new AssetsDetailBean(item.fileType, item.id, item.uploadPath));
                    assetsAdapter.notifyItemChanged(assetsAdapter.getCount() - 1);
                }
            }

            @Override
            public void onFail() {
                Log.d("uplaod","onFail:上传失败");
                ToastUtils.show("上传失败");

            }
        });

    }

    /**
     * 提交资产证明
     */
    void postAssets(String str) {
        if (TextUtils.isEmpty(str)) {
            showMessage("请上传资产证明");
            return;
        }
        EasyHttp.post(this)
                .api(new AssetApi().setFundManagerCode(fundManagerId).setAssetCertificateIds(str))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 0) {
                            ids.clear();
                            showMessage("上传成功", () -> {
                                MeFragment.isProcess = true;
                                finish();
                            });
                        }
                    }
                });
    }


    /**
     * Loads the fund manager's saved assets and survey questions. A null data body returns early,
     * before the placeholder is added, so the grid then has no add tile. Otherwise, any returned
     * files replace the grid contents and are recorded in ids, with non-PDF paths also recorded in
     * images. The placeholder is then appended, and the survey questions go to the list below the
     * grid.
     */
    void getAssetsDetail() {


        EasyHttp.post(this)
                .api(new AssetDetailApi().setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<ConversionAssetCertificateEntry> result) {
                        super.onSucceed(result);
                        if (result.getData() == null) return;
                        if (result.getData().getRiskTestResultAssetListVoList() != null && result.getData().getRiskTestResultAssetListVoList().size() > 0) {
                            if (result.getData().getRiskTestResultAssetListVoList().size() > 0) {
                                assetsAdapter.setData(result.getData().getRiskTestResultAssetListVoList());
                            }

                            for (AssetsDetailBean item : result.getData().getRiskTestResultAssetListVoList()) {
                                ids.add(item.getId());
                                // Both branches add the same path, so every non-PDF file lands in
                                // images whether or not it starts with "http".
                                if (!"pdf".equals(FileNameUtils.getUrl(item.getPath()))) {
                                    if (item.getPath().startsWith("http")){
                                        images.add(item.getPath());
                                    }else {
                                        images.add(item.getPath());
                                    }
                                }
                            }

                        }
                        assetsbeans.add(new AssetsDetailBean("updata", ""));
                        assetsAdapter.addData(assetsbeans);
                        surveyAdapter.addData(result.getData().getSurveyQuestionList());
                    }
                });
    }

    /**
     * Fetches the asset list of a to-do record by its id, using a relative GET path. Unlike
     * getAssetsDetail, it appends the placeholder even when the data is null, so the add tile is
     * always present after this call succeeds.
     */
    private void getToDoAssetDetail() {
        EasyHttp.get(this)
                .api("waitToDoneRecord/identityTransformationApplyAssetDetail/" + toDoId)
                .request(new HttpCallback<HttpData<List<AssetsDetailBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AssetsDetailBean>> result) {

                        if (result.getData() != null) {
                            if (result.getData().size() > 0) {
                                assetsAdapter.setData(result.getData());
                            }

                            for (AssetsDetailBean item : result.getData()) {
                                ids.add(item.getId());
                                if (!"pdf".equals(FileNameUtils.getUrl(item.getPath()))) {
                                    images.add(item.getPath());
                                }
                            }

                        }

                        assetsbeans.add(new AssetsDetailBean("updata", ""));
                        assetsAdapter.addData(assetsbeans);

                    }
                });
    }

}
