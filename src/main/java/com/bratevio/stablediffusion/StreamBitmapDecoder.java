/*
 * Decodes an InputStream into a Bitmap on API 28 and later. It wraps the stream as an ImageDecoder
 * source and hands it to a shared BitmapDecoderWrapper together with the requested size and
 * options.
 */
package com.bratevio.stablediffusion;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

/**
 * A decoder for ImageDecoder API that decodes {@link Bitmap}s from {@link InputStream}s.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  public final BitmapDecoderWrapper decoder = new BitmapDecoderWrapper();

  @Override
  public @Nullable ResourceWrapper<Bitmap> decode(
      @NonNull InputStream source, int width, int height, @NonNull DecodeOptions options)
      throws IOException {
    // ImageSourceFactory.fromStream adapts the stream into a form that ImageDecoder.createSource
    // accepts; width, height and options pass through unchanged.
    ImageDecoder.Source imageSource = ImageDecoder.createSource(ImageSourceFactory.fromStream(source));
    return decoder.decode(imageSource, width, height, options);
  }

  // Returns true for all inputs.
  @Override
  public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options)
      throws IOException {
    return true;
  }
}
