/*
 * Captures a FaceDetectionSubFragment2, a map, a string and a file, and later hands all four, in
 * the same order, to the static FaceDetectionSubFragment2.runTask when run is called. Because the
 * four values are fixed at construction, the work can be queued and executed later on any thread
 * that runs the Runnable. Each method first lets PatchProxy, through the shared patchRedirect
 * hook, take over the call.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;

public final class FaceDetectionSubFragment2Task implements Runnable {
    /**
     * A static hook shared by all tasks and read on each call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final FaceDetectionSubFragment2 fragment;
    private final File file;
    /**
     * Only the reference is kept, so entries the caller adds to or removes from the map before run
     * executes are seen by runTask.
     */
    private final HashMap paramMap;
    private final String text;

    /**
     * The argument order here (map, then string, then file) must match the order used when runTask
     * is called in run.
     */
    public FaceDetectionSubFragment2Task(FaceDetectionSubFragment2 fragment, HashMap map, String str, File file) {
        this.fragment = fragment;
        this.paramMap = map;
        this.text = str;
        this.file = file;
    }

    /**
     * With a patch installed, the Runnable returned may come from the patch.
     */
    public static Runnable create(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap, String str, File file) {
        Object[] objArr = new Object[]{faceDetectionSubFragment2, hashMap, str, file};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a7ad935467418e2beed5c6af4b771b2e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a7ad935467418e2beed5c6af4b771b2e");
        }
        return new FaceDetectionSubFragment2Task(faceDetectionSubFragment2, hashMap, str, file);
    }

    private static Runnable createHelper(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap, String str, File file) {
        Object[] objArr = new Object[]{faceDetectionSubFragment2, hashMap, str, file};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "95730e7d5b06c916d092d2b705eec94d", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "95730e7d5b06c916d092d2b705eec94d");
        }
        return new FaceDetectionSubFragment2Task(faceDetectionSubFragment2, hashMap, str, file);
    }

    @Override
    public final void run() {
        // The captured values live in fields rather than in this array, so run itself has no
        // arguments to pass to a patch.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a86980b5abdc3ba278374dd2bd8125a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a86980b5abdc3ba278374dd2bd8125a0");
            return;
        }
        // The fragment is passed explicitly because runTask is static.
        FaceDetectionSubFragment2.runTask(this.fragment, this.paramMap, this.text, this.file);
    }
}
