package com.dianping.nvnetwork;

/** Told, on the thread that ran the request, how a request given to exec ended. */
public interface RequestCallback {
    void onRequestFinish(Request request, NetworkResponse response);

    void onRequestFailed(Request request, NetworkResponse response);
}
