/*
 * Both methods ask the system accessibility manager and catch any Throwable, so a missing service
 * or a failing call never reaches the caller: isAccessibilityEnabled then answers false and
 * getAccessibilityInfo answers "unknown".
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * Whether accessibility services run, and which.
 */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    /**
     * True only when the manager exists and reports itself enabled; a null manager gives false
     * without reaching the catch.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            return am != null && am.isEnabled();
        } catch (Throwable unused) {
            return false;
        }
    }

    /** The ids of the enabled accessibility services, comma-separated; "unknown" when unreadable. */
    public static String getAccessibilityInfo(Context context) {
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am == null) {
                return "unknown";
            }
            // FEEDBACK_ALL_MASK asks for services of every feedback type; an empty list returns ""
            // rather than "unknown", so "" means no service is enabled.
            List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            StringBuilder ids = new StringBuilder();
            for (AccessibilityServiceInfo info : services) {
                // The comma goes only between ids, so services "a" and "b" give "a,b" with no
                // trailing comma.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(info.getId());
            }
            return ids.toString();
        } catch (Throwable unused) {
            return "unknown";
        }
    }
}
