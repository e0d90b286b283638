/*
 * Defines the names and keys used when timing startup and locate work. PerfStage turns a stage
 * name into three map keys by appending START_SUFFIX, END_SUFFIX or COST_SUFFIX, and StageTracker
 * stores a stage's start time, end time and duration under them. The four nested subclasses each
 * name a top-level stage and hold event-name and field-key constants; three of them also hold
 * static sub-stages, which are plain PerfStage objects rather than instances of the enclosing
 * class. PerfStage's constructor and getters first ask PatchProxy whether a redirect is registered
 * and, if so, use accessDispatch instead of their own body.
 */
package com.meituan.android.common.locate.babel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PerfConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suffixes joined to a stage name: "net_io" yields "net_io_start", "net_io_end" and
     * "net_io_cost".
     */
    public static final String COST_SUFFIX = "_cost";
    public static final String END_SUFFIX = "_end";
    public static final String PKG_NAME_KEY = "pkgname";
    public static final String START_SUFFIX = "_start";
    public static final String VERSION_KEY = "ver";

    /**
     * Named "first", so its own keys are "first_start", "first_end" and "first_cost"; its four
     * sub-stages build keys from their own names only, such as "gps_locate_cost", without the
     * parent prefix.
     */
    public static final class FirstLocateStage extends PerfStage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String FIRST_EVENT_NAME = "locator_first_locate";
        public static PerfStage bznizInitStage = new PerfStage("bzniz_init");
        public static PerfStage bznizLoaderInitStage = new PerfStage("bznizloader_init");
        public static PerfStage bznizLocateStage = new PerfStage("bzniz_locate");
        public static PerfStage gpsLocateStage = new PerfStage("gps_locate");

        public FirstLocateStage() {
            super("first");
        }
    }

    /**
     * Named "full_speed"; unlike the other groups it declares no sub-stages, only EVENT_NAME and
     * field-key constants.
     */
    public static final class FullSpeedStage extends PerfStage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String ARRIVAL_TIME_KEY = "arrivaltime";
        public static final String EVENT_NAME = "locate_startup_perf";
        public static final String EXCEPTION_KEY = "exception";
        public static final String INIT_COST_KEY = "initcost";
        public static final String INIT_START_KEY = "initstart";
        public static final String LOADER_TIME_KEY = "startloadertime";
        public static final String LOCATION_TYPE_KEY = "location_type";
        public static final String POST_TASK_TIME_KEY = "posttasktime";
        public static final String RESULT_KEY = "result";
        public static final String RETURN_LOCATION_KEY = "returnlocation";
        public static final String SDK_VER_KEY = "sdkver";

        public FullSpeedStage() {
            super("full_speed");
        }
    }

    /**
     * Named "gears_locate", with five sub-stages; jsonParseStage, for example, gives
     * "json_parse_start", "json_parse_end" and "json_parse_cost".
     */
    public static final class GearsLocateStage extends PerfStage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static PerfStage cacheLocateStage = new PerfStage("cache_locate");
        public static PerfStage cacheTrackUpdateStage = new PerfStage("cachetrack_update");
        public static final String GEARS_EVENT_NAME = "locator_startup_locate";
        public static final String GEARS_LOCATE_ID_KEY = "gears_locate_id";
        public static PerfStage jsonBuildStage = new PerfStage("json_build");
        public static PerfStage jsonParseStage = new PerfStage("json_parse");
        public static PerfStage netIoStage = new PerfStage("net_io");

        public GearsLocateStage() {
            super("gears_locate");
        }
    }

    /**
     * Named "init", with eight sub-stages covering the separate startup steps, each timed under
     * its own three keys.
     */
    public static final class InitStage extends PerfStage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static PerfStage addAppListStage = new PerfStage("addapplist_do");
        public static PerfStage appListPrvdInitStage = new PerfStage("applistprvd_init");
        public static final String INIT_EVENT_NAME = "locator_startup_init";
        public static PerfStage megrezInitStage = new PerfStage("megrez_init");
        public static PerfStage megrezStartStage = new PerfStage("megrez_start");
        public static PerfStage naviTrackInitStage = new PerfStage("navitrack_init");
        public static PerfStage sysLocatorInitStage = new PerfStage("syslocator_init");
        public static PerfStage wifiRadioBlePrvdInitStage = new PerfStage("wifiradiobleprvd_init");
        public static PerfStage globalSpInitStage = new PerfStage("globalsp_init");

        public InitStage() {
            super("init");
        }
    }

    /**
     * Wraps one stage name and derives its three keys on every getter call instead of caching
     * them.
     */
    public static class PerfStage {
        /**
         * The constructor and getters declared here read this field, not the same-named static
         * fields of the subclasses, because a static field resolves against the class whose code
         * names it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set only when the constructor is not redirected; otherwise it stays null, and string
         * concatenation in the getters then yields keys such as "null_start".
         */
        private String stageName;

        public PerfStage(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60b0ad7f609aa30ce5146df26fb6f73f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60b0ad7f609aa30ce5146df26fb6f73f");
            } else {
                this.stageName = str;
            }
        }

        /**
         * All three getters share one form: a redirect's result when PatchProxy claims the call,
         * otherwise stageName plus the matching suffix.
         */
        public final String getStartKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26776be2b56871179d09d60e5c4135db", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26776be2b56871179d09d60e5c4135db") : this.stageName + PerfConstants.START_SUFFIX;
        }

        public final String getEndKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a38152750b5637cd907a2fc28e61bbc0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a38152750b5637cd907a2fc28e61bbc0") : this.stageName + PerfConstants.END_SUFFIX;
        }

        public final String getCostKey() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52aa618eb0814540dc6a6e1cdbfe9027", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52aa618eb0814540dc6a6e1cdbfe9027") : this.stageName + PerfConstants.COST_SUFFIX;
        }
    }
}
