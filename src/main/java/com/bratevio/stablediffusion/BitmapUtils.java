package com.bratevio.stablediffusion;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG, creating the parent folders. A null bitmap gives false. With
     * recycle set, the bitmap is recycled afterwards.
     */
    public static boolean saveToFile(Bitmap bitmap, File file, boolean recycle) {
        if (bitmap == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }
}
