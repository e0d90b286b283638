/*
 * Turns the Integer result of a debug message insert into a toast shown on the context held by
 * ActivityLifecycleHolder; DebugMessagesInsertCallback creates it with itself as owner and passes
 * it to IMUIManager.insertMessages.
 */
package com.sankuai.xm.devtools.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.im.IMClient;

/**
 * Result callback for the insert started in DebugMessagesInsertCallback; a result of 0 is shown as success, any
 * other value as failure.
 */
public final class DebugInsertResultCallback extends IMClient.ResultCallback<Integer> {
    public static ChangeQuickRedirect redirect;
    public final DebugMessagesInsertCallback owner;

    public DebugInsertResultCallback(DebugMessagesInsertCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void onResult(Integer num) {
        Object[] params = {num};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When redirect holds a patch that supports this method, the patch receives num and no
        // toast is shown here.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "2ac7041e5cbe479f523842f5114af7c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "2ac7041e5cbe479f523842f5114af7c2");
        } else {
            // num is unboxed, so a null result throws before any toast.
            ToastUtils.show(ActivityLifecycleHolder.getInstance().getContext(), "插入" + (num.intValue() == 0 ? "成功" : "失败"));
        }
    }
}
