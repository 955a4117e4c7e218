package com.bratevio.stablediffusion;

import java.io.File;

/**
 * Supplies the file for a cache key and is told when work on that key is done.
 */
public interface FileCallback {
    /** The file for the key, or null when there is none. */
    File getFile(CacheKey key);

    void onComplete(CacheKey key, Outcome outcome);
}
