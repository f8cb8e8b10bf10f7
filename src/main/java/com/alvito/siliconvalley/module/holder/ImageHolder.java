/*
 * Wraps a list item whose root view is itself a RoundAngleImageView, so binders can reach the
 * image directly.
 */
package com.alvito.siliconvalley.module.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.widget.view.RoundAngleImageView;

/**
 * 图片
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public RoundAngleImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        // The item layout's root must be that image view, or this cast fails.
        imageView = (RoundAngleImageView) itemView;
    }
}
