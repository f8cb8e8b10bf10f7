/*
 * Shrinks bitmaps either by re-encoding at falling JPEG quality until the bytes fit under 250 KB
 * or by scaling width and height by the square root of the size ratio, and also offers a matrix
 * based rescale and a guarded recycle. The encoding work happens in memory through a
 * ByteArrayOutputStream.
 */
package com.alvito.siliconvalley.module.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageUtil {
    /**
     * 质量压缩
     * 设置bitmap options属性，降低图片的质量，像素不会减少
     * 第一个参数为需要压缩的bitmap图片对象，第二个参数为压缩后图片保存的位置
     * 设置options 属性0-100，来实现压缩（因为png是无损压缩，所以该属性对png是无效的）
     */
    public static Bitmap compress(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.PNG, options, baos);
        // The first pass is PNG at 100, so the loop runs only if that result exceeds 250 KB; after
        // that options drops by 10 per JPEG pass, reaching 0 after at most ten passes, and the
        // last output is decoded even if still over the limit.
        while (baos.toByteArray().length / 1024 > 250 && options > 0) {    //循环判断如果压缩后图片是否大于250kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /**
     * 图片按比例大小压缩
     *
     * @param KB    数值，输入大小
     */
    public static Bitmap imageZoom(Bitmap image, double KB) {
        double maxSize = KB;
        //将bitmap放至数组中，意在获得bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 70, baos);
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double mid = b.length >> 10;
        //获取bitmap大小 是允许最大大小的多少倍
        double i = mid / maxSize;
        if (i > 1) {
            //缩放图片 此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            image = scaleWithWH(image, image.getWidth() / Math.sqrt(i), image.getHeight() / Math.sqrt(i));
        }

        return image;
    }

    /***
     * 缩放图片
     * @param src 源图片资源
     * @param w 缩放后宽度
     * @param h 缩放后高度
     */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        // A zero target size returns the source unchanged instead of building a bitmap.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float scaleWidth = (float) (w / width);
            float scaleHeight = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleWidth, scaleHeight);
            // 创建缩放后的图片
            Bitmap result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
            return result;
        }
    }

    /**
     * 仅在Bitmap尚未回收时回收
     */
    public static void doRecycledIfNot(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
