/*
 * Tries a non-empty list of decode paths in order for one data, resource and transcode type triple
 * and returns the first non-null result. decode borrows a list from the shared pool, passes it to
 * decodeWithPaths to collect each path's GlideException, and hands the list back to the pool in a
 * finally block. If no path yields a result, a GlideException with the prebuilt failure message
 * and a copy of the collected causes is thrown.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecodePathGroup<DataType, ResourceType, Transcode> {
    /**
     * Paths in priority order; checkNotEmpty in the constructor rejects an empty list.
     */
    public final List<? extends DecodePath<DataType, ResourceType, Transcode>> decodePaths;
    public final Pools.Pool<List<Throwable>> listPool;
    /**
     * Built once from the three simple class names, e.g. "Failed
     * LoadPath{InputStream->Bitmap->Drawable}", so each failure reuses the same string.
     */
    public final String failureMessage;

    public DecodePathGroup(
            Class<DataType> dataClass,
            Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass,
            List<DecodePath<DataType, ResourceType, Transcode>> decodePaths,
            Pools.Pool<List<Throwable>> listPool) {
        this.listPool = listPool;
        this.decodePaths = Preconditions.checkNotEmpty(decodePaths);
        failureMessage =
                "Failed LoadPath{"
                        + dataClass.getSimpleName()
                        + "->"
                        + resourceClass.getSimpleName()
                        + "->"
                        + transcodeClass.getSimpleName()
                        + "}";
    }

    @Override
    public String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }

    public ResourceWrapper<Transcode> decode(
            DataFetcher<DataType> fetcher,
             @NonNull DecodeOptions options,
            int width,
            int height,
            DecodePath.DecodeCallback<ResourceType> callback)
            throws GlideException {
        // A null from acquire makes checkNotNull throw, so the pool must be able to supply a list.
        List<Throwable> throwables = Preconditions.checkNotNull(listPool.acquire());
        try {
            return decodeWithPaths(fetcher, options, width, height, callback, throwables);
        } finally {
            // Runs even when decodeWithPaths throws, so the borrowed list always goes back to the
            // pool.
            listPool.release(throwables);
        }
    }

    public final ResourceWrapper<Transcode> decodeWithPaths(
            DataFetcher<DataType> fetcher,
            @NonNull DecodeOptions options,
            int width,
            int height,
            DecodePath.DecodeCallback<ResourceType> callback,
            List<Throwable> exceptions)
            throws GlideException {
        ResourceWrapper<Transcode> result = null;
        // A path that throws is recorded and the next one tried; a path that returns null without
        // throwing adds no cause, so the final exception can hold fewer causes than there are
        // paths.
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodePath<DataType, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(fetcher, width, height, options, callback);
            } catch (GlideException e) {
                exceptions.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The causes are copied because the original list returns to the pool in decode and
            // may be reused.
            throw new GlideException(failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }
}
