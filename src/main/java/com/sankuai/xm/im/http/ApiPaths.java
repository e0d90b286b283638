/*
 * Maps numeric request codes to server-relative HTTP paths and joins either a code's path or a raw
 * path onto the base URL held by NetworkSetting. Each int constant names one request and each
 * matching *_PATH string gives its path, and the private urlsByCode table links the two once, when
 * the class loads. buildUrlByCode resolves a code through that table, while buildUrl takes a path
 * string directly. buildUrl is the only way to use the path constants that have no code, such as
 * the reverse-by-id histories, USER_SHARE, the msg link paths and SOCKET_MESSAGE_PATH. Both
 * methods first let PatchProxy supply the result through quickRedirect.
 */
package com.sankuai.xm.im.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.HashMap;

public final class ApiPaths {
    /**
     * Passed to PatchProxy by both static methods; their own lookup logic runs only when
     * PatchProxy.isSupport does not claim the call.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Request codes are the keys of urlsByCode. They are sparse and need not be ordered, but they
     * must stay unique, because a repeated value would make the later put overwrite the earlier
     * path.
     */
    public static final int CHAT_CHATLIST_BY_APP_ID = 1;
    public static final int PUB_CHATLIST = 2;
    public static final int FUSION_DELETE_CHANNEL = 5;
    public static final int CHAT_CLEAN_CHATLIST = 6;
    public static final int KEFU_CHATLIST_BY_APP_ID = 10;
    public static final int CHAT_RECENT_1V1 = 11;
    public static final int CHAT_HISTORY_CHANNEL_RANGE = 13;
    public static final int CHAT_RECENT_GROUP = 14;
    public static final int CHAT_MESSAGE_SINGLE = 18;
    public static final int SEARCH_DIALOG = 20;
    public static final int FILE_MSG_JSON = 21;
    public static final int OCCUPANT_JOINTIME = 22;

    public static final int PUB_RECENT_CHAT = 51;
    public static final int PUB_HISTORY_CHAT_RANGE = 56;

    public static final int KEFU_MERGE_BY_UID_CHANNEL = 59;
    public static final int KEFU_BY_RANGE_CHANNEL = 60;
    public static final int KEFU_HISTORY_BY_ID = 61;
    public static final int KEFU_RECENT_CHAT = 64;
    public static final int KEFU_CHATLIST_SERVING = 65;
    public static final int KEFU_CHATLIST_DONE = 66;
    public static final int KEFU_HISTORY_BY_ID_CHANNEL = 67;

    public static final int CHAT_MESSAGE_PREVIOUS = 68;
    public static final int PUB_MESSAGE_PREVIOUS = 69;

    public static final int CHAT_MESSAGE_EXIST = 70;
    public static final int PUB_MESSAGE_EXIST = 71;
    public static final int KEFU_MESSAGE_EXIST = 72;

    public static final int READ_LIST = 200;
    public static final int PUBREAD_UNREAD_BY_APP_ID = 201;
    public static final int KEFU_READ_TIME_BY_APP_ID = 202;

    public static final int RECEIPT_LIST = 301;
    public static final int RECEIPT_COUNT = 302;

    public static final int CLIENT_LOG_SETTING_RESULT = 402;
    public static final int CLIENT_EXTRACT_RESULT = 403;

    public static final int XS_FILE = 404;

    //用户是否已读功能
    public static final int READ_CONFIG_IM_OPPOSITE = 501;
    public static final int READ_UNREAD_BOTH_CHATS = 502;
    public static final int PUBREAD_CONFIG_TENANT_OPPOSITE = 503;
    public static final int PUBREAD_OPPOSITE_READ_LIST = 504;
    /**
     * 515 is declared among the 50x codes but is a separate value; the table only needs it to
     * differ from every other code.
     */
    public static final int PUBREAD_OPPOSITE_READ_LIST_BY_APP_ID = 515;
    public static final int RECEIPT_GROUP_CONFIG = 505;
    public static final int RECEIPT_GROUP_LIST = 506;

    public static final int UINFO_USER_GET = 511;
    public static final int PUBINFO_GET_SIMPLE = 512;
    public static final int KEFU_BIZ_VCARD = 513;
    public static final int GINFO_GET = 514;

    public static final int XS_EMOTION = 1000;

