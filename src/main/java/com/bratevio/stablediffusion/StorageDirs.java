package com.bratevio.stablediffusion;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the image cache: the album folder and the app's external cache "share" folder.
 */
public class StorageDirs {

    /** Album folder: Pictures/SdAI on external storage. */
    public static File primaryDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SdAI");

    /** Files made for sharing: the "share" folder of the app's external cache. */
    public static File secondaryDir = new File(AppContextHolder.getContext().getExternalCacheDir(), "share");
}
