/*
 * Wires the dxsdk JavaScript bridge into app startup as one shared init task. Callers get the
 * single instance through getInstance(). initialize() binds a newly constructed ConnectParams and
 * hands the task to InitDispatcher, whose async phase reaches onInitAsync and from there
 * registerAllHandlers, which registers each handler class in a fixed sequence. registerHandlers
 * offers the same registration outside the dispatcher. Most methods open with a
 * PatchProxy.isSupport check; when it reports a patch, accessDispatch runs the patch and the rest
 * of the body is skipped.
 */
package com.sankuai.xm.integration.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.base.init.BaseInitTask;
import com.sankuai.xm.base.init.InitDispatcher;
import com.sankuai.xm.integration.knb.handler.AddDownloadJsHandler;
import com.sankuai.xm.integration.knb.handler.AllowBackgroundLoginJsHandler;
import com.sankuai.xm.integration.knb.handler.AudioMaxDurationJsHandler;
import com.sankuai.xm.integration.knb.handler.CancelDownloadJsHandler;
import com.sankuai.xm.integration.knb.handler.CancelLoginJsHandler;
import com.sankuai.xm.integration.knb.handler.CancelMessageJsHandler;
import com.sankuai.xm.integration.knb.handler.DeleteLocalMsgJsHandler;
import com.sankuai.xm.integration.knb.handler.DeleteSessionJsHandler;
import com.sankuai.xm.integration.knb.handler.GetAudioAmplitudeJsHandler;
import com.sankuai.xm.integration.knb.handler.GetMediaFileSavePathJsHandler;
import com.sankuai.xm.integration.knb.handler.GetMediaFolderJsHandler;
import com.sankuai.xm.integration.knb.handler.GetMessageByUUIDJsHandler;
import com.sankuai.xm.integration.knb.handler.GetMessagesJsHandler;
import com.sankuai.xm.integration.knb.handler.GetMyUidJsHandler;
import com.sankuai.xm.integration.knb.handler.GetSessionsJsHandler;
import com.sankuai.xm.integration.knb.handler.GetUnreadCountJsHandler;
import com.sankuai.xm.integration.knb.handler.GetVCardJsHandler;
import com.sankuai.xm.integration.knb.handler.IMInitJsHandler;
import com.sankuai.xm.integration.knb.handler.InsertLocalMsgJsHandler;
import com.sankuai.xm.integration.knb.handler.IsLoginJsHandler;
import com.sankuai.xm.integration.knb.handler.JoinSessionJsHandler;
import com.sankuai.xm.integration.knb.handler.LeaveSessionJsHandler;
import com.sankuai.xm.integration.knb.handler.LoginByPassportJsHandler;
import com.sankuai.xm.integration.knb.handler.LoginByUidJsHandler;
import com.sankuai.xm.integration.knb.handler.LogoffJsHandler;
import com.sankuai.xm.integration.knb.handler.PlayVoiceJsHandler;
import com.sankuai.xm.integration.knb.handler.QueryGroupOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.QueryPersonOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.QueryPubOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.ReadSessionJsHandler;
import com.sankuai.xm.integration.knb.handler.RegisterEventJsHandler;
import com.sankuai.xm.integration.knb.handler.ResendMessageJsHandler;
import com.sankuai.xm.integration.knb.handler.SendGroupOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.SendMessageJsHandler;
import com.sankuai.xm.integration.knb.handler.SendPersonOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.SendPubOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.StartRecordVoiceJsHandler;
import com.sankuai.xm.integration.knb.handler.StopPlayVoiceJsHandler;
import com.sankuai.xm.integration.knb.handler.StopRecordVoiceJsHandler;
import com.sankuai.xm.integration.knb.handler.SupportGroupOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.SupportPersonOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.SupportPubOppositeJsHandler;
import com.sankuai.xm.integration.knb.handler.UnregisterEventJsHandler;

/**
 * Runs as a startup task through BaseInitTask and is exposed through IKNB; its only state is the
 * static patch redirect and the instance held by SingletonHolder.
 */
public class KNBProxy extends BaseInitTask implements IKNB {
    // Robust hot-patch redirect; every method first checks whether a patch replaces it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder idiom: the JVM initializes this nested class, creating the instance, on first access
     * through getProxy(), and class initialization runs once, so concurrent first calls all
     * receive the same object.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static KNBProxy instance = new KNBProxy();

        /**
         * Constructing a holder creates no KNBProxy; the instance field is static and set once at
         * class initialization.
         */
        public SingletonHolder() {
        }

