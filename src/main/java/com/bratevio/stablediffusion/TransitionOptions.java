package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

/**
 * Base of the fluent transition options: holds the transition factory last set (null until then).
 */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
    private TransitionFactory transitionFactory;

    public void setTransitionFactory(@NonNull TransitionFactory transitionFactory) {
        this.transitionFactory = transitionFactory;
    }
}
