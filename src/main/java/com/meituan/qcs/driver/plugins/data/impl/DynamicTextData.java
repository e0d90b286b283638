/*
 * Listens for dynamic configuration updates through ConfigListenerManager and forwards each
 * non-empty key/value map to Flutter as dynamicTextConfigUpdate. The received map replaces data
 * wholesale and is sent at once, with no debug workbench check.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import com.meituan.android.savior.base.horn.ConfigListener;
import com.meituan.android.savior.base.horn.ConfigListenerManager;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

//用于监听动态下发的配置数据
// 统一的文案数据
public final class DynamicTextData extends ChannelData {
    public static ChangeQuickRedirect redirector;
    private static final String tag = "Flutter-QcsrDynamicTextFlutterData";
    Map<String, String> data;

    /**
     * Replaces the map without sending; the next config callback overwrites it.
     */
    public static Map setData(DynamicTextData dynamicTextData, Map map) {
        dynamicTextData.data = map;
        return map;
    }

    public DynamicTextData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // When PatchProxy handles the constructor, it returns before data is created or the config
        // listener is added.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33427e9e8fada26f27573fd402f22739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33427e9e8fada26f27573fd402f22739");
            return;
        }
        // Until the first non-empty config arrives, getPayload returns this empty map.
        this.data = new HashMap();
        Logger.trace(tag, "QcsrDynamicTextFlutterData start listen");
        ConfigListenerManager.getInstance().addListener(new ConfigListener() {
            public static ChangeQuickRedirect redirector;

            @Override // com.meituan.android.savior.base.horn.ConfigListener
            public final void onConfigChanged(HashMap<String, String> hashMap) {
                // Null or empty updates are dropped without logging, so the previously sent text
                // stays in place. For example, an empty map leaves data as it was.
                Object[] objArr2 = {hashMap};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fd566bcce70a21605c5e00714105ef7a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fd566bcce70a21605c5e00714105ef7a");
                } else if (hashMap == null || hashMap.isEmpty()) {
                } else {
                    // Stores the received map itself, not a copy, replacing all earlier keys.
                    DynamicTextData.this.data = hashMap;
                    DataTransportManager.getInstance().sendToFlutter(DynamicTextData.this);
                }
            }
        });
    }

    public final Map<String, String> getData() {
        return this.data;
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final String getMethodName() {
        return "dynamicTextConfigUpdate";
    }

    @Override // com.meituan.qcs.r.plugins.data.ChannelData
    public final Object getPayload() {
        return this.data;
    }
}
