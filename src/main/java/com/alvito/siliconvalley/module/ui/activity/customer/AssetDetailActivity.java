/*
 * Shows a read-only grid of a customer's asset certificate files, fetched from the server by user
 * id and fund manager code. initView hides the submit button, lays the list out as a three-column
 * vertical staggered grid, and routes each tap to either a PDF viewer or a photo viewer. initData
 * reads the two ids, then calls getData. On success, getData fills both the adapter and the images
 * list, which the photo viewer receives whole together with the tapped position.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.module.api.customer.UserAssetDetailApi;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;
import com.alvito.siliconvalley.module.entry.UpdateAssetCertificateEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.AssetsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetDetailActivity extends AppActivity {
    private AppCompatButton btnLoginCommit;
    private TitleBar title;
    private RecyclerView recyclerView;
    private String fundManagerCode;
    private String userId;


    private AssetsAdapter assetsAdapter;
    private List<String> ids = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public final static int TYPE_FILE = 0x65; // 文件
    private UpdateAssetCertificateEntry entry;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_asset_certificate;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        title.setTitle("资产证明");
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        btnLoginCommit.setVisibility(View.GONE);
        assetsAdapter = new AssetsAdapter(this);
        // An anonymous subclass so vertical scrolling is reported as always allowed.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL){

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        assetsAdapter.setOnItemClickListener(position -> {
            // A path is treated as a PDF only when FileNameUtils.getUrl returns exactly "pdf"; any
            // other result, including null, falls through to the photo viewer.
            if ("pdf".equals(FileNameUtils.getUrl(assetsAdapter.getData().get(position).getPath()))){
                startActivity( new Intent(this, PDFActivity.class).putExtra("isDow",true).putExtra("url",assetsAdapter.getData().get(position).getPath()));
            }else {
                // The position indexes images directly, which holds because images is filled in
                // the same order as the adapter data.
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position",position));
            }
        });
        recyclerView.setAdapter(assetsAdapter);


    }

    @Override
    protected void initData() {
        fundManagerCode = getIntent().getStringExtra("fundManagerCode");
        // Must be set before getData runs, since both ids go into the request.
        userId = getString("id");
        getData();
    }

    /**
     * 获取账户资产
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new UserAssetDetailApi().setUserId(userId).setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<List<AssetsDetailBean>>>(this) {
                    @Override public void onSucceed(HttpData<List<AssetsDetailBean>> data) {
                        assetsAdapter.setData(data.getData());
                        // Adds every path, PDFs included, so image indexes stay aligned with
                        // adapter positions.
                        for (AssetsDetailBean bean : data.getData()) {
                            images.add(bean.getPath());
                        }
                    }
                });
    }

    /**
     * Returns the text from the last dot onward, so "dir/a.pdf" gives ".pdf". A name with no dot
     * makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    private static String test1(String fileName) {
        return  fileName.substring(fileName.lastIndexOf("."));
    }

}
