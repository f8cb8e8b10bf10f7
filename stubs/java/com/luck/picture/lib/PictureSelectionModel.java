// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's
// settings, collected in a chain.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Settings of one pick; {@link #forResult(int)} starts the picker. Preview, zoom animation and
 * pre-selected media have no effect in this stand-in.
 */
public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final boolean mCamera;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private boolean mShowCamera = true;
    private boolean mCompress;
    private int mOverrideWidth;
    private int mOverrideHeight;
    private ImageEngine mImageEngine;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        mSelector = selector;
        mCamera = camera;
    }

    /** {@link PictureConfig#SINGLE} or {@link PictureConfig#MULTIPLE}. */
    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether the gallery offers taking a photo. */
    public PictureSelectionModel isCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    /**
     * The flag is only passed on to the picker, which returns the picked file's own path as the
     * compress path; the library instead writes a smaller compressed copy and returns that copy's
     * path.
     */
    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        mCompress = compress;
        return this;
    }

    /** Thumbnail size in the gallery. */
    public PictureSelectionModel glideOverride(int width, int height) {
        mOverrideWidth = width;
        mOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    /** Starts the picker; the result arrives in onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        Fragment fragment = mSelector.getFragment();
        if (activity == null) {
            return;
        }
        PictureSelectorActivity.imageEngine = mImageEngine;
        // The chooseMode given to openGallery or openCamera never reaches the picker, which lists
        // only image files, while the library also offers video and audio.
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera)
                .putExtra(PictureSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera)
                .putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM,
                        mSelectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, mMaxSelectNum))
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, mCompress)
                .putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_WIDTH, mOverrideWidth)
                .putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_HEIGHT, mOverrideHeight);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
