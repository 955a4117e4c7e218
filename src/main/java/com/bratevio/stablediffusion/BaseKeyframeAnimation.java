package com.bratevio.stablediffusion;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animated over keyframes by a progress. K is the keyframe value type, A the value type
 * handed out. Listeners are told when the progress changes.
 */
public abstract class BaseKeyframeAnimation<K, A> {

    /** Told each time the value may have changed. */
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>(1);
    protected final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;
    @Nullable
    protected LottieValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Sets the progress and tells the listeners. */
    public void setProgress(float progress) {
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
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
