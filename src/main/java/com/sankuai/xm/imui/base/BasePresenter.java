package com.sankuai.xm.imui.base;

/**
 * Presenter of an IM UI kit page.
 */
public interface BasePresenter {
    /** Ends the presenter's life: lets go of its view and what it registered. */
    void release2();
}
