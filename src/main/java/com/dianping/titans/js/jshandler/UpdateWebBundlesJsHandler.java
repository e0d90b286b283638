/*
 * Updates offline web bundles requested by a JS bridge call. exec turns each entry of the "data"
 * array into an UpdateTask, and every task shares one listener. triggerBundlesUpdate then passes
 * the list to OfflineManager and sends an immediate callback. The listener from genRequestListener
 * later reports each task's outcome with its scope and group. Subclasses reuse both methods for
 * single-task calls.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.offline.OfflineManager;
import com.dianping.titans.offline.entity.UpdateTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateWebBundlesJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the listener that is attached to each UpdateTask and turns a task's outcome into a
     * JSON callback to the page.
     */
    public UpdateTask.WebBundleUpdateListener genRequestListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89a53f707125fe98a048c2fd0028fd1e", 4611686018427387904L)) {
            return (UpdateTask.WebBundleUpdateListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89a53f707125fe98a048c2fd0028fd1e");
        }
        return new UpdateTask.WebBundleUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onWebBundleUpdated(UpdateTask updateTask, Throwable err) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{updateTask, err}, this, changeQuickRedirect2, false, "fba2bc0dd52202b99a3ed22ca70c4d0e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{updateTask, err}, this, changeQuickRedirect2, false, "fba2bc0dd52202b99a3ed22ca70c4d0e");
                    return;
                }
                try {
                    JSONObject ret = new JSONObject();
                    int errorCode = 0;
                    String errMsg;
                    // A null err means success, giving errorCode 0 and errMsg "succeed"; any err
                    // gives errorCode 2019 with err's message, which can itself be null.
                    if (err != null) {
                        errorCode = 2019;
                        errMsg = err.getMessage();
                        ret.put("status", "failed");
                    } else {
                        errMsg = "succeed";
                        ret.put("status", "success");
                    }
                    ret.put("errMsg", errMsg);
                    ret.put("errorCode", errorCode);
                    ret.put("scope", updateTask.scope);
                    ret.put("group", updateTask.group);
                    jsCallback(ret);
                } catch (Throwable ignored) {
                }
            }
        };
    }

    public void triggerBundlesUpdate(List<UpdateTask> updateTasks, String env) {
        if (PatchProxy.isSupport(new Object[]{updateTasks, env}, this, changeQuickRedirect, false, "e4606631ca339e9099c85e22c06e2f63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{updateTasks, env}, this, changeQuickRedirect, false, "e4606631ca339e9099c85e22c06e2f63");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            // Any env other than exactly "production" passes true, including the "" that optString
            // returns when env is missing.
            OfflineManager.getInstance().updateWebBundle(updateTasks, !"production".equals(env));
            // This callback only acknowledges that updateWebBundle returned; per-task results
            // arrive separately through the listener.
            jsCallback();
            ret.put("status", "fail");
            ret.put("errMsg", "not start update");
            ret.put("errorCode", 2003);
        } catch (Exception e) {
            jsCallback(ret);
        }
    }

    @Override
    public void exec() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a236e10b3f4ad265b1f0c4188e05172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a236e10b3f4ad265b1f0c4188e05172");
            return;
        }

        // The host is checked before the params, so a call without a host reports "no host" even
        // when its data is valid.
        if (jsHost() == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        JSONObject params = jsBean().params;
        JSONArray items = params.optJSONArray("data");
        // A missing "data" key, a non-array value and an empty array all give size 0 and end with
        // "no data".
        int size = items == null ? 0 : items.length();
        if (size == 0) {
            jsCallbackErrorMsg("no data");
            return;
        }
        // One listener instance is shared by all tasks, and each result it sends is told apart by
        // the scope and group it carries.
        UpdateTask.WebBundleUpdateListener listener = genRequestListener();
        List<UpdateTask> updateTasks = new LinkedList<>();
        String env = params.optString("env");
        UpdateTask updateTask;
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = items.optJSONObject(i);
            updateTask = new UpdateTask();
            // An absent scope or group becomes "", since optString defaults to the empty string.
            updateTask.scope = jsonObject.optString("scope");
            updateTask.group = jsonObject.optString("group");
            updateTask.listener = listener;
            updateTasks.add(updateTask);
        }
        triggerBundlesUpdate(updateTasks, env);
    }
}
