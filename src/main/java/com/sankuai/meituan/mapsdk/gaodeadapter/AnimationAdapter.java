/*
 * Converts the SDK's own animation model objects into the matching AMap animation objects.
 * toAmapAnimation is the only public entry: it switches on the animation type and hands off to one
 * builder per kind. The set builder calls back into toAmapAnimation for each child, so nested sets
 * convert recursively. Each leaf builder constructs the AMap object from its type-specific fields,
 * then copyAnimationProperties carries over duration, interpolator and listener. Every method
 * first offers the call to PatchProxy, and when a patch claims it, the patch's result is returned
 * instead of running the body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.EmergeAnimation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AnimationAdapter {
    /**
     * Robust patch hook that PatchProxy reads on every method of this class; the anonymous
     * listeners below each hold their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null input gives null output, and a set is rebuilt from its children recursively.
     */
    public static Animation toAmapAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.Animation mapAnimation) {
        Object[] objArr = {mapAnimation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch claims this method, its result is returned and the conversion below is
        // skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b9496580e7e41a972fd9ad1edead2366", 4611686018427387904L)) {
            return (Animation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b9496580e7e41a972fd9ad1edead2366");
        } else if (mapAnimation == null) {
            return null;
        } else {
            // The type constant must match the object's runtime subclass, because the cast in the
            // chosen branch throws ClassCastException otherwise.
            switch (mapAnimation.getAnimationType()) {
                case SET:
                    return toAnimationSet((com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet) mapAnimation);
                case ALPHA:
                    return toAlphaAnimation((com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation) mapAnimation);
                case ROTATE:
                    return toRotateAnimation((com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation) mapAnimation);
                case SCALE:
                    return toScaleAnimation((com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation) mapAnimation);
                case TRANSLATE:
                    return toTranslateAnimation((com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation) mapAnimation);
                case EMERGE:
                    return toEmergeAnimation((com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation) mapAnimation);
                // A type with no case here yields null rather than an exception.
                default:
                    return null;
            }
        }
    }

    /**
     * Builds an AMap set whose children come from toAmapAnimation. Unlike the leaf builders it
     * does not call copyAnimationProperties, because here the interpolator and duration depend on
     * the flags.
     */
    private static AnimationSet toAnimationSet(final com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet animationSet) {
        Object[] objArr = {animationSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "94348ef3d08b244d602b57bd8c597f31", 4611686018427387904L)) {
            return (AnimationSet) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "94348ef3d08b244d602b57bd8c597f31");
        } else if (animationSet == null) {
            return null;
        } else {
            // shareInterpolator is passed to the AMap constructor as it stands, separately from
            // the flag bits read below.
            AnimationSet animationSet2 = new AnimationSet(animationSet.shareInterpolator);
            // bit 1: children take the set's interpolator; bit 2: the set's duration is applied
            int flags = animationSet.flags;
            List<com.sankuai.meituan.mapsdk.maps.model.animation.Animation> animationList = animationSet.animations;
            if (animationList != null) {
                // Children are converted through the public entry, so a child that is itself a set
                // is handled recursively; they are added in list order, and a null list leaves the
                // set empty.
                for (com.sankuai.meituan.mapsdk.maps.model.animation.Animation next : animationList) {
                    Animation amapAnimation = toAmapAnimation(next);
                    // For example, flags 3 sets both bits, so every child gets the set's
                    // interpolator and the set's duration is applied. With flags 2, each child
                    // keeps the interpolator copied by its own builder, but the duration is still
                    // applied.
                    if ((flags & 1) == 1) {
                        amapAnimation.setInterpolator(animationSet.getInterpolator());
                    }
                    animationSet2.addAnimation(amapAnimation);
                }
            }
            // The set's own interpolator is applied whatever the flags are; only the copy onto
            // each child depends on bit 1.
            animationSet2.setInterpolator(animationSet.getInterpolator());
            // With bit 2 clear, no duration is set on the AMap set here.
            if ((flags & 2) == 2) {
                animationSet2.setDuration(animationSet.getDuration());
            }
            // The AMap set takes its own listener interface, so the SDK listener is wrapped; with
            // no listener, nothing is registered.
            final com.sankuai.meituan.mapsdk.maps.model.animation.Animation.AnimationListener listener = animationSet.animationListener;
            if (listener != null) {
                // Forwards start and end events one-to-one to the SDK listener captured above.
                animationSet2.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0d69fbe2c8dd911f693fc9f827a0a1a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0d69fbe2c8dd911f693fc9f827a0a1a");
                            return;
                        }
                        listener.onAnimationStart();
                    }

                    @Override
                    public final void onAnimationEnd() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9459c4faffc2c0ba14d48d00fca0b5c3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9459c4faffc2c0ba14d48d00fca0b5c3");
                            return;
                        }
                        listener.onAnimationEnd();
                    }
                });
            }
            return animationSet2;
        }
    }

    /**
     * fromAlpha and toAlpha pass straight through; duration, interpolator and listener come from
     * copyAnimationProperties.
     */
    private static AlphaAnimation toAlphaAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation alpha) {
        Object[] objArr = {alpha};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bcff786e967e4805f05cdd9407a75980", 4611686018427387904L)) {
            return (AlphaAnimation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bcff786e967e4805f05cdd9407a75980");
        } else if (alpha == null) {
            return null;
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha.fromAlpha, alpha.toAlpha);
            copyAnimationProperties(alpha, alphaAnimation);
            return alphaAnimation;
        }
    }

    private static RotateAnimation toRotateAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation rotate) {
        Object[] objArr = {rotate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e740d30737a29c28013cefbe669613c3", 4611686018427387904L)) {
            return (RotateAnimation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e740d30737a29c28013cefbe669613c3");
        } else if (rotate == null) {
            return null;
        } else {
            // Each angle is mirrored as 360 minus the input, so fromDegree 30 and toDegree 90
            // become 330 and 270, which turns the rotation the opposite way. The three pivot
            // values pass unchanged.
            RotateAnimation rotateAnimation = new RotateAnimation(360.0f - rotate.fromDegree, 360.0f - rotate.toDegree, rotate.pivotX, rotate.pivotY, rotate.pivotZ);
            copyAnimationProperties(rotate, rotateAnimation);
            return rotateAnimation;
        }
    }

    private static ScaleAnimation toScaleAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation scale) {
        Object[] objArr = {scale};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "239929d5e84bd67befbc54fe4afbb2ad", 4611686018427387904L)) {
            return (ScaleAnimation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "239929d5e84bd67befbc54fe4afbb2ad");
        } else if (scale == null) {
            return null;
        } else {
            // The AMap constructor takes the x range first, then the y range: fromX, toX, fromY,
            // toY.
            ScaleAnimation scaleAnimation = new ScaleAnimation(scale.fromX, scale.toX, scale.fromY, scale.toY);
            copyAnimationProperties(scale, scaleAnimation);
            return scaleAnimation;
        }
    }

    private static TranslateAnimation toTranslateAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation translate) {
        Object[] objArr = {translate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cf1a937766a79458777d4474638fd575", 4611686018427387904L)) {
            return (TranslateAnimation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cf1a937766a79458777d4474638fd575");
        } else if (translate == null) {
            return null;
        } else {
            // The target point is converted to an AMap LatLng by MapModelConverter before the
            // animation is built.
            TranslateAnimation translateAnimation = new TranslateAnimation(MapModelConverter.toAmapLatLng(translate.target));
            copyAnimationProperties(translate, translateAnimation);
            return translateAnimation;
        }
    }

    private static EmergeAnimation toEmergeAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation emerge) {
        Object[] objArr = {emerge};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "85b04ad51d3a7ebefd03621a8f1688f4", 4611686018427387904L)) {
            return (EmergeAnimation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "85b04ad51d3a7ebefd03621a8f1688f4");
        } else if (emerge == null) {
            return null;
        } else {
            // The start point goes through the same LatLng conversion as the translate target.
            EmergeAnimation emergeAnimation = new EmergeAnimation(MapModelConverter.toAmapLatLng(emerge.startPoint));
            copyAnimationProperties(emerge, emergeAnimation);
            return emergeAnimation;
        }
    }

    /**
     * Shared tail for every leaf builder. Duration and interpolator are copied without any flag
     * check, and a listener is registered only when the SDK animation has one.
     */
    private static void copyAnimationProperties(com.sankuai.meituan.mapsdk.maps.model.animation.Animation mapProperties, Animation amapAnimation) {
        Object[] objArr = {mapProperties, amapAnimation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1b7e375511c39b21bbbe8629116b5a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1b7e375511c39b21bbbe8629116b5a62");
            return;
        }
        amapAnimation.setDuration(mapProperties.getDuration());
        amapAnimation.setInterpolator(mapProperties.getInterpolator());
        final com.sankuai.meituan.mapsdk.maps.model.animation.Animation.AnimationListener callback = mapProperties.animationListener;
        if (callback != null) {
            // Adapts the SDK listener to AMap's listener interface, forwarding each event
            // unchanged.
            amapAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationStart() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab61f2347d392512875c69c7c9d12217", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab61f2347d392512875c69c7c9d12217");
                        return;
                    }
                    callback.onAnimationStart();
                }

                @Override
                public final void onAnimationEnd() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc3d542c47ec88803903051dc6495510", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc3d542c47ec88803903051dc6495510");
                        return;
                    }
                    callback.onAnimationEnd();
                }
            });
        }
    }
}