    /**
     * Paths start with a slash and are appended verbatim to the base URL, so a base URL ending in
     * a slash would produce a double slash in the result.
     */
    public static final String CHAT_CHATLIST_BY_APP_ID_PATH = "/msg/api/chat/v3/chatlist/appid";
    public static final String PUB_CHATLIST_PATH = "/msg/api/pub/v1/chatlist";
    public static final String FUSION_DELETE_CHANNEL_PATH = "/fusion/message/v1/chat/delete/channel";
    public static final String CHAT_CLEAN_CHATLIST_PATH = "/msg/api/chat/v1/clean/chatlist/bytime";
    public static final String KEFU_CHATLIST_BY_APP_ID_PATH = "/kefu/api/info/v1/getChatlist/byAppId";
    public static final String CHAT_MESSAGE_PREVIOUS_PATH = "/msg/api/chat/v3/message/previous";
    public static final String PUB_MESSAGE_PREVIOUS_PATH = "/msg/api/pub/v3/message/previous";
    public static final String CHAT_RECENT_1V1_PATH = "/msg/api/chat/v1/recent/1v1";
    public static final String CHAT_HISTORY_CHANNEL_RANGE_PATH = "/msg/api/chat/v3/history/channel/range";
    public static final String CHAT_RECENT_GROUP_PATH = "/msg/api/chat/v1/recent/group";
    public static final String CHAT_MESSAGE_SINGLE_PATH = "/msg/api/chat/v1/message/single";
    public static final String SEARCH_DIALOG_PATH = "/search/api/v4/msg/dialog";
    public static final String FILE_MSG_JSON_PATH = "/fusion/file-msg/v1/files/msg.json";
    public static final String OCCUPANT_JOINTIME_PATH = "/ginfo/api/v1/occupant/jointime";
    public static final String PUB_RECENT_CHAT_PATH = "/msg/api/pub/v1/recent/chat";
    public static final String PUB_HISTORY_CHAT_RANGE_PATH = "/msg/api/pub/v3/history/chat/range";

    //=====消息存在
    public static final String CHAT_MESSAGE_EXIST_PATH = "/msg/api/chat/v3/message/exist";
    public static final String PUB_MESSAGE_EXIST_PATH = "/msg/api/pub/v3/message/exist";
    public static final String KEFU_MESSAGE_EXIST_PATH = "/msg/api/kefu/v1/message/exist";

    //=====按ID获取消息历史
    public static final String CHAT_HISTORY_REVERSE_BY_ID_PATH = "/msg/api/chat/v1/history/reverse/byid";
    public static final String PUB_HISTORY_REVERSE_BY_ID_PATH = "/msg/api/pub/v1/history/chat/reverse/byid";
    public static final String KEFU_HISTORY_REVERSE_BY_ID_PATH = "/msg/api/kefu/v1/history/reverse/byid";
    public static final String KEFU_MERGE_BY_UID_CHANNEL_PATH = "/msg/api/kefu/v1/history/chat/kf/mergebyuid/channel";
    public static final String KEFU_BY_RANGE_CHANNEL_PATH = "/msg/api/kefu/v1/history/chat/kf/byrange/channel";
    public static final String KEFU_HISTORY_BY_ID_PATH = "/msg/api/kefu/v1/history/chat/byid";


    public static final String KEFU_RECENT_CHAT_PATH = "/msg/api/kefu/v1/recent/chat";
    public static final String KEFU_HISTORY_BY_ID_CHANNEL_PATH = "/msg/api/kefu/v1/history/chat/byid/channel";
    public static final String KEFU_CHATLIST_SERVING_PATH = "/kefu/api/chatlist/v3/serving";
    public static final String KEFU_CHATLIST_DONE_PATH = "/kefu/api/chatlist/v3/done";

    public static final String READ_LIST_PATH = "/read/api/v2/list";
    public static final String PUBREAD_UNREAD_BY_APP_ID_PATH = "/pubread/v3/user/chat/getUnread/byAppId";
    public static final String KEFU_READ_TIME_BY_APP_ID_PATH = "/kefu/api/info/v1/getReadTime/byAppId";

    public static final String RECEIPT_LIST_PATH = "/receipt/api/v1/list";
    public static final String RECEIPT_COUNT_PATH = "/receipt/api/v1/count";

    public static final String CLIENT_LOG_SETTING_RESULT_PATH = "/clientInst/v1/api/callback/logSettingResult";
    public static final String CLIENT_EXTRACT_RESULT_PATH = "/clientInst/v1/api/callback/extractResult";

    public static final String XS_FILE_PATH = "/xs/file/v1";
    /**
     * Holds two %s placeholders that neither builder fills. buildUrlByCode(XS_EMOTION) returns
     * base + "/xs/v2/emotion/%s?t=%s", so the caller must format it: String.format(url, "abc",
     * "7") gives base + "/xs/v2/emotion/abc?t=7".
     */
    public static final String XS_EMOTION_PATH = "/xs/v2/emotion/%s?t=%s";

