/*
 * Describes a map marker through six optional Style slots, a background Bitmap, a size and a
 * scale. Because the constructor is private, it can only be built through the nested Builder.
 * Builder creates one Marker2 up front, and each with* call writes one field through the public
 * static setters at the bottom of the class and returns the builder for chaining; build() hands
 * out that same instance. Calls can come in any order, and a later call for the same field
 * overwrites the earlier value. The Marker2 and Builder constructors and each with* method first
 * offer the call to PatchProxy with the static changeQuickRedirect, and skip their own body when
 * it is taken.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Marker2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every Style slot stays null until its matching with* call, so code reading these getters
     * must handle null for any state the caller did not set.
     */
    public Style defaultStyle;
    public Style hoverStyle;
    public Style pressedStyle;
    public Style disabledStyle;
    public Style focusStyle;
    public Style errorStyle;
    /**
     * The Bitmap is held by reference; it is neither copied nor recycled here.
     */
    public Bitmap background;
    /**
     * size is 64 after normal construction. scale is never given a default, so a marker built
     * without withScale has scale 0.
     */
    public float size;
    public float scale;
    private static final int DEFAULT_SIZE = 64;

    public final Style getDefaultStyle() {
        return this.defaultStyle;
    }

    public final Style getHoverStyle() {
        return this.hoverStyle;
    }

    public final Style getPressedStyle() {
        return this.pressedStyle;
    }

    public final Style getDisabledStyle() {
        return this.disabledStyle;
    }

    public final Style getFocusStyle() {
        return this.focusStyle;
    }

    public final Style getErrorStyle() {
        return this.errorStyle;
    }

    public final Bitmap getBackground() {
        return this.background;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getScale() {
        return this.scale;
    }

    /**
     * Private so that Builder is the only way to get an instance. When the redirect takes this
     * call, size is left at 0 instead of 64.
     */
    private Marker2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f62d0dedddfd7bb7193d41f4170c52b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f62d0dedddfd7bb7193d41f4170c52b");
            return;
        }
        // This is the only default Marker2 sets for itself, and it holds until withSize or setSize
        // replaces it.
        this.size = 64.0f;
    }

    /**
     * Width and height as ints plus a visibility flag. Any field not passed to a constructor keeps
     * height 0 and visible true; for example, new Style(32) gives 32 by 0, visible.
     */
    public static final class Style {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width = 0;
        public int height = 0;
        public boolean visible = true;

        public Style(int width) {
            this.width = width;
        }

        public Style(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Style(int width, int height, boolean visible) {
            this.width = width;
            this.height = height;
            this.visible = visible;
        }
    }

    /**
     * Owns a single Marker2 created in its constructor and changes it in place. Nothing is copied,
     * so setting more values after build() also changes the marker already returned.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Marker2 target;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "692462445b8b27c7ec998266afe0b8b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "692462445b8b27c7ec998266afe0b8b8");
                return;
            }
            // If the redirect takes the constructor, this line is skipped and target stays null,
            // so later with* calls would throw NullPointerException inside the static setters.
            this.target = new Marker2();
        }

        public final Builder withDefaultStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f13bd22dfdbb0220fd7021366b571860", 4611686018427387904L)) {
                // When the call is taken over, the dispatched result is returned as the builder,
                // and this method does not write the field on target.
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f13bd22dfdbb0220fd7021366b571860");
            }
            Marker2.setDefaultStyle(this.target, style);
            return this;
        }

        public final Builder withHoverStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "512358b650d3b84422819ad1f32c966a", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "512358b650d3b84422819ad1f32c966a");
            }
            Marker2.setHoverStyle(this.target, style);
            return this;
        }

        public final Builder withPressedStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4a9ad9d9b6a7b17ad795b75003cb4e9", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4a9ad9d9b6a7b17ad795b75003cb4e9");
            }
            Marker2.setPressedStyle(this.target, style);
            return this;
        }

        public final Builder withDisabledStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4baac178aa5b6494c0f548c13ec53661", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4baac178aa5b6494c0f548c13ec53661");
            }
            Marker2.setDisabledStyle(this.target, style);
            return this;
        }

        public final Builder withFocusStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "656bc9b60ed9118a9a1fb0d8f44e0fb8", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "656bc9b60ed9118a9a1fb0d8f44e0fb8");
            }
            Marker2.setFocusStyle(this.target, style);
            return this;
        }

        public final Builder withErrorStyle(Style style) {
            Object[] objArr = {style};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "028654a5758499e6153aefe3d2e69587", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "028654a5758499e6153aefe3d2e69587");
            }
            Marker2.setErrorStyle(this.target, style);
            return this;
        }

        /**
         * A null bitmap is accepted and stored as given, which also clears any background set by
         * an earlier withBackground call.
         */
        public final Builder withBackground(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63eb4691d2b3f5fbaaffbfcb0b42f13c", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63eb4691d2b3f5fbaaffbfcb0b42f13c");
            }
            Marker2.setBackground(this.target, bitmap);
            return this;
        }

        /**
         * There is no range check: zero, negative or NaN sizes are stored as given. For example,
         * withSize(0f) replaces the default 64 with 0.
         */
        public final Builder withSize(float size) {
            Object[] objArr = {new Float(size)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f240262d058636340c0949b1b3c93a4a", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f240262d058636340c0949b1b3c93a4a");
            }
            Marker2.setSize(this.target, size);
            return this;
        }

        public final Builder withScale(float scale) {
            Object[] objArr = {new Float(scale)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "194db6e4125ad79708ab3c451fd08871", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "194db6e4125ad79708ab3c451fd08871");
            }
            Marker2.setScale(this.target, scale);
            return this;
        }

        /**
         * Returns the builder's own instance, so two build() calls on one builder give the same
         * object, not two markers.
         */
        public final Marker2 build() {
            return this.target;
        }
    }

    /**
     * Static setters used by Builder. Each returns the value it stored. A null marker throws
     * NullPointerException.
     */
    public static float setSize(Marker2 marker, float value) {
        // Because these setters are public and static, any code can change a marker after build(),
        // bypassing Builder and its redirect checks.
        marker.size = value;
        return value;
    }

    public static Bitmap setBackground(Marker2 marker, Bitmap bitmap) {
        marker.background = bitmap;
        return bitmap;
    }

    public static Style setDefaultStyle(Marker2 marker, Style style) {
        // Style objects are stored by reference, so one Style may be shared by several slots or
        // markers, and later changes to its public fields show through all of them.
        marker.defaultStyle = style;
        return style;
    }

    public static float setScale(Marker2 marker, float value) {
        marker.scale = value;
        return value;
    }

    public static Style setHoverStyle(Marker2 marker, Style style) {
        marker.hoverStyle = style;
        return style;
    }

    public static Style setPressedStyle(Marker2 marker, Style style) {
        marker.pressedStyle = style;
        return style;
    }

    public static Style setDisabledStyle(Marker2 marker, Style style) {
        marker.disabledStyle = style;
        return style;
    }

    public static Style setFocusStyle(Marker2 marker, Style style) {
        marker.focusStyle = style;
        return style;
    }

    public static Style setErrorStyle(Marker2 marker, Style style) {
        marker.errorStyle = style;
        return style;
    }
}
