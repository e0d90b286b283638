package com.sankuai.xm.im;

import com.sankuai.xm.im.utils.ImLogger;

/**
 * A callback that needs only the value: a failure is written to the IM log.
 */
public abstract class ResultCallback<T> implements Callback<T> {
    @Override
    public void onFailure(int code, String message) {
        ImLogger.e("ResultCallback::onFailure code:%d, %s", code, message);
    }
}
