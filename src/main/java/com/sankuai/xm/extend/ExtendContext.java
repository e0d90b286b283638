package com.sankuai.xm.extend;

import com.sankuai.xm.network.HttpService;
import com.sankuai.xm.threadpool.ThreadPoolService;

/**
 * Gives extension code access to config, networking, platform info, logging, monitoring and
 * threads.
 */
public interface ExtendContext {
    ExtendConfig getExtendConfig();

    HttpService getHttpService();

    Platform2 getPlatform();

    Logger getLogger();

    Monitor getMonitor();

    FormBodyRewriter getConfig();

    ThreadPoolService getThreadPool();
}
