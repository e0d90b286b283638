package com.sankuai.meituan.android.knb.listener;

public interface CallbackRegistrar {

    /**
     * Registers a callback that is invoked on completion.
     */
    void setCallback(Callback2 callback);

    /**
     * Single completion hook with no arguments, set through setCallback.
     */
    interface Callback2 {
        void onComplete();
    }
}