    //用户是否已读功能
    public static final String READ_CONFIG_IM_OPPOSITE_PATH = "/msg/api/read/v1/config/im/opposite";
    public static final String READ_UNREAD_BOTH_CHATS_PATH = "/msg/api/read/v1/opposite/im/unread/bothchats";
    public static final String PUBREAD_CONFIG_TENANT_OPPOSITE_PATH = "/pubread/v1/user/chat/config/tenant/opposite";
    public static final String PUBREAD_OPPOSITE_READ_LIST_PATH = "/pubread/v1/user/chat/opposite/getReadList";
    public static final String PUBREAD_OPPOSITE_READ_LIST_BY_APP_ID_PATH = "/pubread/v1/user/chat/opposite/getReadListByAppId";
    public static final String RECEIPT_GROUP_CONFIG_PATH = "/receipt/api/v1/group/config";
    public static final String RECEIPT_GROUP_LIST_PATH = "/receipt/api/v1/group/list";

    /**
     * Has no request code, so it is reachable only through buildUrl(USER_SHARE).
     */
    public static final String USER_SHARE = "/pubapi/user/v1/share";

    public static final String UINFO_USER_GET_PATH = "/uinfo/api/v1/user/get";
    public static final String PUBINFO_GET_SIMPLE_PATH = "/pubinfo/info/v1/get/simple";
    public static final String KEFU_BIZ_VCARD_PATH = "/kefu/api/info/v1/getBizVCard";
    public static final String GINFO_GET_PATH = "/ginfo/api/v1/get";

    /**
     * Like SOCKET_MESSAGE_PATH and UINFO_MSG_LINK_PATH below, this path has no code or table entry
     * and must go through buildUrl.
     */
    public static final String GINFO_MSG_LINK = "/ginfo/api/v1/msg/link";


    public static final String SOCKET_MESSAGE_PATH = "/sdk/socket/message";
    public static final String UINFO_MSG_LINK_PATH = "/uinfo/api/v1/msg/link";

