/*
 * Immutable holder pairing a new and an old ResultSubject with a new and an old ValueHolder; all
 * four references are set once in the constructor and any of them may be null.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.Nullable;

public class CallbackPair {
  @Nullable
  public final ResultSubject newValueProp;

  @Nullable
  public final ResultSubject oldValueProp;

  @Nullable
  public final ValueHolder newValueSupplier;

  @Nullable
  public final ValueHolder oldValueSupplier;

  public CallbackPair(
          @Nullable ResultSubject newValueProp,
          @Nullable ResultSubject oldValueProp,
          @Nullable ValueHolder newValueSupplier,
          @Nullable ValueHolder oldValueSupplier) {
    this.newValueProp = newValueProp;
    this.oldValueProp = oldValueProp;
    this.newValueSupplier = newValueSupplier;
    this.oldValueSupplier = oldValueSupplier;
  }
}
