/*
 * A Handler bound to the Looper it is given, adding nothing to Handler.
 */
package com.bratevio.stablediffusion;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}
