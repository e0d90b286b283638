/*
 * Owns a handle to a native walk engine and forwards data and callbacks to it through
 * NavigationJNI. A handle of 0 means there is no engine. initEngine creates the handle, and
 * destroyEngine releases it and resets it to 0. The data methods do nothing while the handle is 0,
 * so initEngine has to run before them.
 */
package com.tencent.map.ama.navigation.data.walk;

import com.tencent.map.ama.navigation.data.NavigationJNI;
import com.tencent.map.ama.navigation.data.NavigationRecord;

public class WalkEngineWrapper {
    private long nativeHandle;
    private NavigationJNI navJni = new NavigationJNI();

    public int setWalkData(int[] iArr, int[] iArr2, int i, byte[][] bArr, int i2, byte[][] bArr2, int i3, byte[][] bArr3, int i4, int i5, int i6, int i7, int i8) {
        // Returns 0 without a native call when there is no engine or when iArr, iArr2 or bArr is
        // null. bArr2 and bArr3 are passed on even when they are null.
        if (this.nativeHandle == 0 || iArr == null || iArr2 == null || bArr == null) {
            return 0;
        }
        return this.navJni.nativeSetWalkData(this.nativeHandle, iArr, iArr2, i, bArr, i2, bArr2, i3, bArr3, i4, i5, i6, i7, i8);
    }

    public void setListener(NavigationRecord navigationRecord) {
        this.navJni.setWalkCallback(navigationRecord);
    }

    public void destroyEngine() {
        // Resetting the handle to 0 makes a second call do nothing and makes isEngineActive report
        // false.
        if (this.nativeHandle != 0) {
            this.navJni.nativeDestroyWalkEngine(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }

    public void initEngine() {
        // The guard stops a second call from replacing, and so losing, a handle that is still
        // live.
        if (this.nativeHandle == 0) {
            this.nativeHandle = this.navJni.nativeInitWalkEngine();
        }
    }

    public boolean isEngineActive() {
        return this.nativeHandle != 0;
    }

    public void setGpsPoint(byte[] bArr, byte[] bArr2, byte[] bArr3, int i) {
        // The sample is dropped without any signal when there is no engine or when any of the
        // three arrays is null.
        if (this.nativeHandle != 0 && bArr != null && bArr2 != null && bArr3 != null) {
            this.navJni.nativeSetWalkGPSPoint(this.nativeHandle, bArr, bArr2, bArr3, i);
        }
    }
}
