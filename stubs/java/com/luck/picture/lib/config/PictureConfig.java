// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): selector constants.
package com.luck.picture.lib.config;

/**
 * Selection modes, the media type and the extra names of the picker's result.
 */
public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;

    /** Result extra: ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
