/*
 * Builds transition options for drawables, where each setter stores a transition factory and
 * returns the same instance for chaining. The cross-fade methods build a factory from a builder
 * and pass it through useTransition, so every path ends in setTransitionFactory.
 */
package com.bratevio.stablediffusion;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableTransitionOptions
       extends TransitionOptions<DrawableTransitionOptions, Drawable> {

  @NonNull
  public static DrawableTransitionOptions withCrossFade() {
    // Static shortcut that creates fresh options already set to a default cross-fade.
    return new DrawableTransitionOptions().crossFade();
  }

  @NonNull
  public DrawableTransitionOptions crossFade() {
    return useCrossFade(new TransitionFactory.CrossFadeFactoryBuilder());
  }

  @NonNull
  public DrawableTransitionOptions useTransition(@NonNull TransitionFactory transition) {
    setTransitionFactory(transition);
    return this;
  }

  @NonNull
  public DrawableTransitionOptions useCrossFade(
      @NonNull TransitionFactory.CrossFadeFactoryBuilder transition) {
    return useTransition(transition.build());
  }
}
