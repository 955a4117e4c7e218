/*
 * Listener told when a file download starts and when it ends, with a file or an error.
 */
package com.bratevio.stablediffusion;

import java.io.File;

public interface FileDownloadCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable t);
}
