/*
 * Runs a background speed check for one domain. It finds a reachable route server IP and stores
 * it, then asks that server for the domain's candidate IPs. It picks the fastest candidate by
 * connect latency and stores it as the domain's IP, which RouteDns later returns from lookup.
 * Every check goes through one shared executor, so checks run one at a time in submission order.
 */
package com.gartadex.sharksocket.route.impl;

import com.gartadex.sharksocket.http.HttpRouteIpApi;
import com.gartadex.sharksocket.http.RouteIpApi;
import com.gartadex.sharksocket.route.FastestIpSelector;
import com.gartadex.sharksocket.route.RouteProvider;
import com.gartadex.sharksocket.route.RouteSpeedCheck;
import com.gartadex.sharksocket.util.NamedThreadFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * RouteSpeedChecker use RouteProvider,RouteIpApi,FastestIpSelector to确定域名与IP最短路径
 *
 * 根路由服务->域名查询服务->最优选择器
 *
 * 调用方只需要调用checkSpeed(String, long)进行异步测速任务，会返回Future
 *
 */
public class RouteSpeedChecker implements RouteSpeedCheck {
    public final static RouteSpeedCheck INSTANCE = new RouteSpeedChecker();
    private static final ExecutorService EXECUTOR;

    static {
        String threadNameTag = RouteSpeedChecker.class.getSimpleName();
        // Core and maximum size of 1 give a single worker; AbortPolicy makes submit throw
        // RejectedExecutionException once 1024 tasks are already waiting.
        EXECUTOR = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024), new NamedThreadFactory(threadNameTag), new ThreadPoolExecutor.AbortPolicy());
    }

    private FastestIpSelector selector;
    private RouteProvider provider;
    private RouteIpApi api;

    private RouteSpeedChecker(){
        selector = FastestIpSelectorImpl.INSTANCE;
        provider = StoredRouteProvider.INSTANCE;
        api = HttpRouteIpApi.INSTANCE;
    }

    @Override
    public final Future checkSpeed(final String domain, final long timeout) {
        return EXECUTOR.submit(new Runnable() {
            @Override
            public final void run() {
                String routeIp = resolveRouteIp();
                if (routeIp != null) {
                    // The route IP is saved before the domain query, so the next check starts from
                    // it even if this query returns nothing.
                    provider.setRouteIp(routeIp);

                    List<String> ips = api.queryDomainIps(routeIp, domain);
                    // A null list ends the task without touching the stored domain IP, so RouteDns
                    // keeps using any earlier value.
                    if (ips != null) {

                        String fastestIp = selector.selectFastest(ips, timeout);

                        // When no candidate connects, the domain's previous IP is kept rather than
                        // cleared.
                        if (fastestIp != null) {
                            provider.setDomainIp(domain, fastestIp);
                        }
                        String.format("speed check in %s, result[%s]", ips.toString(), fastestIp);
                    }
                }
            }
        });
    }

    /**
     * Does the same as the first two steps of resolveRouteIp, so it returns null when both
     * requests fail.
     */
    private String resolveRouteIpWithoutDomain() {
        String storedIp = provider.getRouteIp();
        String routeIp = null;

        if (storedIp != null) {
            //根据路由域名/IP获取本地IP路由列表中的IP
            routeIp = api.requestRouteIpByIp(storedIp);
        }

        if (routeIp == null && storedIp != RouteProvider.DEFAULT_IP) {
            //缺省路由IP
            routeIp = api.requestRouteIpByIp(RouteProvider.DEFAULT_IP);
        }

        return routeIp;
    }

    /**
     * Asks the route service by DEFAULT_DOMAIN alone, with no stored or default IP tried first.
     */
    private String requestDomainRouteIp(){
        //路由域名
        return api.requestRouteIpByDomain(RouteProvider.DEFAULT_DOMAIN);
    }

    /**
     * Tries four sources in order, each used only if the one before gave null: the server at the
     * stored route IP, the server at DEFAULT_IP, a lookup by DEFAULT_DOMAIN, and finally
     * DEFAULT_IP as a plain value; with nothing stored and both requests failing the result is
     * DEFAULT_IP.
     */
    private String resolveRouteIp(){
        String storedIp = provider.getRouteIp();
        String routeIp = null;

        if (storedIp != null) {
            //根据路由域名/IP获取本地IP路由列表中的IP
            routeIp = api.requestRouteIpByIp(storedIp);
        }

        // The DEFAULT_IP request is skipped when the stored value is the same reference as
        // DEFAULT_IP, because that server was just asked.
        if (routeIp == null && storedIp != RouteProvider.DEFAULT_IP) {
            //缺省路由IP
            routeIp = api.requestRouteIpByIp(RouteProvider.DEFAULT_IP);
        }

        if (routeIp == null) {
            //路由域名
            routeIp = api.requestRouteIpByDomain(RouteProvider.DEFAULT_DOMAIN);
        }

        if (routeIp == null) {
            //缺省路由IP
            routeIp = RouteProvider.DEFAULT_IP;
        }

        return routeIp;
    }
}
