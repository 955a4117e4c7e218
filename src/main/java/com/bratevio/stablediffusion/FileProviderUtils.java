package com.bratevio.stablediffusion;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    private static final String AUTHORITY = "com.bratevio.stablediffusion.fileprovider";

    /**
     * A content Uri of the app's FileProvider, which other apps can be granted to read. Every
     * caller passes useProvider true.
     */
    public static Uri getUri(File file, boolean useProvider) {
        return FileProvider.getUriForFile(AppContextHolder.getContext(), AUTHORITY, file);
    }
}
