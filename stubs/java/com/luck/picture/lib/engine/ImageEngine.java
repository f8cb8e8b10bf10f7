// Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine): the image loader the
// selector shows pictures with.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a picture (file path or URL) into an ImageView.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
