package com.bratevio.stablediffusion;

import java.io.ByteArrayOutputStream;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[16 * 1024];
        int read;
        while ((read = stream.read(chunk)) != -1) {
            out.write(chunk, 0, read);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }
}
