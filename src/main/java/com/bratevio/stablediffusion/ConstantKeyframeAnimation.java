/*
 * Keyframe animation built on an empty keyframe list, so every value comes from the value
 * callback. The callback receives the fixed constantValue as both start and end value, plus the
 * current progress.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

public class ConstantKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  public final A constantValue;

  public ConstantKeyframeAnimation(LottieValueCallback<A> valueCallback) {
    // The callback then gets null as both start and end value.
    this(valueCallback, null);
  }

  public ConstantKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A constantValue) {
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
    this.constantValue = constantValue;
  }

  @Override
  public float getEndProgress() {
    return 1f;
  }

  @Override
  public void notifyListeners() {
    // Listeners hear about progress changes only when a callback is set.
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }

  @Override
  public void setProgress(float progress) {
    // Stores the raw progress as given, with no keyframe lookup, since there are no keyframes to
    // map it onto.
    this.progress = progress;
  }

  @Override
  public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }

  @Override
  public A getValue() {
    // Frame numbers are passed as 0; valueCallback must be non-null here, or this call throws a
    // NullPointerException.
    return valueCallback.getValueInternal(0, 0, constantValue, constantValue, getProgress(), getProgress(), getProgress());
  }
}
