// Stands in for the payment SDK's request callback (com.meituan.android.paybase.retrofit.RequestListener): told, with the
// caller's request tag, when a request starts, answers, fails and is over.
package com.meituan.android.paybase.retrofit;

public interface RequestListener {
    void onRequestStart(int tag);

    void onRequestSucc(int tag, Object response);

    void onRequestException(int tag, Exception exception);

    void onRequestFinal(int tag);
}
