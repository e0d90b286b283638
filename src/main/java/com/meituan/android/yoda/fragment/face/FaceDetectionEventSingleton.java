/*
 * Provides one shared ChooseTypeCallback that holds no state and forwards each event to the static
 * FaceDetectionSubFragment1.handleEvent. When a patch is present, PatchProxy takes over the event
 * instead.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionEventSingleton implements ChooseTypeCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly when the class initialises, so getInstance never returns null and every
     * caller shares this one object.
     */
    private static final FaceDetectionEventSingleton instance = new FaceDetectionEventSingleton();

    public static ChooseTypeCallback getInstance() {
        return instance;
    }

    @Override
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7b5680cd8ad1200b84c76627777b603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7b5680cd8ad1200b84c76627777b603");
            return;
        }
        // No fragment is passed, so the handler must work without a specific instance.
        FaceDetectionSubFragment1.handleEvent();
    }
}
