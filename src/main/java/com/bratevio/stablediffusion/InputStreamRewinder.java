/*
 * Wraps an InputStream in Glide's RecyclableBufferedInputStream, marked at construction, so a
 * caller can read ahead and then rewind to the start. The nested Factory builds one such rewinder
 * per stream, and all of them share the same ArrayPool. The buffer is released back through the
 * stream on cleanup, so cleanup must follow the last read.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一个 {@link DataFetcher}，用于支持通过 {@link RecyclableBufferedInputStream} 倒回 {@link
 * InputStream}。
 */
public final class InputStreamRewinder implements DataFetcher<InputStream> {
  public final RecyclableBufferedInputStream bufferedStream;

  public InputStreamRewinder(InputStream is, ArrayPool byteArrayPool) {
    bufferedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
    // 标记底层流，以便我们可以倒回它。
    bufferedStream.mark(5 * 1024 * 1024);
  }

  @Override
  @NonNull
  public InputStream rewind() throws IOException {
    // Returns to the mark set in the constructor, so each call restarts reading at the first byte.
    bufferedStream.reset();
    return bufferedStream;
  }

  public void fixMarkLimits() {
    bufferedStream.fixMarkLimit();
  }

  @Override
  public void cleanup() {
    bufferedStream.release();
  }

  /**
   * {@link InputStreamRewinder} 的工厂类
   */
  public static final class Factory implements DataFetcher.Factory<InputStream> {
    public final ArrayPool byteArrayPool;

    public Factory(ArrayPool byteArrayPool) {
      this.byteArrayPool = byteArrayPool;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }

    @NonNull
    @Override
    public DataFetcher<InputStream> build(InputStream data) {
      return new InputStreamRewinder(data, byteArrayPool);
    }
  }
}
