package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

/**
 * 一个内存缓存接口，可以存储资源或者以 {@link ResourceWrapper} 的形式获取资源。
 */
public interface MemoryCache {
  /** 一个简单的回调接口，用于接收有关已移除的内存缓存内容的通知。 */
  interface ResourceRemovedListener {
    /**
     * The removed wrapper is non-null, so listeners need no null check.
     */
    void onResourceRemoved(@NonNull ResourceWrapper<?> removed);
  }

  /**
   * 设置一个 {@link ResourceRemovedListener}，当缓存的对象被移除时会被调用。
   *
   * @param listener 要设置的监听器。
   */
  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

  /**
   * 从内存缓存中移除所有缓存的值。
   */
  void clearMemory();

  /**
   * 建议缓存修剪其当前缓存中的资源。
   *
   * @param level 压力水平。
   */
  void trimMemory(int level);

  /**
   * 从此缓存中移除对应于指定键的值，并将其返回。如果此缓存不包含键的映射，则返回 null。
   */
  @Nullable
  ResourceWrapper<?> remove(@NonNull Key key);

  /**
   * 将指定的资源写入内存缓存。
   *
   * @param key     要缓存的键。
   * @param wrapper 要缓存的资源。
   */
  @Nullable
  ResourceWrapper<?> put(@NonNull Key key, @Nullable ResourceWrapper<?> wrapper);
}
