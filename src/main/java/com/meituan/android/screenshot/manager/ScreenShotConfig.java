/*
 * Holds the settings for the screenshot overlay: the option items, the listeners, the text
 * provider, the labels and the two style resources. A Builder collects these values, and build()
 * passes the builder to the private constructor, which copies its references and falls back to the
 * base styles when a theme is 0. The constructor, the Builder constructor, the item-adding methods
 * and build() first ask PatchProxy whether a patch handles the call. If it does, they return the
 * dispatched result and skip their own body.
 */
package com.meituan.android.screenshot.manager;

import android.content.Context;
import android.support.annotation.StyleRes;

import com.meituan.android.screenshot.R;
import com.meituan.android.screenshot.listener.ScreenShotActionListener;
import com.meituan.android.screenshot.listener.ScreenShotDataListener;
import com.meituan.android.screenshot.listener.ScreenShotSelectListener;
import com.meituan.android.screenshot.listener.ScreenShotTextProvider;
import com.meituan.android.screenshot.model.ScreenShotItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ScreenShotConfig {
    // Hook for hot-fix patches dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the jumpUrl of the feedback item that addFeedbackItem creates.
     */
    public static final String SCREENSHOT_URL = "app://www.shop.example/screenshot";
    public int theme;
    public int floatTheme;
    ScreenShotSelectListener selectListener;
    private ScreenShotActionListener actionListener;
    public ScreenShotDataListener dataListener;
    public List<ScreenShotItemModel> items;
    ScreenShotTextProvider textProvider;
    List<String> labels;

    private ScreenShotConfig(Builder builder) {
        Object[] args = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes over, the whole body is skipped. The fields then keep their Java
        // defaults: theme and floatTheme are 0 and every reference is null.
        if (PatchProxy.isSupport(args, this, redirect, false, "b238aa8feadf66c0ebf835145717d9b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b238aa8feadf66c0ebf835145717d9b7");
            return;
        }
        // The base styles are set first and replaced only by non-zero builder values, so 0 means
        // "not set".
        theme = R.style.ScreenshotThemeBase;
        floatTheme = R.style.ScreenshotFloatThemeBase;

        // The references are shared with the builder, not copied. Items added to the builder after
        // build() also show up in this config's list, and labels stays null if setLabels was never
        // called.
        items = builder.items;
        selectListener = builder.selectListener;
        dataListener = builder.dataListener;
        actionListener = builder.actionListener;
        textProvider = builder.textProvider;
        labels = builder.labels;

        // Example: if setTheme was never called, builder.theme is 0 and theme stays
        // R.style.ScreenshotThemeBase. After setTheme(R.style.X), theme becomes R.style.X.
        if (builder.theme != 0) {
            theme = builder.theme;
        }
        if (builder.floatTheme != 0) {
            floatTheme = builder.floatTheme;
        }
    }

    /**
     * The getters return the live fields, so callers that change these lists also change the
     * config.
     */
    public final List<ScreenShotItemModel> getItems() {
        return items;
    }

    public final ScreenShotSelectListener getSelectListener() {
        return selectListener;
    }

    public final ScreenShotDataListener getDataListener() {
        return dataListener;
    }

    public final ScreenShotActionListener getActionListener() {
        return actionListener;
    }

    public final ScreenShotTextProvider getTextProvider() {
        return textProvider;
    }

    public final int getTheme() {
        return theme;
    }

    public final int getFloatTheme() {
        return floatTheme;
    }

    public final List<String> getLabels() {
        return labels;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        ScreenShotSelectListener selectListener;
        ScreenShotActionListener actionListener;
        ScreenShotDataListener dataListener;
        List<ScreenShotItemModel> items;
        ScreenShotTextProvider textProvider;
        List<String> labels;

        /**
         * Zero means no override. The config constructor then uses its base style.
         */
        int theme;
        int floatTheme;

        public Builder(Context context) {
            Object[] args = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "970d34333473738d5975703e1510341c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "970d34333473738d5975703e1510341c");
                return;
            }
            // Here items becomes a non-null empty list, so the add methods can append without a
            // check. This step is skipped when a patch handles the constructor.
            items = new ArrayList<>();
            this.context = context;
        }

        public final Builder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        public final Builder setFloatTheme(@StyleRes int floatTheme) {
            this.floatTheme = floatTheme;
            return this;
        }

        /**
         * Appends the built-in feedback entry, with its icon selector, a localized label and
         * SCREENSHOT_URL as the target. It reads its string through context, so the Builder needs
         * a non-null Context. The entry's position follows call order: calling this before addItem
         * puts feedback first.
         */
        public final Builder addFeedbackItem() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e87839c138a222feac915f86bb3e0d34", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, false, "e87839c138a222feac915f86bb3e0d34");
            }
            ScreenShotItemModel model = new ScreenShotItemModel();
            model.resId = R.drawable.screenshot_floatwindow_feedback_selector;
            model.itemText = context.getResources().getString(R.string.screenshot_feedback);
            model.jumpUrl = SCREENSHOT_URL;
            items.add(model);
            return this;
        }

        public final Builder addItem(ScreenShotItemModel item) {
            Object[] args = {item};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "862bdd5bc1bd6ec408cb187fef218ada", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, false, "862bdd5bc1bd6ec408cb187fef218ada");
            }
            // No null check is made, so a null item is stored as-is.
            items.add(item);
            return this;
        }

        public final Builder addItems(List<ScreenShotItemModel> items) {
            Object[] args = {items};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "63190293f90aba50f1baa4f025f7054e", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, false, "63190293f90aba50f1baa4f025f7054e");
            }
            // A null or empty list is ignored. Otherwise its elements are appended in order after
            // any existing ones, and duplicates are kept.
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
            return this;
        }

        public final Builder setLabels(List<String> labels) {
            // Unlike the listener setters, this accepts null, and passing null clears any earlier
            // labels.
            this.labels = labels;
            return this;
        }

        public final Builder setSelectListener(ScreenShotSelectListener selectListener) {
            // A null argument leaves the previous listener in place, so a listener cannot be
            // cleared once set. The same rule holds for the data, action and text-provider
            // setters.
            if (selectListener != null) {
                this.selectListener = selectListener;
            }
            return this;
        }

        public final Builder setDataListener(ScreenShotDataListener dataListener) {
            if (dataListener != null) {
                this.dataListener = dataListener;
            }
            return this;
        }

        public final Builder setActionListener(ScreenShotActionListener actionListener) {
            if (actionListener != null) {
                this.actionListener = actionListener;
            }
            return this;
        }

        public final Builder setTextProvider(ScreenShotTextProvider textProvider) {
            if (textProvider != null) {
                this.textProvider = textProvider;
            }
            return this;
        }

        /**
         * Can be called more than once. Each resulting config shares the builder's single items
         * list.
         */
        public final ScreenShotConfig build() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "7465e0af6650e47cf366910d806b4b8c", 4611686018427387904L)) {
                return (ScreenShotConfig) PatchProxy.accessDispatch(args, this, redirect, false, "7465e0af6650e47cf366910d806b4b8c");
            }
            return new ScreenShotConfig(this);
        }
    }
}
