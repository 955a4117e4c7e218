package com.bratevio.stablediffusion;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Changes a resource; what it adds to the disk cache key tells transformed results apart.
 */
public interface Transformation<T> {

    /** Returns the transformed resource for a target of outWidth x outHeight. */
    @NonNull
    ResourceWrapper<T> transform(@NonNull Context context, @NonNull ResourceWrapper<T> resource,
            int outWidth, int outHeight);

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
