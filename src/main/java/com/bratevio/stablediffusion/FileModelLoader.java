/*
 * Accepts every File model and hands it, unchanged, to a new FileFetcher; width, height and
 * options are ignored, and handles always returns true.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 直接为给定的 File 创建资源的 {@link ResourceDecoder}。
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public ResourceWrapper<File> createFetcher(@NonNull File model, int width, int height, @NonNull DecodeOptions options) {
        return new FileFetcher(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull DecodeOptions options) {
        return true;
    }
}
