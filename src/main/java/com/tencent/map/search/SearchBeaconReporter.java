/*
 * Turns each outcome of a route request into a WalkRouteResult that carries an error code and a
 * message, and attaches a SearchBeaconEvent as its navInfo. Each public report method sends that
 * event through sendSearchEvent. reportSerializeError and reportHttpResponse return null when
 * their input holds no failure, so a non-null value from them is an error result.
 * reportRouteResult always returns a result, substituting a parse error for null input. Each send
 * is wrapped so that a reporting failure is only logged and never changes the returned result.
 */
package com.tencent.map.search;

import com.tencent.map.navi.beacon.BeaconHelper;
import com.tencent.map.navi.beacon.event.SearchBeaconEvent;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.tools.net.exception.NetUnavailableException;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetResponse;

import org.json.JSONObject;

/**
 * 搜索/算路埋点上报器，构建搜索结果对应的信标数据并发送。
 */
public class SearchBeaconReporter {

    /**
     * 序列化失败（错误码 200101）
     *
     * @param result    序列化后的请求数据，为 null 时视为失败
     * @param eventCode 事件码
     * @return 错误结果对象；数据不为 null 时返回 null
     */
    public WalkRouteResult reportSerializeError(byte[] result, int eventCode) {
        // Only a null payload is a failure; any non-null array, even an empty one, returns null
        // and sends nothing.
        if (result == null) {
            WalkRouteResult walkRouteResult = new WalkRouteResult(200101, "请求参数序列化失败");
            SearchBeaconEvent beaconEvent = new SearchBeaconEvent();
            beaconEvent.setErrorCode(walkRouteResult.errorCode);
            beaconEvent.setDescription(walkRouteResult.errorMessage2);
            walkRouteResult.navInfo = beaconEvent;
            try {
                sendSearchEvent(beaconEvent, eventCode);
            } catch (Exception e) {
                TLog.e("[BeaconEvent]", 1, "sendSearchEvent Bytes : " + e);
            }
            return walkRouteResult;
        }
        return null;
    }

    /**
     * HTTP 异常（错误码 1001 / 1003，网络不可用时 1002）
     *
     * @param netResponse 网络响应，携带异常时才生成错误结果
     */
    public WalkRouteResult reportHttpResponse(NetResponse netResponse, long costTime, int eventCode) {
        // The status code alone never triggers a report; only an attached exception does.
        if (netResponse == null || netResponse.exception == null) {
            return null;
        }
        Exception netUnavailableException = netResponse.exception;
        // Network-unavailable errors go to reportException, which sends its own 1002 event, so no
        // HTTP event is built for them.
        if (netUnavailableException instanceof NetUnavailableException) {
            return reportException(netUnavailableException, eventCode);
        }
        WalkRouteResult httpError = buildHttpError(netUnavailableException, netResponse.statusCode, costTime, eventCode);
        try {
            // buildHttpError only builds the event, so this is the single send for codes 1001 and
            // 1003.
            sendSearchEvent(httpError.navInfo, eventCode);
        } catch (Exception e) {
            TLog.e("[BeaconEvent]", 1, "sendSearchEvent http : " + e);
        }
        return httpError;
    }


    /**
     * 上报算路解析结果；结果为 null 时按解析失败（错误码 200102）处理。
     *
     * @param walkRouteResult 解析得到的结果
     */
    public WalkRouteResult reportRouteResult(WalkRouteResult walkRouteResult, long startTime, long endTime, long costTime, int eventCode) {
        // A null result becomes the 200102 parse error. Its navInfo is replaced by the fresh event
        // below, so only the code and message carry over.
        if (walkRouteResult == null) {
            walkRouteResult = buildParseError();
        }
        SearchBeaconEvent beaconEvent = new SearchBeaconEvent();
        beaconEvent.setErrorCode(walkRouteResult.errorCode);
        beaconEvent.setStatusCode(200);
        beaconEvent.setNetCost((int) costTime);
        beaconEvent.setTotalCost((int) startTime);
        beaconEvent.setParseCost((int) endTime);
        walkRouteResult.navInfo = beaconEvent;
        // A non-empty route list counts as a hit: result flag 1 and the first route's distance are
        // recorded. Otherwise the result's message becomes the description, so a 200102 result
        // reports its parse-failure text.
        if (walkRouteResult.routes != null && !walkRouteResult.routes.isEmpty()) {
            beaconEvent.setResultFlag(1);
            beaconEvent.setDistance(walkRouteResult.routes.get(0).routeDistance);
            try {
                sendSearchEvent(beaconEvent, eventCode);
            } catch (Exception e) {
                TLog.e("[BeaconEvent]", 1, "sendSearchEvent parse : " + e);
            }
        } else {
            beaconEvent.setDescription(walkRouteResult.errorMessage2);
            try {
                sendSearchEvent(beaconEvent, eventCode);
            } catch (Exception e) {
                TLog.e("[BeaconEvent]", 1, "sendSearchEvent parse fail : " + e);
            }
        }
        return walkRouteResult;
    }

