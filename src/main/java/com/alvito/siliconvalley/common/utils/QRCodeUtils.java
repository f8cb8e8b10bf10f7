/*
 * Turns text into a QR code Bitmap with ZXing, and saves a Bitmap as a PNG in a "qrcode" folder on
 * external storage before registering it with the system gallery. The two static methods share no
 * state. A caller typically passes the result of createQRCodeBitmap to saveImageToGallery, and
 * must check it for null first, since generation returns null on bad input or on an encoding
 * failure. Saving reports its outcome both by toast and by the returned boolean.
 */
package com.alvito.siliconvalley.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 根据参数生成二维码Bitmap
     *
     * @param content           二维码内容
     * @param widthPix          二维码大小
     * @param heightPix         二维码大小
     * @param character_set     编码方式
     * @param error_correction  误差等级
     * @param margin_size       内容周围空间
     * @param color_black       二维码颜色
     * @param color_white       背景颜色
     * @return 二维码Bitmap，失败时返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set, String error_correction, String margin_size, int color_black, int color_white) {
        if (TextUtils.isEmpty(content))
            return null;
        // Negative sizes are rejected here, while a size of zero is passed on to the encoder.
        if (widthPix < 0 || heightPix < 0)
            return null;
        try {
            // Only hints with non-empty values are added, so any setting left out falls back to
            // ZXing's own default.
            Hashtable<EncodeHintType, String> hints = new Hashtable();
            if (!TextUtils.isEmpty(character_set))
                //编码方式设置 例如UTF-8
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            if (!TextUtils.isEmpty(error_correction))
                //误差等级
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            if (!TextUtils.isEmpty(margin_size))
                //内容周围空间大小
                hints.put(EncodeHintType.MARGIN, margin_size);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Pixels are stored row by row: with widthPix 200, the cell at x=5, y=2 lands at index
            // 2*200+5 = 405, which matches the stride handed to setPixels below.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;//设置二维码颜色值
                    } else {
                        pixels[y * widthPix + x] = color_white;//设置背景色
                    }
                }
            }
            // ARGB_8888 keeps the alpha of both colour arguments, so a transparent background
            // colour stays transparent.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failures give null, the same result as rejected input, so callers cannot
            // tell the two apart.
            return null;
        }
    }

    /**
     * 保存图片到相册
     *
     * @param context  mContext
     * @param bmp      bitmap
     * @param filename 图片名称（包含后缀）
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String filename) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File appDir = new File(storePath);
        // Only the single "qrcode" directory is created and mkdir's result is not checked, so a
        // failure here shows up as an IOException when the stream is opened.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, filename);
        try {
            // An existing file with the same name is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // PNG is lossless, so the quality value 100 has no effect; the boolean is kept for
                // the return value.
                isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even if compress throws.
                fos.close();
            }
            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filename, null);
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The gallery insertion and scan broadcast above run whatever compress returned; only
            // the return value reflects that result.
            if (isSuccess) {
                ToastUtils.show("保存成功");
                return true;
            } else {
                ToastUtils.show("保存成功");
                return false;
            }
        } catch (IOException e) {
            // An IOException from opening, writing or closing the file, or from the gallery
            // insertion, ends up at return false.
            e.printStackTrace();
        }
        return false;
    }

}
