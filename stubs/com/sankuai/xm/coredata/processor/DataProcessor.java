// Stands in for the IM SDK's core-data module (com.sankuai.xm.coredata.processor.DataProcessor): the service the
// user's core data is synced from cannot be had, so a sync only records when it was asked for, clear forgets it and processed items go to the SDK log.
package com.sankuai.xm.coredata.processor;

import com.sankuai.xm.coredata.bean.DataBean;
import com.sankuai.xm.log.LogFacade;

public final class DataProcessor {
    private static final DataProcessor INSTANCE = new DataProcessor();
    private volatile long lastSyncRequest;

    public static DataProcessor getInstance() {
        return INSTANCE;
    }

    private DataProcessor() {
    }

    /** Asks for the user's core data after a login. */
    public void sync() {
        lastSyncRequest = System.currentTimeMillis();
        LogFacade.logInfo("DataProcessor", "sync requested at %d", lastSyncRequest);
    }

    /** Forgets the user's core data after a logout. */
    public void clear() {
        lastSyncRequest = 0;
    }

    /** A core-data item arrived (or was handed back for another try). */
    public void process(DataBean bean) {
        LogFacade.logInfo("DataProcessor", "data %s (%d bytes)", bean.getId(), bean.getData() == null ? 0 : bean.getData().length);
    }

    /** A core-data item ended with the code (e.g. 10020: its retries ran out). */
    public void process(int code, String id, long time, byte[] data) {
        LogFacade.logWarn("DataProcessor", "data %s ended with %d at %d", id, code, time);
    }
}
