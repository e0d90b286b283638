/*
 * Forwards each IDriverSessionList call unchanged to the object returned by
 * DriverSessionListProxy.getInstance() at that call. This class has no fields, so any session-list
 * state or registered callbacks live in the proxy.
 */
package com.meituan.qcs.r.module.im.imservicepl;

import com.meituan.qcs.r.module.im.api.IDriverSessionList;
import com.meituan.qcs.r.module.im.imservicepl.proxy.DriverSessionListProxy;

import java.util.Map;

/**
 * The IDriverSessionList the service registry hands out; every call goes to the shared
 * DriverSessionListProxy.
 */
public final class IDriverSessionListImpl implements IDriverSessionList {

    @Override
    public void fetchSessionList(DriverSessionListCallback callback) {
        // The callback is passed on as given, with no null check here.
        DriverSessionListProxy.getInstance().fetchSessionList(callback);
    }

    @Override
    public void subscribeSessionList(DriverSessionListCallback callback) {
        DriverSessionListProxy.getInstance().subscribeSessionList(callback);
    }

    @Override
    public void updateSessionState(Map session) {
        DriverSessionListProxy.getInstance().updateSessionState(session);
    }

    /**
     * The raw maps and the callback go through untouched; this class does not read their keys.
     */
    @Override
    public void requestElephantRole(Map params, ElephantRoleCallback callback) {
        DriverSessionListProxy.getInstance().requestElephantRole(params, callback);
    }

    @Override
    public void reportSession(Map session) {
        DriverSessionListProxy.getInstance().reportSession(session);
    }

    @Override
    public void deleteSession(Map session) {
        DriverSessionListProxy.getInstance().deleteSession(session);
    }
}
