package com.bratevio.stablediffusion;

import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtils {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Exists, is a file and is not empty. */
    public static boolean isValidFile(File file) {
        return file != null && file.exists() && file.isFile() && file.length() > 0;
    }

    /**
     * Makes sure the parent folders and the file exist; false when that fails.
     */
    public static boolean prepareFile(File file) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsFile(file);
    }

    /**
     * Copies the file into the album folder (unless it is already there) and has it media-scanned.
     */
    public static boolean saveToAlbum(File file) {
        if (!isValidFile(file)) return false;
        File target = new File(StorageDirs.primaryDir, file.getName());
        if (!target.getAbsoluteFile().equals(file.getAbsoluteFile())
                && !com.blankj.utilcode.util.FileUtils.copy(file, target)) {
            return false;
        }
        MediaScannerConnection.scanFile(AppContextHolder.getContext(), new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }
}
