/*
 * Passes addObserver and removeObserver calls to a fixed chain of notification handlers.
 * register() first fills the static observers list with four handlers, in the order unread count,
 * quick reply, login state, day/night, and then adds a new instance to ServiceBridge. a(String,
 * Map, e) sends each call to notifyAdd or notifyRemove based on its service string. Those methods
 * offer the args to each handler in list order until one returns true. All instances share the
 * list, and until register() has run the list is empty, so both notify methods return at once.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.dispatch.notification.DayNightNotification;
import com.meituan.qcs.r.plugins.dispatch.notification.LoginStateNotification;
import com.meituan.qcs.r.plugins.dispatch.notification.NotificationHandler;
import com.meituan.qcs.r.plugins.dispatch.notification.QuickReplyNotification;
import com.meituan.qcs.r.plugins.dispatch.notification.UnreadCountNotification;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlutterObserverService implements c_2<Boolean> {
    public static ChangeQuickRedirect redirect;
    private static final String logTag = "Flutter-MethodChannel-Observer";

    /**
     * Shared by all instances and empty at class load, so any call that arrives before
     * initObservers runs is dropped. The order of entries matters, because the first handler that
     * claims a call stops the search.
     */
    private static List<NotificationHandler> observers = new ArrayList<>();

    @Override
    public boolean a(String service, Map args, e<Boolean> callback) {
        Object[] objArr = {service, args, callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        // If PatchProxy reports a patch for this method, its dispatched result is returned and
        // none of the routing below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d9983ffcc0f0ead3adcc5fcf9e0fe61", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d9983ffcc0f0ead3adcc5fcf9e0fe61")).booleanValue();
        }
        // A service that matches neither case does nothing here but still gets TRUE below. A null
        // service throws NullPointerException from the String switch.
        switch (service) {
            case "addObserver": notifyAdd(args); break;
            case "removeObserver": notifyRemove(args); break;
        }

        // Reached after any routing, whatever the handlers returned, so TRUE does not show that
        // any handler accepted the call.
        callback.a(Boolean.TRUE);

        return true;
    }

    private void notifyRemove(final Map args) {
        Object[] objArr = {args};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68dcb7265a337654a133f9a2cc0fff53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68dcb7265a337654a133f9a2cc0fff53");
        } else {
            // Returns early with nothing to notify when register() has not yet filled the list.
            if (observers == null || observers.size() == 0) {
                return;
            }

            // First match wins. For example, if UnreadCountNotification returns true for these
            // args, QuickReplyNotification and the later handlers are never asked. If no handler
            // returns true, the call is silently dropped.
            for (NotificationHandler observer : observers) {
                if (observer.onRemoveObserver(args)) {
                    break;
                }
            }
        }
    }

    private void notifyAdd(final Map args) {
        Object[] objArr = {args};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a7891911d5a4a6508300d1349857571", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a7891911d5a4a6508300d1349857571");
        } else {
            if (observers == null || observers.size() == 0) {
                return;
            }

            // Same first-match rule as notifyRemove, so the handler order set in initObservers
            // decides which handler claims an addObserver call.
            for (NotificationHandler observer : observers) {
                if (observer.onAddObserver(args)) {
                    break;
                }
            }
        }
    }

    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db563e9b3020f421acd007f164da9c54", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db563e9b3020f421acd007f164da9c54");
        }

        // These two names are the same two strings that the switch in a(String, Map, e) routes.
        List<String> result = new ArrayList<>();
        result.add("addObserver");
        result.add("removeObserver");
        return result;
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object object) {

    }

    @Override
    public String c() {
        return "QcsrService";
    }

    private static void initObservers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d48342a8f8e4462773d4d1b453f8751b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d48342a8f8e4462773d4d1b453f8751b");
        } else {
            // Clearing the list instead of appending to it stops repeated register() calls from
            // stacking duplicate handlers. After two calls the list still holds exactly four.
            if (observers == null) {
                observers = new ArrayList<>();
            } else {
                observers.clear();
            }
            observers.add(new UnreadCountNotification());
            observers.add(new QuickReplyNotification());
            observers.add(new LoginStateNotification());
            observers.add(new DayNightNotification());
        }
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bd82e461ca837fb8e76c43883c06e07a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bd82e461ca837fb8e76c43883c06e07a");
            return;
        }

        // The list is filled before the instance is added, so calls that arrive after addHandler
        // find all four handlers in place.
        initObservers();
        ServiceBridge.getInstance().addHandler(new FlutterObserverService());
    }
}
