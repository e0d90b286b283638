/*
 * Holds five packed colour ints for navigation display, with one shared default instance and a
 * builder for custom sets. The private constructor fills opaque default colours. Builder starts
 * from its own fresh default scheme, overwrites single fields through chained with-calls, and
 * build hands back that same object. Each constructor and with-call first asks PatchProxy whether
 * the call is redirected; if it is, the method returns what accessDispatch gives and skips its own
 * body.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviColorScheme {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared scheme with only the default colours. Builder never writes to it, so custom colours
     * live only in the object a builder returns.
     */
    public static final NaviColorScheme instance = new NaviColorScheme();

    private int primaryColor;
    private int successColor;
    private int warningColor;
    private int dangerColor;
    private int deepDangerColor;


    private NaviColorScheme() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is reported, the fields stay at the Java default 0 (fully transparent
        // black) instead of the colours below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c5fdf83a3480b4858401486c3be71ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c5fdf83a3480b4858401486c3be71ab");
            return;
        }
        // 默认配色
        this.primaryColor = Color.rgb(0, 145, 255);
        this.successColor = Color.rgb(0, 186, 31);
        this.warningColor = Color.rgb(255, 186, 0);
        this.dangerColor = Color.rgb(243, 29, 32);
        this.deepDangerColor = Color.rgb(168, 9, 11);
    }

    public final int getPrimaryColor() {
        return this.primaryColor;
    }

    public final int getSuccessColor() {
        return this.successColor;
    }

    public final int getWarningColor() {
        return this.warningColor;
    }

    public final int getDangerColor() {
        return this.dangerColor;
    }

    public final int getDeepDangerColor() {
        return this.deepDangerColor;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The scheme under construction. Every with-call writes into this one object, starting
         * from the constructor defaults.
         */
        private NaviColorScheme colorScheme;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7d5fbef7c1f14dbc94b08174800c962", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7d5fbef7c1f14dbc94b08174800c962");
            } else {
                // A builder that sets no colours therefore builds a scheme equal to the defaults.
                this.colorScheme = new NaviColorScheme();
            }
        }

        /**
         * Returns this builder so calls can be chained. A later call for the same colour
         * overwrites an earlier one.
         */
        public final Builder withPrimaryColor(@ColorInt int color) {
            Object[] objArr = {Integer.valueOf(color)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // A redirected call returns the dispatcher's Builder and leaves the field unchanged.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6384b0ad9b4eb9e18ba85cbd0348bb58", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6384b0ad9b4eb9e18ba85cbd0348bb58");
            }
            this.colorScheme.primaryColor = color;
            return this;
        }

        public final Builder withSuccessColor(@ColorInt int color) {
            Object[] objArr = {Integer.valueOf(color)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "674eefdbb188e919d7e515077e038599", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "674eefdbb188e919d7e515077e038599");
            }
            this.colorScheme.successColor = color;
            return this;
        }

        public final Builder withWarningColor(@ColorInt int color) {
            Object[] objArr = {Integer.valueOf(color)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b578e8c0fd3540887f806da0b33b52f", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b578e8c0fd3540887f806da0b33b52f");
            }
            this.colorScheme.warningColor = color;
            return this;
        }

        public final Builder withDangerColor(@ColorInt int color) {
            Object[] objArr = {Integer.valueOf(color)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8aa93c4adcc0428499d83bacb1245dd8", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8aa93c4adcc0428499d83bacb1245dd8");
            }
            this.colorScheme.dangerColor = color;
            return this;
        }

        /**
         * Like the other with-calls, this sets only one field. Colours not set keep their
         * defaults.
         */
        public final Builder withDeepDangerColor(@ColorInt int color) {
            Object[] objArr = {Integer.valueOf(color)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba1306481e6f78720b103e5cf64b2912", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba1306481e6f78720b103e5cf64b2912");
            }
            this.colorScheme.deepDangerColor = color;
            return this;
        }

        /**
         * Returns the builder's own object rather than a copy, so with-calls made after build
         * still change the scheme already handed out, and repeated build calls return the same
         * instance.
         */
        public final NaviColorScheme build() {
            return this.colorScheme;
        }
    }
}
