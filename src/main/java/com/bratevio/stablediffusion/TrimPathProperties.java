package com.bratevio.stablediffusion;

/**
 * The trim of a path content: start and end in percent of the length, offset in degrees (360 is
 * one full length). A hidden trim is not applied.
 */
public interface TrimPathProperties {
    boolean isHidden();

    FloatValueAnimation getStart();

    FloatValueAnimation getEnd();

    FloatValueAnimation getOffset();
}
