// Stand-in for PictureSelector 2.x (com.luck.picture.lib.photoview.PhotoView): shown as a plain
// image view, without pinch zoom.
package com.luck.picture.lib.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for full-screen previews.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