    /**
     * The event built here is overwritten by reportRouteResult before any send, so it is never
     * reported itself.
     */
    private WalkRouteResult buildParseError() {
        WalkRouteResult walkRouteResult = new WalkRouteResult(200102, "返回数据解析失败");
        SearchBeaconEvent beaconEvent = new SearchBeaconEvent();
        beaconEvent.setErrorCode(walkRouteResult.errorCode);
        beaconEvent.setDescription(walkRouteResult.errorMessage2);
        walkRouteResult.navInfo = beaconEvent;
        return walkRouteResult;
    }

    /**
     * 网络不可用（错误码 1002）或网络库异常（错误码 200103）
     */
    public WalkRouteResult reportException(Exception exception, int eventCode) {
        SearchBeaconEvent beaconEvent = new SearchBeaconEvent();
        WalkRouteResult walkRouteResult;
        // Only NetUnavailableException maps to 1002, and it gets no description. Any other
        // exception maps to 200103 with a description set.
        if (exception instanceof NetUnavailableException) {
            walkRouteResult = new WalkRouteResult(1002, "无网络");
        } else {
            walkRouteResult = new WalkRouteResult(200103, "网路库异常");
            beaconEvent.setDescription("网路库异常!");
        }
        beaconEvent.setErrorCode(walkRouteResult.errorCode);
        try {
            sendSearchEvent(beaconEvent, eventCode);
        } catch (Exception e) {
            TLog.e("[BeaconEvent]", 1, "sendSearchEvent NetCrash : " + e);
        }
        walkRouteResult.navInfo = beaconEvent;
        return walkRouteResult;
    }


    /**
     * 构建 HTTP 异常对应的 WalkRouteResult，设置状态码、错误码、描述等信标参数。
     *
     * @param netUnavailableException HTTP 层异常
     * @param statusCode  HTTP 状态码
     * @param costTime                耗时毫秒数
     * @param eventCode               事件码
     */
    private WalkRouteResult buildHttpError(Exception netUnavailableException, int statusCode, long costTime, int eventCode) {
        // Timeout detection is textual: a lower-cased toString such as
        // "java.net.sockettimeoutexception: ..." contains "timeout" and gives 1003, while anything
        // else gives 1001. costTime fills both net cost and total cost.
        WalkRouteResult walkRouteResult = new WalkRouteResult();
        SearchBeaconEvent beaconEvent = new SearchBeaconEvent();
        walkRouteResult.navInfo = beaconEvent;
        beaconEvent.setStatusCode(statusCode);
        beaconEvent.setNetCost((int) costTime);
        beaconEvent.setTotalCost((int) costTime);
        if (netUnavailableException != null) {
            beaconEvent.setTimeout(netUnavailableException.toString().toLowerCase().contains("timeout") ? 1 : 0);
        }
        if (beaconEvent.getTimeout() == 1) {
            walkRouteResult.errorCode = 1003;
            walkRouteResult.errorMessage2 = "请求超时";
        } else {
            walkRouteResult.errorCode = 1001;
            walkRouteResult.errorMessage2 = "网络错误";
        }
        beaconEvent.setErrorCode(walkRouteResult.errorCode);
        return walkRouteResult;
    }

    /**
     * A null event is replaced by an empty one so a report still goes out. The description is
     * wrapped as JSON under NSLocalizedDescriptionKey and stored as extra info; org.json drops a
     * null value, which leaves "{}". The event is then sent under BEA_SEARCH_ROUTE with the given
     * event code.
     */
    public void sendSearchEvent(SearchBeaconEvent beaconEvent, int eventCode) throws Exception {
        if (beaconEvent == null) {
            beaconEvent = new SearchBeaconEvent();
        }
        JSONObject json = new JSONObject();
        json.put("NSLocalizedDescriptionKey", beaconEvent.getDescription());
        beaconEvent.setExtraInfo(json.toString());
        BeaconHelper.sentSearchEvent(BeaconHelper.BEA_SEARCH_ROUTE, eventCode, beaconEvent);
    }

}
