package com.bratevio.stablediffusion;

/**
 * One-value callback used by the loaders and repositories.
 */
public interface ResultCallback<T> {
    void onNext(T t);
}
