/*
 * Describes one dial-test category as a Gson-mapped record of title, subtitle, lookup key, icon
 * URI and a list of AbnormalItem findings. Icons are stored as android.resource URIs built from
 * the application package name, and getIcon falls back to a bundled default when none is set.
 * setLocationError rewrites an entry in place into the location-failure form. The nested Builder
 * fills a single instance that build returns without copying.
 */
package com.meituan.qcs.r.module.detection.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体的拨测项
 */

public final class DetectionType {

    @SerializedName("icon")
    public String icon;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("title")
    public String title;
    @SerializedName("titleKey")
    public String titleKey;
    @SerializedName("items")
    public List<AbnormalItem> items;

    //网络拨测
    public static final String TYPE_NETWORK_CHECK = "NETWORK_CHECK";
    //位置拨测
    public static final String TYPE_LOCATION_CHECK = "LOCATION_CHECK";
    //账号拨测
    public static final String TYPE_ACCOUNT_CHECK = "ACCOUNT_CHECK";
    //下单拨测
    public static final String TYPE_ORDER_SUCCESS_CHECK = "ORDER_SUCCESS_CHECK";
    //区域热拨测
    public static final String TYPE_AREA_HEAT = "AREA_HEAT_TYPE";

    public static final String DEFAULT_ICON_URI = "android.resource://" +
            AppContextHolder.appContext.getPackageName() +
            "/" +
            R.drawable.detection_ic_default;

    // url 参数不被使用
    public final void setLocationError(String key, @StringRes int messageRes, String url) {

        if (PatchProxy.isSupport(new Object[]{key, messageRes, null}, this, changeQuickRedirect, false, "d31a08b313446d82762ac9345238dc74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, messageRes, null}, this, changeQuickRedirect, false, "d31a08b313446d82762ac9345238dc74");
            return;
        }
        // items may be null on a Gson-filled instance, so it is created on demand.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing first means a second call replaces the finding instead of adding another,
        // leaving exactly one item.
        items.clear();
        items.add(new AbnormalItem(key, AppContextHolder.appContext.getString(messageRes), null));
        // The subtitle is overwritten with the location-abnormal text on each call, whatever this
        // entry's title or key is.
        subTitle = AppContextHolder.appContext.getString(R.string.detection_location_abnormal_title);
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac7f7f0574a039093c02d2085d2eee3f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac7f7f0574a039093c02d2085d2eee3f");
        }
        return "DetectionType{" +
                "icon='" + icon + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", title='" + title + '\'' +
                ", titleKey='" + titleKey + '\'' +
                ", items=" + items +
                '}';
    }

    @NonNull
    public final String getIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e769e30ac79d8af73d6bd596635f952", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e769e30ac79d8af73d6bd596635f952");
        }
        // Covers both null and empty strings, so a blank icon from JSON still gets the default
        // URI.
        if (TextUtils.isEmpty(icon)) {
            return DEFAULT_ICON_URI;
        }
        return icon;
    }


    /**
     * builder 构造{@link DetectionType}
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DetectionType detectionType;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89148a99d723e89f41d26e7ce7cbd1a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89148a99d723e89f41d26e7ce7cbd1a0");
                return;
            }
            // Starting with an empty list lets addItem append without a null check.
            detectionType = new DetectionType();
            detectionType.items = new ArrayList<>();
        }

        public final Builder setIcon(String icon) {
            detectionType.icon = icon;
            return this;
        }

        public final Builder setIconRes(@DrawableRes int resId) {
            if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, "dbcf0fdfa65b9ccb534a1e8e61c30f1a", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, "dbcf0fdfa65b9ccb534a1e8e61c30f1a");
            }
            // Uses the same URI form as DEFAULT_ICON_URI and overwrites any value from setIcon;
            // whichever of the two is called later wins.
            detectionType.icon = "android.resource://" +
                    AppContextHolder.appContext.getPackageName() +
                    "/" +
                    resId;
            return this;
        }

        public final Builder setTitle(String title) {
            detectionType.title = title;
            return this;
        }

        public final Builder setSubTitle(String subTitle) {
            detectionType.subTitle = subTitle;
            return this;
        }

        public final Builder setTitleKey(String key) {
            detectionType.titleKey = key;
            return this;
        }

        public final Builder setItems(List<AbnormalItem> items) {
            // Null is ignored, so items never becomes null through the builder. A non-null list is
            // kept by reference and replaces anything added earlier with addItem.
            if (items != null) {
                detectionType.items = items;
            }
            return this;
        }

        public final Builder addItem(AbnormalItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a18d283bb2fed4839422a536a2b99e1c", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a18d283bb2fed4839422a536a2b99e1c");
            }
            // Appends to whatever list items currently holds, including one passed to setItems, so
            // that caller's list is changed too.
            detectionType.items.add(item);
            return this;
        }

        /**
         * 真正造出对象
         */
        public final DetectionType build() {
            // No copy is made: the builder keeps its reference, so further setter calls alter the
            // returned object.
            return detectionType;
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
