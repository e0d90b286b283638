// Stands in for the IM SDK's core-data module (com.sankuai.xm.coredata.processor.DataProcessor): the service the
// user's core data is synced from cannot be had, so a sync only records when it was asked for and clear forgets it.
package com.sankuai.xm.coredata.processor;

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
}
