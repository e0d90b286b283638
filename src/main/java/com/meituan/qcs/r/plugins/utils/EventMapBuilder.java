/*
 * Wraps an event name and its payload into a two-key map that is handed on as one event.
 */
package com.meituan.qcs.r.plugins.utils;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件Map包装器
 */
public final class EventMapBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static Map<String, Object> buildEventMap(String name, Map<String, Object> object) {
        if (PatchProxy.isSupport(new Object[]{name, object}, null, changeQuickRedirect,
                true, "3e497f0deca4f060c7bbd34b05459c88", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{name, object}, null, changeQuickRedirect, true,
                    "3e497f0deca4f060c7bbd34b05459c88");
        } else {
            // The payload map is stored by reference, not copied, so later changes to it show
            // through. HashMap accepts null values, so a null name or payload is kept as null.
            // Example: ("tap", {id=1}) gives {name=tap, object={id=1}}.
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("name", name);
            eventMap.put("object", object);
            return eventMap;
        }
    }

}
