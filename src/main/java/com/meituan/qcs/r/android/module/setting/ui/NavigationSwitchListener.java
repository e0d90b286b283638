/*
 * Adapts a compound button's checked-state callback to the owning settings view. Each toggle is
 * forwarded to the owner's onInnerOpenChanged with the button and its new state. Instances come
 * from the static createListener factory, which binds one owner to each listener.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NavigationSettingView owner;

    /**
     * 监听
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The boolean is boxed as a byte, 1 when checked and 0 otherwise, so it can travel in the
        // Object array handed to PatchProxy.
        Object[] objArr = {compoundButton, Byte.valueOf(isChecked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3f92ea59e9d59c6618d554cd8dce1a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3f92ea59e9d59c6618d554cd8dce1a3");
        } else {
            this.owner.onInnerOpenChanged(compoundButton, isChecked);
        }
    }

    public NavigationSwitchListener(NavigationSettingView owner) {
        this.owner = owner;
    }

    @NonNull
    public static CompoundButton.OnCheckedChangeListener createListener(@NonNull NavigationSettingView owner2) {
        Object[] objArr = {owner2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The target is null and the static flag is true because no instance exists yet. A
        // supported dispatch supplies the listener instead of the constructor.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dbea3fa212df91f48ddfe01432e79ef2", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dbea3fa212df91f48ddfe01432e79ef2");
        }
        return new NavigationSwitchListener(owner2);
    }
}
