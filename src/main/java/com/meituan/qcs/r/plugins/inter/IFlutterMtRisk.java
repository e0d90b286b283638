/*
 * Contract for supplying a risk value as an RxJava Observable of String.
 */
package com.meituan.qcs.r.plugins.inter;

import rx.Observable;

public interface IFlutterMtRisk {

    Observable<String> fetchRisk();
}
