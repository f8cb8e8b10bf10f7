/*
 * Shows the asset-proof attachments of one application, lets the user add photos, gallery images
 * or PDF files, and submits the attachment ids to the server. initView reads the intent extras,
 * wires a three-column grid of attachment tiles and a survey list, and fixes which clicks are
 * allowed from status. initData then calls getDetails, which fills both adapters and, for editable
 * statuses, appends the upload tile. Picker results flow through onActivityResult into upLoad,
 * which inserts the returned files as tiles. The commit button gathers the ids of the non-upload
 * tiles, posts them, and on success opens the review screen and finishes. The images list holds
 * the paths of non-PDF tiles in display order so that previews can open at the tapped picture.
 */
package com.alvito.siliconvalley.module.ui.activity.conversion;

import android.content.Context;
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

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyAssetApi;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyAssetDetailApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.ConversionAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ExplainActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;
import com.alvito.siliconvalley.module.ui.adapter.SimpleItemTouchHelperCallback;
import com.alvito.siliconvalley.module.ui.adapter.SurveyAdapter;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DataUtils;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zlylib.fileselectorlib.FileSelector;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资产证明
 */
public class ConversionAssetCertificateActivity extends AppActivity {
    /**
     * Read in initView; when it equals 2, the explanation title and the survey list are hidden.
     */
    int applyType;
    /**
     * Passed to AssetsAdapter. The start helpers here never put "isModify", so when launched
     * through them it stays true.
     */
    boolean isModify;//是否可以修改上传
    /**
     * Attachment ids gathered from the server and from uploads and trimmed on delete. The commit
     * button does not read it; it collects ids from the adapter instead.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Paths of the non-PDF tiles, in display order. Handed whole to PhotoViewActivity, which gets
     * the tapped path's indexOf as its start position.
     */
    List<String> images = new ArrayList<>();
    private RecyclerView recyclerView;
    private TitleBar title;
    private RecyclerView rv;
    private String fundManagerId;
    private String id;
    /**
     * Statuses 0, 3 and 6 are the editable ones: the upload tile is shown, tapping it opens the
     * picker and the commit button stays visible. Any other value makes the screen view only.
     */
    private int status;
    private AppCompatButton btnLoginCommit;
    /**
     * Request code for the PDF picker. Both image pickers use request code 1.
     */
    public static final int TYPE_FILE = 101;
    private AssetsAdapter assetsAdapter;
    /**
     * Refilled from scratch on each picker result, so one upload call only gets the files chosen
     * that time.
     */
    private List<File> essFiles = new ArrayList<>();
    private List<File> pictureFiles = new ArrayList<>();
    /**
     * Holds the upload placeholder that getDetails appends to the adapter.
     */
    List<AssetsDetailBean>assetsbeans=new ArrayList<>();
    SurveyAdapter surveyAdapter;
    TextView tvTitle;

