/*
 * Declares one call that emits a fingerprint string as an Observable.
 */
package com.meituan.qcs.r.module.homepage.interfaces;

import rx.Observable;

public interface IMTFingerPrint {
    Observable<String> requestFingerPrint();
}
