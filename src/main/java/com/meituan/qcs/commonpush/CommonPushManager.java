/*
 * Serves as the app's single entry point to the push layer. It starts the channels held by
 * CommonPushManager2, keeps the registries that map push types to classes and handlers, and relays
 * every push event to its own listeners. init adds this object to CommonPushManager2's listener
 * list, so channel events arrive through the PushEventListener callbacks here. Each event is
 * logged, may be reported, is dispatched to handlers on click, and is then copied to every
 * listener. Messages with an empty extra.version use the int-keyed LegacyPushDispatcher path; all
 * others use the string-keyed CommonHandler. Several methods contain the bodies of collaborator
 * methods inline, each behind its own PatchProxy check.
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

import com.meituan.qcs.commonpush.dispatch.CommonHandler;
import com.meituan.qcs.commonpush.dispatch.LegacyPushDispatcher;
import com.meituan.qcs.commonpush.dispatch.MessageDispatcher;
import com.meituan.qcs.commonpush.interfaces.IPushTypeAnnotationHandler;
import com.meituan.qcs.commonpush.interfaces.MessageFilter;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.commonpush.interfaces.PushConfig;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.interfaces.PushResult;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.repo.PushMessageRepository;
import com.meituan.qcs.commonpush.report.PushReporter;
import com.meituan.qcs.commonpush.report.PushStatistics;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Singleton that also implements PushEventListener. This lets it sit in CommonPushManager2's
 * listener list and receive channel events before passing them on to the listeners registered
 * here.
 */
public final class CommonPushManager implements PushEventListener {
    /**
     * Redirect hook checked at the top of most methods. When PatchProxy.isSupport accepts a call,
     * the call goes through PatchProxy.accessDispatch and the local body below it does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "CommonPush";
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile CommonPushManager sInstance;
    /**
     * Set by whichever of init or initWithConfig finishes first. Both return at once when it is
     * already true, so only the first of the two ever does its work.
     */
    boolean initialized;
    /**
     * Created only by init and left null after initWithConfig alone. While it is null, the token
     * getters return "", clearTokens does nothing and onAliasResult stores nothing.
     */
    @Nullable
    public PushTokenStore tokenStore;
    /**
     * String-keyed dispatcher created only by init. While it is null, the following calls are
     * silently ignored: setDispatchFilter, setDispatchCallback, addPushHandler, removePushHandler,
     * and the dispatcher half of registerPushType and unregisterPushType.
     */
    @Nullable
    CommonHandler dispatcher;
    /**
     * Set by enableReport. While it is null, received and clicked messages are not reported, and
     * setReportEnabled only reaches CommonPushManager2.
     */
    @Nullable
    PushReporter reporter;
    /**
     * Only stored by setAlertListener and returned by getAlertListener. Nothing else in this class
     * reads it.
     */
    @Nullable
    PushConfig alertListener;
    /**
     * Targets of the event relay. addListener keeps each listener in here once only.
     */
    List<PushEventListener> listeners;
    /**
     * Holds classesByName and classesById. init gives this same object to CommonPushManager2 as
     * its parser, so registerPushType and registerTypedHandler fill a registry that
     * CommonPushManager2 also holds.
     */
    PushMessageParser handlerRegistry;
    /**
     * Int-keyed registry for messages with an empty extra.version. It keeps one handler and one
     * payload class per int type.
     */
    LegacyPushDispatcher messageDispatcher;

