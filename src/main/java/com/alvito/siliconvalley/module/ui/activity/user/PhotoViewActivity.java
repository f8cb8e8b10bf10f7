/*
 * Shows a swipeable gallery of image addresses passed in through the intent and lets the user save
 * the image on screen. initView binds the views, reads the list and the starting index from the
 * extras, and wires the back and download buttons. initData reads the list that initView stored,
 * copies it into urls, attaches the pager adapter, and keeps currentPosition and the "n/total"
 * title in step as the user swipes. Download reads that shared currentPosition, so it saves
 * whichever page is visible when tapped.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.ui.adapter.MyImageAdapter;
import com.alvito.siliconvalley.module.ui.util.SaveNetPhotoUtils;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends AppActivity {

    PreviewViewPager mViewPager;
    /** 图片地址 */
    private List<String> localMedia;
    /**
     * Copy of localMedia that backs the adapter; it stays null when no list was passed in, which
     * the download callback checks.
     */
    private List<String> urls;
    private MyImageAdapter adapter;
    TextView tvTitle;
    TextView download;
    private int currentPosition;
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }



    @Override
    protected void initView() {
        mViewPager=findViewById(R.id.view_pager_photo);
        ivBack=findViewById(R.id.ivBack);
        tvTitle=findViewById(R.id.tvTitle);
        download=findViewById(R.id.download);
        // Defaults to 0, the first image, when the caller sets no position.
        currentPosition= getIntent().getIntExtra(CURRENT_ITEM_KEY,0);
        // Unchecked cast of the serialized extra; it is null when the caller supplied no list, and
        // initData then stops early.
        localMedia = (List<String>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(PhotoViewActivity.this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Saves nothing unless every requested permission was granted and
                                // initData actually built the list.
                                if (!all || urls == null) {
                                    return;
                                }
                                SaveNetPhotoUtils.savePhoto(getActivity(), GlideUtils.ishttp(urls.get(currentPosition)));
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予存储权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(PhotoViewActivity.this, permissions);
                                } else {
                                    // A one-time denial only shows a toast; the next tap on
                                    // download requests the permission again.
                                    toast("获取存储权限失败");
                                }
                            }
                        });

            }
        });

    }

    private static final String IMAGE_LIST_KEY = "list";
    private static final String CURRENT_ITEM_KEY = "position";
    @Override
    protected void initData() {

        // A missing or empty list leaves the pager without an adapter and leaves urls null.
        if (localMedia==null || localMedia.size()==0){return;}
        urls = new ArrayList<>();
        for (int i = 0; i < localMedia.size(); i++) {
            urls.add(localMedia.get(i));
        }
        adapter = new MyImageAdapter(urls,this);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition,false);
        // Addition runs left to right before string concatenation, so position 2 in a list of 5
        // shows "3/5".
        tvTitle.setText(currentPosition+1+"/"+urls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeping this field current is what makes download save the page now on screen.
                currentPosition=position;
                tvTitle.setText(currentPosition+1+"/"+urls.size());
            }
        });

    }


}
