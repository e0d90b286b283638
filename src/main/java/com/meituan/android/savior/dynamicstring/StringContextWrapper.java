/*
 * Builds a context whose resources are a DynamicResources over the base's, and whose layout
 * inflater is a DynamicLayoutInflater carrying the given StringFetcherChain. The constructor
 * stacks this wrapper on a ResourcesContextWrapper. As a result, getResources, and anything
 * inflated with this context, sees the overridden values, while getSystemService hands out one
 * cached inflater for the layout inflater service.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringContextWrapper extends ContextWrapper {
    public static ChangeQuickRedirect patchRedirect;
    private DynamicLayoutInflater inflater;
    private StringFetcherChain hooks;

    /**
     * Static factory; its PatchProxy check passes no instance and true, unlike the instance
     * methods.
     */
    public static StringContextWrapper create(Context base, StringStorage names, StringFetcherChain hooks) {
        Object[] objArr = new Object[3];
        objArr[0] = base;
        objArr[1] = names;
        objArr[2] = hooks;
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "45d5055ce8a0ef2d07db189fb7915fb8", 4611686018427387904L)) {
            return (StringContextWrapper) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "45d5055ce8a0ef2d07db189fb7915fb8");
        }
        return new StringContextWrapper(base, names, hooks);
    }

    public StringContextWrapper(Context baseContext, StringStorage names, StringFetcherChain hooks) {
        // Runs before the PatchProxy check, so the resource wrapping is in place even when the
        // rest of the constructor is dispatched. The names argument is used only here.
        super(new ResourcesContextWrapper(baseContext, new DynamicResources(baseContext.getResources(), names)));
        Object[] objArr = new Object[3];
        objArr[0] = baseContext;
        objArr[1] = names;
        objArr[2] = hooks;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "2c1dcbb9fb90704fc28d46fa5d2cd0ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "2c1dcbb9fb90704fc28d46fa5d2cd0ed");
            return;
        }
        this.hooks = hooks;
    }

    @Override
    public final Object getSystemService(String name) {
        Object[] objArr = new Object[1];
        objArr[0] = name;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "894c1b853c1efaf00969ea82e43b9c3f", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "894c1b853c1efaf00969ea82e43b9c3f");
        } else if ("layout_inflater".equals(name)) {
            if (this.inflater == null) {
                this.inflater = new DynamicLayoutInflater(LayoutInflater.from(getBaseContext()), this, this.hooks, true);
            }
            return this.inflater;
        } else {
            return super.getSystemService(name);
        }
    }
}
