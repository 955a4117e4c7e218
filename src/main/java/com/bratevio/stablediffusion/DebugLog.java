/*
 * Holds logging entry points whose bodies are all empty, so every call, whatever its arguments,
 * does nothing.
 */
package com.bratevio.stablediffusion;

/**
 * 日志入口，各方法均为空实现
 */
public final class DebugLog {
 public static void init() {
 }

  public static void logError(String str, Object e, Object data, Object options) {
  }

  public static void logDebug(String str){

  }

  public static void logWarning(String str, Object warnType){

  }
}
