/*
 * Shows the attachments of one investor change record in a three-column grid and lets the reviewer
 * reject or approve that record. initView reads the record and the fund manager code from the
 * intent and wires up the grid and the two buttons. initData then fetches attachments from up to
 * three endpoints, chosen by flags on the record, and every response is handed to the one shared
 * adapter. Tapping an attachment opens it either in a PDF viewer or in a photo gallery, and a
 * reject or approve answered with code 0 closes the screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.conversion.IdentityTransformationApplyAssetDetailApi;
import com.alvito.siliconvalley.module.api.user.AssetDetailApi;
import com.alvito.siliconvalley.module.api.user.ChangeRecordProcessApi;
import com.alvito.siliconvalley.module.api.user.GetAssetCertificateApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.ChangeRecordBean;
import com.alvito.siliconvalley.module.entry.ConversionAssetCertificateEntry;
import com.alvito.siliconvalley.module.entry.UpdateAssetCertificateEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeAssetActivity extends AppActivity {

    RecyclerView recyclerView;
    TitleBar title;

    /**
     * Change record passed in under the "bean" extra; its flags decide which attachment requests
     * run, and its ids are sent back when rejecting or approving.
     */
    ChangeRecordBean changeRecordBean;

    TextView tv_refused;
    TextView tv_agree;
    /**
     * Fund manager code from the intent, used as the key for both the asset certificate request
     * and the asset detail request.
     */
    String fundManagerCode;
    AssetsAdapter assetsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_asset;
    }

    @Override
    protected void initView() {
        changeRecordBean = (ChangeRecordBean) getIntent().getSerializableExtra("bean");
        fundManagerCode = getString("fundManagerCode");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title = (TitleBar) findViewById(R.id.title);
        tv_refused = (TextView) findViewById(R.id.tv_refused);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        title.setTitle("资产证明");
        // 创建网格布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // 是否可以竖向滚动的
                return true;
            }
        };
        // The one adapter is filled by all three loaders, so whatever they return ends up in the
        // same grid.
        assetsAdapter = new AssetsAdapter(this, false);
        recyclerView.setLayoutManager(layoutManager);
        assetsAdapter.setOnItemClickListener(position -> {
            // An item opens in the PDF viewer when FileNameUtils.getUrl returns "pdf" for its
            // path, and the viewer also gets isDow set to true; any other item opens in the photo
            // gallery.
            if ("pdf".equals(FileNameUtils.getUrl(((AssetsDetailBean) assetsAdapter.getData().get(position)).getPath()))) {
                startActivity(new Intent(this, PDFActivity.class).putExtra("isDow", true)
                        .putExtra("url", ((AssetsDetailBean) assetsAdapter.getData().get(position)).getPath()));
            } else {
                // Collects the paths of every item whose type is not "pdf", in adapter order. The
                // clicked item's index within that list is passed along with them.
                List<String> list = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < assetsAdapter.getData().size(); i++) {
                    if (!((AssetsDetailBean) assetsAdapter.getData().get(i)).getType().equals("pdf")) {
                        if (i == position) {
                            // Records the tapped item's position within the filtered list: for
                            // items [image, pdf, image] and a tap on position 2, the list holds
                            // two paths and index becomes 1.
                            index = list.size();
                        }
                        list.add(((AssetsDetailBean) assetsAdapter.getData().get(i)).getPath());
                    }
                }
                // The list is cast to Serializable so the whole path list can travel as a single
                // intent extra.
                startActivity(new Intent(this, PhotoViewActivity.class)
                        .putExtra("list", (Serializable) list)
                        .putExtra("position", index));
            }
        });
        recyclerView.setAdapter(assetsAdapter);//设置adapter
        tv_refused.setOnClickListener(v -> ReOrAg(0));

        tv_agree.setOnClickListener(v -> ReOrAg(1));

    }

    @Override
    protected void initData() {
        //查询投资人基本资料变更记录变更内容
        if (changeRecordBean != null && changeRecordBean.getIsUserConsoleUpdate() == 1) {
            // When the console-update flag is 1, the fund manager's asset certificate enclosures
            // are appended to the grid with addData.
            getData();
        }
        // When the identity-transformation flag is 1, the attachments of that application are
        // loaded by its id.
        if (changeRecordBean.getIsUserIdentityTransformationConsoleUpdate() == 1) {
            getDetails(changeRecordBean.getIdentityTransformationApplyId());
        }
        // When the risk-test flag is 1, the fund manager's risk-test asset list is loaded.
        if (changeRecordBean.getIsUserRiskTestResultConsoleUpdate() == 1) {
            getAssetsDetail();
        }


    }


    /**
     * Posts the fund manager code to AssetDetailApi and passes the risk-test asset list to the
     * adapter with setData; a response without data, or with a null or empty list, leaves the grid
     * as it was.
     */
    void getAssetsDetail() {
        PostRequest await = EasyHttp.post(this)
                .api(new AssetDetailApi().setFundManagerCode(fundManagerCode));
        await.request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ConversionAssetCertificateEntry> result) {
                super.onSucceed(result);
                if (result.getData() == null) {
                    return;
                }

                if (result.getData().getRiskTestResultAssetListVoList() != null && result.getData().getRiskTestResultAssetListVoList().size() > 0) {
                    if (result.getData().getRiskTestResultAssetListVoList().size() > 0){
                        assetsAdapter.setData(result.getData().getRiskTestResultAssetListVoList());
                    }
                }
            }
        });
    }

    /**
     * 驳回还是同意
     *
     * @param i 0 驳回，1 同意
     */
    void ReOrAg(int i) {

        // One process request carries the handle status together with the record's change record
        // id and its identity-transformation and risk-test change record ids.
        PostRequest getCapital = EasyHttp.post(this).
                api(new ChangeRecordProcessApi()
                        .setChangeRecordId(changeRecordBean.getChangeRecordId())
                        .setHandleStatus(i)
                        .setIdentityTransformationChangeRecordId(changeRecordBean.getIdentityTransformationChangeRecordId())
                        .setRiskTestResultChangeRecordId(changeRecordBean.getRiskTestResultChangeRecordId()));
        getCapital.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The screen closes only when the response code is 0; any other code keeps it open
                // so the reviewer can try again.
                if (data.getCode() == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * 详情
     */
    private void getDetails(String id) {
        // Fetches the identity-transformation application's asset detail by id with a GET, and
        // shows its risk-test asset list only when that list is non-empty.
        GetRequest getRisk = (GetRequest) EasyHttp.get(this).api(new IdentityTransformationApplyAssetDetailApi().setId(id));
        getRisk.request(new HttpCallback<HttpData<ConversionAssetCertificateEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ConversionAssetCertificateEntry> data) {
                super.onSucceed(data);
                if (data.getData().getIdentityTransformationApplyRiskTestResultAssetList() != null && data.getData().getIdentityTransformationApplyRiskTestResultAssetList().size() > 0) {
                    assetsAdapter.setData(data.getData().getIdentityTransformationApplyRiskTestResultAssetList());
                }
            }

        });
    }

    /**
     * Loads the asset certificate for the fund manager code and appends its investor enclosure
     * list to whatever the adapter already holds, rather than replacing it.
     */
    private void getData() {
        GetRequest put = (GetRequest) EasyHttp.get(this)
                .api(new GetAssetCertificateApi()
                        .setFundManagerCode(fundManagerCode));
        put.request(new HttpCallback<HttpData<UpdateAssetCertificateEntry>>(this) {
            @Override
            public void onSucceed(HttpData<UpdateAssetCertificateEntry> result) {
                assetsAdapter.addData(result.getData().getInvestorEnclosureList());
            }
        });

    }
}
