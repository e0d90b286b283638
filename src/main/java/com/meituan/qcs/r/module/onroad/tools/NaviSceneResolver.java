/*
 * Chooses the navigation scene for an order, first from a numeric scene-mode string and, when that
 * yields nothing, from the order status.
 */
package com.meituan.qcs.r.module.onroad.tools;

import android.text.TextUtils;

import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviSceneResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NaviScene resolveScene(String str, OrderStatus orderStatus) {
        Object[] objArr = {str, orderStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0211e079331b0ffe29ba9c03cbdd05f6", 4611686018427387904L)) {
            return (NaviScene) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0211e079331b0ffe29ba9c03cbdd05f6");
        }
        NaviScene naviScene = null;
        if (!TextUtils.isEmpty(str)) {
            // The string is parsed with CityIdUtils.parseInt, and only 0, 1 and 2 map to a scene;
            // for example "2" gives SEND. Any other result, or an empty or null string, leaves the
            // scene null.
            switch (CityIdUtils.parseInt(str)) {
                case 0:
                    naviScene = NaviScene.NONE;
                    break;
                case 1:
                    naviScene = NaviScene.PICK;
                    break;
                case 2:
                    naviScene = NaviScene.SEND;
                    break;
            }
        }
        if (naviScene != null) {
            return naviScene;
        }
        // Unknown scene mode: fall back to the order status
        Logger.error("NaviSceneUtil", "convert Failed, sceneMode = " + str + ", orderStatus = " + orderStatus.name());
        // orderStatus must be non-null on this path, because name() is called on it in the log
        // line. For example, mode "5" with PIKING logs an error and returns PICK, and any status
        // other than PIKING or SENDING gives NONE.
        return orderStatus == OrderStatus.PIKING ? NaviScene.PICK : orderStatus == OrderStatus.SENDING ? NaviScene.SEND : NaviScene.NONE;
    }
}
