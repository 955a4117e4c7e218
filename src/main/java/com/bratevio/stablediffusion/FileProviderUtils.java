package com.bratevio.stablediffusion;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    private static final String AUTHORITY = "com.bratevio.stablediffusion.fileprovider";

    /**
     * A content Uri of the app's FileProvider when useProvider is set, else a file Uri.
     */
    public static Uri getUri(File file, boolean useProvider) {
        if (useProvider) {
            return FileProvider.getUriForFile(AppContextHolder.getContext(), AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
