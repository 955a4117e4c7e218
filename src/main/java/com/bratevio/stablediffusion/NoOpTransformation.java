/*
 * A Transformation that hands back the given resource unchanged and writes nothing into the disk
 * cache digest; one shared instance serves every type.
 */
package com.bratevio.stablediffusion;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class NoOpTransformation<T> implements Transformation<T> {
    public static final Transformation<?> NO_OP = new NoOpTransformation();

    /**
     * Returns a {@link Transformation} that does nothing.
     */
    @NonNull
    public static <T> NoOpTransformation<T> getNoOpTransformation() {
        // The unchecked cast lets the single instance serve any T, since transform only returns
        // its input.
        return (NoOpTransformation) NO_OP;
    }

    /**
     * Nothing is added to the digest.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}

    @NonNull
    @Override
    public ResourceWrapper<T> transform(
            @NonNull Context context, @NonNull ResourceWrapper<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
