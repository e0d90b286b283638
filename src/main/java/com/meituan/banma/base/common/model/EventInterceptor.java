package com.meituan.banma.base.common.model;

public interface EventInterceptor {
    /**
     * 事件分发的时候，会先走到这个拦截方法，<br/>
     * 有机会拦截收到的各种事件，如果拦截的话就不会进入下面的事件分发了
     *
     * @param event
     * @return 是否需要拦截
     */
    boolean intercept(Object event);

    /**
     * Receives exceptions raised while handling events; the poster shown here never calls it.
     */
    void onError(Exception e);
}
