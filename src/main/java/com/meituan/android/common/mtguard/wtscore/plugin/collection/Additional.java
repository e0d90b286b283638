/*
 * Fetches a device-data byte array through native bridge call 501 with argument 1 and the app
 * context, returning null on failure.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.collection;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

public class Additional {
    public static byte[] deviceInfo() {
        Object[] returnValue = NBridge.main(501, new Object[]{1, NBridge.getAppContext()});
        if (returnValue == null) {
            return null;
        } else if (returnValue[0] instanceof Integer) {
            final int errno = (Integer) returnValue[0];
            MTGuardLog.error(new RuntimeException("fetch additional data failed errno: " + errno));

            return null;
        } else {
            return (byte[]) returnValue[0];
        }

    }
}
