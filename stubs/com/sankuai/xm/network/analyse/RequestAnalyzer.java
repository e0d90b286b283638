// Stands in for the IM SDK network layer's per-request diagnosis (com.sankuai.xm.network.analyse.RequestAnalyzer).
package com.sankuai.xm.network.analyse;

/** What is known about one request's run: the failure (if any) and the network it ran on. */
public class RequestAnalyzer {
    public String exceptionClass;
    public String exceptionMessage;
    public String networkType;
    public String operator;
}
