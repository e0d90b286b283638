package com.dianping.titans.js;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the JS handler for a method name a page calls: those registered here first, then the
 * handlers the service registry lists under BaseJsHandler (the app's "qcsr.*" ones), for the
 * namespaces the app added to the valid domains.
 */
public final class JsHandlerFactory {

    private static final Set<String> VALID_DOMAINS = Collections.synchronizedSet(new HashSet<String>());
    private static final Map<String, Class<? extends JsHandler>> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, String> SIGNATURES = new ConcurrentHashMap<>();
    private static final CopyOnWriteArrayList<PublishListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        // The container's own web APIs (titans) and those its adapter hands to the app (titansadapter),
        // each under the method name a page calls.
        HANDLERS.put("getClipboard", com.dianping.titans.js.jshandler.GetClipboardJsHandler.class);
        HANDLERS.put("getContactList", com.dianping.titans.js.jshandler.GetContactListJsHandler.class);
        HANDLERS.put("getVersion", com.dianping.titans.js.jshandler.GetVersionJsHandler.class);
        HANDLERS.put("isInstalledApp", com.dianping.titans.js.jshandler.IsInstalledAppJsHandler.class);
        HANDLERS.put("onScroll", com.dianping.titans.js.jshandler.OnScrollJsHandler.class);
        HANDLERS.put("offScroll", com.dianping.titans.js.jshandler.OffScrollJsHandler.class);
        HANDLERS.put("openScheme", com.dianping.titans.js.jshandler.OpenSchemeJsHandler.class);
        HANDLERS.put("popTo", com.dianping.titans.js.jshandler.PopToJsHandler.class);
        HANDLERS.put("preloadPage", com.dianping.titans.js.jshandler.PreloadPageJsHandler.class);
        HANDLERS.put("registerServiceWorker", com.dianping.titans.js.jshandler.RegisterServiceWorkerJsHandler.class);
        HANDLERS.put("unregisterServiceWorker", com.dianping.titans.js.jshandler.UnregisterServiceWorkerJsHandler.class);
        HANDLERS.put("store", com.dianping.titans.js.jshandler.StoreJsHandler.class);
        HANDLERS.put("retrieve", com.dianping.titans.js.jshandler.RetrieveJsHandler.class);
        HANDLERS.put("remove", com.dianping.titans.js.jshandler.RemoveJsHandler.class);
        HANDLERS.put("sendSMS", com.dianping.titans.js.jshandler.SendSMSJsHandler.class);
        HANDLERS.put("shareToChannel", com.dianping.titans.js.jshandler.ShareToChannelJsHandler.class);
        HANDLERS.put("showSharePanel", com.dianping.titans.js.jshandler.ShowSharePanelJsHandler.class);
        HANDLERS.put("shark", com.dianping.titans.js.jshandler.SharkJsHandler.class);
        HANDLERS.put("syncLog", com.dianping.titans.js.jshandler.SyncLogJsHandler.class);
        HANDLERS.put("updateWebBundle", com.dianping.titans.js.jshandler.UpdateWebBundleJsHandler.class);
        HANDLERS.put("updateWebBundles", com.dianping.titans.js.jshandler.UpdateWebBundlesJsHandler.class);
        HANDLERS.put("downloadImage", com.dianping.titans.js.jshandler.download.image.DownloadImageJsHandler.class);
        HANDLERS.put("startRecord", com.dianping.titans.js.jshandler.record.StartRecordJsHandler.class);
        HANDLERS.put("stopRecord", com.dianping.titans.js.jshandler.record.StopRecordJsHandler.class);
        HANDLERS.put("bind", com.dianping.titansadapter.js.BindJsHandler.class);
        HANDLERS.put("jumpToScheme", com.dianping.titansadapter.js.JumpToSchemeJsHandler.class);
        HANDLERS.put("logout", com.dianping.titansadapter.js.LogoutJsHandler.class);
        HANDLERS.put("pay", com.dianping.titansadapter.js.PayJsHandler.class);
        HANDLERS.put("uploadPhoto", com.dianping.titansadapter.js.UploadPhotoJsHandler.class);
    }

    private JsHandlerFactory() {
    }

    public static void registerJsHandler(String method, Class<? extends JsHandler> handler) {
        if (!TextUtils.isEmpty(method) && handler != null) {
            HANDLERS.put(method, handler);
        }
    }

    /** As above; the handler reports signature as its own (see BaseJsHandler#getSignature). */
    public static void registerJsHandler(String method, String signature, Class<? extends JsHandler> handler) {
        registerJsHandler(method, handler);
        if (!TextUtils.isEmpty(method) && signature != null) {
            SIGNATURES.put(method, signature);
        }
    }

    public static String getSignature(String method) {
        return method == null ? null : SIGNATURES.get(method);
    }

    /**
     * Makes a fresh handler for method, or null when none is known. Handlers registered here are
     * always found; those the service registry lists are found only when the method's namespace
     * (the part before the first '.', e.g. "qcsr" in "qcsr.chooseImage") is a valid domain.
     */
    public static JsHandler createJsHandler(String method) {
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        Class<?> type = HANDLERS.get(method);
        if (type == null && isValidDomain(method)) {
            type = registryClass(method);
        }
        if (type == null || !JsHandler.class.isAssignableFrom(type)) {
            return null;
        }
        try {
            return (JsHandler) type.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isValidDomain(String method) {
        int dot = method.indexOf('.');
        return dot > 0 && VALID_DOMAINS.contains(method.substring(0, dot));
    }

    /** Sends an event to every page that listens. */
    public static void publish(JSONObject event) {
        for (PublishListener listener : LISTENERS) {
            listener.onPublish(event);
        }
    }

    public static void addPublishListener(PublishListener listener) {
        if (listener != null) {
            LISTENERS.addIfAbsent(listener);
        }
    }

    public static void removePublishListener(PublishListener listener) {
        LISTENERS.remove(listener);
    }

    private static Class<?> registryClass(String method) {
        Map<String, String> registered = ServiceLoader.getServiceMap().get(BaseJsHandler.class.getName());
        String name = registered == null ? null : registered.get(method);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Told of each published event. */
    public interface PublishListener {
        void onPublish(JSONObject event);
    }
}
