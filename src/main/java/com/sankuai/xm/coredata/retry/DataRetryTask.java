/*
 * Keeps a delayed retry timer for each pending DataBean and hands the bean back to a DataProcessor
 * when the timer fires. Beans are registered, looked up and cancelled under the key "data:" plus
 * the bean id, so all three paths must build the key the same way. The inherited DataRetry base
 * runs the timers and calls back notifyRetry or notifyTimeout, which both forward to the processor
 * given to the constructor.
 */
package com.sankuai.xm.coredata.retry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.coredata.bean.DataBean;
import com.sankuai.xm.coredata.processor.DataProcessor;
import com.sankuai.xm.login.net.taskqueue.DataRetry;

/**
 * Desc: 数据重试任务
 */
public final class DataRetryTask extends DataRetry implements DataRetry.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataProcessor processor;

    public DataRetryTask(DataProcessor dataProcessor) {
        // When a redirect is installed for this method, PatchProxy runs the replacement and the
        // body below is skipped; the same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{dataProcessor}, this, changeQuickRedirect, false, "b0a1d4739b8d27eb089de5c6d6a8dfd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataProcessor}, this, changeQuickRedirect, false, "b0a1d4739b8d27eb089de5c6d6a8dfd3");
            return;
        }
        processor = dataProcessor;
        // Registers this object for the base class's retry callbacks; this call resolves to an
        // inherited overload, since a DataRetryTask is not a DataBean.
        addListener(this);
    }

    public void addListener(DataBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "2641eec04b30ed06ab22990406c95585", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "2641eec04b30ed06ab22990406c95585");
            return;
        }
        if (bean == null) {
            return;
        }
        RetryInfo info = new RetryInfo();
        // Bean id 42 gives key "data:42", so a second bean with the same id maps to the same key.
        info.key = "data:" + bean.getId();
        info.data = bean;
        // The delay is in milliseconds: 30 * 1000 = 30000, or 30 seconds.
        info.delay = 30 * 1000L;
        info.curRetries = 0;
        info.maxRetries = 0;
        addTimer(info);
    }

    public DataBean findBean(String dataId) {
        if (PatchProxy.isSupport(new Object[]{dataId}, this, changeQuickRedirect, false, "234908f623b8fe8761f271492d068afc", 4611686018427387904L)) {
            return (DataBean) PatchProxy.accessDispatch(new Object[]{dataId}, this, changeQuickRedirect, false, "234908f623b8fe8761f271492d068afc");
        }
        // A null or empty id returns null without looking at the timers.
        if (StringUtil.isEmpty(dataId)) return null;
        RetryInfo info = getRetryInfo("data:" + dataId);
        if (info == null) {
            return null;
        }
        // Returns null if the entry under this key holds something other than a DataBean.
        if (!(info.data instanceof DataBean)) {
            return null;
        }
        return (DataBean) info.data;
    }

    public void removeListener(DataBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "34886097118a33594213d17cce518af9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "34886097118a33594213d17cce518af9");
            return;
        }
        if (data == null) {
            return;
        }
        removeTimer("data:" + data.getId());
    }

    @Override
    public void notifyRetry(String key, Object data) {
        if (PatchProxy.isSupport(new Object[]{key, data}, this, changeQuickRedirect, false, "79799f9f8d7558941ff21661ec8182bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, data}, this, changeQuickRedirect, false, "79799f9f8d7558941ff21661ec8182bf");
            return;
        }
        if (!(data instanceof DataBean)) {
            return;
        }

        DataBean result = (DataBean) data;
        processor.process(result);
    }

    @Override
    public void notifyTimeout(String key, Object data) {
        if (PatchProxy.isSupport(new Object[]{key, data}, this, changeQuickRedirect, false, "02ec7b5ba00a4d7d61c76a6cd10a998a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, data}, this, changeQuickRedirect, false, "02ec7b5ba00a4d7d61c76a6cd10a998a");
            return;
        }
        if (!(data instanceof DataBean)) {
            return;
        }

        DataBean result = (DataBean) data;
        // On timeout the processor gets the fixed code 10020, the bean's id, 0 and the bean's
        // payload rather than the bean itself.
        processor.process(10020, result.getId(), 0L, result.getData());
    }
}
