/*
 * Base screen for face flows that raises the window to full brightness as soon as it is created.
 * Both methods first ask PatchProxy whether a replacement is registered on changeQuickRedirect. If
 * one is, they dispatch to it and return without running their own body.
 */
package com.meituan.qcs.r.module.face.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceBaseActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a0574da19ce6ca8403a4ea68e11b584a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a0574da19ce6ca8403a4ea68e11b584a");
            return;
        }
        super.onCreate(savedInstanceState);
        setLight();
    }

    public void setLight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "861cd9ddd309d536734fb2094fdfa78a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "861cd9ddd309d536734fb2094fdfa78a");
            return;
        }
        // 将当前窗口亮度调到最大
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 1.0f is the top of the 0 to 1 brightness range and overrides the system level for this
        // window only. The changed attributes take effect only once they are written back with
        // setAttributes.
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
    }
}
