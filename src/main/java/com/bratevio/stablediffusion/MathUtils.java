package com.bratevio.stablediffusion;

/**
 * Brings a position back onto a closed path of a given length.
 */
public final class MathUtils {

    /**
     * Wraps value into [0, max) (floor modulo): with max 100, 120 gives 20, 150 gives 50 and -10
     * gives 90; values already in range are returned as they are.
     */
    public static float floorMod(float value, float max) {
        return value - max * (float) Math.floor(value / max);
    }
}
