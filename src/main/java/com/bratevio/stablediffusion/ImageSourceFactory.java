package com.bratevio.stablediffusion;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Builds the input that ImageDecoder.createSource takes.
 */
public final class ImageSourceFactory {

    /**
     * Reads the stream to its end into a buffer positioned at its start. The stream is left open.
     */
    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        return ByteBufferUtil.fromStream(stream);
    }
}
