package com.bratevio.stablediffusion;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * A value animated over keyframes by a progress. K is the keyframe value type, A the value type
 * handed out.
 */
public abstract class BaseKeyframeAnimation<K, A> {

    protected final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /** Sets the progress and runs notifyListeners. */
    public void setProgress(float progress) {
        this.progress = progress;
        notifyListeners();
    }

    /** Hook run when the value may have changed; nothing is registered to hear it here. */
    public void notifyListeners() {
    }

    public float getProgress() {
        return progress;
    }

    /** The end progress of the last keyframe, 1 without keyframes. */
    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /** The callback replaces the keyframe values; null takes it away. */
    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /** The value within one keyframe at the given progress through it. */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    /** The value at the current progress. */
    public abstract A getValue();
}
