/*
 * Declares operations on a driver's session list: fetching it once or subscribing to it, plus
 * updating, reporting and deleting sessions passed as raw maps, and requesting a role. Results
 * come back through callbacks that carry a bean on success or a message on error.
 */
package com.meituan.qcs.r.module.im.api;

import com.meituan.qcs.r.module.im.api.bean.DriverSessionListBean;
import com.meituan.qcs.r.module.im.api.bean.ElephantRoleBean;

import java.util.Map;

public interface IDriverSessionList {

    void fetchSessionList(DriverSessionListCallback callback);

    void subscribeSessionList(DriverSessionListCallback callback);

    void updateSessionState(Map session);

    void requestElephantRole(Map params, ElephantRoleCallback callback);

    void reportSession(Map session);

    void deleteSession(Map session);

    interface DriverSessionListCallback {
        void onSuccess(DriverSessionListBean data);

        void onError(String errMsg);
    }

    interface ElephantRoleCallback {
        void onSuccess(ElephantRoleBean data);

        void onError(String msg);
    }
}
