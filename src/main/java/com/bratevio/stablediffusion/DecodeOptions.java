package com.bratevio.stablediffusion;

/**
 * Options handed along a decode; the decoders here read none of them.
 */
public final class DecodeOptions {
}
