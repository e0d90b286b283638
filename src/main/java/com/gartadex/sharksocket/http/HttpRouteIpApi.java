/*
 * Fetches route-server data over plain HTTP through one shared OkHttpClient. Both route-IP lookups
 * go through requestIp, which GETs /api/serviceIp on the given host and keeps the first element of
 * the JSON array reply only if it passes IP_PATTERN. queryDomainIps sends its request to a route
 * IP but passes ROUTE_DOMAIN_HOST_HEADER as Host, then keeps each array entry that matches the
 * pattern. No public method throws: any exception during the call, parse or match becomes null.
 */
package com.gartadex.sharksocket.http;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import org.json.JSONArray;

public final class HttpRouteIpApi implements RouteIpApi {
    public static final RouteIpApi INSTANCE = new HttpRouteIpApi();
    private static final Pattern IP_PATTERN = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
    static final private String ROUTE_DOMAIN_HOST_HEADER = "route.example";

    private OkHttpClient httpClient;

    private HttpRouteIpApi(){
        httpClient = new OkHttpClient();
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

        // The URL is built with the route domain and its host is then replaced by routeIp, so the
        // connection goes to that address while the explicit Host header still names the route
        // domain.
        String url = String.format("http://route.example/api/dns?domain=%s", domain);
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            HttpUrl realUrl = httpUrl.newBuilder()
                    .host(routeIp)
                    .build();

            Request request = new Request.Builder()
                    .url(realUrl)
                    .header("host", ROUTE_DOMAIN_HOST_HEADER)
                    .build();

            Response response = httpClient.newCall(request).execute();
            String string = response.body().string();
            JSONArray jsa = new JSONArray(string);
            // An empty reply array gives an empty list, not null; null is returned only when the
            // request or the parsing throws.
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

    private String parseFirstIp(Response response) throws Exception {
        String string = response.body().string();
        JSONArray jsa = new JSONArray(string);
        // An empty array makes getString throw, and requestIp catches that and returns null.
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

    private List<String> parseIpList(Response response) throws Exception{
        List<String> ips = null;

        String string = response.body().string();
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
            Request request = new Request.Builder()
                    .url(url)
                    .header("host", ROUTE_DOMAIN_HOST_HEADER)
                    .build();
            Response response = httpClient.newCall(request).execute();
            ip = parseFirstIp(response);
        } catch (Exception e) {
            ip = null;
        }

        return ip;
    }
}
