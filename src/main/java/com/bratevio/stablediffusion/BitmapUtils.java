package com.bratevio.stablediffusion;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG, creating the parent folders. A null bitmap gives false. With
     * recycle set, the bitmap is recycled afterwards.
     */
    public static boolean saveToFile(Bitmap bitmap, File file, boolean recycle) {
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 100, recycle);
    }
}
