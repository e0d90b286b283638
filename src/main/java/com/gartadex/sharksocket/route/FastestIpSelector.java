package com.gartadex.sharksocket.route;

import java.util.List;

/** Picks, among the route IPs, the one that answers fastest. */
public interface FastestIpSelector {
    /** The fastest reachable IP, or null when none answered within timeout (ms). */
    String selectFastest(List<String> ips, long timeout);
}
