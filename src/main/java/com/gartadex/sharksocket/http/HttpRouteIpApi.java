package com.gartadex.sharksocket.http;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.aa;
import okhttp3.ac;
import okhttp3.y;
import okhttp3.z;

import org.json.JSONArray;

public final class HttpRouteIpApi implements RouteIpApi {
    public static final RouteIpApi INSTANCE = new HttpRouteIpApi();
    private static final Pattern IP_PATTERN = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
    static final private String ROUTE_DOMAIN_HOST_HEADER = "route.example";

    private y httpClient;

    private HttpRouteIpApi(){
        httpClient = new y();
    }

    @Override
    public final String requestRouteIpByDomain(String routeDomain) {
        String.format("requestRouteIpByRouteDomain: %s", routeDomain);

        String ip = null;

        ip = requestIp("http://" + routeDomain + "/api/serviceIp");

        return ip;
    }

    @Override
    public final List<String> queryDomainIps(String routeIp, String domain){
        List<String> ips = null;

        String url = String.format("http://route.example/api/dns?domain=%s", domain);
        try {
            HttpUrl httpUrl = HttpUrl.g(url);
            HttpUrl realUrl = httpUrl.v()
                    .f(routeIp)
                    .c();

            aa request = new aa.a()
                    .a(realUrl)
                    .a("host", ROUTE_DOMAIN_HOST_HEADER)
                    .d();

            ac response = z.a(httpClient, request, false).b();
            String string = response.g.g();
            JSONArray jsa = new JSONArray(string);
            ips = new ArrayList<String>();
            for(int index = 0; index< jsa.length(); index++){
                String ip = jsa.getString(index);
                if (ip != null && isIpAddress(ip)) {
                    ips.add(ip);
                }
            }
        }catch(Exception e){
            ips = null;
        }

        return ips;
    }

    @Override
    public final String requestRouteIpByIp(String routeIp) {
        String.format("requestRouteIpByIp: %s", routeIp);

        String ip = null;

        ip = requestIp("http://" + routeIp + "/api/serviceIp");

        return ip;
    }

    private String parseFirstIp(ac response) throws Exception {
        String string = response.g.g();
        JSONArray jsa = new JSONArray(string);
        String ip = jsa.getString(0);

        Matcher m = IP_PATTERN.matcher(ip);

        if (m.matches()) {
            return ip;
        } else {
            return null;
        }
    }

    private boolean isIpAddress(String ip){
        Matcher m = IP_PATTERN.matcher(ip);

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    private List<String> parseIpList(ac response) throws Exception{
        List<String> ips = null;

        String string = response.g.g();
        JSONArray jsa = new JSONArray(string);
        ips = new ArrayList<String>();
        for(int index = 0; index< jsa.length(); index++){
            String ip = jsa.getString(index);
            if (ip != null && isIpAddress(ip)) {
                ips.add(ip);
            }
        }

        return ips;
    }

    private String requestIp(String url) {
        String ip = null;
        try {
            aa request = new aa.a()
                    .a(url)
                    .a("host", ROUTE_DOMAIN_HOST_HEADER)
                    .d();
            ac response = z.a(httpClient, request, false).b();
            ip = parseFirstIp(response);
        } catch (Exception e) {
            ip = null;
        }

        return ip;
    }
}
