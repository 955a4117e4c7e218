/*
 * Wraps a resource of type Z together with its class, its size and a recycle hook.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

public interface ResourceWrapper<Z> {
  int getSize();

  void recycle();

  @NonNull
  Class<Z> getResourceClass();

  @NonNull
  Z get();
}