    public static CommonPushManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Static methods pass null as the target and true as the static flag to the redirect
        // check; instance methods pass this and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ffd7a88ad51e97ab75b4325c99ff6c81", 4611686018427387904L)) {
            return (CommonPushManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ffd7a88ad51e97ab75b4325c99ff6c81");
        }
        // Double-checked locking. The outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (CommonPushManager.class) {
                if (sInstance == null) {
                    sInstance = new CommonPushManager();
                }
            }
        }
        return sInstance;
    }

    public CommonPushManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cca144af4bb78ce86f938498587bd145", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cca144af4bb78ce86f938498587bd145");
            return;
        }
        // These three registries are created here rather than in init, so type and handler
        // registration that does not need the dispatcher works before init.
        this.listeners = new ArrayList();
        this.handlerRegistry = new PushMessageParser();
        this.messageDispatcher = new LegacyPushDispatcher();
    }

    /**
     * Returns the same legacy dispatcher that registerTypedHandler fills and onMessageClicked uses
     * for messages with an empty version.
     */
    public final LegacyPushDispatcher getMessageDispatcher() {
        return this.messageDispatcher;
    }

    /**
     * Forwards to CommonPushManager2.registerChannel. init and initWithConfig only start the
     * channels already in CommonPushManager2.channels, so receivers should be registered before
     * either of them is called.
     */
    public final void registerReceiver(int channelType, PushClient pushClient) {
        Object[] objArr = {Integer.valueOf(channelType), pushClient};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a58a0a59f691a6c4bf94c82071a3a3d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a58a0a59f691a6c4bf94c82071a3a3d5");
        } else {
            CommonPushManager2.getInstance().registerChannel(channelType, pushClient);
        }
    }

    /**
     * Full startup, done once. It creates the token store, adds this object to
     * CommonPushManager2's listeners, shares the parser, starts each registered channel, creates
     * the string dispatcher, registers the activity lifecycle tracker, creates the notification
     * channel on API 26 and later, and loads the generated annotation handlers. The context is
     * cast to Application, so passing any other kind of context throws ClassCastException.
     */
    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3a8805aaec12bfbe8590555e9f6cab5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3a8805aaec12bfbe8590555e9f6cab5");
            return;
        }
        if (this.initialized) {
            return;
        }
        this.tokenStore = new PushTokenStore(context);
        CommonPushManager2 commonPushManager2 = CommonPushManager2.getInstance();
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = CommonPushManager2.changeQuickRedirect;
        // Inline listener registration on CommonPushManager2. The contains check stops this object
        // being added twice, which would deliver every channel event to it twice.
        if (PatchProxy.isSupport(objArr2, commonPushManager2, changeQuickRedirect2, false, "f41ed7d320fe234f114a7ddb43fb366e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, commonPushManager2, changeQuickRedirect2, false, "f41ed7d320fe234f114a7ddb43fb366e");
        } else if (!commonPushManager2.listeners.contains(this)) {
            commonPushManager2.listeners.add(this);
        }
        // Hands CommonPushManager2 the same registry object that registerPushType and
        // registerTypedHandler write to, so later registrations are visible there without another
        // call.
        CommonPushManager2.getInstance().parser = this.handlerRegistry;
        CommonPushManager2 pushManager = CommonPushManager2.getInstance();
        Object[] objArr3 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = CommonPushManager2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, pushManager, changeQuickRedirect3, false, "7f44631d6e79145018b715526f9f5981", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, pushManager, changeQuickRedirect3, false, "7f44631d6e79145018b715526f9f5981");
        } else {
            // Inline channel start. It stores the shared message repository, then calls
            // init(context) on each channel by walking CommonPushManager2.channels with valueAt.
            pushManager.repository = PushMessageRepository.getInstance(context);
            for (int index = 0; index < pushManager.channels.size(); index++) {
                pushManager.channels.valueAt(index).init(context);
            }
        }
        // The dispatcher only exists from this point on. Any dispatcher-dependent call made before
        // init reached here found a null field and was dropped.
        this.dispatcher = new CommonHandler(context);
        ((Application) context).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        // Notification channels exist only from API 26 onward, and NotificationChannel is not
        // available before it, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            Object[] objArr4 = {context};
            ChangeQuickRedirect changeQuickRedirect4 = NotificationHelper.patchRedirect;
            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "bcc495d01f0ea65cd47c11af6f33e014", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "bcc495d01f0ea65cd47c11af6f33e014");
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel with
                // an id that already exists does not create a second channel, so running this on
                // every start does no harm.
                NotificationChannel channel = new NotificationChannel("com.meituan.qcs.commonpush.notification_channel",
                        "QCS Common Notification", 3);
                // A null sound URI and null attributes make notifications on this channel silent.
                // After a channel exists, the platform keeps its sound setting, so changing this
                // line later does not affect devices that already have the channel.
                channel.setSound(null, null);
                // getSystemService can return null, so the channel is created only when the
                // manager was obtained.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
        // Each generated handler class is loaded by name. A missing class is caught inside
        // loadHandler, so init still goes on to set initialized.
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_1e56c641e9997a458ee1a57b560aae10");
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_4b6c63380e7e3a1a7b935c13308e0c8a");
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_d666bc5f2ccdce3269becb86eb4c0ae7");
        // Set only at the very end. If anything above throws, for example the Application cast,
        // initialized stays false and a later call to init or initWithConfig runs again.
        this.initialized = true;
    }

    /**
     * Loads the same three generated handlers, in the same order, as the end of init.
     */
    private static void registerDefaultHandlers() {
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_1e56c641e9997a458ee1a57b560aae10");
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_4b6c63380e7e3a1a7b935c13308e0c8a");
        loadHandler("com.meituan.qcs.commonpush.PushTypeAnnotationHandler_d666bc5f2ccdce3269becb86eb4c0ae7");
    }

    // Instantiates a generated annotation handler by class name and lets it register its push types.
    static void loadHandler(String className) {
        Object[] objArr = {className};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "05cac430a2543f40422c86ca154b7f84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "05cac430a2543f40422c86ca154b7f84");
            return;
        }
        try {
            // getConstructor only finds a public no-argument constructor. Every failure is printed
            // and swallowed: the class is missing, the constructor is absent, or the constructor
            // throws (it arrives wrapped as InvocationTargetException). An instance that does not
            // implement IPushTypeAnnotationHandler is created and then dropped without its init
            // being called.
            Object newInstance = Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
            if (newInstance instanceof IPushTypeAnnotationHandler) {
                ((IPushTypeAnnotationHandler) newInstance).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lighter startup that calls register(context, token) on each channel instead of init. It does
     * not create tokenStore or dispatcher, does not register the lifecycle tracker, the
     * notification channel or the annotation handlers, and does not add this object to
     * CommonPushManager2's listeners. It shares initialized with init, so whichever of the two
     * runs second returns immediately.
     */
    public final void initWithConfig(Context context, String token) {
        Object[] objArr = {context, token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "377c930ca4c14afbe5e44765b0d9ab2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "377c930ca4c14afbe5e44765b0d9ab2a");
            return;
        }
        if (this.initialized) {
            return;
        }
        CommonPushManager2 pushManager = CommonPushManager2.getInstance();
        Object[] objArr2 = {context, token};
        ChangeQuickRedirect changeQuickRedirect2 = CommonPushManager2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, pushManager, changeQuickRedirect2, false, "c845a50ddc6cb90fc4d20ce7ab15efc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, pushManager, changeQuickRedirect2, false, "c845a50ddc6cb90fc4d20ce7ab15efc2");
        } else {
            pushManager.repository = PushMessageRepository.getInstance(context);
            for (int index = 0; index < pushManager.channels.size(); index++) {
                // Every channel receives the same token. With no registered channels, only the
                // repository is set and the call still counts as initialization.
                pushManager.channels.valueAt(index).register(context, token);
            }
        }
        this.initialized = true;
    }

    /**
     * Replaces any earlier reporter. setReportEnabled writes its flag only into the reporter that
     * exists at the time, so it should be called after this method if the new reporter is meant to
     * get the flag.
     */
    public final void enableReport(Context context, PushResult pushResult) {
        Object[] objArr = {context, pushResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88efedd282de53fdde08ac4bd50983a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88efedd282de53fdde08ac4bd50983a7");
        } else {
            this.reporter = new PushReporter(context, pushResult);
        }
    }

    /**
     * Accepts null, which clears the stored value.
     */
    public final void setAlertListener(@Nullable PushConfig pushConfig) {
        this.alertListener = pushConfig;
    }

    @Nullable
    public final PushConfig getAlertListener() {
        return this.alertListener;
    }

    /**
     * The parameter is the PushConfig class in this package, not interfaces.PushConfig as used by
     * setAlertListener. It is stored as the dispatcher's strategyHandler and replaces any earlier
     * value. It only takes effect when called after init.
     */
    public final void setDispatchFilter(com.meituan.qcs.commonpush.PushConfig dispatchFilter) {
        Object[] objArr = {dispatchFilter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "741b7091b352099cd174c3834c019db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "741b7091b352099cd174c3834c019db7");
            return;
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            commonHandler.strategyHandler = dispatchFilter;
        }
    }

    /**
     * Stored as the dispatcher's interceptor and replaces any earlier value. Like
     * setDispatchFilter, it is ignored until init has created the dispatcher.
     */
    public final void setDispatchCallback(@NonNull MessageFilter messageFilter) {
        Object[] objArr = {messageFilter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69bb21b3c3d067fd4022b619c25bbb43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69bb21b3c3d067fd4022b619c25bbb43");
            return;
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            commonHandler.interceptor = messageFilter;
        }
    }

    /**
     * Legacy registration by int type. It writes the handler and payload class into
     * LegacyPushDispatcher by key, then records the class in the parser's classesById. These
     * entries are what onMessageClicked uses for messages with an empty version.
     */
    @Deprecated
    public final <T> void registerTypedHandler(int type, MessageHandler<T> messageHandler, Class<?> cls) {
        Object[] objArr = {Integer.valueOf(type), messageHandler, cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1298f77bca6a92b58a9d547f9ff7033", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1298f77bca6a92b58a9d547f9ff7033");
            return;
        }
        LegacyPushDispatcher legacyPushDispatcher = this.messageDispatcher;
        Object[] objArr2 = {Integer.valueOf(type), messageHandler, cls};
        ChangeQuickRedirect changeQuickRedirect2 = LegacyPushDispatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, legacyPushDispatcher, changeQuickRedirect2, false, "9930747b747bf803de27184ea0af1f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, legacyPushDispatcher, changeQuickRedirect2, false, "9930747b747bf803de27184ea0af1f91");
        } else if (messageHandler != null) {
            legacyPushDispatcher.handlers.put(type, messageHandler);
            legacyPushDispatcher.payloadTypes.put(type, cls);
        }
        // The parser entry is written even when messageHandler is null, although in that case the
        // dispatcher maps above were left untouched.
        PushMessageParser pushMessageParser = this.handlerRegistry;
        Object[] objArr3 = {Integer.valueOf(type), cls};
        ChangeQuickRedirect changeQuickRedirect3 = PushMessageParser.patchRedirect;
        if (PatchProxy.isSupport(objArr3, pushMessageParser, changeQuickRedirect3, false, "07ef41f5bc904039498eb4c9a1a4f633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, pushMessageParser, changeQuickRedirect3, false, "07ef41f5bc904039498eb4c9a1a4f633");
            return;
        }
        pushMessageParser.classesById.put(type, cls);
    }

    /**
     * String-keyed handler registration, allowing several handlers per type in call order.
     * Preconditions: init has run, or the call is ignored; and registerPushType has registered the
     * type, or a RuntimeException is thrown. An empty type or a null handler is ignored without
     * error.
     */
    public final <T> void addPushHandler(String messageType, MessageHandler<T> messageHandler) {
        Object[] objArr = {messageType, messageHandler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdf833ad7834e18dc213cbb4197e40de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdf833ad7834e18dc213cbb4197e40de");
            return;
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            Object[] objArr2 = {messageType, messageHandler};
            ChangeQuickRedirect changeQuickRedirect2 = CommonHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, commonHandler, changeQuickRedirect2, false, "af06836afbdc89aa231ecd32f2edd12e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, commonHandler, changeQuickRedirect2, false, "af06836afbdc89aa231ecd32f2edd12e");
                return;
            }
            MessageDispatcher registry = commonHandler.registry;
            Object[] objArr3 = {messageType, messageHandler};
            ChangeQuickRedirect changeQuickRedirect3 = MessageDispatcher.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, registry, changeQuickRedirect3, false, "63ee442de220a40d91f03bd3ff3b8607", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, registry, changeQuickRedirect3, false, "63ee442de220a40d91f03bd3ff3b8607");
                return;
            }
            if (TextUtils.isEmpty(messageType) || messageHandler == null) {
                return;
            }
            // The type must already have a payload class, which is why registerPushType has to
            // come first for each type.
            if (!registry.payloadTypes.containsKey(messageType)) {
                throw new RuntimeException("Push type: " + messageType + " not registered");
            }
            // The handler's generic payload type must match the class registered for this push type.
            for (Type type : messageHandler.getClass().getGenericInterfaces()) {
                // For a parameterized interface, toString is the interface name followed by its
                // type arguments, so this matches MessageHandler<X>. A raw MessageHandler shows up
                // as a Class whose toString starts with "interface ", so raw implementations skip
                // the check. Only interfaces declared directly on the handler's own class are
                // examined.
                if (type.toString().startsWith(MessageHandler.class.getName())) {
                    // The first type argument is cast to Class, so it must be a plain class.
                    // Example: with "order" registered as OrderInfo.class and a handler
                    // implementing MessageHandler<OrderInfo>, isAssignable receives OrderInfo
                    // twice. When isAssignable returns false, the handler is never stored.
                    Class handlerType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (!registry.isAssignable(registry.payloadTypes.get(messageType), handlerType)) {
                        throw new RuntimeException("Push type: " + messageType + " register wrong class");
                    }
                }
            }
            // The first handler for a type creates its list and later ones are appended. There is
            // no duplicate check, so adding the same handler twice stores it twice.
            if (!registry.handlers.containsKey(messageType)) {
                List<MessageHandler> list = new ArrayList<>();
                list.add(messageHandler);
                registry.handlers.put(messageType, list);
                return;
            }
            registry.handlers.get(messageType).add(messageHandler);
        }
    }

    public final <T> void removePushHandler(String messageType, MessageHandler<T> messageHandler) {
        Object[] objArr = {messageType, messageHandler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9fa8b27df5d224702bc68e43e2eb094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9fa8b27df5d224702bc68e43e2eb094");
            return;
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            Object[] objArr2 = {messageType, messageHandler};
            ChangeQuickRedirect changeQuickRedirect2 = CommonHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, commonHandler, changeQuickRedirect2, false, "10befd83047314df3e7ee325c3ae4e4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, commonHandler, changeQuickRedirect2, false, "10befd83047314df3e7ee325c3ae4e4f");
                return;
            }
            MessageDispatcher registry = commonHandler.registry;
            Object[] objArr3 = {messageType, messageHandler};
            ChangeQuickRedirect changeQuickRedirect3 = MessageDispatcher.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, registry, changeQuickRedirect3, false, "c7512e8ad561b667a210dae27c55a47d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, registry, changeQuickRedirect3, false, "c7512e8ad561b667a210dae27c55a47d");
                return;
            }
            // List.remove(Object) drops only the first equal entry, so a handler added twice needs
            // two removals. The list stays in the map even after it becomes empty.
            List<MessageHandler> list = registry.handlers.get(messageType);
            if (list != null && list.contains(messageHandler)) {
                list.remove(messageHandler);
            }
        }
    }

    /**
     * Writes the class to two maps: parser.classesByName, always, and dispatcher.payloadTypes,
     * only after init. In both, an empty name is ignored and the first class registered for a name
     * wins.
     */
    public final void registerPushType(String messageType, Class<?> cls) {
        Object[] objArr = {messageType, cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ed66d319387ff3a37dc27672ce86353", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ed66d319387ff3a37dc27672ce86353");
            return;
        }
        PushMessageParser pushMessageParser = this.handlerRegistry;
        Object[] objArr2 = {messageType, cls};
        ChangeQuickRedirect changeQuickRedirect2 = PushMessageParser.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pushMessageParser, changeQuickRedirect2, false, "014cdbe25fa51c2714ac67a31cd04893", 4611686018427387904L)) {
            // This redirect branch does not return, so the dispatcher half below still runs either
            // way.
            PatchProxy.accessDispatch(objArr2, pushMessageParser, changeQuickRedirect2, false, "014cdbe25fa51c2714ac67a31cd04893");
        } else if (!TextUtils.isEmpty(messageType) && !pushMessageParser.classesByName.containsKey(messageType)) {
            pushMessageParser.classesByName.put(messageType, cls);
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            Object[] objArr3 = {messageType, cls};
            ChangeQuickRedirect changeQuickRedirect3 = CommonHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, commonHandler, changeQuickRedirect3, false, "69886ef154f9c1199451ea761ad5706e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, commonHandler, changeQuickRedirect3, false, "69886ef154f9c1199451ea761ad5706e");
                return;
            }
            MessageDispatcher registry = commonHandler.registry;
            Object[] objArr4 = {messageType, cls};
            ChangeQuickRedirect changeQuickRedirect4 = MessageDispatcher.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, registry, changeQuickRedirect4, false, "2bfc5b65735566fa47544f5f28eb931b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, registry, changeQuickRedirect4, false, "2bfc5b65735566fa47544f5f28eb931b");
                return;
            }
            // Example: registerPushType("order", A.class) then registerPushType("order", B.class)
            // leaves A in place, so a later MessageHandler<B> for "order" is checked against A.
            if (TextUtils.isEmpty(messageType) || registry.payloadTypes.containsKey(messageType)) {
                return;
            }
            registry.payloadTypes.put(messageType, cls);
        }
    }

    /**
     * Removes the class from both maps; removing a name that was never registered does nothing.
     * Handler lists already stored for the type stay, and addPushHandler for that name throws
     * until it is registered again.
     */
    public final void unregisterPushType(String messageType) {
        Object[] objArr = {messageType};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a140f4b415e7b1d8dc28c58618d58c3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a140f4b415e7b1d8dc28c58618d58c3d");
            return;
        }
        PushMessageParser pushMessageParser = this.handlerRegistry;
        Object[] objArr2 = {messageType};
        ChangeQuickRedirect changeQuickRedirect2 = PushMessageParser.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pushMessageParser, changeQuickRedirect2, false, "80e5a96eb3ef76f15be6520fe389aed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, pushMessageParser, changeQuickRedirect2, false, "80e5a96eb3ef76f15be6520fe389aed7");
        } else {
            pushMessageParser.classesByName.remove(messageType);
        }
        CommonHandler commonHandler = this.dispatcher;
        if (commonHandler != null) {
            Object[] objArr3 = {messageType};
            ChangeQuickRedirect changeQuickRedirect3 = CommonHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, commonHandler, changeQuickRedirect3, false, "31793a46f4d61a200376b07ed524e789", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, commonHandler, changeQuickRedirect3, false, "31793a46f4d61a200376b07ed524e789");
                return;
            }
            MessageDispatcher registry = commonHandler.registry;
            Object[] objArr4 = {messageType};
            ChangeQuickRedirect changeQuickRedirect4 = MessageDispatcher.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, registry, changeQuickRedirect4, false, "acc81b239e86fdaf71aa5a296d1382d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, registry, changeQuickRedirect4, false, "acc81b239e86fdaf71aa5a296d1382d5");
                return;
            }
            registry.payloadTypes.remove(messageType);
        }
    }

    /**
     * Membership uses equals, so each listener is held once and receives each event once.
     */
    public final void addListener(PushEventListener pushEventListener) {
        Object[] objArr = {pushEventListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec5cdd73be81e5666157a8aa463915c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec5cdd73be81e5666157a8aa463915c6");
        } else if (!this.listeners.contains(pushEventListener)) {
            this.listeners.add(pushEventListener);
        }
    }

    /**
     * Since addListener prevents duplicates, removing the single match fully detaches the
     * listener.
     */
    public final void removeListener(PushEventListener pushEventListener) {
        Object[] objArr = {pushEventListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22ff21e42a0529c5193dff4571a23998", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22ff21e42a0529c5193dff4571a23998");
        } else {
            this.listeners.remove(pushEventListener);
        }
    }

    /**
     * Passes the flag to CommonPushManager2.setAllEnabled. When a reporter with a metric monitor
     * exists, the same flag is also written to its useBackupHost field. Before enableReport, only
     * the first step happens.
     */
    public final void setReportEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8032a763d15dbb373b841566042eaea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8032a763d15dbb373b841566042eaea0");
            return;
        }
        CommonPushManager2.getInstance().setAllEnabled(enabled);
        PushReporter pushReporter = this.reporter;
        if (pushReporter != null) {
            Object[] objArr2 = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = PushReporter.redirect;
            if (PatchProxy.isSupport(objArr2, pushReporter, changeQuickRedirect2, false, "70f07063de8aebfdfc6ec09555e8f466", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, pushReporter, changeQuickRedirect2, false, "70f07063de8aebfdfc6ec09555e8f466");
            } else if (pushReporter.metricMonitor != null) {
                pushReporter.metricMonitor.useBackupHost = enabled;
            }
        }
    }

    /**
     * Receive path: log, then report, then relay. A message is reported only when its
     * extra.version is non-empty (isEmpty ^ true is the negation) and a reporter exists. Every
     * message, including null or legacy ones, is still relayed to all listeners.
     */
    @Override
    public final void onMessageReceived(int type, CommonPushMessage commonPushMessage) {
        Object[] objArr = {Integer.valueOf(type), commonPushMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7543f20e491d67a4ac7128a3c7d60a08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7543f20e491d67a4ac7128a3c7d60a08");
            return;
        }
        PushLoggerFacade.logInfo("CommonPush", "push message: " + type + " " + commonPushMessage);
        if (commonPushMessage != null && commonPushMessage.extra != null && TextUtils.isEmpty(commonPushMessage.extra.version) ^ true) {
            if (this.reporter != null) {
                this.reporter.reportMessage(type, commonPushMessage);
            }
        }
        // Iterating a copy lets a listener add or remove listeners inside its callback without a
        // ConcurrentModificationException from the ArrayList iterator. Such changes apply from the
        // next event on. Null entries are skipped.
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onMessageReceived(type, commonPushMessage);
            }
        }
    }

    /**
     * Click path, in fixed order: log, send click statistics, dispatch to a handler, report, and
     * finally relay to listeners. Handlers therefore always run before listeners see the click.
     */
    @Override
    public final void onMessageClicked(int type, CommonPushMessage commonPushMessage) {
        Object[] objArr = {Integer.valueOf(type), commonPushMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b843f604753407708deeb8cd0f957444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b843f604753407708deeb8cd0f957444");
            return;
        }
        PushLoggerFacade.logInfo("CommonPush", "push unique message: " + type + " " + commonPushMessage);
        Object[] objArr2 = {commonPushMessage};
        ChangeQuickRedirect changeQuickRedirect2 = PushStatistics.patchRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "12a88991516ef4d6dd43a31a82ca312f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "12a88991516ef4d6dd43a31a82ca312f");
        } else if (PushStatistics.statsReporter != null) {
            Map<String, Object> map = new HashMap<>();
            if (commonPushMessage != null && commonPushMessage.extra != null && commonPushMessage.extra.message != null) {
                if (TextUtils.isEmpty(commonPushMessage.extra.version)) {
                    map.put("push_type_new", "");
                    // Legacy format example: dataType 3 and extraContentType 1 give push_type
                    // "3-1", formatted with the default locale, and an empty push_type_new.
                    map.put("push_type",
                            String.format(Locale.getDefault(), "%d-%d", Integer.valueOf(commonPushMessage.extra.message.dataType),
                            Integer.valueOf(commonPushMessage.extraContentType)));
                } else {
                    map.put("push_type_new", commonPushMessage.extra.messageDataType);
                    map.put("push_type", "");
                    // notification and top_bar are 1 when either title or content is non-empty,
                    // and 0 only when both are empty. pop_up shows whether commonAlert is present,
                    // and tts whether ttsContent is non-empty.
                    if (TextUtils.isEmpty(commonPushMessage.title) && TextUtils.isEmpty(commonPushMessage.content)) {
                        map.put("notification", 0);
                        map.put("top_bar", 0);
                    } else {
                        map.put("notification", 1);
                        map.put("top_bar", 1);
                    }
                    if (commonPushMessage.extra.commonAlert != null) {
                        map.put("pop_up", 1);
                    } else {
                        map.put("pop_up", 0);
                    }
                    if (!TextUtils.isEmpty(commonPushMessage.extra.ttsContent)) {
                        map.put("tts", 1);
                    } else {
                        map.put("tts", 0);
                    }
                }
                map.put("push_message_id", commonPushMessage.extraDataMessageId);
                map.put("push_time", commonPushMessage.extraDataTime);
            }
            PushStatistics.statsReporter.onEventReport("b_haemflxb", map);
        }
        if (commonPushMessage != null && commonPushMessage.extra != null) {
            // Same split as the statistics above. An empty version leads to int-keyed dispatch on
            // extra.message.dataType; otherwise the message goes to the string-keyed CommonHandler
            // and is then reported with type 99.
            if (TextUtils.isEmpty(commonPushMessage.extra.version)) {
                LegacyPushDispatcher legacyPushDispatcher = this.messageDispatcher;
                Object[] objArr3 = {commonPushMessage};
                ChangeQuickRedirect changeQuickRedirect3 = LegacyPushDispatcher.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, legacyPushDispatcher, changeQuickRedirect3, false, "28fda374aae0af659bcf80a3ae7791d0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, legacyPushDispatcher, changeQuickRedirect3, false, "28fda374aae0af659bcf80a3ae7791d0");
                } else if (commonPushMessage.hasMessageData()) {
                    int dataType = commonPushMessage.extra.message.dataType;
                    if (legacyPushDispatcher.handlers.get(dataType) != null) {
                        MessageHandler messageHandler = legacyPushDispatcher.handlers.get(dataType);
                        Class<?> cls = legacyPushDispatcher.payloadTypes.get(dataType);
                        Object obj = commonPushMessage.extra.message.data;
                        // The payload is delivered only when its class equals the registered class
                        // exactly, so a subclass instance is not delivered. If the registered
                        // class is CommonPushMessage, the whole message is passed instead.
                        // Otherwise nothing is delivered and nothing is logged. Example:
                        // registered String.class with data "abc" calls onData("abc").
                        if (obj != null && cls.equals(obj.getClass())) {
                            messageHandler.onData(obj);
                        } else if (cls.equals(CommonPushMessage.class)) {
                            messageHandler.onData((Object) commonPushMessage);
                        }
                    }
                } else {
                    // A legacy message without message data only produces this warning; listeners
                    // still receive the click below.
                    PushLoggerFacade.logWarning("push-dispatch", "push message dispatch error - no message data");
                }
            } else {
                // After initWithConfig alone the dispatcher is null, so for these messages only
                // the reporting step below runs.
                if (this.dispatcher != null) {
                    this.dispatcher.onMessage(commonPushMessage);
                }
                if (this.reporter != null) {
                    this.reporter.reportMessage(99, commonPushMessage);
                }
            }
        }
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onMessageClicked(type, commonPushMessage);
            }
        }
    }

    /**
     * Only logs and relays the result; nothing is stored.
     */
    @Override
    public final void onTokenResult(int resultCode, String token) {
        Object[] objArr = {Integer.valueOf(resultCode), token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "020c09caaa769c06b7fd5e2af1fa2729", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "020c09caaa769c06b7fd5e2af1fa2729");
            return;
        }
        PushLoggerFacade.logInfo("CommonPush", "push unique raw message: " + resultCode + " " + token);
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onTokenResult(resultCode, token);
            }
        }
    }

    /**
     * Only logs and relays the result; nothing is stored.
     */
    @Override
    public final void onTagResult(int resultCode, String tag) {
        Object[] objArr = {Integer.valueOf(resultCode), tag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "994cb2f325ae130924549b9c9a594766", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "994cb2f325ae130924549b9c9a594766");
            return;
        }
        PushLoggerFacade.logInfo("CommonPush", "push raw message: " + resultCode + " " + tag);
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onTagResult(resultCode, tag);
            }
        }
    }

    /**
     * Stores the token by channel type, where types 1 and 2 each have their own preference key and
     * other types are not stored. An empty token is not saved, so the previous value survives.
     * Without tokenStore nothing is saved, but listeners are still called.
     */
    @Override
    public final void onAliasResult(int channelType, String token) {
        Object[] objArr = {Integer.valueOf(channelType), token};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e6225dec5ea3036506c5e9672be1061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e6225dec5ea3036506c5e9672be1061");
            return;
        }
        PushTokenStore pushTokenStore = this.tokenStore;
        if (pushTokenStore != null) {
            if (channelType == 1) {
                Object[] objArr2 = {token};
                ChangeQuickRedirect changeQuickRedirect2 = PushTokenStore.patchRedirect;
                if (PatchProxy.isSupport(objArr2, pushTokenStore, changeQuickRedirect2, false, "22f6de1d0ea327c87a2745f38ad85af0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, pushTokenStore, changeQuickRedirect2, false, "22f6de1d0ea327c87a2745f38ad85af0");
                } else if (!TextUtils.isEmpty(token)) {
                    pushTokenStore.saveToken(token, "push_token_dian_ping");
                }
            } else if (channelType == 2) {
                Object[] objArr2 = {token};
                ChangeQuickRedirect changeQuickRedirect2 = PushTokenStore.patchRedirect;
                if (PatchProxy.isSupport(objArr2, pushTokenStore, changeQuickRedirect2, false, "6f231e0c872a1e1b9e61a79f4b0022d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, pushTokenStore, changeQuickRedirect2, false, "6f231e0c872a1e1b9e61a79f4b0022d4");
                } else if (!TextUtils.isEmpty(token)) {
                    pushTokenStore.saveToken(token, "push_token_shark");
                }
            }
        }
        // The log only shows whether the token is empty, never its value.
        PushLoggerFacade.logInfo("CommonPush", "push token: " + channelType + " " + (TextUtils.isEmpty(token) ? "<empty>" : "<hidden>"));
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onAliasResult(channelType, token);
            }
        }
    }

    /**
     * Unlike the other callbacks, this one calls listeners before writing its log line.
     */
    @Override
    public final void onSwitchResult(int resultCode, boolean pushEnabled) {
        Object[] objArr = {Integer.valueOf(resultCode), Byte.valueOf(pushEnabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c24f60d6837bacf6a096ae78902a010f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c24f60d6837bacf6a096ae78902a010f");
            return;
        }
        for (PushEventListener pushEventListener : new ArrayList<>(this.listeners)) {
            if (pushEventListener != null) {
                pushEventListener.onSwitchResult(resultCode, pushEnabled);
            }
        }
        PushLoggerFacade.logInfo("CommonPush", "push service connected: " + resultCode + " " + pushEnabled);
    }

    /**
     * Returns the token saved for channel type 1. The result is "" if it was never saved, was
     * cleared, or tokenStore does not exist yet.
     */
    @NonNull
    public final String getDianPingToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ac9fe6d376d7e498513ccb5aae1a2c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ac9fe6d376d7e498513ccb5aae1a2c6");
        }
        PushTokenStore pushTokenStore = this.tokenStore;
        if (pushTokenStore == null) {
            return "";
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PushTokenStore.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pushTokenStore, changeQuickRedirect2, false, "589b1d04d403c5a041c1b48b5354eafc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, pushTokenStore, changeQuickRedirect2, false, "589b1d04d403c5a041c1b48b5354eafc");
        }
        return PreferenceStore.getInstance(pushTokenStore.context, "com.meituan.qcs.commonpush.push").getString("push_token_dian_ping", "");
    }

    /**
     * Returns the token saved for channel type 2. The result is "" under the same conditions as
     * the getter above.
     */
    @NonNull
    public final String getSharkToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4517288a111ac7102c1b84fab32f59c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4517288a111ac7102c1b84fab32f59c9");
        }
        PushTokenStore pushTokenStore = this.tokenStore;
        if (pushTokenStore == null) {
            return "";
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PushTokenStore.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pushTokenStore, changeQuickRedirect2, false, "0c31545121bac3b8f91cedb9e2019196", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, pushTokenStore, changeQuickRedirect2, false, "0c31545121bac3b8f91cedb9e2019196");
        }
        return PreferenceStore.getInstance(pushTokenStore.context, "com.meituan.qcs.commonpush.push").getString("push_token_shark", "");
    }

    /**
     * Overwrites both token keys with "" rather than removing them; the getters return "" in both
     * cases. Does nothing before init.
     */
    public final void clearTokens() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "894c38d5ccd8078ca976629991ac90cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "894c38d5ccd8078ca976629991ac90cc");
            return;
        }
        PushTokenStore pushTokenStore = this.tokenStore;
        if (pushTokenStore == null) {
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PushTokenStore.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pushTokenStore, changeQuickRedirect2, false, "0d4e32de70aabe46b56b8d0b7ea829b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, pushTokenStore, changeQuickRedirect2, false, "0d4e32de70aabe46b56b8d0b7ea829b8");
            return;
        }
        PreferenceStore preferenceStore = PreferenceStore.getInstance(pushTokenStore.context, "com.meituan.qcs.commonpush.push");
        preferenceStore.putString("push_token_dian_ping", "");
        preferenceStore.putString("push_token_shark", "");
    }

    /**
     * True only while CommonPushManager2.activeCount is above zero. That counter is maintained by
     * CommonPushManager2, not here.
     */
    public final boolean isRunning() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04323e6dad4cb6b2a739248d3e755d3a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04323e6dad4cb6b2a739248d3e755d3a")).booleanValue();
        }
        return CommonPushManager2.getInstance().activeCount > 0;
    }
}
