/*
 * Callback handed the previous and current lists after the current list changes.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

import java.util.List;

public interface CurrentListListener<T> {
    void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);
}
