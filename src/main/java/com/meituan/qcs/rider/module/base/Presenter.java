/*
 * Contract for a presenter that is told when a view of type T attaches and detaches.
 */
package com.meituan.qcs.rider.module.base;

public interface Presenter<T extends BaseView> {
    void onAttachView(T t);

    void onDetachView(T t);
}
