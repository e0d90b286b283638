/*
 * Collects the server API paths for group info, membership and announcements. buildUrl turns a
 * path into an absolute request URL by prefixing the base URL from NetworkSetting's server
 * configuration. Nested final classes hold the wire values for event types, member roles, role
 * levels, on/off toggles, notification types, mention markers and member states. Each nested class
 * has only static constants and an empty public constructor. buildUrl first asks PatchProxy
 * whether a replacement implementation is registered, and only otherwise does the concatenation
 * itself.
 */
package com.sankuai.xm.group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.setting.NetworkSetting;

public final class GroupUrls {
    public static ChangeQuickRedirect patchRedirect = null;
    /**
     * Announcement endpoints live under /mtinfo/api/v1, while the membership and group endpoints
     * further down live under /ginfo. Every path starts with a slash and is meant to be passed
     * through buildUrl.
     */
    public static final String ANNOUNCEMENT_ADD_PATH = "/mtinfo/api/v1/groupAnnouncement/add";
    public static final String ANNOUNCEMENT_CAN_AUTH_PATH = "/mtinfo/api/v1/groupAnnouncement/canDoAuthBat";
    public static final String ANNOUNCEMENT_INDEX_PATH = "/mtinfo/api/v1/groupAnnouncement/getIndex";
    public static final String ANNOUNCEMENT_NOTIFY_PATH = "/mtinfo/api/v1/groupAnnouncement/groupNotify";
    public static final String ANNOUNCEMENT_PATH = "/mtinfo/api/v1/groupAnnouncement";
    public static final String ANNOUNCEMENT_READ_PATH = "/mtinfo/api/v1/groupAnnouncement/read";
    public static final String ANNOUNCEMENT_REMOVE_PATH = "/mtinfo/api/v1/groupAnnouncement/remove";
    public static final String ANNOUNCEMENT_UNREAD_USERS_PATH = "/mtinfo/api/v1/groupAnnouncement/getUnreadUserList";
    public static final String DEL_PATH = "/ginfo/api/v1/del";
    /**
     * This is the only v2 endpoint in the list. Every other path here is v1.
     */
    public static final String MEMBERS_PATH = "/ginfo/api/v2/occupant/members";
    public static final String OCCUPANT_ADD_PATH = "/ginfo/api/v1/occupant/add";
    public static final String OCCUPANT_EXIT_PATH = "/ginfo/api/v1/occupant/exit";
    public static final String OCCUPANT_GET_PERM_PATH = "/ginfo/api/v1/occupant/getperm";
    public static final String OCCUPANT_REMOVE_PATH = "/ginfo/api/v1/occupant/remove";
    public static final String OCCUPANT_SET_OWNER_PATH = "/ginfo/api/v1/occupant/setowner";
    public static final String OCCUPANT_SET_PERM_PATH = "/ginfo/api/v1/occupant/setperm";
    public static final String OCCUPANT_SET_ROLE_PATH = "/ginfo/api/v1/occupant/setrole";
    public static final String REG_PATH = "/ginfo/api/v1/reg";
    public static final String SET_PATH = "/ginfo/api/v1/set";

    /**
     * The codes are not contiguous: 1 to 6, 13, 14 and 18 to 20. Code matching on them must not
     * assume a dense range.
     */
    public final class GroupEventType {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int EVENT_1 = 1;
        public static final int EVENT_13 = 13;
        public static final int EVENT_14 = 14;
        public static final int EVENT_18 = 18;
        public static final int EVENT_19 = 19;
        public static final int EVENT_2 = 2;
        public static final int EVENT_20 = 20;
        public static final int EVENT_3 = 3;
        public static final int EVENT_4 = 4;
        public static final int EVENT_5 = 5;
        public static final int EVENT_6 = 6;

        public GroupEventType() {
        }
    }

    /**
     * Roles travel as lowercase strings, not numeric codes, so comparisons must match these exact
     * spellings.
     */
    public final class MemberRole {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final String ADMINISTRATOR = "administrator";
        public static final String EMPLOYEE = "employee";
        public static final String MODERATOR = "moderator";
        public static final String PARTICIPANT = "participant";

        public MemberRole() {
        }
    }

    /**
     * Levels are plain ints 1 through 4, with no zero or negative level defined.
     */
    public final class RoleLevel {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;

        public RoleLevel() {
        }
    }

    /**
     * A two-state int flag where 0 is OFF and 1 is ON.
     */
    public final class ToggleState {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int OFF = 0;
        public static final int ON = 1;

        public ToggleState() {
        }
    }

    /**
     * Values mix full words such as readReceipt with short codes such as am or fb, and matching is
     * by exact string.
     */
    public final class NotifyType {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final String AT_ALL = "atAll";
        public static final String AT_MESSAGE = "am";
        public static final String FB = "fb";
        public static final String PP = "pp";
        public static final String QC = "qc";
        public static final String READ_RECEIPT = "readReceipt";
        public static final String UI = "ui";
        public static final String UN = "un";
        public static final String APPOINT_ADMIN = "appointAdmin";
        public static final String OWNER_TRANSFER = "ownerTransfer";
        public static final String REMOVE_MEMBER = "removeMember";

        public NotifyType() {
        }
    }

    /**
     * Mixes string keys (at, xm_at) with int mention codes. AT_NONE is -1, the same value as
     * GroupConfig.INVALID_VALUE, while AT_SOMEONE is 1 and AT_ALL_MEMBERS is 2.
     */
    public final class AtType {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final String AT_KEY = "at";
        public static final int AT_ALL_MEMBERS = 2;
        public static final int AT_NONE = -1;
        public static final int AT_SOMEONE = 1;
        public static final String XM_AT_KEY = "xm_at";

        public AtType() {
        }
    }

    /**
     * Values are -1, 0, 1, 2 and 4, with no state 3. STATE_UNKNOWN shares -1 with
     * GroupConfig.INVALID_VALUE.
     */
    public final class MemberState {
        public static ChangeQuickRedirect patchRedirect = null;
        public static final int STATE_ACTIVE = 1;
        public static final int STATE_LEFT = 4;
        public static final int STATE_NORMAL = 0;
        public static final int STATE_PENDING = 2;
        public static final int STATE_UNKNOWN = -1;

        public MemberState() {
        }
    }

    // Prefixes the configured server base URL to the given API path.
    public static String buildUrl(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The method is static, so null is passed as the target instance and true marks a static
        // call. When a patch is registered, its result is cast to String and returned, and the
        // concatenation below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c62e83e3cf1c2b740cb1675b2167edcc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c62e83e3cf1c2b740cb1675b2167edcc");
        }
        // The path is appended as-is with no separator added. For example, buildUrl(SET_PATH)
        // yields the base URL followed by /ginfo/api/v1/set, so a base ending in a slash would
        // produce a double slash. A null path is appended as the text null by string
        // concatenation.
        return NetworkSetting.getInstance().getServerConfig().getBaseUrl(false) + path;
    }
}
