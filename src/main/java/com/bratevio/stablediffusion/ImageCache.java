/*
 * Maps an image URL to a JPEG file in one of two storage directories, and checks, writes or
 * deletes those files. Every method builds its path through getCacheFile or getSecondaryCacheFile,
 * so a URL's primary and secondary files have the same name and differ only by directory.
 */
package com.bratevio.stablediffusion;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

public class ImageCache {

    /**
     * Unlike isSecondaryCached, this uses FileUtils.isValidFile rather than a plain existence
     * check, and it has no empty-URL guard, so a null URL throws in hashCode.
     */
    public static boolean existsInCache(String url) {
        File jpg = getSecondaryCacheFile(url);
        return FileUtils.isValidFile(jpg);
    }

    public static boolean isCached(String imageURL) {
        if (TextUtils.isEmpty(imageURL)) return false;
        File jpg = getCacheFile(imageURL);
        return FileUtils.exists(jpg);
    }

    // Cache files are named after the hash code of the image URL.
    public static File getCacheFile(String imageUrl) {
        // String.hashCode can be negative, so a hash of -42 gives SdAI_-42.jpg.
        int hash = imageUrl.hashCode();
        return new File(StorageDirs.primaryDir, "SdAI_" + hash + ".jpg");
    }

    public static File getSecondaryCacheFile(String imageUrl) {
        int hash = imageUrl.hashCode();
        return new File(StorageDirs.secondaryDir, "SdAI_" + hash + ".jpg");
    }

    public static String saveBitmap(String imageUrl, Bitmap bitmap) {
        File file = getCacheFile(imageUrl);
        // An existing file's path is returned without writing the bitmap, and an empty string
        // means the write failed.
        if (FileUtils.exists(file)) {
            return file.getAbsolutePath();
        }
        if (BitmapUtils.saveToFile(bitmap, file, true)) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public static String saveBitmapSecondary(String imageUrl, Bitmap bitmap) {
        File file = getSecondaryCacheFile(imageUrl);
        if (FileUtils.exists(file)) {
            return file.getAbsolutePath();
        }
        if (BitmapUtils.saveToFile(bitmap, file, true)) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public static boolean isSecondaryCached(String imageURL) {
        if (TextUtils.isEmpty(imageURL)) return false;
        File jpg = getSecondaryCacheFile(imageURL);
        return FileUtils.exists(jpg);
    }

    /**
     * Deletes the primary and the secondary cache file of the URL when they exist.
     */
    public static void deleteCacheIfExist(String url) {
        File file = getCacheFile(url);
        if (FileUtils.exists(file)) {
            file.delete();
        }
        File secondary = getSecondaryCacheFile(url);
        if (FileUtils.exists(secondary)) {
            secondary.delete();
        }
    }

}
