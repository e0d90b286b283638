/*
 * Keeps a typed plugin's owner and a list of items, extending LoginListenerAdapter. The
 * constructor stores the type and owner and starts an empty list. add and remove lock that list,
 * and add ignores an item already present by equals. Every method first asks PatchProxy and, when
 * a redirect applies, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.xm.login.plugins;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.manager.LoginListenerAdapter;
import com.sankuai.xm.login.manager.PluginOwner;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginBase<T> extends LoginListenerAdapter implements Plugin2 {
    public static ChangeQuickRedirect redirect;
    /**
     * add and remove lock on this list itself, so other code that walks it should hold the same
     * lock to see a consistent state.
     */
    protected List<T> items;
    protected PluginOwner owner;
    protected int type;

    public PluginBase(int i, PluginOwner pluginOwner) {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(i);
        objArr[1] = pluginOwner;
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When the call is dispatched, these assignments are skipped, so items stays null unless
        // the dispatched code sets it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58c22d14e9d524183f438325840c28e6", 5188146770730811392L)) {
            this.type = i;
            this.owner = pluginOwner;
            this.items = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58c22d14e9d524183f438325840c28e6");
    }

    public final void add(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccbf2043a1d7672a2fc8d8c0eb88a560", 5188146770730811392L)) {
            synchronized (this.items) {
                // The check and the insert share one lock, so two threads adding the same item
                // leave only one copy.
                if (!this.items.contains(t)) {
                    this.items.add(t);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccbf2043a1d7672a2fc8d8c0eb88a560");
    }

    public final void remove(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1ce82920bac9829ac34db551b20d11e", 5188146770730811392L)) {
            synchronized (this.items) {
                // Removes only the first equal element, and an absent item leaves the list
                // unchanged.
                this.items.remove(t);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1ce82920bac9829ac34db551b20d11e");
    }

    @Override // com.sankuai.xm.login.plugins.Plugin2
    public final int getType() {
        return this.type;
    }
}
