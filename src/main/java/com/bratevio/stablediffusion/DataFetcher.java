package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Hands out data that can be read again from its start.
 */
public interface DataFetcher<T> {

    /** Goes back to the start of the data and returns it. */
    @NonNull
    T rewind() throws IOException;

    /** Frees what the fetcher holds. */
    void cleanup();

    /** Builds a fetcher for data of one class. */
    interface Factory<T> {
        @NonNull
        DataFetcher<T> build(T data);

        @NonNull
        Class<T> getDataClass();
    }
}