        public static KNBProxy getProxy() {
            return instance;
        }
    }

    /**
     * Returns the patch's result, cast to KNBProxy, when a patch claims this method, otherwise the
     * holder's instance. Being static, it passes null as the target and true as the fourth
     * argument, where the instance methods below pass this and false.
     */
    public static KNBProxy getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9086264a84f00154238a469343bdbab6", 4611686018427387904L)) {
            return (KNBProxy) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9086264a84f00154238a469343bdbab6");
        }
        return SingletonHolder.getProxy();
    }

    /**
     * Intentionally empty. This task does its work in onInitAsync only.
     */
    @Override
    public final void onInitSync(Object obj) {
    }

    /**
     * Does nothing and, unlike initialize, has no patch check, so no patch can redirect it.
     */
    public final void onConnectParams(ConnectParams connectParams) {
    }

    @Override
    public final void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ef643286b292b2cde95cbdc7f51109e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ef643286b292b2cde95cbdc7f51109e");
            return;
        }
        // The value is bound before registration so the task already carries a ConnectParams by
        // the time the dispatcher can reach it; reversing these two lines could let a phase start
        // before anything is bound.
        bindValue(new ConnectParams());
        // The dispatcher runs the task's phases (onInitAsync registers the dxsdk.* handlers).
        InitDispatcher.getInstance().register(this);
    }

    @Override
    public final void onInitAsync(Object obj) {
        // The argument is cast to ConnectParams while the patch arguments are built, so any other
        // object type throws ClassCastException before a single handler is registered; null passes
        // the cast.
        if (PatchProxy.isSupport(new Object[]{(ConnectParams) obj}, this, changeQuickRedirect, false, "71431eea9341573c3e0e7a00219c6151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(ConnectParams) obj}, this, changeQuickRedirect, false, "71431eea9341573c3e0e7a00219c6151");
            return;
        }
        // Beyond the patch check the argument is unused; registration reads nothing from it.
        registerAllHandlers();
    }

    /**
     * Public route to the same registration as onInitAsync. It shares that method's patch key, so a
     * patch installed for one also intercepts the other.
     */
    public final void registerHandlers(ConnectParams connectParams) {
        if (PatchProxy.isSupport(new Object[]{connectParams}, this, changeQuickRedirect, false, "71431eea9341573c3e0e7a00219c6151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connectParams}, this, changeQuickRedirect, false, "71431eea9341573c3e0e7a00219c6151");
        } else {
            // Calling this after onInitAsync runs every registerJsHandler() a second time.
            registerAllHandlers();
        }
    }

    @Override
    public final String getName() {
        // A constant with no patch check, so the task's name cannot be changed by a patch.
        return "KNBProxy";
    }

    /**
     * Makes 43 static registerJsHandler() calls, the same count as the names in
     * KnbConstants.JsMethodNames, grouped roughly as those names are: events, init and login,
     * sessions, messages, downloads, audio, media paths, the three opposite families, then vCard.
     */
    private void registerAllHandlers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e903ebd1385a0ee1a1bd07378455c59", 4611686018427387904L)) {
            // When patched, the patch alone decides what gets registered; none of the calls below
            // run.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e903ebd1385a0ee1a1bd07378455c59");
            return;
        }
        // No call here is guarded, so an exception from any registerJsHandler() aborts the list
        // and every handler after it stays unregistered.
        RegisterEventJsHandler.registerJsHandler();
        UnregisterEventJsHandler.registerJsHandler();
        IMInitJsHandler.registerJsHandler();
        LoginByPassportJsHandler.registerJsHandler();
        LoginByUidJsHandler.registerJsHandler();
        CancelLoginJsHandler.registerJsHandler();
        LogoffJsHandler.registerJsHandler();
        AllowBackgroundLoginJsHandler.registerJsHandler();
        GetMyUidJsHandler.registerJsHandler();
        IsLoginJsHandler.registerJsHandler();
        JoinSessionJsHandler.registerJsHandler();
        LeaveSessionJsHandler.registerJsHandler();
        ReadSessionJsHandler.registerJsHandler();
        GetSessionsJsHandler.registerJsHandler();
        DeleteSessionJsHandler.registerJsHandler();
        GetUnreadCountJsHandler.registerJsHandler();
        GetMessagesJsHandler.registerJsHandler();
        GetMessageByUUIDJsHandler.registerJsHandler();
        SendMessageJsHandler.registerJsHandler();
        ResendMessageJsHandler.registerJsHandler();
        InsertLocalMsgJsHandler.registerJsHandler();
        DeleteLocalMsgJsHandler.registerJsHandler();
        CancelMessageJsHandler.registerJsHandler();
        AddDownloadJsHandler.registerJsHandler();
        CancelDownloadJsHandler.registerJsHandler();
        StartRecordVoiceJsHandler.registerJsHandler();
        StopRecordVoiceJsHandler.registerJsHandler();
        AudioMaxDurationJsHandler.registerJsHandler();
        GetAudioAmplitudeJsHandler.registerJsHandler();
        PlayVoiceJsHandler.registerJsHandler();
        StopPlayVoiceJsHandler.registerJsHandler();
        GetMediaFolderJsHandler.registerJsHandler();
        GetMediaFileSavePathJsHandler.registerJsHandler();
        SupportPersonOppositeJsHandler.registerJsHandler();
        SendPersonOppositeJsHandler.registerJsHandler();
        QueryPersonOppositeJsHandler.registerJsHandler();
        SupportGroupOppositeJsHandler.registerJsHandler();
        SendGroupOppositeJsHandler.registerJsHandler();
        QueryGroupOppositeJsHandler.registerJsHandler();
        SupportPubOppositeJsHandler.registerJsHandler();
        SendPubOppositeJsHandler.registerJsHandler();
        QueryPubOppositeJsHandler.registerJsHandler();
        GetVCardJsHandler.registerJsHandler();
    }
}
