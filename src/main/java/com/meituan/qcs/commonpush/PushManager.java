/*
 * Static entry point for the push library: each public method forwards to the singleton
 * CommonPushManager, the channel registry CommonPushManager2, or their helpers, and reaches
 * straight into their fields. Before running its own body, every public method asks PatchProxy
 * whether a hot patch replaces it, and most repeat that check at each object they reach. init
 * wires up the token store, the listener, the shared type parser, the channels, the dispatcher,
 * the lifecycle tracker and the notification channel. The receiver and type methods then fill two
 * tables that must agree: the parser and the dispatcher's MessageDispatcher. Methods that need the
 * dispatcher do nothing until init has created it.
 */
package com.meituan.qcs.commonpush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.dispatch.LegacyPushDispatcher;
import com.meituan.qcs.commonpush.dispatch.CommonHandler;
import com.meituan.qcs.commonpush.dispatch.MessageDispatcher;
import com.meituan.qcs.commonpush.interfaces.AliasCallback;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.interfaces.PushResult;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.interfaces.MessageFilter;
import com.meituan.qcs.commonpush.interfaces.StatsReporter;
import com.meituan.qcs.commonpush.report.PushReporter;
import com.meituan.qcs.commonpush.report.PushStatistics;
import com.meituan.qcs.commonpush.repo.PushMessageRepository;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.commonpush.utils.PreferenceStore;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.qcs.commonpush.utils.PushMessageParser;
import com.meituan.qcs.commonpush.utils.PushTokenStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the patch hook; every call reads or writes fields of the shared
 * singletons, so all callers in the process see the same registrations.
 */
