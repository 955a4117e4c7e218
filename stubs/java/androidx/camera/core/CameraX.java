/*
 * Stand-in for AndroidX CameraX's androidx.camera.core.CameraX (not served here): holds only the
 * one member that the app's CameraXApplyFunction calls, under the name it calls.
 */
package androidx.camera.core;

public final class CameraX {

    /** Takes the CameraX and a Void (always null) and does nothing. */
    public static void 跷辛蒉(CameraX cameraX, Void unused) {
    }
}
