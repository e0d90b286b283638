// Stand-in for the cameraview interface com.google.android.cameraview.hook.ICameraHook (not served by any registry).
package com.google.android.cameraview.hook;

/**
 * Says whether this device needs the camera workaround.
 */
public interface ICameraHook {

    boolean a();
}
