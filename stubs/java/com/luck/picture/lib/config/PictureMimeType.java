// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): media type constants.
package com.luck.picture.lib.config;

/**
 * Media types the selector can open; only images are used.
 */
public final class PictureMimeType {

    /** The image media type ({@link PictureConfig#TYPE_IMAGE}). */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
