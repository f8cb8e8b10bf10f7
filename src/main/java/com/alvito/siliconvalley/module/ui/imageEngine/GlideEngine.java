/*
 * Glide-backed ImageEngine for the picture selector library: createGlideEngine makes one instance
 * on first call and reuses it, and loadImage loads the URL into the given ImageView with Glide
 * tied to the given context.
 */
package com.alvito.siliconvalley.module.ui.imageEngine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image loader, with Glide.
 */
public final class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
