package com.sankuai.xm.group.db;

import com.sankuai.xm.base.callback.Callback;

/**
 * Base of the group tables' data access: hands a finished operation's outcome to its callback.
 */
public abstract class BaseDBProxy {

    /**
     * Code 0 reports the result as a success, any other code as a failure named after the
     * operation; a null callback is skipped.
     */
    protected final <T> void notifyResult(Callback<T> callback, T result, int code, String operation) {
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(code, operation);
        }
    }
}
