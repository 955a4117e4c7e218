package com.bratevio.stablediffusion;

/**
 * A value supplier as held by {@link CallbackPair} (new and old side). CallbackPair only stores it.
 */
public interface ValueHolder {
}
