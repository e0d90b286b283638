/*
 * Keeps one process-wide OnRoadModels component and hands out its order, bill, navigation and
 * finish stores. The single instance is created when the nested InstanceHolder class is first
 * initialized, and getInstance returns it. Each store getter returns null until setComponent has
 * been given a non-null component, and setting null clears it again. Every getter reads the
 * component field once into a local and delegates to it.
 */
package com.meituan.qcs.r.module.onroad;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnroadHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is public as well as exposed through the getter and setter, so it can also be
     * assigned directly. The store getters read it as it stands at call time.
     */
    @Nullable
    public OnRoadModels component;

    @Nullable
    public final OnRoadModels getComponent() {
        return component;
    }

    /**
     * Replaces the current component. Passing null makes every store getter return null until a
     * new component is set.
     */
    public final void setComponent(@Nullable OnRoadModels models) {
        component = models;
    }

    @Nullable
    public final OnRoadModels.OnRoadOrder getOrderStore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the PatchProxy redirect handles this instance method, its result is returned instead
        // of the store looked up below.
        if (PatchProxy.isSupport(args, this, redirect, false, "0401e044de879918675f01eaf56b85e4", 4611686018427387904L)) {
            return (OnRoadModels.OnRoadOrder) PatchProxy.accessDispatch(args, this, redirect, false, "0401e044de879918675f01eaf56b85e4");
        }
        // The field is copied to a local so the null check and the call use the same reference,
        // even if the field is reassigned in between.
        OnRoadModels models = component;
        if (models != null) {
            return models.getOnRoadOrder();
        }
        return null;
    }

    @Nullable
    public final OnRoadModels.BillStore getBillStore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a0f75fbf8557860b55b8685c76c29e49", 4611686018427387904L)) {
            return (OnRoadModels.BillStore) PatchProxy.accessDispatch(args, this, redirect, false, "a0f75fbf8557860b55b8685c76c29e49");
        }
        OnRoadModels models = component;
        if (models != null) {
            return models.getBillStore();
        }
        return null;
    }

    @Nullable
    public final OnRoadModels.NaviStore getNaviStore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7cc23f7fdb68f805e7a90dc63970dae2", 4611686018427387904L)) {
            return (OnRoadModels.NaviStore) PatchProxy.accessDispatch(args, this, redirect, false, "7cc23f7fdb68f805e7a90dc63970dae2");
        }
        OnRoadModels models = component;
        if (models != null) {
            return models.getNaviStore();
        }
        return null;
    }

    @Nullable
    public final OnRoadModels.FinishStore getFinishStore() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1cee4d28e5ce7ec9f5ad3ee1b00ad029", 4611686018427387904L)) {
            return (OnRoadModels.FinishStore) PatchProxy.accessDispatch(args, this, redirect, false, "1cee4d28e5ce7ec9f5ad3ee1b00ad029");
        }
        OnRoadModels models = component;
        if (models != null) {
            return models.getFinishStore();
        }
        return null;
    }

    /**
     * The private constructor means only InstanceHolder creates an instance. This keeps the one
     * held object the one that getInstance returns.
     */
    private OnroadHolder() {
    }

    /**
     * The JVM initializes this class, and so creates the instance, the first time get is called.
     * That happens once per class loader and without explicit locking.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static OnroadHolder instance = new OnroadHolder();

        public InstanceHolder() {
        }

        public static OnroadHolder get() {
            return instance;
        }
    }

    /**
     * The redirect may supply a different holder. Otherwise this is always the same object created
     * by InstanceHolder.
     */
    public static OnroadHolder getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0f4fd1b89e6c9b5c2d96a4b631c228a5", 4611686018427387904L)) {
            return (OnroadHolder) PatchProxy.accessDispatch(args, null, redirect, true, "0f4fd1b89e6c9b5c2d96a4b631c228a5");
        }
        return InstanceHolder.get();
    }
}
