/*
 * Shows, adds, removes and saves a user's asset-certificate files as a three-column grid. The grid
 * ends with a sentinel item whose id contains "updata" and which opens the add dialog. initData
 * picks one of three loaders based on the intent extras, and each loader fills the adapter, the
 * ids list and the images list before adding the sentinel. Picked images or PDFs are uploaded,
 * inserted before the sentinel, and saved as a comma-style id string. Saving goes through commit
 * when fundManagerCode is set and commitToDoList otherwise, and commit may then offer a sync to
 * other fund managers based on the audit status that isStatus fetched.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.answer.ReportApi;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyAssetDetailApi;
import com.alvito.siliconvalley.module.api.customer.UserAssetDetailApi;
import com.alvito.siliconvalley.module.api.todo.UpdateRiskTestResultAssetcertificateApi;
import com.alvito.siliconvalley.module.api.user.AssetCertificateCreateOrUpdateApi;
import com.alvito.siliconvalley.module.api.user.AssetCertificateSyncListApi;
import com.alvito.siliconvalley.module.api.user.AssetCertificateSyncProcessApi;
import com.alvito.siliconvalley.module.api.user.AssetUploadApi;
import com.alvito.siliconvalley.module.api.user.AuthenticationStatus;
import com.alvito.siliconvalley.module.api.user.GetAssetCertificateApi;
import com.alvito.siliconvalley.module.api.user.MyUserConsoleRoleApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.ConversionAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.EvaluationBean;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.siliconvalley.module.entry.UpFileBean;
import com.alvito.siliconvalley.module.entry.UpdateAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.todo.ApplyImportListBean;
import com.alvito.siliconvalley.module.entry.todo.QuoteBean;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.services.ServiceInvestmentAdviserListActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;
import com.alvito.siliconvalley.module.ui.adapter.SimpleItemTouchHelperCallback;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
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

import tech.oom.idealrecorder.utils.Log;

/**
 * Activity behind the asset-certificate grid; it keeps ids, images and the adapter in step so that
 * saving, viewing and deleting agree.
 */
public class UpdateAssetCertificateActivity extends AppActivity {

    private TitleBar title;
    private RecyclerView recyclerView;
    private AppCompatButton btnLoginCommit;
    private AssetsAdapter assetsAdapter;
    private String fundManagerCode;
    private UpdateAssetCertificateEntry entry;
    /**
     * Server ids of the real (non-sentinel) items, joined by DataUtils.listToString and sent when
     * saving.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Paths of the non-PDF items only, passed to PhotoViewActivity so that its index counts images
     * and not adapter positions.
     */
    private List<String> images = new ArrayList<>();
    private String assetRiskTestResultId;
    /**
     * 选择文件的请求码
     */
    public static final int TYPE_FILE = 101;
    /**
     * Files picked in the current selection; it is cleared before each result so an upload never
     * resends earlier picks.
     */
    List<File> essfiles = new ArrayList<>();
    List<File> picturefiles = new ArrayList<>();
    /**
     * Holds the "updata" sentinel bean that each loader appends before handing it to addData.
     */
    List<AssetsDetailBean> assetsbeans = new ArrayList<>();
    /**
     * No start method here puts "isModify", so it defaults to true unless the caller's intent
     * carries it.
     */
    boolean isModify;
    /**
     * When true, uploads and deletes are not saved automatically; saving happens only through the
     * commit button.
     */
    boolean isMe;
    private String id;
    private String riskTestResultId;
    boolean isTg;
    private int type;

