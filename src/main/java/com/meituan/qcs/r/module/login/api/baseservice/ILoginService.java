/*
 * Declares logout as a stream, a login prompt when needed, and a module name and priority.
 */
package com.meituan.qcs.r.module.login.api.baseservice;

import rx.Observable;

public interface ILoginService {
    Observable<Object> logout2();

    void showLoginIfNeeded();

    String getModuleName();

    int getPriority();
}
