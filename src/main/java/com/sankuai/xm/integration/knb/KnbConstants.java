/*
 * Holds the string and integer constants shared by the KNB bridge code: container names, the dxsdk
 * method and event names that JavaScript callers use, parameter keys, chat type strings, small
 * numeric ranges and error codes. Each one is static final with a constant initializer, so Java
 * inlines the value into every class that reads it; changing a value requires recompiling those
 * classes, not just this one. Every class here carries a changeQuickRedirect field even though
 * none declares a method.
 */
package com.sankuai.xm.integration.knb;

import com.meituan.robust.ChangeQuickRedirect;

public final class KnbConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container names are bare lowercase words; DXSDK equals the part before the dot in every
     * method and event name below, for example "dxsdk.init".
     */
    public static final String WEB = "web";
    public static final String MRN = "mrn";
    public static final String PICASSO = "picasso";
    public static final String MTFLUTTER = "mtflutter";
    public static final String DXSDK = "dxsdk";

    /**
     * The value, not the constant name, is the bridge name, always "dxsdk." plus a camel-case
     * method: ENTER_SESSION holds "dxsdk.enterSession", and GET_VCARD ends in "Vcard" with a
     * lowercase c.
     */
    public static final class JsMethodNames {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String REGISTER_DXSDK_EVENT = "dxsdk.registerDXSDKEvent";
        public static final String UNREGISTER_DXSDK_EVENT = "dxsdk.unregisterDXSDKEvent";
        public static final String INIT = "dxsdk.init";
        public static final String LOGIN_PASSPORT = "dxsdk.loginPassport";
        public static final String LOGIN_UID = "dxsdk.loginUid";
        public static final String LOGIN_CANCEL = "dxsdk.loginCancel";
        public static final String LOGOUT = "dxsdk.logout";
        public static final String SET_ALLOW_BACKGROUND_LOGIN = "dxsdk.setAllowBackgroundLogin";
        public static final String GET_MY_DX_UID = "dxsdk.getMyDXUid";
        public static final String IS_DXSDK_LOGIN = "dxsdk.isDXSDKLogin";
        public static final String ENTER_SESSION = "dxsdk.enterSession";
        public static final String LEAVE_SESSION = "dxsdk.leaveSession";
        public static final String READ_SESSION = "dxsdk.readSession";
        public static final String DELETE_SESSION = "dxsdk.deleteSession";
        public static final String GET_SESSION_LIST = "dxsdk.getSessionList";
        public static final String GET_SESSION_LIST_UNREAD_COUNT = "dxsdk.getSessionListUnreadCount";
        public static final String GET_MESSAGES = "dxsdk.getMessages";
        public static final String GET_MESSAGE_BY_UUID = "dxsdk.getMessageByUUID";
        public static final String SEND_MESSAGE = "dxsdk.sendMessage";
        public static final String RESEND_MESSAGE = "dxsdk.resendMessage";
        public static final String INSERT_LOCAL_MESSAGE = "dxsdk.insertLocalMessage";
        public static final String DELETE_LOCAL_MESSAGE = "dxsdk.deleteLocalMessage";
        public static final String CANCEL_MESSAGE = "dxsdk.cancelMessage";
        public static final String ADD_DOWNLOAD = "dxsdk.addDownload";
        public static final String CANCEL_DOWNLOAD = "dxsdk.cancelDownload";
        public static final String START_AUDIO_RECORD = "dxsdk.startAudioRecord";
        public static final String STOP_AUDIO_RECORD = "dxsdk.stopAudioRecord";
        public static final String RECORD_DURATION = "dxsdk.recordDuration";
        public static final String RECORD_AMPLITUDE = "dxsdk.recordAmplitude";
        public static final String PLAY_VOICE = "dxsdk.playVoice";
        public static final String STOP_PLAY_VOICE = "dxsdk.stopPlayVoice";
        public static final String SAVE_FOLDER_DIR = "dxsdk.saveFolderDir";
        public static final String SAVE_FILE_PATH = "dxsdk.saveFilePath";
        /**
         * The opposite names form three parallel families, person, group and pub, each with an
         * isSupport, a send and a query name, nine in all.
         */
        public static final String IS_SUPPORT_PERSON_OPPOSITE = "dxsdk.isSupportPersonOpposite";
        public static final String SEND_PERSON_OPPOSITE = "dxsdk.sendPersonOpposite";
        public static final String QUERY_PERSON_OPPOSITE = "dxsdk.queryPersonOpposite";
        public static final String IS_SUPPORT_GROUP_OPPOSITE = "dxsdk.isSupportGroupOpposite";
        public static final String SEND_GROUP_OPPOSITE = "dxsdk.sendGroupOpposite";
        public static final String QUERY_GROUP_OPPOSITE = "dxsdk.queryGroupOpposite";
        public static final String IS_SUPPORT_PUB_OPPOSITE = "dxsdk.isSupportPubOpposite";
        public static final String SEND_PUB_OPPOSITE = "dxsdk.sendPubOpposite";
        public static final String QUERY_PUB_OPPOSITE = "dxsdk.queryPubOpposite";
        public static final String GET_VCARD = "dxsdk.getVcard";
    }

    /**
     * Event names share the dxsdk. prefix with the method names, but none of these eleven equals a
     * method name above, so a given string is either a method or an event, never both.
     */
    public static final class EventNames {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String LOGIN_STATUS = "dxsdk.loginStatus";
        public static final String MESSAGES = "dxsdk.messages";
        public static final String HANDLE_OFFLINE_SUCCESS = "dxsdk.handleOfflineSuccess";
        public static final String MESSAGES_STATUS_CHANGE = "dxsdk.messagesStatusChange";
        public static final String SESSIONS_CHANGE = "dxsdk.sessionsChange";
        public static final String MEDIA_DOWNLOAD = "dxsdk.mediaDownload";
        public static final String AUDIO_RECORD = "dxsdk.audioRecord";
        public static final String AUDIO_PLAY = "dxsdk.audioPlay";
        public static final String PERSON_OPPOSITE = "dxsdk.personOpposite";
        public static final String GROUP_OPPOSITE = "dxsdk.groupOpposite";
        public static final String PUB_OPPOSITE = "dxsdk.pubOpposite";
    }

    /**
     * Only two keys are defined, and unlike the method and event names they carry no dxsdk.
     * prefix.
     */
    public static final class ParamKeys {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String TIME_RANGE = "timeRange";
        public static final String MID = "mid";
    }

    /**
     * Eight chat type strings; the three custom ones are hyphenated, for example "custom-peer", so
     * comparisons must use that exact form rather than camel case.
     */
    public static final class ChatType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String USER = "user";
        public static final String GROUP = "group";
        public static final String PUB = "pub";
        public static final String CS = "cs";
        public static final String KF = "kf";
        public static final String CUSTOM_PEER = "custom-peer";
        public static final String CUSTOM_PUB_SERVICE = "custom-pub-service";
        public static final String CUSTOM_PUB_PROXY = "custom-pub-proxy";
    }

    /**
     * Each VALUE_n equals n, seven values from 0 through 6; the class name states the bounds, and
     * nothing here checks that a value stays inside them.
     */
    public static final class RangeZeroToSix {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
    }

    /**
     * Starts at 1, not 0: VALUE_1 through VALUE_9 equal 1 through 9, so zero has no constant in
     * this range.
     */
    public static final class RangeOneToNine {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
    }

    /**
     * FourthRangeZeroToThree, ThirdRangeZeroToThree, SecondRangeZeroToThree and RangeZeroToThree
     * hold identical values, VALUE_0 through VALUE_3 equal to 0 through 3; choosing one over
     * another changes no value, only which name a caller reads.
     */
    public static final class FourthRangeZeroToThree {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    /**
     * Same four values as the class above; being a separate class, it can be changed without
     * touching the others.
     */
    public static final class ThirdRangeZeroToThree {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    public static final class SecondRangeZeroToThree {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    public static final class RangeZeroToThree {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    /**
     * Three values, each VALUE_n equal to n for n from 0 through 2.
     */
    public static final class RangeZeroToTwo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * Codes 10000 through 10012 are contiguous, thirteen in all. Each constant's name repeats its
     * number, so changing a value without renaming the constant leaves the name disagreeing with
     * the value.
     */
    public static final class ErrorCode {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int CODE_10000 = 10000;
        public static final int CODE_10001 = 10001;
        public static final int CODE_10002 = 10002;
        public static final int CODE_10003 = 10003;
        public static final int CODE_10004 = 10004;
        public static final int CODE_10005 = 10005;
        public static final int CODE_10006 = 10006;
        public static final int CODE_10007 = 10007;
        public static final int CODE_10008 = 10008;
        public static final int CODE_10009 = 10009;
        public static final int CODE_10010 = 10010;
        public static final int CODE_10011 = 10011;
        public static final int CODE_10012 = 10012;
        /**
         * Stands apart from the 10000 block, so a range check such as 10000 to 10012 would not
         * include it.
         */
        public static final int CODE_19000 = 19000;
    }
}
