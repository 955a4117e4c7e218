/*
 * Wraps a CameraX in a Function whose apply passes it and the Void input to CameraX.跷辛蒉, then
 * returns that same CameraX.
 */
package com.bratevio.stablediffusion;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

public final class CameraXApplyFunction implements Function {
    public final CameraX cameraX;

    public CameraXApplyFunction(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public final Object apply(Object obj) {
        CameraX.跷辛蒉(cameraX, (Void) obj);
        return cameraX;
    }
}
