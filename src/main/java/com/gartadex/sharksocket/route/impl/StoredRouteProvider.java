/*
 * Keeps the route server IP and each domain's chosen IP as strings in a RouteStorage. The route IP
 * sits under one fixed key, and each domain sits under KEY_PREFIX followed by the domain name.
 */
package com.gartadex.sharksocket.route.impl;

import com.gartadex.sharksocket.route.RouteProvider;
import com.gartadex.sharksocket.route.RouteStorage;

/*
 * StoredRouteProvider
 *
 * 存储Provider
 *
 * 利用SharedPrefs来存储配置参数
 *
 */
public final class StoredRouteProvider implements RouteProvider {
    public final static RouteProvider INSTANCE = new StoredRouteProvider();

    static final private String KEY_PREFIX = "pike_ip_";
    static final private String ROUTE_DOMAIN_KEY = "pike_ip_sharksocket.dianping.com";

    private RouteStorage storage;

    private StoredRouteProvider(){
        storage = SharedPrefsRouteStorage.INSTANCE;
    }

    @Override
    public final String getRouteIp(){
        return storage.getValue(ROUTE_DOMAIN_KEY);
    }

    @Override
    public final boolean setRouteIp(final String ip){
        boolean success = false;
        // A null ip is not written and returns false, so the stored route IP stays as it was.
        if(ip != null){
            return storage.putValue(ROUTE_DOMAIN_KEY, ip);
        }
        return success;
    }

    @Override
    public final boolean setDomainIp(final String domain, final String ip){
        // Either argument being null skips the write and returns false.
        if(domain != null && ip != null){
            return storage.putValue(KEY_PREFIX + String.valueOf(domain), ip);
        }
        return false;
    }

    @Override
    public final String getDomainIp(final String domain){
        String ip = null;
        // A null domain reads nothing and yields null, the same result RouteDns treats as "use
        // system DNS".
        if(domain != null){
            return storage.getValue(KEY_PREFIX + String.valueOf(domain));
        }
        return ip;
    }
}
