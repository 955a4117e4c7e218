package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Turns a source of type T into a resource of type Z. Implementers override {@link #decode} or
 * {@link #createFetcher}; the one not overridden gives null.
 */
public interface ResourceDecoder<T, Z> {

    /** True when this decoder takes the source. */
    boolean handles(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

    /** Decodes the source at the given size; null when it can't. */
    @Nullable
    default ResourceWrapper<Z> decode(@NonNull T source, int width, int height,
            @NonNull DecodeOptions options) throws IOException {
        return null;
    }

    /** Wraps the model as a resource; null when it can't. */
    @Nullable
    default ResourceWrapper<Z> createFetcher(@NonNull T model, int width, int height,
            @NonNull DecodeOptions options) {
        return null;
    }
}
