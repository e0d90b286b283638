/*
 * Turns incoming at-messages from the IM UI layer into an in-app top snackbar plus a hand-off to
 * TtsPushHandler. The constructor builds a listener, and init registers it with UiManager on
 * channel 1005. Each callback takes the first message of the batch. It drops the message if it
 * predates the stored first-install time or comes from a peer app id other than 24 or 61.
 * Otherwise it builds a fixed-text CommonPushMessage carrying a session deep link and, only while
 * the app is in the foreground on the main page, shows the snackbar and passes the message to a
 * lazily created TtsPushHandler. Taps on the snackbar go through AtMessageClickListener.
 */
package com.meituan.qcs.r.android.push.localpush;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.model.Extra;
import com.meituan.qcs.commonpush.ui.topsnackbar.TSnackbar;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.screenmonitor.MonitorUtils;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.rider.module.push.TtsPushHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.imui.controller.group.BottomEdgeUpdater;

import java.util.List;

public final class AtMessageLocalPush {
    /**
     * Redirect consulted by every PatchProxy.isSupport check here. When a check reports support,
     * accessDispatch runs instead and the local body is skipped. The inline copies of each step
     * reuse that step's method hash, so a patch for a method also replaces its inlined copies.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "ReceiveAtMessageLocalPush";
    /**
     * Created on first use by whichever push path runs first, always with the application context,
     * then reused for every later message.
     */
    TtsPushHandler pushSender;
    /**
     * Built once in the constructor and registered only in init, so at-message callbacks come
     * through it only after init has run with a matching context.
     */
    private BottomEdgeUpdater atMessageListener;

