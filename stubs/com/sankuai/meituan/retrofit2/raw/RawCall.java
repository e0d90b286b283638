// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): one exchange with a transport.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public interface RawCall extends Cloneable {

    Request request();

    RawResponse execute() throws IOException;

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    RawCall clone();

    interface Factory {
        RawCall get(Request request);
    }
}
