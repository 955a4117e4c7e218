package com.bratevio.stablediffusion;

import com.bumptech.glide.load.engine.GlideException;

/**
 * One way of decoding the data of a fetcher into a resource. {@link DecodePathGroup} tries several
 * in order.
 */
public interface DecodePath<DataType, ResourceType, Transcode> {

    /**
     * Returns the decoded resource, or null (or throws) when this path can't decode the data.
     */
    ResourceWrapper<Transcode> decode(DataFetcher<DataType> fetcher, int width, int height,
            DecodeOptions options, DecodeCallback<ResourceType> callback) throws GlideException;

    /** Passed through to the path that decodes. */
    interface DecodeCallback<ResourceType> {
    }
}