    /**
     * Launches without status, so initView reads the default 0 and the screen is editable.
     */
    public static void start(Context context, String id, String fundManagerId) {
        Intent intent = new Intent(context, ConversionAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId", fundManagerId);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String fundManagerId, int status) {
        Intent intent = new Intent(context, ConversionAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId",fundManagerId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Passes applyType but no status, so the screen is editable and applyType 2 hides the title
     * and survey list.
     */
    public static void startc(Context context, String id, String fundManagerId, int applyType) {
        Intent intent = new Intent(context, ConversionAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId",fundManagerId);
        intent.putExtra("applyType",applyType);
        context.startActivity(intent);
    }
    public static void start(Context context, String id, String fundManagerId, int status,int applyType) {
        Intent intent = new Intent(context, ConversionAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fundManagerId",fundManagerId);
        intent.putExtra("status", status);
        intent.putExtra("applyType",applyType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversion_asset_certificate;
    }

    @Override
    protected void initView() {
        // Extras missing from the intent fall back to defaults: isModify true and status 0.
        isModify = getIntent().getBooleanExtra("isModify", true);
        applyType = getInt("applyType");
        id = getIntent().getStringExtra("id");
        fundManagerId= getIntent().getStringExtra("fundManagerId");
        status = getIntent().getIntExtra("status", 0);
        title = findViewById(R.id.title);
        rv = findViewById(R.id.rv);
        tvTitle = findViewById(R.id.tvTitle);
        // Tapping the title opens an explanation page listing the kinds of accepted asset proof.
        tvTitle.setOnClickListener(view -> {
            ExplainActivity.start(this, "资产证明", "1、金融资产包括：银行存款、股票资产、债券资产、基金资产、资管计划资产、信托计划资产、私募基金资产、保险资产、期货权益、黄金资产及其他理财产品。\n" +
                    "2、收入证明包括：纳税证明、工资流水单证明、其他收入证明文件等\n" +
                    "3、机构净资产证明：资产负债表、审计报告等\n");
        });
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        surveyAdapter=new SurveyAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(surveyAdapter);
        // Only applyType 2 hides the survey list, and with it the title that explains the proof
        // types.
        if (applyType==2){
            tvTitle.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

        // A vertical staggered grid three tiles wide whose vertical scrolling is always allowed.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        assetsAdapter = new AssetsAdapter(getContext(), isModify);
        assetsAdapter.setStatus(status);
        // Editable statuses: tapping a tile whose id contains "updata" opens the photo, gallery or
        // file dialog. Tapping any other tile opens a preview. Paths whose FileNameUtils.getUrl
        // result equals "pdf" go to PDFActivity with download enabled. Other paths go to
        // PhotoViewActivity at the index of the path in images.
        assetsAdapter.setOnItemClickListener(position -> {
            if (status == 0 || status == 3 || status==6) {
                if (((AssetsDetailBean)assetsAdapter.getData().get(position)).getId().contains("updata")) {
                    DialogUtil.showSelectBottomDialog(this, (view1, text, dialog) -> {
                        switch (view1.getId()) {
                            case R.id.tvPhoto://-拍照
                                SelectCamera();
                                dialog.dismiss();
                                break;
                            case R.id.tvImage://-图片
                                selectPicture();
                                dialog.dismiss();
                                break;
                            case R.id.tvFile://-文件
                                selectFile();
                                dialog.dismiss();
                                break;
                        }
                    });
                }else {
                    if ("pdf".equals(FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath()))){
                        startActivity(new Intent(this, PDFActivity.class)
                                .putExtra("isDow",true)
                                .putExtra("url",assetsAdapter.getData().get(position).getPath()));
                    }else {
                        startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", images.indexOf(assetsAdapter.getData().get(position).getPath())));
                    }
                }
            }else {
                if ("pdf".equals(FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath()))){
                    startActivity(new Intent(this, PDFActivity.class)
                            .putExtra("isDow",true)
                            .putExtra("url",assetsAdapter.getData().get(position).getPath()));
                }else {
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", images.indexOf(assetsAdapter.getData().get(position).getPath())));
                }
            }
        });
        assetsAdapter.setOnChildClickListener(R.id.iv_delete, (adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // images loses the tile's path, the adapter the tile's position and ids the
                // tile's id. ids is only trimmed when it has entries.
                images.remove(assetsAdapter.getData().get(position).getPath());
                // The id is read before removeItem, because after removal the position refers to a
                // different tile.
                String id = assetsAdapter.getData().get(position).getId();
                assetsAdapter.removeItem(position);
                assetsAdapter.notifyItemChanged(position);
                if (ids.size() > 0) {
                    ids.remove(id);
                }
            }
        });
        recyclerView.setAdapter(assetsAdapter);
        // Lets tiles be dragged through the adapter-aware callback, so the order the user sets is
        // the order the commit button reads.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(assetsAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        btnLoginCommit.setOnClickListener(view -> {
            // More than one tile is needed, because with the upload tile present a single tile
            // means nothing was added. Tiles whose id contains "updata" are skipped so only real
            // attachment ids are submitted, in their current display order.
            if (assetsAdapter.getData().size()>1){
                List<String> list=new ArrayList<>();
                for (AssetsDetailBean assetsDetailBean:assetsAdapter.getData()) {
                    if (!assetsDetailBean.getId().contains("updata")){
                        list.add(assetsDetailBean.getId());
                    }
                }
                commit(DataUtils.listToString(list));
            }


        });
        // Mirrors the editable-status check in the tile click listener, so read-only screens
        // cannot submit.
        if (status !=0 && status!=3&& status !=6){
            btnLoginCommit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
         getDetails();
    }

    /**
     * Opens the file picker for up to nine PDF files. The result comes back in onActivityResult
     * under TYPE_FILE.
     */
    public void selectFile() {
        FileSelector.from(this)
                .setTitleColor(R.color.black)
                .setTitleLiftColor(R.color.black)
                .setTitleRightColor(R.color.black)
                .setMaxCount(9)
                .setFileTypes("pdf")
                .setSortType(0)
                .requestCode(TYPE_FILE)
                .start();
    }

    /**
     * 选择图片
     */
    public void selectPicture() {
        // Gallery picker for up to nine images with compression on. onActivityResult reads each
        // item's compressed path, so compression must stay enabled for that read.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .selectionMedia(null)
                .maxSelectNum(9)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .forResult(1);
    }

    /**
     * 拍照
     */
    public void SelectCamera() {
        // Single-shot camera capture with compression on. It shares request code 1 with the
        // gallery, so both results are handled by the same branch.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored and leave the previous file lists untouched.
        if (resultCode == RESULT_OK && data != null) {
            // Clearing first keeps files from an earlier pick from being uploaded a second time
            // with this one.
            if (pictureFiles.size() > 0) {
                pictureFiles.clear();
            }
            if (essFiles.size() > 0) {
                essFiles.clear();
            }
            switch (requestCode) {
                case 1:
                    List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : imageList) {
                        pictureFiles.add(new File(localMedia.getCompressPath()));
                    }
                    upLoad(pictureFiles);
                    break;
                case TYPE_FILE:
                    // The file picker returns the chosen paths as a string list under
                    // "extra_result_selection", and each path becomes a File.
                    List<String> list = data.getStringArrayListExtra("extra_result_selection");
                    for (String s : list) {
                        essFiles.add(new File(s));
                        Log.i("文件：", s);
                    }
                    upLoad(essFiles);
                    break;
            }
        }
    }

    public void upLoad(List<File> file) {
        // For each uploaded file, the id goes into ids and the path into images unless getUrl of
        // the path contains "pdf". The new tile is inserted one place before the end, ahead of the
        // upload tile. Example: with two files and the upload tile (count 3), the new tile goes to
        // index 2 and the upload tile moves to index 3.
        UploadHelper.getInstance(this).assetuploadFile(file, new UploadHelper.AssetsImgUpload() {
            @Override
            public void onSucceed(List<UpFileBean> list) {
                for (UpFileBean upFileBean : list) {
                    ids.add(upFileBean.id);
                    if (!FileNameUtils.getUrl(upFileBean.uploadPath).contains("pdf")){
                        images.add(upFileBean.uploadPath);
                    }
                    assetsAdapter.addItem(assetsAdapter.getCount() - 1, new AssetsDetailBean(upFileBean.fileType, upFileBean.id, upFileBean.uploadPath));
                    assetsAdapter.notifyItemChanged(assetsAdapter.getCount() - 1);
                }
            }

            @Override
            public void onFail() {
                // On failure no tile is added and no ids change; the user only sees a toast.
                ToastUtils.show("上传失败");
            }
        });
    }

    private void commit(String ids) {
        // Rejects an empty id string, and also a grid that holds only one tile, before any request
        // is sent.
        if (TextUtils.isEmpty(ids) || assetsAdapter.getData().size() == 1) {
            showMessage("请上传资产证明");
            return;
        }
        EasyHttp.post(this)
                .api(new IdentityTransformationApplyAssetApi()
                        .setAssetCertificateIds(ids)
                        .setId(id))
                .request(new HttpCallback<HttpData<Object>>(this) {

                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        // Only a response code of 0 counts as success. It clears the collected
                        // ids, opens the review screen for the same id and fund manager, and
                        // closes this screen. Other codes leave the screen as it is.
                        if (data.getCode() == 0) {
                            ConversionAssetCertificateActivity.this.ids.clear();
                            ConversionSubmitForReviewCommitActivity.start(getContext(),id,fundManagerId);
                            finish();
                        }
                    }
                });
    }

    /**
     * Loads the saved attachments and the survey questions for the application id.
     */
    private void getDetails() {
        EasyHttp.get(this)
                .api(new IdentityTransformationApplyAssetDetailApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<ConversionAssetCertificateEntry> data) {
                        super.onSucceed(data);
                        // With saved attachments, they replace the adapter data. Their ids go into
                        // ids and their non-PDF paths into images, so the delete and preview
                        // handlers can find them.
                        if (data.getData().getIdentityTransformationApplyRiskTestResultAssetList() != null && data.getData().getIdentityTransformationApplyRiskTestResultAssetList().size()>0) {
                            if (data.getData().getIdentityTransformationApplyRiskTestResultAssetList().size()>0){
                                assetsAdapter.setData(data.getData().getIdentityTransformationApplyRiskTestResultAssetList());
                            }
                            for (AssetsDetailBean detailBean : data.getData().getIdentityTransformationApplyRiskTestResultAssetList()) {
                                ids.add(detailBean.getId());
                                if (!"pdf".equals(FileNameUtils.getUrl(detailBean.getPath()))) {
                                    images.add(detailBean.getPath());
                                }
                            }

                            // With saved attachments, the upload tile is added only for editable
                            // statuses. With none, it is always added, even on read-only screens.
                            if (status == 0 ||status==3 || status ==6){
                                assetsbeans.add(new AssetsDetailBean("updata", ""));
                                assetsAdapter.addData(assetsbeans);
                            }
                        } else {
                            assetsbeans.add(new AssetsDetailBean("updata", ""));
                            assetsAdapter.addData(assetsbeans);
                        }
                        // The survey questions are added whether or not any attachments were
                        // returned.
                        surveyAdapter.addData(data.getData().getSurveyQuestionList());
                    }

                });
    }
}
