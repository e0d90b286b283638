/*
 * Holds one statistics event (page info key, cid, bid, an extras map and a StaticsType) and a
 * Builder that starts from empty defaults, takes values through chained setters and then creates
 * events. The Builder either takes a StaticsType directly or maps a text code to one, falling back
 * to StaticsType.NOTHING. The constructors, hasPageInfoKey, toString and the Builder's build and
 * parse methods first ask PatchProxy whether a redirect is registered for them and, if so, return
 * its dispatched result instead of running their own body.
 */
package com.meituan.qcs.r.plugins.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.plugins.constants.StaticsType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件模型
 */
@SuppressWarnings("unused")
public final class StaticsEvent {

    /**
     * Redirect handed to every PatchProxy check in the outer class; the Builder passes its own
     * separate field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    public String pageInfoKey;
    public String cid;
    public String bid;
    public Map<String, Object> extras;
    public StaticsType staticsType;

    public StaticsEvent(String pageInfoKey, String cid, String bid, Map<String, Object> extras, StaticsType staticsType) {
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // in its place and every assignment below is skipped.
        if (PatchProxy.isSupport(new Object[]{pageInfoKey, cid, bid, extras, staticsType}, this, patchRedirect, false, "5f6e86636b2e0e833eb883ff7fc9fcd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoKey, cid, bid, extras, staticsType}, this, patchRedirect, false, "5f6e86636b2e0e833eb883ff7fc9fcd7");
            return;
        }
        this.extras = new HashMap<>();
        this.pageInfoKey = pageInfoKey;
        this.cid = cid;
        this.bid = bid;
        // The caller's map is stored as is, not copied, so an event built by a Builder shares that
        // Builder's extras map with every other event it builds.
        this.extras = extras;
        this.staticsType = staticsType;
    }

    /**
     * 判断是否带有pageInfoKey信息
     */
    public final boolean hasPageInfoKey() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b5801ddde53a67e57fbf8f787511841", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b5801ddde53a67e57fbf8f787511841");
        }
        // TextUtils.isEmpty is true for both null and "", so an event built without setPageInfoKey
        // (Builder default "") reports false here.
        return !TextUtils.isEmpty(pageInfoKey);
    }

    /**
     * 获取PageInfoKey
     */
    public final String getPageInfoKey() {
        return pageInfoKey;
    }

    /**
     * 获取CID
     */
    public final String getCid() {
        return cid;
    }

    /**
     * 获取BID
     */
    public final String getBid() {
        return bid;
    }

    public final Map<String, Object> getExtras() {
        // Returns the stored map itself, which may be null if null was passed in and may be shared
        // as described in the constructor.
        return extras;
    }

    public final StaticsType getStaticsType() {
        return staticsType;
    }

    /**
     * 统计事件的描述输出
     *
     * @return String
     */
    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c370375cd286eb072128fceb933a0f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c370375cd286eb072128fceb933a0f5");
        }
        // The extras map is left out of this text, so two events differing only in extras print
        // the same.
        return "LXEvent{" +
                "mPageInfoKey='" + pageInfoKey + '\'' +
                ", mCid='" + cid + '\'' +
                ", mBid='" + bid + '\'' +
                ", staticsType=" + staticsType +
                '}';
    }

    /**
     * Building does not reset any field, so one Builder can create several events with the same
     * values and the same extras map.
     */
    public static final class Builder {

        public static ChangeQuickRedirect patchRedirect;
        public String pageInfoKey;
        public String cid;
        public String bid;
        public Map<String, Object> extras;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df555f0e33919a334d08856a90a62a17", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df555f0e33919a334d08856a90a62a17");
                return;
            }
            // Defaults keep a Builder that is never configured from producing events with null
            // strings or a null map; the setters below still accept null.
            pageInfoKey = "";
            cid = "";
            bid = "";
            extras = new HashMap<>();
        }

        /**
         * Each setter returns this so calls can be chained before one of the build methods.
         */
        public final Builder setPageInfoKey(String pageInfoKey) {
            this.pageInfoKey = pageInfoKey;
            return this;
        }

        public final Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public final Builder setBid(String bid) {
            this.bid = bid;
            return this;
        }

        public final Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * 通过类型标记构建统计事件
         *
         * @param typeCode 事件的类型：MC、MV、PV、PD
         * @return 统计事件StaticsEvent，如果所传的类型不支持，则类型为StaticsType.NOTHING
         */
        public final StaticsEvent buildFromTypeCode(@NonNull String typeCode) {
            if (PatchProxy.isSupport(new Object[]{typeCode}, this, patchRedirect, false, "1b97a37978ca90723c0201b01b922dde", 4611686018427387904L)) {
                return (StaticsEvent) PatchProxy.accessDispatch(new Object[]{typeCode}, this, patchRedirect, false, "1b97a37978ca90723c0201b01b922dde");
            }
            // The type comes from parseStaticsType, so for example "PV" yields StaticsType.PV
            // while an unknown code yields StaticsType.NOTHING rather than an error.
            return new StaticsEvent(this.pageInfoKey, this.cid, this.bid, this.extras, parseStaticsType(typeCode));
        }

        /**
         * 通过统计类型构建统计事件
         *
         * @param typeCode staticsType
         * @return 统计事件StaticsEvent，此方法不会返回Null值
         */
        @SuppressWarnings("unused")
        public final StaticsEvent buildWithStaticsType(@NonNull StaticsType typeCode) {
            if (PatchProxy.isSupport(new Object[]{typeCode}, this, patchRedirect, false, "2ca55c9c260efc40420f049c4834bba2", 4611686018427387904L)) {
                return (StaticsEvent) PatchProxy.accessDispatch(new Object[]{typeCode}, this, patchRedirect, false, "2ca55c9c260efc40420f049c4834bba2");
            }
            // The given type is stored unchanged, without the fallback to StaticsType.NOTHING that
            // buildFromTypeCode applies.
            return new StaticsEvent(this.pageInfoKey, this.cid, this.bid, this.extras, typeCode);
        }

        private StaticsType parseStaticsType(String typeCode) {
            if (PatchProxy.isSupport(new Object[]{typeCode}, this, patchRedirect, false, "1ef4635370319e1f8aa0968b448cd02b", 4611686018427387904L)) {
                return (StaticsType) PatchProxy.accessDispatch(new Object[]{typeCode}, this, patchRedirect, false, "1ef4635370319e1f8aa0968b448cd02b");
            }
            // The match is case-sensitive, so "mc" falls to NOTHING; a null typeCode makes the
            // string switch throw NullPointerException.
            switch (typeCode) {
                case "MC":
                    return StaticsType.MC;
                case "MV":
                    return StaticsType.MV;
                case "PV":
                    return StaticsType.PV;
                case "PD":
                    return StaticsType.PD;
                default:
                    return StaticsType.NOTHING;
            }
        }

    }
}
