package com.bratevio.stablediffusion;

/**
 * An animated float; getValue() is its value at the current progress.
 */
public interface FloatValueAnimation {
    float getValue();
}
