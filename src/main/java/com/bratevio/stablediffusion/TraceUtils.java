package com.bratevio.stablediffusion;

import android.os.Trace;

/**
 * Marks sections for systrace through {@link Trace}.
 */
public final class TraceUtils {

    public static void beginSection(String section) {
        Trace.beginSection(section);
    }

    /** Ends the innermost open section; the name only pairs the call with its beginSection. */
    public static void endSection(String section) {
        Trace.endSection();
    }
}
