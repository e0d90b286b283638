/*
 * Handles the single-bundle form of the bundle-update call. It reads one scope, group and env from
 * the params and wraps them in a one-element task list. It then reuses the parent's listener and
 * trigger, so the page receives the same callbacks as in the batch form.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.offline.entity.UpdateTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;

import org.json.JSONObject;

public class UpdateWebBundleJsHandler extends UpdateWebBundlesJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb3426bb7f6d9cec2e651d5cb6460f18",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb3426bb7f6d9cec2e651d5cb6460f18");
            return;
        }
        JSONObject params = jsBean().params;

        String scope = params.optString("scope");
        String env = params.optString("env");

        // Scope is checked before the host, so a call with an empty scope and no host reports "ill
        // scope".
        if (TextUtils.isEmpty(scope)) {
            jsCallbackErrorMsg("ill scope");
            return;
        }
        String group = params.optString("group");

        if (jsHost() == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        UpdateTask updateTask = new UpdateTask();

        updateTask.scope = scope;
        updateTask.group = group;
        // This listener reports the task's outcome through jsCallback, carrying this scope and
        // group.
        updateTask.listener = genRequestListener();

        // Collections.singletonList gives an immutable list holding exactly this one task.
        triggerBundlesUpdate(Collections.singletonList(updateTask), env);
    }
}
