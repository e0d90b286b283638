/*
 * Forwards environment checks to native bridge command 301, with the Env's id first in the
 * argument array.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection;

import com.meituan.android.common.mtguard.NBridge;

public class EnvCheck {
    public static Object[] checkEnvWithParams(final Env env, Object[] objectParameters) {
        // With null parameters the array holds only the env id.
        if (objectParameters == null) {
            return NBridge.main(301, new Object[]{env.which});
        } else {
            // the env id goes first, followed by the caller's parameters
            Object[] params = new Object[objectParameters.length + 1];
            params[0] = env.which;
            System.arraycopy(objectParameters, 0, params, 1, objectParameters.length);
            return NBridge.main(301, params);
        }
    }

    /**
     * Returns the first element of the native reply as an int, or 0 when the reply is null.
     */
    public static int checkEnv(final Env env) {
        Object[] returnResult = checkEnvWithParams(env, null);
        if (returnResult == null) {
            return 0;
        } else {
            return (int) returnResult[0];
        }
    }
}
