package com.bratevio.stablediffusion;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Decodes an {@link ImageDecoder.Source} into a {@link Bitmap} resource.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class BitmapDecoderWrapper {

    /**
     * Decodes at width x height when both are above 0, else at the image's own size. The options
     * are not read.
     */
    public ResourceWrapper<Bitmap> decode(ImageDecoder.Source source, int width, int height,
            DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        return new BitmapResource(bitmap);
    }

    /** The decoded bitmap; its size is its allocation in bytes. */
    private static final class BitmapResource implements ResourceWrapper<Bitmap> {
        private final Bitmap bitmap;

        BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getSize() {
            return bitmap.getAllocationByteCount();
        }

        @Override
        public void recycle() {
            bitmap.recycle();
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }
    }
}
