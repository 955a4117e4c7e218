package com.bratevio.stablediffusion;

/**
 * A value property as held by {@link CallbackPair} (new and old side). CallbackPair only stores it.
 */
public interface ResultSubject {
}
