/*
 * Composite controller that fans each method call and each release out to a list of child
 * controllers. addChild appends to the list, and onMethodCall visits the children in insertion
 * order. release calls the parent's release first and then releases each child. Null entries are
 * skipped in both loops and duplicates are kept, so a controller added twice receives every call
 * twice. The group does nothing else with the value it receives.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ControllerGroup<T, V> extends BaseController<T, V> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and mutable, so other code can edit or replace it. The constructor sets it to an
     * empty ArrayList only when no patch takes over the constructor.
     */
    public List<BaseController> children;

    public ControllerGroup(T t) {
        super(t);
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1be61fc870a4f90c2028485580d31e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1be61fc870a4f90c2028485580d31e8");
            return;
        }
        this.children = new ArrayList();
    }

    public final void addChild(BaseController baseController) {
        Object[] objArr = {baseController};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6054e393290bd3e9c49491026f6f685a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6054e393290bd3e9c49491026f6f685a");
            return;
        }
        this.children.add(baseController);
    }

    @Override
    public void onMethodCall(V v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8647253fd4032967392f872cc9457418", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8647253fd4032967392f872cc9457418");
            return;
        }
        // Iterates the live ArrayList, so a child that calls addChild on this group during its own
        // onMethodCall triggers a ConcurrentModificationException.
        for (BaseController baseController : this.children) {
            if (baseController != null) {
                baseController.onMethodCall(v);
            }
        }
    }

    @Override
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e01c5e03598eca4388c2f83eb69bc747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e01c5e03598eca4388c2f83eb69bc747");
            return;
        }
        // The group's own release runs before any child's, so each child is released after its
        // parent.
        super.release();
        for (BaseController baseController : this.children) {
            if (baseController != null) {
                baseController.release();
            }
        }
    }
}
