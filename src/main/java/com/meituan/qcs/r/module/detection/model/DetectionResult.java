/*
 * Models the outcome of a dial-test run as an ordered list of DetectionType entries, a problem
 * flag and a summary string. The nested Builder creates one DetectionResult up front, and every
 * setter and build method mutates and returns that same instance. So build, buildDefault and
 * buildNetworkAbnormal called on one builder all hand back the same object. buildDefault and
 * buildNetworkAbnormal replace the list wholesale with canned entries whose titles come from the
 * application context captured at construction.
 */
package com.meituan.qcs.r.module.detection.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨测结果类
 */

public final class DetectionResult {
    /**
     * 拨测的总体状况
     */
    public String summary;

    //所有的拨测内容
    @SerializedName("checkList")
    public List<DetectionType> checkList;
    //是否有问题
    public boolean hasProblem;

    /**
     * Puts a network entry at index 0, ahead of existing entries. It does not check for an
     * existing NETWORK_CHECK entry, so calling it on a buildDefault result leaves two network
     * entries.
     */
    public final void addNetworkCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "195bb18ac3680e567c3d7c2dab1183d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "195bb18ac3680e567c3d7c2dab1183d3");
            return;
        }
        // A null list, possible on an instance made without the Builder, makes this a no-op rather
        // than creating one.
        if (checkList != null) {
            checkList.add(0, new DetectionType.Builder()
                    .setTitle(AppContextHolder.appContext.getString(R.string.detection_network))
                    .setTitleKey("NETWORK_CHECK")
                    .setIconRes(R.drawable.detection_ic_network)
                    .build());
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b98b887fac469696fcb712e089f7011b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b98b887fac469696fcb712e089f7011b");
        }
        // summary is left out of the string.
        return "DetectionResult{" +
                "checkList=" + checkList +
                ", hasProblem=" + hasProblem +
                '}';
    }


    /**
     * builder 构造{@link DetectionResult}
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 单例对象供builder使用，造成build时实际上是一个对象
         */
        public DetectionResult result;
        /**
         * Captured once here; buildDefault and buildNetworkAbnormal read strings through it, while
         * addNetworkCheck reads AppContextHolder directly.
         */
        public Context context;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "108ac46b3996bf602a970c0cf041f88a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "108ac46b3996bf602a970c0cf041f88a");
                return;
            }
            result = new DetectionResult();
            result.checkList = new ArrayList<>();
            //默认无问题
            result.hasProblem = false;
            context = AppContextHolder.appContext;
        }

        /**
         * A null argument is ignored and keeps the current list; a non-null one is stored as
         * given, so later changes by the caller show in the result.
         */
        public final Builder setCheckList(List<DetectionType> checkList) {
            if (checkList != null) {
                result.checkList = checkList;
            }
            return this;
        }

        public final Builder setHasProblem(boolean hasProblem) {
            result.hasProblem = hasProblem;
            return this;
        }

        /**
         * 真正造出对象
         */
        public final DetectionResult build() {
            // Returns the shared instance, not a copy: setters called after build still change the
            // object already handed out.
            return result;
        }

        /**
         * 默认列表
         */
        public final DetectionResult buildDefault() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46fbe50a78b5445aec3ec4a224d604b8", 4611686018427387904L)) {
                return (DetectionResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46fbe50a78b5445aec3ec4a224d604b8");
            }
            // Builds three entries in fixed order (network, location, then driver account) with no
            // subtitle or items; any list passed to setCheckList is discarded.
            List<DetectionType> list = new ArrayList<>();
            list.add(new DetectionType.Builder()
                    .setTitle(context.getString(R.string.detection_network))
                    .setTitleKey("NETWORK_CHECK")
                    .setIconRes(R.drawable.detection_ic_network)
                    .build());
            list.add(new DetectionType.Builder()
                    .setTitle(context.getString(R.string.detection_location))
                    .setTitleKey("LOCATION_CHECK")
                    .setIconRes(R.drawable.detection_ic_location)
                    .build());
            list.add(new DetectionType.Builder()
                    .setTitle(context.getString(R.string.detection_driver))
                    .setTitleKey("ACCOUNT_CHECK")
                    .setIconRes(R.drawable.detection_ic_driver)
                    .build());
            result.checkList = list;
            // Resets the flag even if setHasProblem(true) was called earlier.
            result.hasProblem = false;
            return result;
        }

        public final DetectionResult buildNetworkAbnormal() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09a20ffb55bebee48d7e487c2cf7e36c", 4611686018427387904L)) {
                return (DetectionResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09a20ffb55bebee48d7e487c2cf7e36c");
            }
            // Yields exactly one network entry whose single AbnormalItem has a null key, so
            // location and account entries are absent from this result.
            List<DetectionType> list = new ArrayList<>();
            list.add(new DetectionType.Builder()
                    .setTitle(context.getString(R.string.detection_network))
                    .setSubTitle(context.getString(R.string.detection_network_abnormal_title))
                    .setTitleKey("NETWORK_CHECK")
                    .setIconRes(R.drawable.detection_ic_network)
                    .addItem(new AbnormalItem(null, context.getString(R.string.detection_network_abnormal_message), null))
                    .build());
            result.checkList = list;
            result.hasProblem = true;
            return result;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