public final class PushManager {
    // Hot-patch redirect installed by Robust
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Hands a push client to the channel registry under tokenType. The channel loop in init only
     * reaches clients that are already registered when init runs, so register clients first.
     */
    public static void dispatchMessage(int tokenType, PushClient client) {
        // If a patch is installed for this method, PatchProxy runs it with the packed arguments
        // and the original body is skipped. Static methods pass a null target and true; the
        // instance-level checks further in pass the object and false. Every method below opens
        // with this same check, dispatch and return.
        if (PatchProxy.isSupport(new Object[]{tokenType, client}, null, patchRedirect, true, "34733c265892d87f5ad5ec1ca3413c6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tokenType, client}, null, patchRedirect, true, "34733c265892d87f5ad5ec1ca3413c6d");
            return;
        }
        CommonPushManager2.getInstance().registerChannel(tokenType, client);
    }

    /**
     * Runs its body only once. The initialized flag, which initWithToken shares, is set after all
     * steps. Whichever of the two methods completes first turns the other into a no-op.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "76a15345e8f0e064c23caf044dbeec1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "76a15345e8f0e064c23caf044dbeec1f");
            return;
        }
        // This second check lets a patch replace the singleton's own init logic while the static
        // wrapper above stays in place.
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{context}, manager, CommonPushManager.patchRedirect, false, "e3a8805aaec12bfbe8590555e9f6cab5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, manager, CommonPushManager.patchRedirect, false, "e3a8805aaec12bfbe8590555e9f6cab5");
            return;
        }
        if (!manager.initialized) {
            // The token store must exist before getPushToken, getSharkToken or clearPushToken can
            // do anything; until then the getters return an empty string and clearing does
            // nothing.
            manager.tokenStore = new PushTokenStore(context);
            CommonPushManager2 channelManager = CommonPushManager2.getInstance();
            // Subscribes the manager to channel events. The contains check keeps a repeated init
            // from adding it twice. A patch here does not return, so the remaining init steps
            // still run.
            if (PatchProxy.isSupport(new Object[]{manager}, channelManager, CommonPushManager2.changeQuickRedirect, false, "f41ed7d320fe234f114a7ddb43fb366e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{manager}, channelManager, CommonPushManager2.changeQuickRedirect, false, "f41ed7d320fe234f114a7ddb43fb366e");
            } else if (!channelManager.listeners.contains(manager)) {
                channelManager.listeners.add(manager);
            }
            // Gives the channel registry the same PushMessageParser instance that registerType,
            // unregisterType and registerReceiver update, so both sides share one type table.
            CommonPushManager2.getInstance().parser = manager.handlerRegistry;
            CommonPushManager2 clientManager = CommonPushManager2.getInstance();
            if (PatchProxy.isSupport(new Object[]{context}, clientManager, CommonPushManager2.changeQuickRedirect, false, "7f44631d6e79145018b715526f9f5981", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, clientManager, CommonPushManager2.changeQuickRedirect, false, "7f44631d6e79145018b715526f9f5981");
            } else {
                // Attaches the message repository, then calls init on each channel already
                // present. The loop walks the sparse collection by index with valueAt over size()
                // entries.
                clientManager.repository = PushMessageRepository.getInstance(context);
                for (int i = 0; i < clientManager.channels.size(); i++) {
                    clientManager.channels.valueAt(i).init(context);
                }
            }
            // Creating the dispatcher enables setErrorHandler, setMessageFilter, addReceiver,
            // removeReceiver and the dispatcher half of registerType and unregisterType. The cast
            // that follows requires context to be the Application object itself; an Activity or
            // other Context throws ClassCastException there.
            manager.dispatcher = new CommonHandler(context);
            ((Application) context).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
            // Notification channels exist only from API 26 on, so older releases skip this step.
            if (Build.VERSION.SDK_INT >= 26) {
                if (PatchProxy.isSupport(new Object[]{context}, null, NotificationHelper.patchRedirect, true, "bcc495d01f0ea65cd47c11af6f33e014", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context}, null, NotificationHelper.patchRedirect, true, "bcc495d01f0ea65cd47c11af6f33e014");
                } else {
                    // "notification" is the value of Context.NOTIFICATION_SERVICE. The channel
                    // uses importance 3, NotificationManager.IMPORTANCE_DEFAULT, and
                    // setSound(null, null) clears its sound, so notifications posted to it are
                    // silent.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    NotificationChannel channel = new NotificationChannel("com.meituan.qcs.commonpush.notification_channel",
                            "QCS Common Notification", 3);
                    channel.setSound(null, null);
                    // getSystemService can return null, and the channel is then simply not
                    // created; init goes on.
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }
                }
            }
            // Generated handlers that register the annotated push types
            CommonPushManager.loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_1e56c641e9997a458ee1a57b560aae10");
            CommonPushManager.loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_4b6c63380e7e3a1a7b935c13308e0c8a");
            CommonPushManager.loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_d666bc5f2ccdce3269becb86eb4c0ae7");
            // Set last. If an earlier step throws, a later init call runs the whole sequence
            // again, and the listener's contains check keeps that repeat from subscribing twice.
            manager.initialized = true;
        }
    }

    /**
     * Alternative start-up path: it attaches the repository and calls register(context, pushToken)
     * on each channel, but creates no token store, dispatcher, lifecycle tracker or notification
     * channel. After it runs, the token getters return empty strings, the dispatcher-based methods
     * do nothing, and a later init is skipped because initialized is already true.
     */
    public static void initWithToken(Context context, String pushToken) {
        if (PatchProxy.isSupport(new Object[]{context, pushToken}, null, patchRedirect, true, "290124225ff87046e13a86f33a05d9f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, pushToken}, null, patchRedirect, true, "290124225ff87046e13a86f33a05d9f0");
            return;
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        // When the instance-level body is patched, the wrapper returns without setting initialized
        // here.
        if (PatchProxy.isSupport(new Object[]{context, pushToken}, manager, CommonPushManager.patchRedirect, false, "377c930ca4c14afbe5e44765b0d9ab2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, pushToken}, manager, CommonPushManager.patchRedirect, false, "377c930ca4c14afbe5e44765b0d9ab2a");
            return;
        }
        if (!manager.initialized) {
            CommonPushManager2 channelManager = CommonPushManager2.getInstance();
            if (PatchProxy.isSupport(new Object[]{context, pushToken}, channelManager, CommonPushManager2.changeQuickRedirect, false, "c845a50ddc6cb90fc4d20ce7ab15efc2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, pushToken}, channelManager, CommonPushManager2.changeQuickRedirect, false, "c845a50ddc6cb90fc4d20ce7ab15efc2");
            } else {
                // Attaching the repository is the only step this path shares with init; each
                // channel then gets the caller's token.
                channelManager.repository = PushMessageRepository.getInstance(context);
                for (int i = 0; i < channelManager.channels.size(); i++) {
                    channelManager.channels.valueAt(i).register(context, pushToken);
                }
            }
            manager.initialized = true;
        }
    }

    /**
     * Each call builds a new PushReporter and replaces the previous one. setReportEnabled only
     * updates the reporter that exists when it runs, so call initReporter first.
     */
    public static void initReporter(Context context, PushResult result) {
        if (PatchProxy.isSupport(new Object[]{context, result}, null, patchRedirect, true, "a08bcee3f6de62c9bd25792ecf1ed287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, result}, null, patchRedirect, true, "a08bcee3f6de62c9bd25792ecf1ed287");
            return;
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{context, result}, manager, CommonPushManager.patchRedirect, false, "88efedd282de53fdde08ac4bd50983a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, result}, manager, CommonPushManager.patchRedirect, false, "88efedd282de53fdde08ac4bd50983a7");
            return;
        }
        manager.reporter = new PushReporter(context, result);
    }

    /**
     * Stores the config on the manager singleton as alertListener, replacing any earlier one.
     */
    public static void setPushConfig(@Nullable com.meituan.qcs.commonpush.interfaces.PushConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, patchRedirect, true, "9b97bf5936cb88533acbe93713acbcd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, null, patchRedirect, true, "9b97bf5936cb88533acbe93713acbcd9");
            return;
        }
        // Passing null clears the config. getPushCallback then returns null.
        CommonPushManager.getInstance().alertListener = config;
    }

    /**
     * Stored as the dispatcher's interceptor, replacing any earlier one. Before init the
     * dispatcher is null and the handler is dropped, not kept for later.
     */
    public static void setErrorHandler(@NonNull MessageFilter handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, null, patchRedirect, true, "f712a88d4bae63f17bd095fb6e95605b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler}, null, patchRedirect, true, "f712a88d4bae63f17bd095fb6e95605b");
            return;
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{handler}, manager, CommonPushManager.patchRedirect, false, "69bb21b3c3d067fd4022b619c25bbb43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{handler}, manager, CommonPushManager.patchRedirect, false, "69bb21b3c3d067fd4022b619c25bbb43");
            return;
        }
        if (manager.dispatcher != null) {
            manager.dispatcher.interceptor = handler;
        }
    }

    /**
     * Returns the object last passed to setPushConfig; if setPushConfig was never called, the
     * field has not been assigned here.
     */
    @Nullable
    public static com.meituan.qcs.commonpush.interfaces.PushConfig getPushCallback() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e23b7ae6096fa199c110a28347b429bf", 4611686018427387904L)) {
            return (com.meituan.qcs.commonpush.interfaces.PushConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e23b7ae6096fa199c110a28347b429bf");
        }
        return CommonPushManager.getInstance().alertListener;
    }

    /**
     * Stored as the dispatcher's strategyHandler, replacing any earlier one. The object is dropped
     * if init has not created the dispatcher yet.
     */
    public static void setMessageFilter(PushConfig pushConfig) {
        if (PatchProxy.isSupport(new Object[]{pushConfig}, null, patchRedirect, true, "d38d0188d39da2c64e477161fd307473", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushConfig}, null, patchRedirect, true, "d38d0188d39da2c64e477161fd307473");
            return;
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{pushConfig}, manager, CommonPushManager.patchRedirect, false, "741b7091b352099cd174c3834c019db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushConfig}, manager, CommonPushManager.patchRedirect, false, "741b7091b352099cd174c3834c019db7");
            return;
        }
        if (manager.dispatcher != null) {
            manager.dispatcher.strategyHandler = pushConfig;
        }
    }

    /**
     * Registration keyed by an int. The handler and its payload class go into the legacy
     * dispatcher, and the class also goes into the parser's classesById. Unlike registerType, no
     * presence check guards these puts. A null handler skips the legacy dispatcher but still
     * records the class in the parser.
     */
    @Deprecated
    public static <T> void registerReceiver(int pushType, MessageHandler<T> handler, Class<?> clazz) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pushType), handler, clazz}, null, patchRedirect, true, "8e393922bd9f905ff84147ffb0e9898b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pushType), handler, clazz}, null, patchRedirect, true, "8e393922bd9f905ff84147ffb0e9898b");
            return;
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pushType), handler, clazz}, manager, CommonPushManager.patchRedirect, false, "c1298f77bca6a92b58a9d547f9ff7033", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pushType), handler, clazz}, manager, CommonPushManager.patchRedirect, false, "c1298f77bca6a92b58a9d547f9ff7033");
            return;
        }
        LegacyPushDispatcher legacyDispatcher = manager.messageDispatcher;
        // A patch on the legacy dispatcher step does not return, so the parser update below still
        // runs.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pushType), handler, clazz}, legacyDispatcher, LegacyPushDispatcher.changeQuickRedirect, false, "9930747b747bf803de27184ea0af1f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pushType), handler, clazz}, legacyDispatcher, LegacyPushDispatcher.changeQuickRedirect, false, "9930747b747bf803de27184ea0af1f91");
        } else if (handler != null) {
            legacyDispatcher.handlers.put(pushType, handler);
            legacyDispatcher.payloadTypes.put(pushType, clazz);
        }
        PushMessageParser typeRegistry = manager.handlerRegistry;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pushType), clazz}, typeRegistry, PushMessageParser.patchRedirect, false, "07ef41f5bc904039498eb4c9a1a4f633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pushType), clazz}, typeRegistry, PushMessageParser.patchRedirect, false, "07ef41f5bc904039498eb4c9a1a4f633");
            return;
        }
        typeRegistry.classesById.put(pushType, clazz);
    }

    /**
     * Adds a handler for a string push type. The type must already have a payload class in the
     * dispatcher's table, or a RuntimeException is thrown. An empty type or a null handler returns
     * quietly, and a call before init does nothing.
     */
    public static <T> void addReceiver(String pushType, MessageHandler<T> handler) {
        if (PatchProxy.isSupport(new Object[]{pushType, handler}, null, patchRedirect, true, "8dfe799b1395b7b1e9c764ec4baf26d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushType, handler}, null, patchRedirect, true, "8dfe799b1395b7b1e9c764ec4baf26d3");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{pushType, handler}, manager, CommonPushManager.patchRedirect, false, "cdf833ad7834e18dc213cbb4197e40de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType, handler}, manager, CommonPushManager.patchRedirect, false, "cdf833ad7834e18dc213cbb4197e40de");
                return;
            }
            if (manager.dispatcher != null) {
                CommonHandler dispatcher = manager.dispatcher;
                if (PatchProxy.isSupport(new Object[]{pushType, handler}, dispatcher, CommonHandler.changeQuickRedirect, false, "af06836afbdc89aa231ecd32f2edd12e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, handler}, dispatcher, CommonHandler.changeQuickRedirect, false, "af06836afbdc89aa231ecd32f2edd12e");
                    return;
                }
                // Handlers and payload classes live on the MessageDispatcher inside the
                // CommonHandler; this payloadTypes table is the one registerType fills after init.
                MessageDispatcher registry = dispatcher.registry;
                if (PatchProxy.isSupport(new Object[]{pushType, handler}, registry, MessageDispatcher.changeQuickRedirect, false, "63ee442de220a40d91f03bd3ff3b8607", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, handler}, registry, MessageDispatcher.changeQuickRedirect, false, "63ee442de220a40d91f03bd3ff3b8607");
                    return;
                }
                if (TextUtils.isEmpty(pushType) || handler == null) {
                    return;
                }
                // A type registered before init only reached the parser, so this check still
                // throws for it. Call registerType again after init to add it here.
                if (!registry.payloadTypes.containsKey(pushType)) {
                    throw new RuntimeException("Push type: " + pushType + " not registered");
                }
                // The handler's generic message type must match the class registered for this push type
                for (Type type : handler.getClass().getGenericInterfaces()) {
                    // Only interfaces that the handler's own class declares are inspected, because
                    // getGenericInterfaces does not include interfaces inherited from a
                    // superclass. The text of a parameterized MessageHandler<Foo> starts with the
                    // MessageHandler class name followed by "<", which is what the prefix test
                    // matches.
                    if (type.toString().startsWith(MessageHandler.class.getName())) {
                        Class messageClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                        // isAssignable compares the registered class with the handler's type
                        // argument. A mismatch throws before anything is stored, so a rejected
                        // handler leaves the lists unchanged.
                        if (!registry.isAssignable(registry.payloadTypes.get(pushType), messageClass)) {
                            throw new RuntimeException("Push type: " + pushType + " register wrong class");
                        }
                    }
                }
                // The first handler for a type creates its list and later ones append. Handlers
                // therefore keep the order they were added in, and adding the same handler twice
                // stores it twice.
                if (!registry.handlers.containsKey(pushType)) {
                    List<MessageHandler> list = new ArrayList<>();
                    list.add(handler);
                    registry.handlers.put(pushType, list);
                    return;
                }
                registry.handlers.get(pushType).add(handler);
            }
        }
    }

    /**
     * Removes one occurrence: List.remove(Object) drops the first equal entry, so a handler added
     * twice must be removed twice. An unknown type or handler, or a call before init, changes
     * nothing. A list that becomes empty stays in the map.
     */
    public static <T> void removeReceiver(String pushType, MessageHandler<T> handler) {
        if (PatchProxy.isSupport(new Object[]{pushType, handler}, null, patchRedirect, true, "dc4a86238eb260991eb7632afbbf5fb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushType, handler}, null, patchRedirect, true, "dc4a86238eb260991eb7632afbbf5fb2");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{pushType, handler}, manager, CommonPushManager.patchRedirect, false, "d9fa8b27df5d224702bc68e43e2eb094", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType, handler}, manager, CommonPushManager.patchRedirect, false, "d9fa8b27df5d224702bc68e43e2eb094");
                return;
            }
            if (manager.dispatcher != null) {
                CommonHandler dispatcher = manager.dispatcher;
                if (PatchProxy.isSupport(new Object[]{pushType, handler}, dispatcher, CommonHandler.changeQuickRedirect, false, "10befd83047314df3e7ee325c3ae4e4f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, handler}, dispatcher, CommonHandler.changeQuickRedirect, false, "10befd83047314df3e7ee325c3ae4e4f");
                    return;
                }
                MessageDispatcher registry = dispatcher.registry;
                if (PatchProxy.isSupport(new Object[]{pushType, handler}, registry, MessageDispatcher.changeQuickRedirect, false, "c7512e8ad561b667a210dae27c55a47d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, handler}, registry, MessageDispatcher.changeQuickRedirect, false, "c7512e8ad561b667a210dae27c55a47d");
                    return;
                }
                List<MessageHandler> list = registry.handlers.get(pushType);
                if (list != null && list.contains(handler)) {
                    list.remove(handler);
                }
            }
        }
    }

    /**
     * Records the payload class for a string type in the parser's classesByName and, once init has
     * created the dispatcher, in the MessageDispatcher's payloadTypes. Both tables keep the first
     * class: a second call for "order" with a different class is ignored, so call unregisterType
     * before changing it. Empty types are ignored.
     */
    public static void registerType(String pushType, Class<?> classSample) {
        if (PatchProxy.isSupport(new Object[]{pushType, classSample}, null, patchRedirect, true, "1a38162eb28e7c97212069d94fa70c2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushType, classSample}, null, patchRedirect, true, "1a38162eb28e7c97212069d94fa70c2b");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{pushType, classSample}, manager, CommonPushManager.patchRedirect, false, "3ed66d319387ff3a37dc27672ce86353", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType, classSample}, manager, CommonPushManager.patchRedirect, false, "3ed66d319387ff3a37dc27672ce86353");
                return;
            }
            PushMessageParser typeRegistry = manager.handlerRegistry;
            if (PatchProxy.isSupport(new Object[]{pushType, classSample}, typeRegistry, PushMessageParser.patchRedirect, false, "014cdbe25fa51c2714ac67a31cd04893", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType, classSample}, typeRegistry, PushMessageParser.patchRedirect, false, "014cdbe25fa51c2714ac67a31cd04893");
            } else if (!TextUtils.isEmpty(pushType) && !typeRegistry.classesByName.containsKey(pushType)) {
                typeRegistry.classesByName.put(pushType, classSample);
            }
            // Before init only the parser half runs. Calling again after init fills payloadTypes,
            // because the parser's duplicate check does not stop this half.
            if (manager.dispatcher != null) {
                CommonHandler dispatcher = manager.dispatcher;
                if (PatchProxy.isSupport(new Object[]{pushType, classSample}, dispatcher, CommonHandler.changeQuickRedirect, false, "69886ef154f9c1199451ea761ad5706e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, classSample}, dispatcher, CommonHandler.changeQuickRedirect, false, "69886ef154f9c1199451ea761ad5706e");
                    return;
                }
                MessageDispatcher registry = dispatcher.registry;
                if (PatchProxy.isSupport(new Object[]{pushType, classSample}, registry, MessageDispatcher.changeQuickRedirect, false, "2bfc5b65735566fa47544f5f28eb931b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType, classSample}, registry, MessageDispatcher.changeQuickRedirect, false, "2bfc5b65735566fa47544f5f28eb931b");
                    return;
                }
                if (TextUtils.isEmpty(pushType) || registry.payloadTypes.containsKey(pushType)) {
                    return;
                }
                registry.payloadTypes.put(pushType, classSample);
            }
        }
    }

    /**
     * Removes the type from both tables but leaves any handlers already added for it in the
     * dispatcher's handler map. Those handlers are still there if the type is registered again.
     */
    public static void unregisterType(String pushType) {
        if (PatchProxy.isSupport(new Object[]{pushType}, null, patchRedirect, true, "c60f8490ca70ebe90fec5f9ad5b3c26f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushType}, null, patchRedirect, true, "c60f8490ca70ebe90fec5f9ad5b3c26f");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{pushType}, manager, CommonPushManager.patchRedirect, false, "a140f4b415e7b1d8dc28c58618d58c3d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType}, manager, CommonPushManager.patchRedirect, false, "a140f4b415e7b1d8dc28c58618d58c3d");
                return;
            }
            PushMessageParser typeRegistry = manager.handlerRegistry;
            if (PatchProxy.isSupport(new Object[]{pushType}, typeRegistry, PushMessageParser.patchRedirect, false, "80e5a96eb3ef76f15be6520fe389aed7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{pushType}, typeRegistry, PushMessageParser.patchRedirect, false, "80e5a96eb3ef76f15be6520fe389aed7");
            } else {
                // If no dispatcher exists yet, this parser entry is the only thing removed.
                typeRegistry.classesByName.remove(pushType);
            }
            if (manager.dispatcher != null) {
                CommonHandler dispatcher = manager.dispatcher;
                if (PatchProxy.isSupport(new Object[]{pushType}, dispatcher, CommonHandler.changeQuickRedirect, false, "31793a46f4d61a200376b07ed524e789", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType}, dispatcher, CommonHandler.changeQuickRedirect, false, "31793a46f4d61a200376b07ed524e789");
                    return;
                }
                MessageDispatcher registry = dispatcher.registry;
                if (PatchProxy.isSupport(new Object[]{pushType}, registry, MessageDispatcher.changeQuickRedirect, false, "acc81b239e86fdaf71aa5a296d1382d5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pushType}, registry, MessageDispatcher.changeQuickRedirect, false, "acc81b239e86fdaf71aa5a296d1382d5");
                    return;
                }
                registry.payloadTypes.remove(pushType);
            }
        }
    }

    /**
     * Each listener is kept only once: the contains check guards the add. Adding the same listener
     * twice leaves one entry, and a single removeListener call clears it.
     */
    public static void addListener(PushEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "38a40ff74a83de30bd71020280f6a57d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "38a40ff74a83de30bd71020280f6a57d");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{listener}, manager, CommonPushManager.patchRedirect, false, "ec5cdd73be81e5666157a8aa463915c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, manager, CommonPushManager.patchRedirect, false, "ec5cdd73be81e5666157a8aa463915c6");
                return;
            }
            if (!manager.listeners.contains(listener)) {
                manager.listeners.add(listener);
            }
        }
    }

    public static void removeListener(PushEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "31412221e3920abd9400bea3700aee10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "31412221e3920abd9400bea3700aee10");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{listener}, manager, CommonPushManager.patchRedirect, false, "22ff21e42a0529c5193dff4571a23998", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, manager, CommonPushManager.patchRedirect, false, "22ff21e42a0529c5193dff4571a23998");
                return;
            }
            manager.listeners.remove(listener);
        }
    }

    /**
     * Passes the flag to the channels through setAllEnabled. If initReporter has run and the
     * reporter has a metric monitor, the same flag is also copied into that monitor's
     * useBackupHost field.
     */
    public static void setReportEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "d786fd93e84a0c9432a5600567eb0433", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "d786fd93e84a0c9432a5600567eb0433");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, manager, CommonPushManager.patchRedirect, false, "8032a763d15dbb373b841566042eaea0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, manager, CommonPushManager.patchRedirect, false, "8032a763d15dbb373b841566042eaea0");
                return;
            }
            CommonPushManager2.getInstance().setAllEnabled(enabled);
            if (manager.reporter != null) {
                PushReporter reporter = manager.reporter;
                // A patch here returns early, but this is the last step, so the channels have
                // already been updated.
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, reporter, PushReporter.redirect, false, "70f07063de8aebfdfc6ec09555e8f466", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, reporter, PushReporter.redirect, false, "70f07063de8aebfdfc6ec09555e8f466");
                    return;
                }
                if (reporter.metricMonitor != null) {
                    reporter.metricMonitor.useBackupHost = enabled;
                }
            }
        }
    }

    /**
     * Reads the token from the push preference file under its own key, with an empty default. The
     * result is "" before init, when nothing is stored, after initWithToken alone, and after
     * clearPushToken, so callers cannot tell these cases apart.
     */
    @NonNull
    public static String getPushToken() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "82431c5da557b2c30a2fa4877c0fa477", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "82431c5da557b2c30a2fa4877c0fa477");
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[0], manager, CommonPushManager.patchRedirect, false, "6ac9fe6d376d7e498513ccb5aae1a2c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], manager, CommonPushManager.patchRedirect, false, "6ac9fe6d376d7e498513ccb5aae1a2c6");
        }
        if (manager.tokenStore == null) {
            return "";
        }
        PushTokenStore tokenStore = manager.tokenStore;
        if (PatchProxy.isSupport(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "589b1d04d403c5a041c1b48b5354eafc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "589b1d04d403c5a041c1b48b5354eafc");
        }
        // PreferenceStore.getInstance is called again on every read, using the token store's
        // context and the fixed file name.
        return PreferenceStore.getInstance(tokenStore.context, "com.meituan.qcs.commonpush.push").getString("push_token_dian_ping", "");
    }

    /**
     * Uses the same preference file as getPushToken but a different key, so the two tokens are
     * stored, read and cleared independently.
     */
    @NonNull
    public static String getSharkToken() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "30bdbd5cc13b9143e63a52a99eb47384", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "30bdbd5cc13b9143e63a52a99eb47384");
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[0], manager, CommonPushManager.patchRedirect, false, "4517288a111ac7102c1b84fab32f59c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], manager, CommonPushManager.patchRedirect, false, "4517288a111ac7102c1b84fab32f59c9");
        }
        if (manager.tokenStore == null) {
            return "";
        }
        PushTokenStore tokenStore = manager.tokenStore;
        if (PatchProxy.isSupport(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "0c31545121bac3b8f91cedb9e2019196", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "0c31545121bac3b8f91cedb9e2019196");
        }
        return PreferenceStore.getInstance(tokenStore.context, "com.meituan.qcs.commonpush.push").getString("push_token_shark", "");
    }

    /**
     * Writes an empty string to both token keys instead of removing them. Because the getters also
     * default to "", a cleared token looks the same as one never stored. Before init there is no
     * token store and nothing is cleared.
     */
    public static void clearPushToken() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "424ce501be114dfa6b21a6a25e8a47cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "424ce501be114dfa6b21a6a25e8a47cc");
        } else {
            CommonPushManager manager = CommonPushManager.getInstance();
            if (PatchProxy.isSupport(new Object[0], manager, CommonPushManager.patchRedirect, false, "894c38d5ccd8078ca976629991ac90cc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], manager, CommonPushManager.patchRedirect, false, "894c38d5ccd8078ca976629991ac90cc");
                return;
            }
            if (manager.tokenStore != null) {
                PushTokenStore tokenStore = manager.tokenStore;
                if (PatchProxy.isSupport(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "0d4e32de70aabe46b56b8d0b7ea829b8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], tokenStore, PushTokenStore.patchRedirect, false, "0d4e32de70aabe46b56b8d0b7ea829b8");
                    return;
                }
                PreferenceStore store = PreferenceStore.getInstance(tokenStore.context, "com.meituan.qcs.commonpush.push");
                store.putString("push_token_dian_ping", "");
                store.putString("push_token_shark", "");
            }
        }
    }

    /**
     * True only when the channel registry's activeCount is above zero; zero or a negative count
     * gives false.
     */
    public static boolean hasPendingPush() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d28830ac976b423cae93841ef705d943", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d28830ac976b423cae93841ef705d943")).booleanValue();
        }
        CommonPushManager manager = CommonPushManager.getInstance();
        if (PatchProxy.isSupport(new Object[0], manager, CommonPushManager.patchRedirect, false, "04323e6dad4cb6b2a739248d3e755d3a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], manager, CommonPushManager.patchRedirect, false, "04323e6dad4cb6b2a739248d3e755d3a")).booleanValue();
        }
        return CommonPushManager2.getInstance().activeCount > 0;
    }

    /**
     * Replaces the delegate used by PushLoggerFacade. Only the static patch check guards this
     * call.
     */
    public static void setLogDelegate(AliasCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, "9dda5b6499be6511e8edc76415bc8c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, "9dda5b6499be6511e8edc76415bc8c89");
        } else {
            PushLoggerFacade.setDelegate(callback);
        }
    }

    /**
     * Assigns a static field on PushStatistics, so the latest call applies to every user of that
     * field in the process.
     */
    public static void setStatsCallback(StatsReporter reporter) {
        if (PatchProxy.isSupport(new Object[]{reporter}, null, patchRedirect, true, "9d16a043990bed5d3dca0f05b88728d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reporter}, null, patchRedirect, true, "9d16a043990bed5d3dca0f05b88728d0");
        } else {
            PushStatistics.statsReporter = reporter;
        }
    }
}
