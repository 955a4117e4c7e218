/*
 * Answers whether a class itself declares a given method, caching each answer under a key built
 * from the class name, method name and parameter type names so reflection runs once per key. The
 * two listener helpers return false for a null listener and otherwise look up a no-argument method
 * on the listener's runtime class.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class MethodExistenceChecker {

    /**
     * Maps a key such as com.example.Foo#onRenderFail, with _typeName appended per parameter type,
     * to whether the lookup found the method; misses are cached as false just like hits.
     */
    public static final Map<String, Boolean> cache = new HashMap<>();

    public static boolean hasMethod(Class cls, String method, Class... paramTypes) {
        String key;
        if (cls == null) {
            key = "";
        } else {
            StringBuilder builder = new StringBuilder(cls.getName()).append("#").append(method);
            for (Class paramType : paramTypes) {
                builder.append("_").append(paramType.getName());
            }
            key = builder.toString();
        }
        Boolean result = cache.get(key);
        if (null == result) {
            try {
                // getDeclaredMethod only sees methods declared on cls itself, so a method
                // inherited from a superclass is reported as missing.
                cls.getDeclaredMethod(method, paramTypes);
                result = true;
                cache.put(key, result);
            } catch (NoSuchMethodException exception) {
                result = false;
                cache.put(key, result);
            }
        }
        return Boolean.TRUE.equals(result);
    }

    public static boolean hasOnRenderFail(Object listener) {
        if (listener == null) {
            return false;
        }
        return hasMethod(listener.getClass(), "onRenderFail");
    }

    public static boolean hasOnRenderSuccess(Object listener) {
        if (listener == null) {
            return false;
        }
        return hasMethod(listener.getClass(), "onRenderSuccess");
    }
}
