package com.bratevio.stablediffusion;

import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the file into the album folder (unless it is already there) and has it media-scanned.
     */
    public static boolean saveToAlbum(File file) {
        if (!isValidFile(file)) return false;
        File target = file;
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null || !parent.equals(StorageDirs.primaryDir.getAbsoluteFile())) {
            target = new File(StorageDirs.primaryDir, file.getName());
            if (!prepareFile(target)) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        MediaScannerConnection.scanFile(AppContextHolder.getContext(), new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }
}
