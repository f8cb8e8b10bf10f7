package com.alvito.siliconvalley.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alvito.siliconvalley.common.other.AppConfig;
import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews with Glide. A path that isn't a full URL is one on the backend.
 */
public final class GlideUtils {

    /** The full URL of a path: as is when it starts with "http", else on the backend's host. */
    public static String ishttp(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return AppConfig.getHostUrl() + url;
    }

    public static void setImageUrl(Context context, ImageView imageView, String url) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(ishttp(url)).into(imageView);
    }

    /** Loads the URL, showing the placeholder while loading and when there is no image. */
    public static void setImageUrl(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        if (isGone(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(placeholder).into(imageView);
            return;
        }
        Glide.with(context).load(ishttp(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void setImageUrl(Context context, ImageView imageView, @DrawableRes int id) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(id).into(imageView);
    }

    /** Glide refuses to load for a finished activity. */
    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }
}
