/*
 * Keeps one shared FaceLivenessDetHolder, created eagerly when the class loads. Its constructor
 * builds the FaceLivenessDet, which callers read or replace through the public field or the getter
 * and setter.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Shared holder for a single FaceLivenessDet instance.
public final class FaceLivenessDetHolder {
    private static final FaceLivenessDetHolder instance = new FaceLivenessDetHolder();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable, so a setFaceLivenessDet call or a direct assignment changes what every
     * caller of the shared instance sees.
     */
    public FaceLivenessDet faceLivenessDet;

    public FaceLivenessDet getFaceLivenessDet() {
        return faceLivenessDet;
    }

    public void setFaceLivenessDet(FaceLivenessDet faceLivenessDet) {
        this.faceLivenessDet = faceLivenessDet;
    }

    public static FaceLivenessDetHolder getInstance() {
        return instance;
    }

    public static FaceLivenessDetHolder getSharedInstance() {
        return instance;
    }

    public FaceLivenessDetHolder() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = FaceLivenessDetHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f5a4e83a30ee19b094e4868a1e9f58d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f5a4e83a30ee19b094e4868a1e9f58d7");
            // On this patched path no detector is created here, so faceLivenessDet stays null
            // unless the patch sets it.
            return;
        }
        faceLivenessDet = new FaceLivenessDet();
    }
}
