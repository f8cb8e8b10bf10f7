/*
 * Shows an asset-proof to-do as a three-column grid of attachments, lets the user add photos or
 * PDFs, remove them, and approve or refuse the record. On start getToDoAssetDetail loads the
 * existing attachments, records their ids and image paths, and appends a placeholder item that
 * acts as the add tile. Picks from camera, gallery or file picker come back through
 * onActivityResult, are uploaded, and each new attachment is inserted before that tile. ids,
 * images and assetcerId are shared state: each successful upload and each delete reposts the full
 * id list through commitToDoList, which sends the assetcerId set by the detail load. Refuse and
 * agree open a remark dialog and post the remark with an audit status.
 */
package com.alvito.siliconvalley.module.ui.activity.change;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.todo.UpdateRiskTestResultAssetcertificateApi;
import com.alvito.siliconvalley.module.entry.AssetcertificateToDoEntry;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.entry.todo.ApprovedApi;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;
import com.alvito.siliconvalley.module.ui.adapter.SimpleItemTouchHelperCallback;
import com.alvito.siliconvalley.module.ui.demo.dialog.InputDialog;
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

/**
 * 待办事项-资产证明代审批
 */
public class ExaminationAssetsProofActivity extends AppActivity {
    /**
     * Request code given to the file picker and matched in onActivityResult; both picture requests
     * use request code 1 instead.
     */
    public static final int TYPE_FILE = 101;
    private TitleBar title;
    private RecyclerView recyclerView;
    private AppCompatButton btnLoginCommit;
    private AssetsAdapter assetsAdapter;
    private ShapeTextView tvRefused,tvAgree;
    /**
     * To-do record id from the launching intent, used in the detail URL and when approving.
     */
    private String id;
    /**
     * Read from the intent and forwarded unchanged in each commitToDoList post.
     */
    private int type;
    /**
     * Server id of the asset certificate, set by getToDoAssetDetail; commitToDoList sends it, so a
     * post made before the detail response arrives carries null.
     */
    private String assetcerId;
    /**
     * Attachment ids sent to the server; removal is by the deleted item's id.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Paths of non-PDF attachments in load and upload order, handed to the photo viewer so it
     * pages through images only.
     */
    private List<String> images = new ArrayList<>();
    boolean isModify ;//是否是处理页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_assets_proof;
    }

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        title.setTitle("资产证明");

        isModify = getIntent().getBooleanExtra("isModify",true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        tvRefused = (ShapeTextView) findViewById(R.id.tv_refused);
        tvAgree = (ShapeTextView) findViewById(R.id.tv_agree);
        id = getString("id");
        type = getInt("type");
        assetsAdapter = new AssetsAdapter(this,true);
        // Three-column vertical grid; the override keeps vertical scrolling enabled.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        assetsAdapter.setOnItemClickListener(position -> {
            // The last item is the "updata" placeholder appended after loading, so tapping it
            // opens the source chooser instead of a preview.
            if (position == assetsAdapter.getCount() - 1) {
                DialogUtil.showSelectBottomDialog(this, (view, name, dialog) -> {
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
                });

            } else {
                // For any other item, the result of FileNameUtils.getUrl for its path picks the
                // viewer: "pdf" opens PDFActivity with the path, anything else opens
                // PhotoViewActivity.
                String url = FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath());
                if ("pdf".equals(url)){
                    startActivity(new Intent(this, PDFActivity.class).putExtra("isDow",true).putExtra("url",assetsAdapter.getData().get(position).getPath()));
                }else {
                    // The viewer position is the path's index in images, not the adapter position,
                    // because images skips PDFs: with items [a.pdf, b.jpg, add tile], tapping
                    // b.jpg passes index 0.
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", images.indexOf(assetsAdapter.getData().get(position).getPath())));
                }
            }
        });
        // Deleting removes the item and its id, then posts the remaining ids at
        // once, so the server list follows each deletion.
        assetsAdapter.setOnChildClickListener(R.id.iv_delete, (recyclerView, childView, position) -> {
            int childViewId = childView.getId();
            if (childViewId == R.id.iv_delete) {
                // Captured before removeItem so the id and path belong to the deleted item rather
                // than the one that shifts into its position.
                AssetsDetailBean removed = assetsAdapter.getData().get(position);
                assetsAdapter.removeItem(position);
                assetsAdapter.notifyItemChanged(position);
                // With no ids there is nothing to remove.
                if (ids.size()>0){
                    ids.remove(removed.getId());
                }
                images.remove(removed.getPath());
                commitToDoList(DataUtils.listToString(ids));
            }
        });
        recyclerView.setAdapter(assetsAdapter);
        // Attaches a SimpleItemTouchHelperCallback built on the same adapter, so touch gestures on
        // the grid act on that adapter's data.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(assetsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        btnLoginCommit.setOnClickListener(v -> {
            // More than one item means at least one attachment besides the add tile; with only the
            // tile nothing is posted.
            if (assetsAdapter.getData().size()>1){
                List<String> idlist = new ArrayList<>();
                for (AssetsDetailBean assetsDetailBean : assetsAdapter.getData()) {
                    // Skips the placeholder by its "updata" id, so the posted list holds only
                    // attachment ids, in current adapter order.
                    if (!assetsDetailBean.getId().contains("updata")){
                        idlist.add(assetsDetailBean.getId());
                    }
                }
                commitToDoList(DataUtils.listToString(idlist));
            }


        });
    }

    @Override
    protected void initData() {
        // The detail load supplies assetcerId and the add tile; the refuse and agree clicks are
        // bound right after it is started.
        getToDoAssetDetail();
        setOnClickListener(tvRefused,tvAgree);
    }
    /**
     * Returns the extension with its dot, e.g. "docs/a.pdf" gives ".pdf"; the path must contain a
     * dot, since lastIndexOf returns -1 otherwise and substring(-1) throws.
     */
    private static String test1(String path){
        return path.substring(path.lastIndexOf("."));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        //拒绝
        if (view ==tvRefused){
            // Refuse: once the dialog's listener fires, approved sends the entered remark with
            // audit status 3.
            new InputDialog.Builder(this)
                    .setTitle("备注")
                    .setHint("请输入备注")
                    .setListener((dialog1, content) -> approved(3,content))
                    .show();
        }
        //同意
        if (view == tvAgree){
            // Agree: same dialog, but approved is called with audit status 2.
            new InputDialog.Builder(this)
                    .setTitle("备注")
                    .setHint("请输入备注")
                    .setListener((dialog1, content) ->approved(2,content))
                    .show();
        }
    }

    /**
     * Puts the record id and type as extras that initView reads back through getString and getInt.
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, ExaminationAssetsProofActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * Opens the file picker limited to PDFs, at most 9, returning under TYPE_FILE.
     */
    public void SelectFile() {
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
     * Takes one compressed photo with the camera, returning under request code 1 like the gallery
     * so both share one result branch.
     */
    public void SelectCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .forResult(1);
    }

    /**
     * Picks up to 9 gallery images with compression and no camera entry, returning under request
     * code 1.
     */
    public void SelectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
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
     * Reused buffers for the files of the latest pick; onActivityResult clears them before each
     * fill so earlier picks are not uploaded again.
     */
    List<File> essfiles = new ArrayList<>();
    List<File> picturefiles = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without data leave the lists and the grid untouched.
        if (resultCode == RESULT_OK && data !=null){
            if (picturefiles.size()>0){
                picturefiles.clear();
            }
            if (essfiles.size()>0){
                essfiles.clear();
            }
            switch (requestCode) {
                case TYPE_FILE:
                    // The file picker returns the chosen paths in the "extra_result_selection"
                    // string list.
                    List<String> mSetPath = data.getStringArrayListExtra("extra_result_selection");
                    for (String path : mSetPath) {
                        essfiles.add(new File(path));
                        Log.i("文件：",path);
                    }
                    uplaod(essfiles);
                    break;

                case 1:
                    // Uses each image's compressed path, which both picture requests turn on
                    // through their compress options.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : localMedias) {
                        picturefiles.add(new File(localMedia.getCompressPath()));
                    }
                    uplaod(picturefiles);
            }
        }
    }

    public void uplaod(List<File> file){
        UploadHelper.getInstance(this).assetuploadFile(file, new UploadHelper.AssetsImgUpload() {
            @Override
            public void onSucceed(List<UpFileBean> upFileBeans) {
                // Each uploaded file adds its server id to ids, its path to images unless getUrl's
                // result contains "pdf", and an item inserted just before the last position so the
                // add tile stays last.
                for (UpFileBean upFileBean: upFileBeans){
                    ids.add(upFileBean.id);
                    if (!FileNameUtils.getUrl(upFileBean.uploadPath).contains("pdf")){
                        images.add(upFileBean.uploadPath);
                    }
                    assetsAdapter.addItem(assetsAdapter.getCount() - 1, new AssetsDetailBean(upFileBean.fileType,upFileBean.id,upFileBean.uploadPath));
                    assetsAdapter.notifyItemChanged(assetsAdapter.getCount() - 1);
                }
                // Posts the whole id list once after the loop, ids loaded earlier included, so the
                // server receives the complete set rather than only the new files.
                commitToDoList(DataUtils.listToString(ids));
            }

            @Override
            public void onFail() {
                // On failure nothing is added, so ids, images and the grid stay as they were.
                ToastUtils.show("上传失败");
            }
        });
    }

    /**
     * GETs the submitted record at waitToDoneRecord/assetcertificate/ plus this id, with the
     * callback bound to this activity.
     */
    private void getToDoAssetDetail() {
        // 已提交数据
        ((GetRequest) EasyHttp.get(this).api("waitToDoneRecord/assetcertificate/" + id)).request(new HttpCallback<HttpData<AssetcertificateToDoEntry>>(this) {
            @Override
            public void onSucceed(HttpData<AssetcertificateToDoEntry> data) {
                // With no data the else branch still adds the placeholder, so the add tile is
                // always present after the load.
                if (data.getData() != null) {
                    assetcerId = data.getData().getId();
                    // An empty list leaves the adapter data as it was; the placeholder is then the
                    // only item added.
                    if (data.getData().getAssetcertificateInvestorEnclosureList().size()>0){
                        assetsAdapter.setData(data.getData().getAssetcertificateInvestorEnclosureList());
                    }
                    // Loaded ids seed the list that later uploads and deletes post, and each
                    // item's type becomes its extension, e.g. ".jpg".
                    for (AssetsDetailBean assetsDetailBean : data.getData().getAssetcertificateInvestorEnclosureList()) {
                        ids.add(assetsDetailBean.getId());
                        assetsDetailBean.setType(test1(assetsDetailBean.getPath()));
                        if (!"pdf".equals(FileNameUtils.getUrl(assetsDetailBean.getPath()))){
                            images.add(assetsDetailBean.getPath());
                        }
                    }
                    // The placeholder goes through addData after setData, so it lands after every
                    // loaded attachment, where the click listener expects the add tile.
                    assetsbeans.add(new AssetsDetailBean("updata", ""));
                    assetsAdapter.addData(assetsbeans);
                } else {
                  assetsbeans.add(new AssetsDetailBean("updata", ""));
                  assetsAdapter.addData(assetsbeans);
                }
            }
        });
    }
    /**
     * Field initializers run at construction, so this list exists before the detail callback uses
     * it even though it is declared after that method.
     */
    List<AssetsDetailBean> assetsbeans = new ArrayList<>();
    /**
     * 代办事项-上传资产证明只要依赖于riskTestResultAssetcertificate接口
     */
    private void commitToDoList(String assetcertificateIds) {
        ((PostRequest) EasyHttp.post(this).api(new UpdateRiskTestResultAssetcertificateApi().setAssetCertificateIds(assetcertificateIds).setId(assetcerId).setType(type))).request(new HttpCallback<HttpData<Object>>(this) {

        });
    }
    /**
     * Posts the remark and status for this record id with type fixed at 2; on success it toasts
     * the server message and closes the screen.
     */
    private void approved(int audit_status,String content) {
        ((PostRequest) EasyHttp.post(this).api(new ApprovedApi().setType(2).setAuditOpinion(content).setId(id).setAuditStatus(audit_status)))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        toast(data.getMessage());
                        finish();
                    }
                });
    }
}
