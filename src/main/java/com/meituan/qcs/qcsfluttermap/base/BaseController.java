/*
 * Base class for controllers bound to a single target; subclasses supply onMethodCall and may
 * override getState, whose default is null.
 */
package com.meituan.qcs.qcsfluttermap.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds a non-null target of type T and applies updates of type V to it through onMethodCall.
 */
public abstract class BaseController<T, V> {
    public static ChangeQuickRedirect quickRedirect;
    public T target;

    public BaseController(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, quickRedirect, false, "b484bb57916d1172e7909063a5d0710b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, quickRedirect, false, "b484bb57916d1172e7909063a5d0710b");
            return;
        }
        // A null target is rejected with RuntimeException, so target stays non-null until release.
        if (t == null) {
            throw new RuntimeException("BaseController constructor params is null");
        }
        this.target = t;
    }

    public abstract void onMethodCall(V v);

    public void release() {
        // After release, target is null, so onMethodCall implementations invoked later must not
        // rely on it.
        this.target = null;
    }

    public Object getState() {
        return null;
    }
}
