/*
 * Asks a route server for its service IP or for a domain's candidate IPs.
 */
package com.gartadex.sharksocket.http;

import java.util.List;

public interface RouteIpApi {
    String requestRouteIpByDomain(String domain);
    String requestRouteIpByIp(String ip);
    List<String> queryDomainIps(String routeIp, String domain);
}
