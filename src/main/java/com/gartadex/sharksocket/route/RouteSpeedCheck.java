/*
 * Starts an asynchronous fastest-IP check for a domain and returns its Future.
 */
package com.gartadex.sharksocket.route;

import java.util.concurrent.Future;

public interface RouteSpeedCheck {
    Future checkSpeed(String domain, long timeout);
}
