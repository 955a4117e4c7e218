/*
 * Callback interface that reports progress as a count out of a total.
 */
package com.bratevio.stablediffusion;

public interface ProgressListener {
        void onProgress(int progress, int total);
    }
