/*
 * Builds a map view whose inner view comes from the map adapter's createInnerTextureMapView rather
 * than createInnerMapView, and otherwise matches MapView line for line. Each constructor runs the
 * matching AbstractMapView constructor first, then consults PatchProxy with its arguments in an
 * Object array and a key string of its own. createInnerView is the only overridden method: when
 * isSupport reports a patch, that patch's result is returned; otherwise the call goes to
 * mapAdapter with its arguments unchanged. The class keeps its own static changeQuickRedirect
 * field, separate from MapView's, as its only state.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Same layout as MapView, except the inner view comes from
 * the map adapter's createInnerTextureMapView.
 */
public class TextureMapView extends AbstractMapView {
    // Robust hotfix hook; set when a patch for this class is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The super call has completed before the patch check runs, so a patch here can only follow
     * AbstractMapView's setup, never replace it.
     */
    public TextureMapView(@NonNull Context context) {
        super(context);
        Object[] os = {context};
        // This reads TextureMapView's own hook, not MapView's, so a patch set on MapView has no
        // effect on this class.
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "3870d8c0938995a70bf996a08ca377c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "3870d8c0938995a70bf996a08ca377c3");
            return;
        }
    }

    public TextureMapView(@NonNull Context context, int mapType) {
        super(context, mapType);
        // As in MapView, mapType is autoboxed into the array, and the key string differs from
        // every other member's.
        Object[] os = {context, mapType};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "747bc8f16f4a9df2987f77ef594cdd07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "747bc8f16f4a9df2987f77ef594cdd07");
            return;
        }
    }

    public TextureMapView(@NonNull Context context, int mapType, Platform platform) {
        super(context, mapType, platform);
        Object[] os = {context, mapType, platform};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b6bee27811655eeb37a8c21088297329", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b6bee27811655eeb37a8c21088297329");
            return;
        }
    }

    public TextureMapView(@NonNull Context context, int mapType, Platform platform, String traceID) {
        super(context, mapType, platform, traceID);
        Object[] os = {context, mapType, platform, traceID};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8aba4caff91ab4e629a2542011a8d405", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8aba4caff91ab4e629a2542011a8d405");
            return;
        }
    }

    /**
     * platform, traceID and modelHolder are passed through unchecked, so null values arrive at
     * AbstractMapView as given.
     */
    public TextureMapView(@NonNull Context context, int mapType, Platform platform, String traceID, ModelHolder modelHolder) {
        super(context, mapType, platform, traceID, modelHolder);
        Object[] os = {context, mapType, platform, traceID, modelHolder};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ed293688a03fecfc99571b8c3592b8bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ed293688a03fecfc99571b8c3592b8bb");
            return;
        }
    }

    /**
     * Android's layout inflation uses this two-argument form, and attrs may be null when the view
     * is created in code.
     */
    public TextureMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e8b3136e0128a2b7048fb273d5c1f35a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e8b3136e0128a2b7048fb273d5c1f35a");
            return;
        }
    }

    public TextureMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ef48816afdb845cecbe4f76950a11058", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ef48816afdb845cecbe4f76950a11058");
            return;
        }
    }

    /**
     * Being final keeps subclasses from switching back to createInnerMapView or to any other
     * factory.
     */
    @Override
    public final Pair<? extends View, MapLifecycle> createInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // A patch replacing this method receives the parameters in this same signature order.
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = TextureMapView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "1a3f7bf170beba71bb1f7f83cf76d407", 4611686018427387904L)) {
            // The cast to a raw Pair is unchecked, so a patch that returns other element types
            // fails only later, where the elements are used as View or MapLifecycle.
            return (Pair) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "1a3f7bf170beba71bb1f7f83cf76d407");
        }
        // mapAdapter is dereferenced without a null check, so it has to be non-null by the time
        // this runs. The adapter's Pair is returned as is.
        return mapAdapter.createInnerTextureMapView(context, attrs, defStyleAttr);
    }
}
