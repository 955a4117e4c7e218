/*
 * Converts a value to a target type wherever supports returns true.
 */
package com.bratevio.stablediffusion;

import java.lang.reflect.Type;

public interface JsonConverter {
  boolean supports(Class<?> type);
  Object convert(Object value, Type targetType);
}
