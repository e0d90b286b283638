package com.dianping.networklog;

/**
 * Says whether the network log of a type is switched on, and under which switch key.
 */
public interface LogSwitchProvider {

    boolean isNetworkLogEnabled(String type);

    String getSwitchKey();
}
