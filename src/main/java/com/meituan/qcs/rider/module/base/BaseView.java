/*
 * Contract for a view that receives its Presenter through setPresenter.
 */
package com.meituan.qcs.rider.module.base;

public interface BaseView {
    void setPresenter(Presenter presenter);
}