    /**
     * Filled once by an instance initializer of an anonymous HashMap subclass when ApiPaths loads;
     * nothing in this class writes to it afterwards, so later calls only read it. Every int code
     * declared above has exactly one put here; a new code added without a put would make get
     * return null.
     */
    private static final HashMap<Integer, String> urlsByCode = new HashMap<Integer, String>() {
        {
            put(CHAT_CHATLIST_BY_APP_ID, CHAT_CHATLIST_BY_APP_ID_PATH);
            put(PUB_CHATLIST, PUB_CHATLIST_PATH);
            put(FUSION_DELETE_CHANNEL, FUSION_DELETE_CHANNEL_PATH);
            put(CHAT_CLEAN_CHATLIST, CHAT_CLEAN_CHATLIST_PATH);
            put(KEFU_CHATLIST_BY_APP_ID, KEFU_CHATLIST_BY_APP_ID_PATH);

            put(CHAT_RECENT_1V1, CHAT_RECENT_1V1_PATH);
            put(CHAT_HISTORY_CHANNEL_RANGE, CHAT_HISTORY_CHANNEL_RANGE_PATH);
            put(CHAT_RECENT_GROUP, CHAT_RECENT_GROUP_PATH);
            put(CHAT_MESSAGE_SINGLE, CHAT_MESSAGE_SINGLE_PATH);
            put(SEARCH_DIALOG, SEARCH_DIALOG_PATH);
            put(FILE_MSG_JSON, FILE_MSG_JSON_PATH);
            put(OCCUPANT_JOINTIME, OCCUPANT_JOINTIME_PATH);

            put(PUB_RECENT_CHAT, PUB_RECENT_CHAT_PATH);
            put(PUB_HISTORY_CHAT_RANGE, PUB_HISTORY_CHAT_RANGE_PATH);

            put(KEFU_MERGE_BY_UID_CHANNEL, KEFU_MERGE_BY_UID_CHANNEL_PATH);
            put(KEFU_BY_RANGE_CHANNEL, KEFU_BY_RANGE_CHANNEL_PATH);
            put(KEFU_HISTORY_BY_ID, KEFU_HISTORY_BY_ID_PATH);
            put(KEFU_HISTORY_BY_ID_CHANNEL, KEFU_HISTORY_BY_ID_CHANNEL_PATH);
            put(KEFU_RECENT_CHAT, KEFU_RECENT_CHAT_PATH);

            put(CHAT_MESSAGE_EXIST, CHAT_MESSAGE_EXIST_PATH);
            put(PUB_MESSAGE_EXIST, PUB_MESSAGE_EXIST_PATH);
            put(KEFU_MESSAGE_EXIST, KEFU_MESSAGE_EXIST_PATH);

            put(READ_LIST, READ_LIST_PATH);
            put(PUBREAD_UNREAD_BY_APP_ID, PUBREAD_UNREAD_BY_APP_ID_PATH);
            put(KEFU_READ_TIME_BY_APP_ID, KEFU_READ_TIME_BY_APP_ID_PATH);

            put(RECEIPT_LIST, RECEIPT_LIST_PATH);
            put(RECEIPT_COUNT, RECEIPT_COUNT_PATH);

            put(KEFU_CHATLIST_SERVING, KEFU_CHATLIST_SERVING_PATH);
            put(KEFU_CHATLIST_DONE, KEFU_CHATLIST_DONE_PATH);

            put(CHAT_MESSAGE_PREVIOUS, CHAT_MESSAGE_PREVIOUS_PATH);
            put(PUB_MESSAGE_PREVIOUS, PUB_MESSAGE_PREVIOUS_PATH);

            put(CLIENT_LOG_SETTING_RESULT, CLIENT_LOG_SETTING_RESULT_PATH);
            put(CLIENT_EXTRACT_RESULT, CLIENT_EXTRACT_RESULT_PATH);

            put(XS_FILE, XS_FILE_PATH);
            put(XS_EMOTION, XS_EMOTION_PATH);

            put(READ_CONFIG_IM_OPPOSITE, READ_CONFIG_IM_OPPOSITE_PATH);
            put(READ_UNREAD_BOTH_CHATS, READ_UNREAD_BOTH_CHATS_PATH);
            put(PUBREAD_CONFIG_TENANT_OPPOSITE, PUBREAD_CONFIG_TENANT_OPPOSITE_PATH);
            put(PUBREAD_OPPOSITE_READ_LIST, PUBREAD_OPPOSITE_READ_LIST_PATH);
            put(PUBREAD_OPPOSITE_READ_LIST_BY_APP_ID, PUBREAD_OPPOSITE_READ_LIST_BY_APP_ID_PATH);
            put(RECEIPT_GROUP_CONFIG, RECEIPT_GROUP_CONFIG_PATH);
            put(RECEIPT_GROUP_LIST, RECEIPT_GROUP_LIST_PATH);

            put(UINFO_USER_GET, UINFO_USER_GET_PATH);
            put(PUBINFO_GET_SIMPLE, PUBINFO_GET_SIMPLE_PATH);
            put(KEFU_BIZ_VCARD, KEFU_BIZ_VCARD_PATH);
            put(GINFO_GET, GINFO_GET_PATH);
        }
    };

    /**
     * Looks the code up in urlsByCode and appends the found path to the current base URL. An
     * unknown code makes get return null, and string concatenation then yields the base URL
     * followed by the literal text null instead of throwing.
     */
    public static String buildUrlByCode(int code) {
        // If PatchProxy.isSupport reports a handler for this method through quickRedirect, the
        // value from accessDispatch is returned as the URL and the table is not consulted.
        if (PatchProxy.isSupport(new Object[] { code }, null, quickRedirect, true, "a98dcef5632912c63a5c61ce29324025", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[] { code }, null, quickRedirect, true, "a98dcef5632912c63a5c61ce29324025");
        }
        // The base URL is read from NetworkSetting on every call rather than cached, so a changed
        // setting affects the next URL built. Example: code 200 (READ_LIST) with base B gives B +
        // "/read/api/v2/list".
        return NetworkSetting.getInstance().getSetting().getBaseUrl(false) + urlsByCode.get(code);
    }

    /**
     * Joins any path onto the base URL without checking it, so the path should begin with a slash;
     * a null path gives the base URL followed by the text null.
     */
    public static String buildUrl(String path) {
        // Same PatchProxy check as in buildUrlByCode; a claimed call returns the dispatched value
        // and skips the concatenation.
        if (PatchProxy.isSupport(new Object[] { path }, null, quickRedirect, true, "9430a7fcbedfaaf3cc61e89b77269897", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[] { path }, null, quickRedirect, true, "9430a7fcbedfaaf3cc61e89b77269897");
        }
        // Uses the same base URL lookup as buildUrlByCode, so buildUrl(READ_LIST_PATH) and
        // buildUrlByCode(READ_LIST) give the same string when PatchProxy does not intervene.
        return NetworkSetting.getInstance().getSetting().getBaseUrl(false) + path;
    }
}
