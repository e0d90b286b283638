/*
 * Defines the tag names used in startup timing reports. Each FieldType wraps a base tag and
 * derives three keys from it by appending _start, _end or _cost; for example, "gps_locate" gives
 * "gps_locate_start", "gps_locate_end" and "gps_locate_cost". Each nested stage class names its
 * report table in TABLENAME and exposes static FieldType instances for the steps timed within that
 * table.
 */
package com.meituan.android.common.locate.babel;

/**
 * 1. 明确模块，目前有初始化时间
 * 2. 明确阶段
 * 3. 明确指标
 */
public class CategoryConstant {

    public static final String BABEL_FIELD_START = "_start";
    public static final String BABEL_FIELD_END = "_end";
    public static final String BABEL_FIELD_COST = "_cost";
    /**
     * These two keys have no FieldType, so no suffix is ever added to them.
     */
    public static final String BABEL_FIELD_APPID = "pkgname";
    public static final String BABEL_FIELD_VERSION = "ver";

    /**
     * 1. stage init tag list
     */
    public static class InitStage extends FieldType {
        /**
         * Table name for the init stage; TimeMonitor takes such a name in its constructor and
         * passes it to report when pushing.
         */
        public static final String TABLENAME = "locator_startup_init";

        // application list proxy prepare
        public static FieldType sAppListPrvd = new FieldType("applistprvd_init");

        // add application list
        public static FieldType sAppAddList = new FieldType("addapplist_do");

        // wifi radio ble provider prepare
        public static FieldType sRadioWifiBlePrvd = new FieldType("wifiradiobleprvd_init");

        // global storage
        public static FieldType sGlobalStorage = new FieldType("globalsp_init");

        // system locate
        public static FieldType sSystemLocate = new FieldType("syslocator_init");

        // megre start
        public static FieldType sMegreStart = new FieldType("megrez_start");

        // track record
        public static FieldType sTrackRecord = new FieldType("navitrack_init");

        /**
         * Separate from sMegreStart, so its keys are "megrez_init_start", "megrez_init_end" and
         * "megrez_init_cost" and never collide with "megrez_start_*".
         */
        public static FieldType sMegrezInit = new FieldType("megrez_init");

        /**
         * The stage object is itself a FieldType with tag "init", so its own startTag is
         * "init_start"; the static fields above do not depend on any instance.
         */
        public InitStage() {
            super("init");
        }
    }

    /**
     * 2. Gears locate
     */
    public static class GearLocate extends FieldType {
        public static final String TABLENAME = "locator_startup_locate";

        public static FieldType sCacheLocate = new FieldType("cache_locate");

        public static FieldType sJsonBuild = new FieldType("json_build");

        public static FieldType sNetProcess = new FieldType("net_io");

        public static FieldType sJsonParse = new FieldType("json_parse");

        public static FieldType sCacheTrackUpdate = new FieldType("cachetrack_update");

        /**
         * A plain key with no FieldType, so it gets no suffix.
         */
        public static final String REQID = "gears_locate_id";

        /**
         * The stage tag "gears_locate" gives keys such as "gears_locate_cost", which differ from
         * the REQID key "gears_locate_id".
         */
        public GearLocate() {
            super("gears_locate");
        }
    }


    /**
     * 3. First locate
     */
    public static class FirstLocate extends FieldType {
        public static final String TABLENAME = "locator_first_locate";

        // GPS locate
        public static FieldType sGpsLocate = new FieldType("gps_locate");
        // business locate
        public static FieldType sBusinessLocate = new FieldType("bzniz_locate");
        // business init
        public static FieldType sBusinessInit = new FieldType("bzniz_init");
        // business loader init
        public static FieldType sBusinessLoaderInit = new FieldType("bznizloader_init");

        public FirstLocate() {
            super("first");
        }
    }

    /**
     * The base tag of babel.
     */
    public static class FieldType {

        /**
         * Not checked for null; a null tag concatenates to keys such as "null_start".
         */
        private String tag;

        public FieldType(String tag) {
            this.tag = tag;
        }

        public String startTag() {
            return tag + BABEL_FIELD_START;
        }

        public String endTag() {
            return tag + BABEL_FIELD_END;
        }

        public String costTag() {
            return tag + BABEL_FIELD_COST;
        }
    }
}
