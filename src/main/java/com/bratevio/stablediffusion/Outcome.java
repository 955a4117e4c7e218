package com.bratevio.stablediffusion;

/**
 * Result of a file operation, handed to {@link FileCallback#onComplete}.
 */
public interface Outcome {
}