    /**
     * Only creates the listener and registers nothing, so init must be called afterwards for
     * messages to arrive.
     */
    public AtMessageLocalPush() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a146b79c960ef93cab1674f729fe8e8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a146b79c960ef93cab1674f729fe8e8e");
            return;
        }
        atMessageListener = new BottomEdgeUpdater() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAtMessages(List<BaseMessage> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "c1b4fcf7c23446e9684e903713909827", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "c1b4fcf7c23446e9684e903713909827");
                    return;
                }
                Object[] listArgs = {list};
                ChangeQuickRedirect listRedirect = AtMessageLocalPush.patchRedirect;
                if (PatchProxy.isSupport(listArgs, AtMessageLocalPush.this, listRedirect, false, "663db175ce88e98d595b28847971e6eb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(listArgs, AtMessageLocalPush.this, listRedirect, false, "663db175ce88e98d595b28847971e6eb");
                } else if (list != null && list.size() != 0 && list.get(0) != null) {
                    // A fresh Session wraps just this message; its session id is what the peer app
                    // filter and buildMessage read.
                    Session session = new Session();
                    session.message = list.get(0);
                    long sts = list.get(0).getSts();
                    // ignore messages sent before the app was installed
                    if (PreferenceStore.getDefault().getLong("firstInstallTime", 0L) <= sts) {
                        short appId = session.getSessionId().peerAppId;
                        // Any other peer app id is dropped with no log: for example, 24 passes and
                        // 25 stops here.
                        if (appId == 24 || appId == 61) {
                            Object[] buildArgs = {session};
                            ChangeQuickRedirect buildRedirect = AtMessageLocalPush.patchRedirect;
                            // Builds the message through the buildMessage redirect or, when no
                            // patch applies, through buildMessage itself.
                            CommonPushMessage commonPushMessage = PatchProxy.isSupport(buildArgs, AtMessageLocalPush.this, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac", 4611686018427387904L) ? (CommonPushMessage) PatchProxy.accessDispatch(buildArgs, AtMessageLocalPush.this, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac") : AtMessageLocalPush.this.buildMessage(session);
                            Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
                            Object[] pageArgs = {currentActivity};
                            ChangeQuickRedirect pageRedirect = AtMessageLocalPush.patchRedirect;
                            boolean inMainPage = PatchProxy.isSupport(pageArgs, AtMessageLocalPush.this, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(pageArgs, AtMessageLocalPush.this, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b") : AtMessageLocalPush.this.isInMainPage(currentActivity);
                            // Both conditions must hold: the top activity counts as the main page
                            // and the tracker does not flag the app as in the background.
                            // Otherwise neither the snackbar nor the push is produced.
                            if (inMainPage && !ActivityTracker.getInstance().background) {
                                Object[] snackbarArgs = {commonPushMessage};
                                ChangeQuickRedirect snackbarRedirect = AtMessageLocalPush.patchRedirect;
                                if (PatchProxy.isSupport(snackbarArgs, AtMessageLocalPush.this, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(snackbarArgs, AtMessageLocalPush.this, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0");
                                } else if (commonPushMessage != null && commonPushMessage.extra != null && (!TextUtils.isEmpty(commonPushMessage.title) || !TextUtils.isEmpty(commonPushMessage.content))) {
                                    Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                                    // The top activity is read again here; a missing or finishing
                                    // activity gets no snackbar, but the push below still runs.
                                    if (topActivity != null && !topActivity.isFinishing()) {
                                        TSnackbar snackbar = TSnackbar.make(topActivity.findViewById(android.R.id.content), commonPushMessage.title, commonPushMessage.content, 0);
                                        if (!TextUtils.isEmpty(commonPushMessage.extra.imageUrl)) {
                                            snackbar.setImage(commonPushMessage.extra.imageUrl);
                                        }
                                        // The click listener keeps the activity the snackbar sits
                                        // on, so a tap starts the deep link from that activity.
                                        snackbar.setAction(new AtMessageClickListener(AtMessageLocalPush.this, topActivity, commonPushMessage));
                                        snackbar.show();
                                        PushLoggerFacade.logInfo(AtMessageLocalPush.TAG, "show foreground notification");
                                    }
                                }
                                // Runs whether or not a snackbar was shown, for example when the
                                // top activity was finishing.
                                Object[] pushArgs = {commonPushMessage};
                                ChangeQuickRedirect pushRedirect = AtMessageLocalPush.patchRedirect;
                                if (PatchProxy.isSupport(pushArgs, AtMessageLocalPush.this, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(pushArgs, AtMessageLocalPush.this, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40");
                                } else {
                                    // Lazy creation shared with sendPush and the other copies, so
                                    // all paths feed one handler instance.
                                    if (AtMessageLocalPush.this.pushSender == null) {
                                        AtMessageLocalPush.this.pushSender = new TtsPushHandler(MApplication.getContext());
                                    }
                                    AtMessageLocalPush.this.pushSender.getContent(commonPushMessage);
                                }
                            }
                        }
                    }
                }
                // Traces the batch size as text, for example "3". A null list instead records a
                // Carrier event.
                if (list != null) {
                    Logger.trace(AtMessageLocalPush.TAG, list.size() + "");
                } else {
                    Carrier.logEvent(AtMessageLocalPush.TAG, "onAtMe", "onAtMe == null");
                }
            }
        };
    }

    /**
     * Static copy of the same pipeline, working on an explicit instance and a raw List. Elements
     * are cast to BaseMessage, so a first element of another type throws ClassCastException.
     * Unlike the listener, it logs nothing at the end.
     */
    public static void dispatchAtMessage(AtMessageLocalPush atMessageLocalPush, List list) {
        Object[] listArgs = {list};
        ChangeQuickRedirect listRedirect = patchRedirect;
        if (PatchProxy.isSupport(listArgs, atMessageLocalPush, listRedirect, false, "663db175ce88e98d595b28847971e6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listArgs, atMessageLocalPush, listRedirect, false, "663db175ce88e98d595b28847971e6eb");
        } else if (list != null && list.size() != 0 && list.get(0) != null) {
            Session session = new Session();
            session.message = (BaseMessage) list.get(0);
            long sts = ((BaseMessage) list.get(0)).getSts();
            // With no stored install time, the default of 0 lets any non-negative sts through.
            // With firstInstallTime 1000, an sts of 999 is dropped and 1000 is kept, because
            // equality passes.
            if (PreferenceStore.getDefault().getLong("firstInstallTime", 0L) <= sts) {
                short appId = session.getSessionId().peerAppId;
                if (appId == 24 || appId == 61) {
                    Object[] buildArgs = {session};
                    ChangeQuickRedirect buildRedirect = patchRedirect;
                    CommonPushMessage commonPushMessage = PatchProxy.isSupport(buildArgs, atMessageLocalPush, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac", 4611686018427387904L) ? (CommonPushMessage) PatchProxy.accessDispatch(buildArgs, atMessageLocalPush, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac") : atMessageLocalPush.buildMessage(session);
                    Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
                    Object[] pageArgs = {currentActivity};
                    ChangeQuickRedirect pageRedirect = patchRedirect;
                    boolean inMainPage = PatchProxy.isSupport(pageArgs, atMessageLocalPush, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(pageArgs, atMessageLocalPush, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b") : atMessageLocalPush.isInMainPage(currentActivity);
                    // Outside the main page, or when the app is in the background, the message is
                    // built but then discarded.
                    if (inMainPage && !ActivityTracker.getInstance().background) {
                        Object[] snackbarArgs = {commonPushMessage};
                        ChangeQuickRedirect snackbarRedirect = patchRedirect;
                        if (PatchProxy.isSupport(snackbarArgs, atMessageLocalPush, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(snackbarArgs, atMessageLocalPush, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0");
                        } else if (commonPushMessage != null && commonPushMessage.extra != null && (!TextUtils.isEmpty(commonPushMessage.title) || !TextUtils.isEmpty(commonPushMessage.content))) {
                            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()) {
                                TSnackbar snackbar = TSnackbar.make(topActivity.findViewById(android.R.id.content), commonPushMessage.title, commonPushMessage.content, 0);
                                if (!TextUtils.isEmpty(commonPushMessage.extra.imageUrl)) {
                                    snackbar.setImage(commonPushMessage.extra.imageUrl);
                                }
                                snackbar.setAction(new AtMessageClickListener(atMessageLocalPush, topActivity, commonPushMessage));
                                snackbar.show();
                                PushLoggerFacade.logInfo(TAG, "show foreground notification");
                            }
                        }
                        // Push step mirrors sendPush and also runs when the snackbar step was
                        // skipped.
                        Object[] pushArgs = {commonPushMessage};
                        ChangeQuickRedirect pushRedirect = patchRedirect;
                        if (PatchProxy.isSupport(pushArgs, atMessageLocalPush, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(pushArgs, atMessageLocalPush, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40");
                        } else {
                            if (atMessageLocalPush.pushSender == null) {
                                atMessageLocalPush.pushSender = new TtsPushHandler(MApplication.getContext());
                            }
                            atMessageLocalPush.pushSender.getContent(commonPushMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registration is guarded by the package name, so calling init with a context from another
     * package leaves the listener unregistered.
     */
    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e0e03752bd0efe97e505a1bb53b9996b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e0e03752bd0efe97e505a1bb53b9996b");
        } else if (context != null && !TextUtils.isEmpty(context.getPackageName()) && TextUtils.equals(context.getPackageName(), "com.meituan.qcs.r.android")) {
            // Channel 1005 matches the channel parameter that buildMessage writes into the deep
            // link.
            com.sankuai.xm.ui.UiManager.getInstance().registerAtMessageListener((short) 1005, this.atMessageListener);
        } else if (context == null) {
            Carrier.logEvent(TAG, "init", "init 失败,因为不满足已上条件! context = null ");
        }
    }

    /**
     * Method form of the pipeline the listener inlines. Early returns replace the nested ifs, but
     * the outcomes for each input match, and no size trace is written.
     */
    private void handleAtMessage(List<BaseMessage> list) {
        Object[] listArgs = {list};
        ChangeQuickRedirect listRedirect = patchRedirect;
        if (PatchProxy.isSupport(listArgs, this, listRedirect, false, "663db175ce88e98d595b28847971e6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listArgs, this, listRedirect, false, "663db175ce88e98d595b28847971e6eb");
        } else if (list != null && list.size() != 0 && list.get(0) != null) {
            Session session = new Session();
            session.message = list.get(0);
            long sts = list.get(0).getSts();
            if (PreferenceStore.getDefault().getLong("firstInstallTime", 0L) <= sts) {
                short appId = session.getSessionId().peerAppId;
                // Returns on any peer app id other than 24 or 61, the same filter as the inline
                // copies.
                if (appId != 24 && appId != 61) {
                    return;
                }
                Object[] buildArgs = {session};
                ChangeQuickRedirect buildRedirect = patchRedirect;
                CommonPushMessage commonPushMessage = PatchProxy.isSupport(buildArgs, this, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac", 4611686018427387904L) ? (CommonPushMessage) PatchProxy.accessDispatch(buildArgs, this, buildRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac") : buildMessage(session);
                Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
                Object[] pageArgs = {currentActivity};
                ChangeQuickRedirect pageRedirect = patchRedirect;
                boolean inMainPage = PatchProxy.isSupport(pageArgs, this, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(pageArgs, this, pageRedirect, false, "2af04c5b55eb6acd3fecd9362546021b") : isInMainPage(currentActivity);
                if (inMainPage && !ActivityTracker.getInstance().background) {
                    Object[] snackbarArgs = {commonPushMessage};
                    ChangeQuickRedirect snackbarRedirect = patchRedirect;
                    if (PatchProxy.isSupport(snackbarArgs, this, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(snackbarArgs, this, snackbarRedirect, false, "fb482c76fbb919a59eca7b33c42445b0");
                    } else if (commonPushMessage != null && commonPushMessage.extra != null && (!TextUtils.isEmpty(commonPushMessage.title) || !TextUtils.isEmpty(commonPushMessage.content))) {
                        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                        if (topActivity != null && !topActivity.isFinishing()) {
                            TSnackbar snackbar = TSnackbar.make(topActivity.findViewById(android.R.id.content), commonPushMessage.title, commonPushMessage.content, 0);
                            if (!TextUtils.isEmpty(commonPushMessage.extra.imageUrl)) {
                                snackbar.setImage(commonPushMessage.extra.imageUrl);
                            }
                            snackbar.setAction(new AtMessageClickListener(this, topActivity, commonPushMessage));
                            snackbar.show();
                            PushLoggerFacade.logInfo(TAG, "show foreground notification");
                        }
                    }
                    Object[] pushArgs = {commonPushMessage};
                    ChangeQuickRedirect pushRedirect = patchRedirect;
                    // If the sendPush redirect handles the message, the local handler is neither
                    // created nor called.
                    if (PatchProxy.isSupport(pushArgs, this, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(pushArgs, this, pushRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40");
                        return;
                    }
                    if (this.pushSender == null) {
                        this.pushSender = new TtsPushHandler(MApplication.getContext());
                    }
                    this.pushSender.getContent(commonPushMessage);
                }
            }
        }
    }

    /**
     * True when the activity is a MainActivity. Otherwise it checks whether the monitored page
     * name contains qcsHeatVC or workbench: for example, "workbench_home" passes and "settings"
     * fails. A null activity is not a MainActivity, so it falls through to the page-name check.
     */
    private boolean isInMainPage(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "2af04c5b55eb6acd3fecd9362546021b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "2af04c5b55eb6acd3fecd9362546021b")).booleanValue();
        }
        if (activity instanceof MainActivity) {
            return true;
        }
        String monitorPageName = MonitorUtils.getMonitorPageName();
        // A null or empty monitored page name counts as not being on the main page.
        if (TextUtils.isEmpty(monitorPageName)) {
            return false;
        }
        return monitorPageName.contains("qcsHeatVC") || monitorPageName.contains("workbench");
    }

    /**
     * Title, body and TTS text are fixed, so only the deep link differs between sessions. For
     * example, chatId 42, peerAppId 24 and category 2 give the query
     * chatId=42&peerAppId=24&channel=1005&category=2&peerUid=0.
     */
    private CommonPushMessage buildMessage(Session session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, patchRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac", 4611686018427387904L)) {
            return (CommonPushMessage) PatchProxy.accessDispatch(new Object[]{session}, this, patchRedirect, false, "2fa5a7a7e7f90163f009ec1ec3c3b1ac");
        }
        CommonPushMessage commonPushMessage = new CommonPushMessage<>();
        long chatId = session.getSessionId().chatId;
        // The short peer app id is widened to long; its value is unchanged and prints the same in
        // the url.
        long peerAppId = session.getSessionId().peerAppId;
        int category = session.getSessionId().category;
        commonPushMessage.content = "\u60a8\u6709\u4e00\u6761@\u60a8\u7684\u8f66\u961f\u6d88\u606f\uff0c\u8bf7\u6ce8\u610f\u53ca\u65f6\u67e5\u770b!";
        commonPushMessage.title = "\u6536\u5230\u65b0\u7684\u8f66\u961f\u6d88\u606f";
        Extra extra = new Extra<>();
        // show, ttsPriority, version and messageType are constants set the same way for every
        // at-message.
        extra.show = 1;
        extra.ttsContent = "\u60a8\u6709\u4e00\u6761\u65b0\u7684\u8f66\u961f\u6d88\u606f";
        extra.ttsPriority = "4-9-1";
        extra.version = "2.0";
        // deep link that opens the chat session when the notification is tapped
        extra.url = new StringBuilder("appscheme://app.example/sessionDetail?")
                .append("chatId=" + chatId + "&peerAppId=" + peerAppId + "&channel=1005&category=" + category + "&peerUid=0").toString();
        // msgid is a minus sign followed by the current millis, so 12345 gives "-12345"; two
        // messages built in the same millisecond get the same id.
        extra.msgid = "-" + System.currentTimeMillis();
        extra.messageType = "1";
        commonPushMessage.extra = extra;
        return commonPushMessage;
    }

    /**
     * Creates the handler lazily with the application context rather than an activity, then reuses
     * it for every call.
     */
    private void sendPush(CommonPushMessage commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, patchRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, patchRedirect, false, "7c1de7b4e20dbf9d7d4f9a24a5ab1d40");
            return;
        }
        if (this.pushSender == null) {
            this.pushSender = new TtsPushHandler(MApplication.getContext());
        }
        this.pushSender.getContent(commonPushMessage);
    }

    /**
     * Shows nothing unless extra is present and the title or the content has text; when shown, an
     * image is added only if extra.imageUrl is non-empty.
     */
    private void showSnackbar(CommonPushMessage commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, patchRedirect, false, "fb482c76fbb919a59eca7b33c42445b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, patchRedirect, false, "fb482c76fbb919a59eca7b33c42445b0");
        } else if (commonPushMessage != null && commonPushMessage.extra != null && (!TextUtils.isEmpty(commonPushMessage.title) || !TextUtils.isEmpty(commonPushMessage.content))) {
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            // A missing or finishing top activity gets no snackbar and no log.
            if (topActivity != null && !topActivity.isFinishing()) {
                // findViewById(android.R.id.content) supplies the activity's content root as the
                // parent view for the snackbar.
                TSnackbar snackbar = TSnackbar.make(topActivity.findViewById(android.R.id.content), commonPushMessage.title, commonPushMessage.content, 0);
                if (!TextUtils.isEmpty(commonPushMessage.extra.imageUrl)) {
                    snackbar.setImage(commonPushMessage.extra.imageUrl);
                }
                // The action listener captures this instance, the activity and the message, so the
                // tap opens the url of the message that was shown.
                snackbar.setAction(new AtMessageClickListener(this, topActivity, commonPushMessage));
                snackbar.show();
                PushLoggerFacade.logInfo(TAG, "show foreground notification");
            }
        }
    }
}
