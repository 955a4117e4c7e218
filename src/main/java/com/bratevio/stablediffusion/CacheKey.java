package com.bratevio.stablediffusion;

/**
 * Key of a cached file, handed to {@link FileCallback}.
 */
public interface CacheKey {
}
