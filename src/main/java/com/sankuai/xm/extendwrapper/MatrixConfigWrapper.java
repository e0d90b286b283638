/*
 * Forwards configuration lookups and Releasable listener registration to a replaceable static
 * ExtendConfig target installed by WrapperInitializer. Each method first offers the call to a
 * Robust patch, then reads target once. With no target, resolve returns the empty string and
 * listener calls do nothing. Any Exception from the target is logged and swallowed.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ExtendConfig;
import com.sankuai.xm.extend.Releasable;
import com.sankuai.xm.log.LogUtils2;

/**
 * MatrixConfig代理类
 * Robust替换代码时Hack对象
 */
public class MatrixConfigWrapper implements ExtendConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "MatrixConfigWrapper";

    /**
     * The real config that every method delegates to; volatile so a target installed on one thread
     * is seen by callers on others.
     */
    public static volatile ExtendConfig target;

    private static MatrixConfigWrapper sInstance;

    /**
     * Same double-checked creation as the other wrappers: an unlocked fast path, then a recheck
     * under the class lock.
     */
    public static MatrixConfigWrapper getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "44e8ac049e86515513640ee3d138491d", 4611686018427387904L)) {
            return (MatrixConfigWrapper) PatchProxy.accessDispatch(args, null, redirect, true, "44e8ac049e86515513640ee3d138491d");
        }
        if (sInstance == null) {
            synchronized (MatrixConfigWrapper.class) {
                if (sInstance == null) {
                    sInstance = new MatrixConfigWrapper();
                }
            }
        }
        return sInstance;
    }

    private ExtendConfig getTarget() {
        return target;
    }

    /**
     * Returns the target's value for s. It returns the empty string both when no target is
     * installed and when the target throws, so "" cannot be told apart from a lookup that really
     * resolved to "".
     */
    @Override
    public final String resolve(String s) {
        Object[] args = {s};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "84324dff006b80f56ebbb0acebf56339", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "84324dff006b80f56ebbb0acebf56339");
        }
        try {
            ExtendConfig target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("MatrixConfigWrapper::logEvent sTarget null");
                return "";
            }
            return target.resolve(s);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
        return "";
    }

    /**
     * A listener added while no target is installed is not kept anywhere, so it is not registered
     * when a target arrives later; it has to be added after installTargets.
     */
    @Override
    public final void addListener(Releasable releasable) {
        Object[] args = {releasable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93170fe86c017b5939d005654237d94c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93170fe86c017b5939d005654237d94c");
            return;
        }
        try {
            ExtendConfig target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("MatrixConfigWrapper::logEvent sTarget null");
                return;
            }
            target.addListener(releasable);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Removal goes to whatever target is current, which may differ from the target the listener
     * was added to if installTargets ran in between.
     */
    @Override
    public final void removeListener(Releasable releasable) {
        Object[] args = {releasable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "91cc2f70882736245ac586e5e177b626", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "91cc2f70882736245ac586e5e177b626");
            return;
        }
        try {
            ExtendConfig target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("MatrixConfigWrapper::logEvent sTarget null");
                return;
            }
            target.removeListener(releasable);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }
}
