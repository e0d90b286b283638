/*
 * Receives the message list for a debug insert and writes it through IMUIManager.insertMessages,
 * with DebugInsertResultCallback reporting the outcome as a toast. A null or empty list, or a
 * failure delivered to onFailure, ends with a toast instead and nothing is inserted. Both callback
 * methods first consult the Robust redirect and let a registered patch run in their place.
 */
package com.sankuai.xm.devtools.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.IMUIManager;

import java.util.List;

public final class DebugMessagesInsertCallback implements Callback<List<BaseMessage>> {
    public static ChangeQuickRedirect redirect;
    public final DebugProxy debugProxy;

    public DebugMessagesInsertCallback(DebugProxy debugProxy) {
        this.debugProxy = debugProxy;
    }

    @Override
    public final void onSuccess(List<BaseMessage> list) {
        Object[] params = {list};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch is registered, it handles the list and the insert below is skipped.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c2803102af162b0b0bd5397fbd8a79d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c2803102af162b0b0bd5397fbd8a79d6");
            return;
        }
        List<BaseMessage> messages = list;
        // An empty or null list only raises a toast; nothing is inserted.
        if (CollectionUtils.isEmpty(messages)) {
            ToastUtils.show(ActivityLifecycleHolder.getInstance().getContext(), "没有会话存在");
            return;
        }
        IMUIManager manager = IMUIManager.getInstance();
        final DebugInsertResultCallback resultCallback = new DebugInsertResultCallback(this);
        Object[] insertParams = {messages, (byte) 1, resultCallback};
        ChangeQuickRedirect managerRedirect = IMUIManager.redirect;
        // IMUIManager's own redirect is checked here, so a patched insert runs in place of the
        // real call and its Integer return is dropped.
        if (PatchProxy.isSupport(insertParams, manager, managerRedirect, false, "c20ae0e3480d400d8a345ed8c356ce3b", 4611686018427387904L)) {
            ((Integer) PatchProxy.accessDispatch(insertParams, manager, managerRedirect, false, "c20ae0e3480d400d8a345ed8c356ce3b")).intValue();
            return;
        }
        // resultCallback receives the insert's Integer result and shows it as a toast.
        manager.insertMessages(messages, true, false, resultCallback);
    }

    @Override
    public final void onFailure(int code, String message) {
        // code is boxed because patch arguments travel in an Object array.
        Object[] params = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "2f76836a14c2b6d70df1b65ef1ebb85f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "2f76836a14c2b6d70df1b65ef1ebb85f");
        } else {
            // The toast shows code and message as given; a null message appears as the text null.
            ToastUtils.show(ActivityLifecycleHolder.getInstance().getContext(), "插入失败：" + code + ", " + message);
        }
    }
}
