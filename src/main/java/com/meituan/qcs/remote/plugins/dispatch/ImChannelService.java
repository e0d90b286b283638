/*
 * Routes named calls to the IDriverSessionList service, with one branch per name in the five
 * constants below. The service is looked up through ServiceLocator on each call. If it is missing,
 * the callback gets an error and the call still counts as handled. Fetch and role requests reply
 * later from the service's own callbacks, converting the bean with JsonConverter.beanToMap. State
 * update, report and delete hand over args and reply Boolean.TRUE at once. The list returned by b
 * must name the same five constants that a dispatches on, so the two change together.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.jsonconvert.JsonConverter;
import com.meituan.qcs.r.module.im.api.IDriverSessionList;
import com.meituan.qcs.r.module.im.api.bean.DriverSessionListBean;
import com.meituan.qcs.r.module.im.api.bean.ElephantRoleBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Hands the driver's IM session-list calls from Flutter to the IDriverSessionList service: list
 * fetch, session state, elephant role, report and delete. Session lists and roles come back as maps.
 */
public final class ImChannelService implements c_2<Object> {
    public static ChangeQuickRedirect redirect;
    private static final String logTag = "Flutter-QcsrPageChannelService_Im";

    static final String FETCH_SESSION_LIST = "fetchSessionList";
    static final String UPDATE_SESSION_STATE = "updateSessionState";
    static final String REQUEST_ELEPHANT_ROLE = "requestElephantRole";
    static final String REPORT_SESSION = "reportSession";
    static final String DELETE_SESSION = "deleteSession";

    @Override
    public boolean a(String name, Map args, final e<Object> callback) {
        // When a patch is registered for this method, PatchProxy runs it and its Boolean result is
        // returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{name, args, callback}, this, redirect, false, "9d0b8e1e3c1f4a5b8f7a2c6d4e1b0a93", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name, args, callback}, this, redirect, false, "9d0b8e1e3c1f4a5b8f7a2c6d4e1b0a93")).booleanValue();
        }
        // The service is fetched here on each call rather than kept in a field.
        IDriverSessionList sessionList = ServiceLocator.getDefaultService(IDriverSessionList.class);
        if (sessionList == null) {
            Logger.error(logTag, "no IDriverSessionList for " + name);
            callback.a("error", "im service unavailable", null);
            // The call returns true even though nothing was dispatched. For example, an unknown
            // name with no service registered still returns true, not false.
            return true;
        }
        if (FETCH_SESSION_LIST.equals(name)) {
            // The reply is sent only when the service calls onSuccess or onError. That may happen
            // after this method has already returned true.
            sessionList.fetchSessionList(new IDriverSessionList.DriverSessionListCallback() {
                @Override
                public void onSuccess(DriverSessionListBean data) {
                    callback.a(JsonConverter.beanToMap(data));
                }

                @Override
                public void onError(String errMsg) {
                    callback.a("error", errMsg, null);
                }
            });
        } else if (REQUEST_ELEPHANT_ROLE.equals(name)) {
            // The args map is passed through unchanged; no keys are read or checked here.
            sessionList.requestElephantRole(args, new IDriverSessionList.ElephantRoleCallback() {
                @Override
                public void onSuccess(ElephantRoleBean data) {
                    callback.a(JsonConverter.beanToMap(data));
                }

                @Override
                public void onError(String msg) {
                    callback.a("error", msg, null);
                }
            });
        } else if (UPDATE_SESSION_STATE.equals(name)) {
            sessionList.updateSessionState(args);
            // TRUE is sent straight after the call and reflects no result from the service,
            // because updateSessionState returns nothing that is read.
            callback.a(Boolean.TRUE);
        } else if (REPORT_SESSION.equals(name)) {
            sessionList.reportSession(args);
            callback.a(Boolean.TRUE);
        } else if (DELETE_SESSION.equals(name)) {
            sessionList.deleteSession(args);
            callback.a(Boolean.TRUE);
        } else {
            // Unrecognized names return false without touching the callback.
            return false;
        }
        return true;
    }

    @Override
    public List<String> b() {
        // A new list is built on each call, in the same order as the constants.
        List<String> names = new ArrayList<>();
        names.add(FETCH_SESSION_LIST);
        names.add(UPDATE_SESSION_STATE);
        names.add(REQUEST_ELEPHANT_ROLE);
        names.add(REPORT_SESSION);
        names.add(DELETE_SESSION);
        return names;
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    @Override
    public Object a() {
        // Returns null; the void a overload below ignores its argument.
        return null;
    }

    @Override
    public void a(Object o) {
    }
}