    /**
     * Opens the screen for a fund manager's own certificates; a non-empty fundManagerCode makes
     * initData use getData and saving use commit.
     */
    public static void start(Context context, String fundManagerCode, boolean isMe) {
        Intent intent = new Intent(context, UpdateAssetCertificateActivity.class);
        intent.putExtra("fundManagerCode", fundManagerCode);
        intent.putExtra("isMe", isMe);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a user id with a type; type 1 or 2 hides the commit button in initData.
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, UpdateAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with isTg, which makes initData load via getDetails using riskTestResultId
     * and hides the commit button.
     */
    public static void start(Context context, String id, String riskTestResultId, Boolean isTg, int type) {
        Intent intent = new Intent(context, UpdateAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isTg", isTg);
        intent.putExtra("riskTestResultId", riskTestResultId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the to-do variant, where riskTestResultId and type are sent by commitToDoList.
     */
    public static void start(Context context, String id, String riskTestResultId, int type) {
        Intent intent = new Intent(context, UpdateAssetCertificateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("riskTestResultId", riskTestResultId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_asset_certificate;
    }

    @Override
    protected void initView() {
        // All extras are read before the adapter is built, because isModify is passed to the
        // adapter constructor and the others steer initData.
        isModify = getIntent().getBooleanExtra("isModify", true);
        isMe = getIntent().getBooleanExtra("isMe", false);

        fundManagerCode = getIntent().getStringExtra("fundManagerCode");

        id = getString("id");
        isTg = getBoolean("isTg");
        riskTestResultId = getString("riskTestResultId");
        type = getInt("type");

        title = (TitleBar) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);

        assetsAdapter = new AssetsAdapter(UpdateAssetCertificateActivity.this, isModify);

        // Three columns; the item spans are left to the adapter's layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // A tap on the sentinel opens the add dialog, and a tap on a real item opens a viewer
        // chosen by the file kind.
        assetsAdapter.setOnItemClickListener(position -> {
            if (assetsAdapter.getData().get(position).getId().contains("updata")) {
                showAddDialog();
            } else {
                //进行查看
                try {

                    // A PDF opens in PDFActivity by its URL, and anything else opens the image
                    // gallery at that path's index in images. For example, with the adapter
                    // holding [pdf, img1, img2, updata], tapping img2 at adapter position 2 opens
                    // images index 1.
                    if ("pdf".equals(FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath()))) {
                        startActivity(new Intent(UpdateAssetCertificateActivity.this, PDFActivity.class)
                                .putExtra("isDow", true)
                                .putExtra("url", assetsAdapter.getData().get(position).getPath()));
                    } else {
                        startActivity(new Intent(UpdateAssetCertificateActivity.this, PhotoViewActivity.class)
                                .putExtra("list", (Serializable) images)
                                .putExtra("position", images.indexOf(assetsAdapter.getData().get(position).getPath())));
                    }
                } catch (Exception e) {
                    Log.e("QAQ", "OnItemClickListener: " + e.getLocalizedMessage());
                }
            }

        });
        // Deletion from the item's delete icon; the save afterwards sends the remaining ids so the
        // server list matches the grid.
        assetsAdapter.setOnChildClickListener(R.id.iv_delete, (parent, view, position) -> {
            if (view.getId() == R.id.iv_delete) {

                // The adapter item and its image path are removed, then ids is rebuilt from the
                // adapter so it follows the current order, including after dragging.
                AssetsDetailBean removed = assetsAdapter.getData().get(position);
                assetsAdapter.removeItem(position);
                assetsAdapter.notifyDataSetChanged();
                images.remove(removed.getPath());
                // The rebuild skips the sentinel, so the saved id string holds only real
                // certificates.
                if (ids.size() > 0) {
                    ids.clear();
                    for (AssetsDetailBean bean : assetsAdapter.getData()) {
                        if (!bean.getId().contains("updata")) {
                            ids.add(bean.getId());
                        }
                    }
                }

                // Outside the owner view each delete is saved at once; commit needs
                // fundManagerCode, and commitToDoList is used without it.
                if (!isMe) {
                    if (!TextUtils.isEmpty(fundManagerCode)) {
                        commit(DataUtils.listToString(ids));
                    } else {
                        commitToDoList(DataUtils.listToString(ids));
                    }
                }

            }
        });
        recyclerView.setAdapter(assetsAdapter);
        // The touch-helper callback wraps the adapter, so dragging reorders assetsAdapter's data.
        // Because the commit button reads ids from the adapter, the saved order follows the drag.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(assetsAdapter);
        // 创建 itemTouchHelper
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        // 关联到 recyclerView
        mItemTouchHelper.attachToRecyclerView(recyclerView);




        // A size above 1 means at least one real item besides the sentinel; with only the
        // sentinel, nothing happens.
        btnLoginCommit.setOnClickListener(view -> {
            if (assetsAdapter.getData().size() > 1) {
                List<String> list = new ArrayList<>();
                for (AssetsDetailBean bean : assetsAdapter.getData()) {
                    if (!bean.getId().contains("updata")) {
                        list.add(bean.getId());
                    }
                }
                // ids is replaced by the adapter order before isLookPerSon, which later sends it
                // if an adviser exists.
                ids = list;
                isLookPerSon();
            }
        });
    }

    /**
     * Bottom sheet with camera, gallery and PDF choices; each choice closes the sheet after
     * starting its picker, and the result comes back in onActivityResult.
     */
    private void showAddDialog() {

        DialogUtil.showSelectBottomDialog(UpdateAssetCertificateActivity.this, (view1, id1, dialog1) -> {

            switch (view1.getId()) {
                case R.id.tvPhoto:
                    //拍照
                    SelectCamera();
                    dialog1.dismiss();
                    break;
                case R.id.tvImage:
                    //选择图片
                    SelectPicture();
                    dialog1.dismiss();
                    break;
                case R.id.tvFile:
                    //选择PDF
                    SelectFile();
                    dialog1.dismiss();
                    break;
            }

        });


    }

    /**
     * Saving is allowed only once the user has a service investment adviser. A non-null data
     * payload counts as having one; otherwise a dialog offers to open
     * ServiceInvestmentAdviserListActivity for this fundManagerCode.
     */
    private void isLookPerSon() {

        MyUserConsoleRoleApi api = new MyUserConsoleRoleApi().setFundManagerCode(fundManagerCode);

        EasyHttp.get(UpdateAssetCertificateActivity.this)
                .api(api)
                .request(new HttpCallback<HttpData<ServiceInvestmentAdviserEntry>>(UpdateAssetCertificateActivity.this) {
                    @Override
                    public void onSucceed(HttpData<ServiceInvestmentAdviserEntry> data) {

                        // The branch matches the delete and upload paths: commit for a fund
                        // manager, commitToDoList otherwise.
                        if (data.getData() != null) {

                            if (!TextUtils.isEmpty(fundManagerCode)) {
                                commit(DataUtils.listToString(ids));
                            } else {
                                commitToDoList(DataUtils.listToString(ids));
                            }
                        } else {
                            new MessageDialog.Builder(getContext())
                                    .setMessage(Html.fromHtml("请先选择服务投顾<br><font color=\'#47A6EA\'> 点击确认 </font>可跳转页面进行选择"))
                                    // 确定按钮文本
                                    .setConfirm("确认")
                                    // 设置取消按钮文本
                                    .setCancel("取消")
                                    .setCancelable(false)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {

                                            dialog.dismiss();

                                            ServiceInvestmentAdviserListActivity.start(UpdateAssetCertificateActivity.this, fundManagerCode);

                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                            dialog.dismiss();

                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Runs after initView, so the extras it checks are already read.
     */
    @Override
    protected void initData() {
        // isTg takes precedence, and a non-empty fundManagerCode then chooses between the owner
        // endpoint and the to-do endpoint.
        if (isTg) {
            getDetails();
        } else {
            if (!TextUtils.isEmpty(fundManagerCode)) {
                getData();
            } else {
                getToDoAssetDetail();
            }
        }

        if (type == 1 || type == 2 || isTg) {
            btnLoginCommit.setVisibility(View.GONE);
        }

        // Fetched in every mode, because commit reads assetCertificateAuditStatus after a
        // successful save.
        isStatus();
    }

    /**
     * Loads the owner's certificates and stores the response in entry, whose id commit sends back
     * when updating.
     */
    private void getData() {
        GetAssetCertificateApi api = new GetAssetCertificateApi().setFundManagerCode(fundManagerCode);

        EasyHttp.get(UpdateAssetCertificateActivity.this)
                .api(api)
                .request(new HttpCallback<HttpData<UpdateAssetCertificateEntry>>(UpdateAssetCertificateActivity.this) {
                    @Override
                    public void onSucceed(HttpData<UpdateAssetCertificateEntry> data) {
                        // The id and image lists are reset before refilling so a reload cannot
                        // duplicate entries.
                        entry = data.getData();
                        if (entry.getInvestorEnclosureList() != null) {
                            if (entry.getInvestorEnclosureList().size() > 0) {
                                assetsAdapter.setData(entry.getInvestorEnclosureList());
                            }
                            ids.clear();
                            images.clear();
                            for (AssetsDetailBean bean : entry.getInvestorEnclosureList()) {
                                ids.add(bean.getId());
                                // Each bean's type is set to its extension with the dot, such as
                                // ".pdf", via test1.
                                bean.setType(test1(bean.getPath()));
                                if (!"pdf".equals(FileNameUtils.getUrl(bean.getPath()))) {
                                    images.add(bean.getPath());
                                }
                            }
                        }

                        // The sentinel is added whether or not the list was empty or null, so the
                        // add tile is always present after loading.
                        assetsbeans.add(new AssetsDetailBean("updata", ""));

                        assetsAdapter.addData(assetsbeans);
                    }
                });
    }

    /**
     * Loads certificates for the isTg mode by riskTestResultId, passing it to the API's setId.
     */
    private void getDetails() {
        IdentityTransformationApplyAssetDetailApi api = new IdentityTransformationApplyAssetDetailApi().setId(riskTestResultId);

        EasyHttp.get(UpdateAssetCertificateActivity.this)
                .api(api)
                .request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(UpdateAssetCertificateActivity.this) {
                    @Override
                    public void onSucceed(HttpData<ConversionAssetCertificateEntry> data) {
                        super.onSucceed(data);
                        // Both branches add the sentinel; only a non-empty list fills ids, images
                        // and the adapter.
                        if (data.getData().getIdentityTransformationApplyRiskTestResultAssetList() != null
                                && data.getData().getIdentityTransformationApplyRiskTestResultAssetList().size() > 0) {
                            if (data.getData().getIdentityTransformationApplyRiskTestResultAssetList().size() > 0) {
                                assetsAdapter.setData(data.getData().getIdentityTransformationApplyRiskTestResultAssetList());
                            }
                            ids.clear();
                            images.clear();
                            for (AssetsDetailBean detailsBeanX : data.getData().getIdentityTransformationApplyRiskTestResultAssetList()) {
                                ids.add(detailsBeanX.getId());
                                if (!"pdf".equals(FileNameUtils.getUrl(detailsBeanX.getPath()))) {
                                    images.add(detailsBeanX.getPath());
                                }
                            }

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
     * 获取文件路径的扩展名（含点）
     *
     * @param idCard
     * @return
     */
    private static String test1(String idCard) {

        // Returns everything from the last dot, so "dir/scan.v2.jpg" gives ".jpg". A path without
        // a dot makes lastIndexOf return -1, and substring(-1) throws
        // StringIndexOutOfBoundsException.
        String returnIdCard = idCard.substring(idCard.lastIndexOf("."));

        return returnIdCard;
    }

    /**
     * PDF picker limited to 9 files; its result arrives with request code TYPE_FILE.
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
     * Gallery picker in multi-select mode (selectionMode 2) with compression and at most 9 images.
     * It shares request code 1 with the camera, so onActivityResult handles both alike.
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
     * Camera capture with compression, returning through request code 1.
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
     * Turns a picker result into File objects and uploads them; cancelled results or a null intent
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);

        if (resultCode == RESULT_OK && data1 != null) {
            //清空缓存
            if (picturefiles.size() > 0) picturefiles.clear();
            if (essfiles.size() > 0) essfiles.clear();
            // Request code 1 reads each LocalMedia's compressed path, since both image pickers
            // enable compression. TYPE_FILE reads absolute paths from the file selector's
            // string-array extra.
            switch (requestCode) {
                case 1:
                    List<LocalMedia> picturelist = PictureSelector.obtainMultipleResult(data1);
                    for (LocalMedia file : picturelist) {
                        picturefiles.add(new File(file.getCompressPath()));
                    }
                    uplaod(picturefiles);
                    break;

                case TYPE_FILE:
                    //这里得到的拿是绝对路径
                    List<String> list = data1.getStringArrayListExtra("extra_result_selection");
                    for (String s : list) {
                        essfiles.add(new File(s));
                    }

                    uplaod(essfiles);
                    break;
            }
        }
    }

    /**
     * Uploads the files in one request, then appends the returned ids, adds non-PDF paths to
     * images and inserts each file into the grid.
     */
    public void uplaod(List<File> list) {
        AssetUploadApi api = new AssetUploadApi().setFile(list);
        EasyHttp.post(UpdateAssetCertificateActivity.this)
                .api(api)
                .request(new HttpCallback<HttpData<List<UpFileBean>>>(UpdateAssetCertificateActivity.this) {
                    @Override
                    public void onSucceed(HttpData<List<UpFileBean>> data) {

                        for (UpFileBean detailsBeanX : data.getData()) {
                            ids.add(detailsBeanX.id);
                            if (!FileNameUtils.getUrl(detailsBeanX.uploadPath).contains("pdf")) {
                                images.add(detailsBeanX.uploadPath);
                            }
                            // Inserting at getCount() - 1 keeps the sentinel last. For example,
                            // [A, updata] has count 2, so the new item B goes to index 1, giving
                            // [A, B, updata].
                            assetsAdapter.addItem(assetsAdapter.getCount() - 1, new AssetsDetailBean(detailsBeanX.fileType, detailsBeanX.id, detailsBeanX.uploadPath));
                            assetsAdapter.notifyItemChanged(assetsAdapter.getCount() - 1);
                        }
                        // As with delete, the new id list is saved at once unless isMe.
                        if (!isMe) {
                            if (!TextUtils.isEmpty(fundManagerCode)) {
                                commit(DataUtils.listToString(ids));
                            } else {
                                commitToDoList(DataUtils.listToString(ids));
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("上传失败");
                    }
                });

    }

    /**
     * Saves the fund manager's certificate ids together with entry's id. It refuses, showing the
     * upload prompt, when the id string is empty or the grid holds only the sentinel.
     */
    private void commit(String assetCertificateIds) {

        if (!TextUtils.isEmpty(assetCertificateIds)) {
            if (assetsAdapter.getData().size() != 1) {

                AssetCertificateCreateOrUpdateApi api = new AssetCertificateCreateOrUpdateApi().setAssetCertificateIds(assetCertificateIds).setFundManagerCode(fundManagerCode).setId(entry.getId());

                EasyHttp.post(UpdateAssetCertificateActivity.this)
                        .api(api)
                        .request(new HttpCallback<HttpData<Object>>(UpdateAssetCertificateActivity.this) {
                            @Override
                            public void onSucceed(HttpData<Object> data) {
                                // Only a code of 0 counts as success. Audit status 0 or 3 leads to
                                // the sync offer, any other status closes the screen, and a
                                // non-zero code leaves the screen open.
                                if (data.getCode() == 0) {

                                    if (assetCertificateAuditStatus == 0 || assetCertificateAuditStatus == 3) {
                                        isSync();
                                    } else {
                                        finish();
                                    }

                                }
                            }
                        });
            } else {
                showMessage("请上传资产证明");
            }
        } else {
            showMessage("请上传资产证明");
        }

    }

    /**
     * Stays -1 until isStatus returns; a save before then takes the finish branch in commit.
     */
    public int assetCertificateAuditStatus = -1;

    /**
     * Reads the certificate audit status for fundManagerCode into assetCertificateAuditStatus.
     */
    private void isStatus() {
        AuthenticationStatus api = new AuthenticationStatus()
                .setParam(fundManagerCode);
        EasyHttp.get(this)
                .api(api)
                .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<AuthenticationEntry> data) {

                        assetCertificateAuditStatus = data.getData().assetCertificateAuditStatus;


                    }

                });
    }

    /**
     * Lists other fund managers the certificates can be synced to. A null or empty list closes the
     * screen, and otherwise a quote dialog shows their codes and names.
     */
    private void isSync() {
        AssetCertificateSyncListApi api = new AssetCertificateSyncListApi()
                .setFundManagerCode(fundManagerCode);
        EasyHttp.get(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<ApplyImportListBean>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<ApplyImportListBean>> data) {

                        if (data.getData() != null) {

                            if (data.getData().size() > 0) {
                                List<QuoteBean.QuoteList> quoteLists = new ArrayList<>();

                                for (ApplyImportListBean bean : data.getData()) {
                                    QuoteBean.QuoteList quoteList = new QuoteBean.QuoteList();
                                    quoteList.setFundManagerCode(bean.getFundManagerCode());
                                    quoteList.setFundManagerName(bean.getFundManagerName());

                                    quoteLists.add(quoteList);
                                }
                                DialogUtil.ShowQuoteProcess(getContext(), quoteLists, true, (view, id, dialog1) -> {

                                    dialog1.dismiss();

                                    // Cancel closes the screen, while confirm syncs using the id
                                    // given by the dialog callback, which hides the activity's id
                                    // field inside this lambda.
                                    if (view.getId() == R.id.tv_ui_cancel) {
                                        finish();
                                    } else if (view.getId() == R.id.tv_ui_confirm) {
                                        assetCertificateSyncProcess(id);
                                    }

                                });
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }


                    }

                });
    }

    /**
     * Sends the sync for fundManagerCode and the chosen id, then toasts and finishes on success.
     */
    private void assetCertificateSyncProcess(String id) {
        AssetCertificateSyncProcessApi api = new AssetCertificateSyncProcessApi().setParam(fundManagerCode, id);
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {

                        toast("同步成功");
                        finish();

                    }

                });

    }

    /**
     * Requests the report for fundManagerCode and keeps only its assetRiskTestResultId in the
     * field.
     */
    private void getReport() {
        ReportApi api = new ReportApi().setFundManagerCode(fundManagerCode);

        EasyHttp.get(UpdateAssetCertificateActivity.this)
                .api(api)
                .request(new HttpCallback<HttpData<EvaluationBean>>(UpdateAssetCertificateActivity.this) {
                    @Override
                    public void onSucceed(HttpData<EvaluationBean> data) {
                        assetRiskTestResultId = data.getData().getAssetRiskTestResultId();
                    }
                });
    }

    /**
     * Loads a user's certificates for the to-do flow, with the user id from the intent and the
     * fund manager code from the logged-in account.
     */
    private void getToDoAssetDetail() {
        UserAssetDetailApi api = new UserAssetDetailApi()
                .setUserId(id)
                .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode());

        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<AssetsDetailBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AssetsDetailBean>> data) {
                        // Apart from the null check, this follows getData: refill ids and images,
                        // set each type from test1, then append the sentinel in either case.
                        if (data.getData() != null) {
                            if (data.getData().size() > 0) {
                                assetsAdapter.setData(data.getData());
                            }
                            ids.clear();
                            images.clear();
                            for (AssetsDetailBean detailsBeanX : data.getData()) {
                                ids.add(detailsBeanX.getId());
                                detailsBeanX.setType(test1(detailsBeanX.getPath()));
                                if (!"pdf".equals(FileNameUtils.getUrl(detailsBeanX.getPath()))) {
                                    images.add(detailsBeanX.getPath());
                                }
                            }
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
     * Saves the ids for the to-do item identified by riskTestResultId and type, using the same
     * empty and sentinel-only checks as commit.
     */
    private void commitToDoList(String assetCertificateIds) {

        if (!TextUtils.isEmpty(assetCertificateIds)) {
            if (assetsAdapter.getData().size() != 1) {
                UpdateRiskTestResultAssetcertificateApi api = new UpdateRiskTestResultAssetcertificateApi()
                        .setAssetCertificateIds(assetCertificateIds)
                        .setId(riskTestResultId)
                        .setType(type);

                EasyHttp.post(UpdateAssetCertificateActivity.this)
                        .api(api)
                        .request(new HttpCallback<HttpData<Object>>(UpdateAssetCertificateActivity.this) {
                            @Override
                            public void onSucceed(HttpData<Object> data) {
                                // On success it only toasts and the screen stays open, unlike
                                // commit, which goes on to sync or finish.
                                if (data.getCode() == 0) {
                                    toast("操作成功");
                                }
                            }
                        });
            } else {
                showMessage("请上传资产证明");
            }
        } else {
            showMessage("请上传资产证明");
        }

    }

}
