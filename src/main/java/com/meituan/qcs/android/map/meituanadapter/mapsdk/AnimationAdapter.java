/*
 * Converts the app's animation model objects into map SDK animation objects. toSdkAnimation
 * switches on the animation's type and builds the matching SDK instance from the values specific
 * to that type. It then hands that instance to copyAnimationProperties to add the duration,
 * interpolator and listener callback. Set animations instead recurse into toSdkAnimation for each
 * child and work out the set's own duration from flags. Every method, including the callback
 * methods, first routes through PatchProxy with a changeQuickRedirect handle. When PatchProxy
 * reports a registered replacement, the method returns the replacement's result and its own body
 * never runs. The private convert methods repeat the per-type branches of the switch as standalone
 * methods.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import com.meituan.qcs.android.map.model.animation.AlphaAnimation;
import com.meituan.qcs.android.map.model.animation.EmergeAnimation;
import com.meituan.qcs.android.map.model.animation.MapAnimation;
import com.meituan.qcs.android.map.model.animation.RotateAnimation;
import com.meituan.qcs.android.map.model.animation.ScaleAnimation;
import com.meituan.qcs.android.map.model.animation.SetAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.List;

/**
 * SDK动画对象转换。
 */
public final class AnimationAdapter {
    /**
     * Redirect handle shared by every static method in this class and passed to
     * PatchProxy.isSupport and accessDispatch; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the SDK animation for the given model animation, or null for a null input or a type
     * without a case. The SDK class is chosen only by getAnimationType(), and each case casts the
     * argument on the assumption that its class matches that type, so a mismatch throws
     * ClassCastException.
     */
    public static Animation toSdkAnimation(com.meituan.qcs.android.map.model.animation.Animation animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, its result is returned and none
        // of the conversion below runs; the same guard opens every branch and helper in this
        // class.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "45d13e2f425c5880f9def01e17d81f54", 4611686018427387904L)) {
            return (Animation) PatchProxy.accessDispatch(objArr, null, redirect, true, "45d13e2f425c5880f9def01e17d81f54");
        }
        // Must come before the switch, because calling getAnimationType() on a null reference
        // would throw NullPointerException.
        if (animation == null) {
            return null;
        }
        // Each case builds one SDK object with the values specific to its type at construction,
        // then adds the shared values. SET differs: it converts its children recursively and
        // computes its own duration.
        switch (animation.getAnimationType()) {
            case EMERGE: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                // Each case has its own PatchProxy guard with its own key, separate from the key
                // of the whole method checked above.
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "1af99899436d6c84931dc8f2bad80a1a", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.c_2) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "1af99899436d6c84931dc8f2bad80a1a");
                }
                EmergeAnimation emergeAnimation = (EmergeAnimation) animation;
                if (emergeAnimation == null) {
                    return null;
                }
                // The target is converted with MapSdkConverter.toSankuaiLatLng before being passed
                // to the c_2 constructor; duration, interpolator and listener are added afterwards
                // by copyAnimationProperties.
                com.sankuai.meituan.mapsdk.maps.model.animation.c_2 sdkEmerge = new com.sankuai.meituan.mapsdk.maps.model.animation.c_2(MapSdkConverter.toSankuaiLatLng(emergeAnimation.getTarget()));
                copyAnimationProperties(emergeAnimation, sdkEmerge);
                return sdkEmerge;
            }
            case ALPHA: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "d2b97d07ec1f16b0b71628184940708e", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.a_2) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "d2b97d07ec1f16b0b71628184940708e");
                }
                AlphaAnimation alphaAnimation = (AlphaAnimation) animation;
                if (alphaAnimation == null) {
                    return null;
                }
                // From alpha and to alpha are passed in that order.
                com.sankuai.meituan.mapsdk.maps.model.animation.a_2 sdkAlpha = new com.sankuai.meituan.mapsdk.maps.model.animation.a_2(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha());
                copyAnimationProperties(alphaAnimation, sdkAlpha);
                return sdkAlpha;
            }
            case ROTATE: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "34b16bcb337c49a01b43b40b895323a6", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.d) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "34b16bcb337c49a01b43b40b895323a6");
                }
                RotateAnimation rotateAnimation = (RotateAnimation) animation;
                if (rotateAnimation == null) {
                    return null;
                }
                // Arguments go in the order from degrees, to degrees, then pivot X, Y and Z.
                com.sankuai.meituan.mapsdk.maps.model.animation.d sdkRotate = new com.sankuai.meituan.mapsdk.maps.model.animation.d(rotateAnimation.getFromDegrees(), rotateAnimation.getToDegrees(), rotateAnimation.getPivotX(), rotateAnimation.getPivotY(), rotateAnimation.getPivotZ());
                copyAnimationProperties(rotateAnimation, sdkRotate);
                return sdkRotate;
            }
            case SCALE: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "a917c1137d551cf7e73e4416ac9958f7", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.e) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "a917c1137d551cf7e73e4416ac9958f7");
                }
                ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
                if (scaleAnimation == null) {
                    return null;
                }
                // The order is interleaved: from X, to X, from Y, to Y, not both from values
                // first.
                com.sankuai.meituan.mapsdk.maps.model.animation.e sdkScale = new com.sankuai.meituan.mapsdk.maps.model.animation.e(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY());
                copyAnimationProperties(scaleAnimation, sdkScale);
                return sdkScale;
            }
            case SET: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "4c8ef17760c1e5471430b123399eaaf5", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.b) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "4c8ef17760c1e5471430b123399eaaf5");
                }
                SetAnimation setAnimation = (SetAnimation) animation;
                if (setAnimation == null) {
                    return null;
                }
                // isShareInterpolator() goes to the b constructor and is separate from the flags
                // bit tested below.
                com.sankuai.meituan.mapsdk.maps.model.animation.b sdkSet = new com.sankuai.meituan.mapsdk.maps.model.animation.b(setAnimation.isShareInterpolator());
                // Starts at 0, so an empty or null child list, or children with no positive
                // duration, give a computed duration of 0.
                long maxDuration = 0;
                int flags = setAnimation.getFlags();
                List<com.meituan.qcs.android.map.model.animation.Animation> animations = setAnimation.getAnimations();
                if (animations != null) {
                    // Each child goes back through toSdkAnimation, so nested sets are converted
                    // recursively at any depth.
                    for (com.meituan.qcs.android.map.model.animation.Animation childAnimation : animations) {
                        Animation sdkAnimation = toSdkAnimation(childAnimation);
                        // Children that convert to null, such as null entries or types without a
                        // case, are left out of the set and do not count toward maxDuration.
                        if (sdkAnimation != null) {
                            // bit 1: children share the set's interpolator
                            if ((flags & 1) == 1) {
                                sdkAnimation.a(setAnimation.getInterpolator());
                            }
                            sdkSet.a(sdkAnimation);
                            // The duration is read from the model child, not from the SDK object.
                            // Example: children of 300, 500 and 200 leave maxDuration at 500.
                            if (childAnimation.getDuration() > maxDuration) {
                                maxDuration = childAnimation.getDuration();
                            }
                        }
                    }
                }
                // The set's own interpolator is applied to the set whatever the flags, after all
                // the children have been added.
                sdkSet.a(setAnimation.getInterpolator());
                // bit 2: the set has its own duration, else the longest child's is used
                if ((flags & 2) == 2) {
                    // Example: flags 3 has both bits set, so the children take the set's
                    // interpolator and the set uses getDuration(). With flags 0, the children keep
                    // their own interpolators and the set takes the longest child duration, such
                    // as 500 in the example above.
                    sdkSet.a(setAnimation.getDuration());
                } else {
                    sdkSet.a(maxDuration);
                }
                // The listener for a set is handled here because this branch never calls
                // copyAnimationProperties.
                final com.meituan.qcs.android.map.model.animation.Animation.AnimationListener listener = setAnimation.getAnimationListener();
                if (listener != null) {
                    // A callback object is stored in the h field only when the model set has a
                    // listener; otherwise h is not assigned here.
                    sdkSet.h = new Animation.a_2() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                        public final void a() {
                            Object[] emptyArgs = new Object[0];
                            ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                            // The callback methods are instance methods, so they pass this
                            // anonymous object rather than null as the receiver to PatchProxy.
                            if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "b23f9e47d843c1e3396145372ae52857", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "b23f9e47d843c1e3396145372ae52857");
                                return;
                            }
                        }

                        @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                        public final void b() {
                            Object[] emptyArgs = new Object[0];
                            ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "82414ed9a848dd386f9d6a6f8a7377dc", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "82414ed9a848dd386f9d6a6f8a7377dc");
                                return;
                            }
                        }
                    };
                }
                // Returned with its children, interpolator and duration already applied.
                return sdkSet;
            }
            case TRANSLATE: {
                Object[] caseArgs = {animation};
                ChangeQuickRedirect caseRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(caseArgs, null, caseRedirect, true, "9d64ffacc4d1a87c62bb034ee28dab95", 4611686018427387904L)) {
                    return (com.sankuai.meituan.mapsdk.maps.model.animation.f) PatchProxy.accessDispatch(caseArgs, null, caseRedirect, true, "9d64ffacc4d1a87c62bb034ee28dab95");
                }
                // TRANSLATE reads its target through the general MapAnimation type, while EMERGE
                // casts to EmergeAnimation.
                MapAnimation translateAnimation = (MapAnimation) animation;
                if (translateAnimation == null) {
                    return null;
                }
                // Built from the converted target like EMERGE, but as an f instance rather than a
                // c_2.
                com.sankuai.meituan.mapsdk.maps.model.animation.f sdkTranslate = new com.sankuai.meituan.mapsdk.maps.model.animation.f(MapSdkConverter.toSankuaiLatLng(translateAnimation.getTarget()));
                copyAnimationProperties(translateAnimation, sdkTranslate);
                return sdkTranslate;
            }
            // Types without a case yield null, and a SET parent then skips that child.
            default:
                return null;
        }
    }

    /**
     * Standalone form of the SET branch of toSdkAnimation, using the same PatchProxy key and the
     * same steps, so for the same input both produce equal results.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.b convertSetAnimation(SetAnimation setAnimation) {
        Object[] objArr = {setAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "4c8ef17760c1e5471430b123399eaaf5", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.b) PatchProxy.accessDispatch(objArr, null, redirect, true, "4c8ef17760c1e5471430b123399eaaf5");
        } else if (setAnimation == null) {
            // A null set gives null rather than an empty SDK set.
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.b sdkSet = new com.sankuai.meituan.mapsdk.maps.model.animation.b(setAnimation.isShareInterpolator());
            long maxDuration = 0;
            int flags = setAnimation.getFlags();
            List<com.meituan.qcs.android.map.model.animation.Animation> animations = setAnimation.getAnimations();
            if (animations != null) {
                // Children recurse through toSdkAnimation, so a nested set goes through the SET
                // branch there rather than through this method.
                for (com.meituan.qcs.android.map.model.animation.Animation animation : animations) {
                    Animation sdkAnimation = toSdkAnimation(animation);
                    if (sdkAnimation != null) {
                        if ((flags & 1) == 1) {
                            sdkAnimation.a(setAnimation.getInterpolator());
                        }
                        sdkSet.a(sdkAnimation);
                        if (animation.getDuration() > maxDuration) {
                            maxDuration = animation.getDuration();
                        }
                    }
                }
            }
            sdkSet.a(setAnimation.getInterpolator());
            // Same flag rules as the SET branch: bit 1 pushes the set's interpolator to each kept
            // child, and bit 2 picks getDuration() over the longest child duration.
            if ((flags & 2) == 2) {
                sdkSet.a(setAnimation.getDuration());
            } else {
                sdkSet.a(maxDuration);
            }
            final com.meituan.qcs.android.map.model.animation.Animation.AnimationListener listener = setAnimation.getAnimationListener();
            if (listener != null) {
                // As in the SET branch, the callback object is assigned to h only when a listener
                // exists.
                sdkSet.h = new Animation.a_2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                    public final void a() {
                        Object[] emptyArgs = new Object[0];
                        ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "b23f9e47d843c1e3396145372ae52857", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "b23f9e47d843c1e3396145372ae52857");
                            return;
                        }
                    }

                    @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                    public final void b() {
                        Object[] emptyArgs = new Object[0];
                        ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "82414ed9a848dd386f9d6a6f8a7377dc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "82414ed9a848dd386f9d6a6f8a7377dc");
                            return;
                        }
                    }
                };
            }
            return sdkSet;
        }
    }

    /**
     * Same construction as the ALPHA branch: from alpha and to alpha go into a_2, then the shared
     * properties are copied.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.a_2 convertAlphaAnimation(AlphaAnimation alphaAnimation) {
        Object[] objArr = {alphaAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d2b97d07ec1f16b0b71628184940708e", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.a_2) PatchProxy.accessDispatch(objArr, null, redirect, true, "d2b97d07ec1f16b0b71628184940708e");
        } else if (alphaAnimation == null) {
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.a_2 sdkAlpha = new com.sankuai.meituan.mapsdk.maps.model.animation.a_2(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha());
            copyAnimationProperties(alphaAnimation, sdkAlpha);
            return sdkAlpha;
        }
    }

    /**
     * Same construction as the ROTATE branch, with the degrees and the three pivot values in the
     * same order.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.d convertRotateAnimation(RotateAnimation rotateAnimation) {
        Object[] objArr = {rotateAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "34b16bcb337c49a01b43b40b895323a6", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.d) PatchProxy.accessDispatch(objArr, null, redirect, true, "34b16bcb337c49a01b43b40b895323a6");
        } else if (rotateAnimation == null) {
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.d sdkRotate = new com.sankuai.meituan.mapsdk.maps.model.animation.d(rotateAnimation.getFromDegrees(), rotateAnimation.getToDegrees(), rotateAnimation.getPivotX(), rotateAnimation.getPivotY(), rotateAnimation.getPivotZ());
            copyAnimationProperties(rotateAnimation, sdkRotate);
            return sdkRotate;
        }
    }

    /**
     * Same construction as the SCALE branch, with the same interleaved order of from and to values
     * for X and Y.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.e convertScaleAnimation(ScaleAnimation scaleAnimation) {
        Object[] objArr = {scaleAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "a917c1137d551cf7e73e4416ac9958f7", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.e) PatchProxy.accessDispatch(objArr, null, redirect, true, "a917c1137d551cf7e73e4416ac9958f7");
        } else if (scaleAnimation == null) {
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.e sdkScale = new com.sankuai.meituan.mapsdk.maps.model.animation.e(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY());
            copyAnimationProperties(scaleAnimation, sdkScale);
            return sdkScale;
        }
    }

    /**
     * Same construction as the TRANSLATE branch: the converted target goes into f, then the shared
     * properties are copied.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.f convertTranslateAnimation(MapAnimation mapAnimation) {
        Object[] objArr = {mapAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "9d64ffacc4d1a87c62bb034ee28dab95", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.f) PatchProxy.accessDispatch(objArr, null, redirect, true, "9d64ffacc4d1a87c62bb034ee28dab95");
        } else if (mapAnimation == null) {
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.f sdkTranslate = new com.sankuai.meituan.mapsdk.maps.model.animation.f(MapSdkConverter.toSankuaiLatLng(mapAnimation.getTarget()));
            copyAnimationProperties(mapAnimation, sdkTranslate);
            return sdkTranslate;
        }
    }

    /**
     * Same construction as the EMERGE branch: the converted target goes into c_2, then the shared
     * properties are copied.
     */
    private static com.sankuai.meituan.mapsdk.maps.model.animation.c_2 convertEmergeAnimation(EmergeAnimation emergeAnimation) {
        Object[] objArr = {emergeAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "1af99899436d6c84931dc8f2bad80a1a", 4611686018427387904L)) {
            return (com.sankuai.meituan.mapsdk.maps.model.animation.c_2) PatchProxy.accessDispatch(objArr, null, redirect, true, "1af99899436d6c84931dc8f2bad80a1a");
        } else if (emergeAnimation == null) {
            return null;
        } else {
            com.sankuai.meituan.mapsdk.maps.model.animation.c_2 sdkEmerge = new com.sankuai.meituan.mapsdk.maps.model.animation.c_2(MapSdkConverter.toSankuaiLatLng(emergeAnimation.getTarget()));
            copyAnimationProperties(emergeAnimation, sdkEmerge);
            return sdkEmerge;
        }
    }

    /**
     * Adds the values every animation type has to an SDK object whose constructor has already
     * taken the values specific to its type. Both arguments must be non-null: callers check the
     * source for null first, and each caller passes a freshly built SDK object.
     */
    private static void copyAnimationProperties(com.meituan.qcs.android.map.model.animation.Animation animation, Animation sdkAnimation) {
        Object[] objArr = {animation, sdkAnimation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "527b190f2cda2ed261d16d621e928b6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "527b190f2cda2ed261d16d621e928b6b");
            return;
        }
        // Duration and then interpolator go through two overloads of a(...), and Java picks the
        // overload by the static type of the argument.
        sdkAnimation.a(animation.getDuration());
        sdkAnimation.a(animation.getInterpolator());
        final com.meituan.qcs.android.map.model.animation.Animation.AnimationListener listener = animation.getAnimationListener();
        // No callback object is installed when the source has no listener, so h is not assigned
        // here.
        if (listener != null) {
            sdkAnimation.h = new Animation.a_2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                public final void a() {
                    Object[] emptyArgs = new Object[0];
                    ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                    // Passes this anonymous instance as the receiver to PatchProxy, because the
                    // callback methods are not static.
                    if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "76dc02381239c76c5a3f5e47f976fd86", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "76dc02381239c76c5a3f5e47f976fd86");
                        return;
                    }
                }

                @Override // com.sankuai.meituan.mapsdk.maps.model.animation.Animation.a_2
                public final void b() {
                    Object[] emptyArgs = new Object[0];
                    ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(emptyArgs, this, listenerRedirect, false, "17b3603ff2d6b5e9ecb075f72542011a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(emptyArgs, this, listenerRedirect, false, "17b3603ff2d6b5e9ecb075f72542011a");
                        return;
                    }
                }
            };
        }
    }
}
