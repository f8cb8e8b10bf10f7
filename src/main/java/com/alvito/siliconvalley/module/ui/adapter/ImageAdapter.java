/*
 * Supplies banner pages to the youth banner BannerAdapter. Each page is a rounded image view built
 * in code that fills its parent. Each bind loads the entry's image URL through GlideUtils.
 * updateData replaces the list contents in place and redraws every page.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.BannerEntry;
import com.alvito.siliconvalley.module.holder.ImageHolder;
import com.alvito.widget.view.RoundAngleImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerEntry, ImageHolder> {

    public ImageAdapter(List<BannerEntry> mDatas) {
        super(mDatas);
    }

    //更新数据
    public void updateData(List<BannerEntry> data) {
        // The list is cleared and refilled instead of reassigned, so the adapter keeps the same
        // list object.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated, so the corner radii, size and scale type set below
        // are its whole configuration.
        RoundAngleImageView imageResource = new RoundAngleImageView(parent.getContext());
        // Only the two bottom corners are rounded, at radius 10; the top edge stays square.
        imageResource.setLeftTopCornerRadius(0);
        imageResource.setRightTopCornerRadius(0);
        imageResource.setRightBottomCornerRadius(10);
        imageResource.setLeftBottomCornerRadius(10);
        imageResource.setType(1);
        // MATCH_PARENT on both axes makes each image fill the whole banner page.
        ViewGroup.LayoutParams pm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageResource.setLayoutParams(pm);
        // CENTER_CROP covers the page edge to edge and crops whatever overflows, so images of any
        // aspect ratio fill the banner.
        imageResource.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageResource);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntry data, int position, int size) {
        Context context = holder.imageView.getContext();
        // The holder view's own context is passed to GlideUtils along with the entry's image URL.
        GlideUtils.setImageUrl(context, holder.imageView, data.getImgUrl());
    }
}
