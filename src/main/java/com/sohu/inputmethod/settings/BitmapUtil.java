/*
 * Decodes images into Bitmaps shrunk by a power-of-two factor, so that both sides stay at or above
 * a minimum size. decodeFile reads the file twice, first for its dimensions only and then for its
 * pixels. decodeFileStream makes a single pass and takes the original dimensions from its caller.
 * Both use the same halving loop and pass its result as inSampleSize.
 */
package com.sohu.inputmethod.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    private static final String TAG = "    BitmapUtil";
    private static final boolean DEBUG = false;

    /**
     * 载入指定的Bitmap
     * 
     * @param f Bitmap文件对象
     * @param minSize 停止缩放的最小尺寸
     */
    public static Bitmap decodeFile(File f, int minSize) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // returns no pixels, so this pass is cheap.
            o.inJustDecodeBounds = true;
            // Each pass opens its own stream because the bounds pass consumes this one.
            FileInputStream boundsIn = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsIn, null, o);
            } finally {
                closeQuietly(boundsIn);
            }

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Halves while both halves stay at least minSize; e.g. 1000x800 with minSize 200 gives
            // 500x400 (scale 2), then 250x200 (scale 4), and stops because 125 is below 200, so
            // scale is 4.
            while (true) {
                if (width_tmp / 2 < minSize || height_tmp / 2 < minSize)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream decodeIn = new FileInputStream(f);
            try {
                return BitmapFactory.decodeStream(decodeIn, null, o2);
            } finally {
                closeQuietly(decodeIn);
            }
        } catch (FileNotFoundException e) {
        }
        // Only a missing file yields null here; unchecked exceptions from decoding reach the
        // caller.
        return null;
    }

    /**
     * Swallows the IOException from close, so a failed close cannot replace the decoded result or
     * an exception already in flight.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     * 按照指定的最小尺寸将Bitmap转为按比例缩小的Bitmap
     * 
     * @param is 图片输入流
     * @param minSize 最小尺寸
     * @param origW 原图宽
     * @param origH 原图高
     * @return 缩小后的Bitmap，失败时为null
     */
    public static Bitmap decodeFileStream(InputStream is, int minSize, int origW, int origH) {
        // The stream is read once and not closed here, so the caller keeps ownership of it. origW
        // and origH take the place of decodeFile's bounds pass, and any exception gives null.
        try {
            int scale = 1;
            int width_tmp = origW;
            int height_tmp = origH;
            // With minSize of zero or less the loop is skipped and scale stays 1, so the image
            // decodes at full size.
            if (minSize > 0) {
                while (true) {
                    if (width_tmp / 2 < minSize || height_tmp / 2 < minSize)
                        break;
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }
            }

            // decode with inSampleSize
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;
            return BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {
        }
        return null;
    }
}
