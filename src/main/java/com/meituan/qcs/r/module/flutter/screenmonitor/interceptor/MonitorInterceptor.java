/*
 * Reports successful network calls to the screen monitor: each response with status 200 triggers a
 * page event pairing the current monitored page name with the request URL, trimmed to its API
 * path. The response itself is passed back unchanged, and errors raised while reporting are logged
 * instead of thrown.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.interceptor;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.ScreenMonitorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class MonitorInterceptor implements Interceptor {

    /**
     * When PatchProxy reports support for a method, that method returns the result of
     * accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if(PatchProxy.isSupport(new Object[]{chain} ,this, changeQuickRedirect, false, "abdf87ba268652715141529b8b5b1f22" ,4611686018427387904L)){
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain} ,this, changeQuickRedirect, false, "abdf87ba268652715141529b8b5b1f22");
        }else {
            Request request = chain.request();
            // The request proceeds first so the status code is known; only exactly 200 is
            // reported.
            RawResponse rawResponse = chain.proceed(request);
            if(rawResponse.code() == 200){
                // Any exception here is caught so a monitoring failure cannot fail the network
                // call.
                try {
                    String url = subString(request.url());
                    String pageName = ScreenMonitorManager.getInstance().getMonitorEnv().getMonitorPageName();
                    ScreenMonitorManager.getInstance().sendPageEvent(pageName, url);
                }catch (Exception e){
                    Logger.error("MonitorInterceptor","intercept exception:" + e.getMessage());
                }
            }
            return rawResponse;
        }
    }

    private String subString(String url){
        if(PatchProxy.isSupport(new Object[]{url} ,this, changeQuickRedirect, false, "1ea330e4cedd364f97505851fc7cc7e6" ,4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{url} ,this, changeQuickRedirect, false, "1ea330e4cedd364f97505851fc7cc7e6");
        }else {
            if(url != null && url.contains("api/") && url.contains("?") && url.indexOf("api/") < url.indexOf("?")){
                url = url.substring(url.indexOf("api/"), url.indexOf("?"));
            }
            return url;
        }
    }
}
