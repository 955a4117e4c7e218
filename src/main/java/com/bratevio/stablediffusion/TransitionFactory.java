package com.bratevio.stablediffusion;

/**
 * Says how a newly loaded resource comes on screen; held by {@link TransitionOptions}.
 */
public interface TransitionFactory {

    /** Builds the cross-fade factory: a new one on each build(). */
    class CrossFadeFactoryBuilder {
        public TransitionFactory build() {
            return new TransitionFactory() {
            };
        }
    }
}
