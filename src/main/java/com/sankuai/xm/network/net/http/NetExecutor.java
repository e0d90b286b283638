package com.sankuai.xm.network.net.http;

import com.sankuai.xm.network.net.NetResponse2;

/**
 * Sends one HTTP call and returns what came back.
 */
public interface NetExecutor {
    NetResponse2 execute(HttpCall httpCall) throws Exception;
}
