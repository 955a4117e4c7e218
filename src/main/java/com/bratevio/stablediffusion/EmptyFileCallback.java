/*
 * No-op FileCallback that never supplies a cached file and ignores every completion outcome.
 */
package com.bratevio.stablediffusion;

import java.io.File;

public class EmptyFileCallback implements FileCallback {
    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public void onComplete(CacheKey key, Outcome outcome) {

    }
}
