/*
 * Bundles the six bitmaps used for a route on a map: start, end, traffic, arrow, camera and flag.
 * The constructor is private, so instances come only from Builder. Builder creates one empty
 * MapIcons up front and fills it through the static setter helpers as each withX call arrives. Any
 * icon never given stays null, and the getters return whatever reference was stored. build()
 * returns the same object the builder keeps writing into, so later withX calls on that builder
 * still change an already built MapIcons.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapIcons {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Bitmap getStartIcon() {
        return this.startIcon;
    }

    /**
     * Package-private so the static setters and Builder can assign it; read from outside only
     * through getStartIcon.
     */
    Bitmap startIcon;

    public final Bitmap getEndIcon() {
        return this.endIcon;
    }

    Bitmap endIcon;

    public final Bitmap getTrafficIcon() {
        return this.trafficIcon;
    }

    Bitmap trafficIcon;

    public final Bitmap getArrowIcon() {
        return this.arrowIcon;
    }

    Bitmap arrowIcon;

    public final Bitmap getCameraIcon() {
        return this.cameraIcon;
    }

    Bitmap cameraIcon;

    public final Bitmap getFlagIcon() {
        return this.flagIcon;
    }

    Bitmap flagIcon;

    /**
     * Private so that Builder is the only way to obtain an instance; all six icons start as null.
     */
    private MapIcons() {
    }

    /**
     * Assigns the field on the given instance and returns the bitmap just stored, not the
     * instance, so these calls cannot be chained. A null mapIcons throws NullPointerException.
     */
    public static Bitmap setStartIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.startIcon = bitmap;
        return bitmap;
    }

    public static Bitmap setEndIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.endIcon = bitmap;
        return bitmap;
    }

    public static Bitmap setTrafficIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.trafficIcon = bitmap;
        return bitmap;
    }

    public static Bitmap setArrowIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.arrowIcon = bitmap;
        return bitmap;
    }

    public static Bitmap setCameraIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.cameraIcon = bitmap;
        return bitmap;
    }

    public static Bitmap setFlagIcon(MapIcons mapIcons, Bitmap bitmap) {
        mapIcons.flagIcon = bitmap;
        return bitmap;
    }

    /**
     * Each withX call writes straight into target, so calling the same withX twice keeps only the
     * last bitmap, and passing null clears that icon.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Assigned only on the constructor's non-dispatched path; every withX method and build()
         * read it.
         */
        private MapIcons target;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a578c2b0be2583ea5bb5cce396d42d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a578c2b0be2583ea5bb5cce396d42d1");
                return;
            }
            this.target = new MapIcons();
        }

        public final Builder withStartIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d999fc5624455d30c8d3dd0cc3016cd", 4611686018427387904L)) {
                // On the dispatched path the result of accessDispatch is cast to Builder and
                // returned in place of this, and the start icon is not written here.
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d999fc5624455d30c8d3dd0cc3016cd");
            }
            MapIcons.setStartIcon(this.target, bitmap);
            return this;
        }

        public final Builder withEndIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8cafde52a0558dee651d214e43d507d", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8cafde52a0558dee651d214e43d507d");
            }
            MapIcons.setEndIcon(this.target, bitmap);
            return this;
        }

        public final Builder withTrafficIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5aef73466556eb4d95d8e9e63c05a4bb", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5aef73466556eb4d95d8e9e63c05a4bb");
            }
            MapIcons.setTrafficIcon(this.target, bitmap);
            return this;
        }

        public final Builder withArrowIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68bb1215b1ffc86b8713034edd194c5f", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68bb1215b1ffc86b8713034edd194c5f");
            }
            MapIcons.setArrowIcon(this.target, bitmap);
            return this;
        }

        public final Builder withCameraIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3e39eebd9b4a3575ea5eba32704222e", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3e39eebd9b4a3575ea5eba32704222e");
            }
            MapIcons.setCameraIcon(this.target, bitmap);
            return this;
        }

        public final Builder withFlagIcon(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5553949d22a04f2827bb0c9fc445b58", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5553949d22a04f2827bb0c9fc445b58");
            }
            MapIcons.setFlagIcon(this.target, bitmap);
            return this;
        }

        /**
         * Returns the live target, not a copy. The builder and the caller share one MapIcons, and
         * calling build() again yields the same instance.
         */
        public final MapIcons build() {
            return this.target;
        }
    }
}
