/*
 * Single-method callback run after a save, handed an Exception for that save's error.
 */
package com.meituan.banma.bioassay.camera.util;

public interface SaveCallback {
    void onSaved(Exception e);
}
