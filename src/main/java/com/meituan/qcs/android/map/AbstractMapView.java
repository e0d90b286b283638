/*
 * Picks a map implementation from an integer map type at construction and hosts it inside this
 * frame layout. Each constructor records the type, and the long form also records the platform,
 * trace id and model holder. It then calls initMap, which falls back to the xml mapType attribute
 * while the type is still -1, builds the matching MapViewFactory by reflection, and takes the
 * child view and lifecycle delegate from the subclass's createInnerView. MapBusiness hears when
 * creation starts and, on success, when it finishes. After that, getMap and the lifecycle
 * callbacks carry no logic of their own beyond the PatchProxy guard each one opens with.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.map.business.MapBusiness;
import com.meituan.qcs.android.map.interfaces.MapViewFactory;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.MapLifecycle;
import com.meituan.qcs.android.map.model.MapCreateException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;

/**
 * This frame layout chooses a map adapter from mapType, then hosts the view returned by
 * createInnerView. Every lifecycle call is forwarded to mapDelegate. A mapType of -1 means it
 * has not been set. A type passed to the constructor takes priority, and the xml attribute is used
 * otherwise.
 */
public abstract class AbstractMapView extends FrameLayout implements MapLifecycle {
    /**
     * Shared by all instances and passed to PatchProxy.isSupport at the top of most methods. When
     * isSupport returns true, the method hands its arguments to PatchProxy.accessDispatch and
     * skips its own body; getMap returns the dispatched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the only values initMap matches one by one, and any other value, including the
     * unset -1 and the int default 0, makes initMap throw MapCreateException.
     */
    public static final int MAP_TYPE_AMAP = 1;
    public static final int MAP_TYPE_AMAP_2D = 9;
    public static final int MAP_TYPE_BAIDU = 5;
    public static final int MAP_TYPE_MEITUAN_0 = 3;
    public static final int MAP_TYPE_MEITUAN_1 = 4;
    public static final int MAP_TYPE_MEITUAN_2 = 8;
    public static final int MAP_TYPE_MEITUAN_TENCENT = 7;
    public static final int MAP_TYPE_NAVI_AMAP = 6;
    public static final int MAP_TYPE_TENCENT = 2;
    /**
     * Set in initMap before createInnerView runs; initMap throws instead of continuing while it is
     * still null.
     */
    protected MapViewFactory mapAdapter;
    /**
     * Second element of the pair from createInnerView; getMap and the lifecycle methods call
     * through it with no null check, so they depend on initMap having completed.
     */
    protected MapLifecycle mapDelegate;
    /**
     * -1 marks the type as unset, and only then does initMap read the xml attribute, so an
     * explicit constructor value wins over xml. The five-argument constructor writes it directly,
     * with no -1 step.
     */
    private int mapType;
    /**
     * Keeps NATIVE unless a non-null platform reaches the five-argument constructor; its ordinal
     * (NATIVE 0, MRN 1, FLUTTER 2) becomes the second adapter argument for types 3, 4 and 8.
     */
    protected Platform platform = Platform.NATIVE;
    /**
     * Null unless given to the four- or five-argument constructor; in initMap only types 3, 4 and
     * 8 read it.
     */
    protected String traceID;
    /**
     * Null unless given to the five-argument constructor; like traceID, only types 3, 4 and 8 read
     * it.
     */
    protected ModelHolder modelHolder;

    /**
     * The kind of page that hosts the map: a native screen, an MRN page or a Flutter page.
     */
    public enum Platform {
        NATIVE,
        MRN,
        FLUTTER
    }

    /**
     * Subclasses return a pair: the child view to add and the MapLifecycle that receives delegated
     * calls. This runs only after mapAdapter has been assigned, so an implementation may rely on
     * it.
     */
    public abstract Pair<? extends View, MapLifecycle> createInnerView(Context context, AttributeSet attributeSet, int defStyleAttr);

    public AbstractMapView(@NonNull Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for this signature, the dispatched call replaces the
        // rest of the body, so mapType is not reset and initMap does not run.
        if (PatchProxy.isSupport(args, this, redirect, false, "d865a7b636c2c829ce823e378ffdca6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d865a7b636c2c829ce823e378ffdca6c");
            return;
        }
        // No type and no attributes are given, so on this path initMap reaches its unknown-type
        // branch with -1 and throws MapCreateException.
        this.mapType = -1;
        initMap(context, null, 0);
    }

    public AbstractMapView(@NonNull Context context, int mapType) {
        super(context);
        Object[] args = {context, Integer.valueOf(mapType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cf193707ee6ce3a21a40434011bdfeaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cf193707ee6ce3a21a40434011bdfeaa");
            return;
        }
        this.mapType = -1;
        // Storing the explicit type before initMap skips the xml lookup; for example, 4 selects
        // the shared adapter with first argument 1.
        this.mapType = mapType;
        initMap(context, null, 0);
    }

    public AbstractMapView(@NonNull Context context, int mapType, Platform platform) {
        // Delegates to the five-argument form with no trace id and no model holder.
        this(context, mapType, platform, null, null);
    }

    public AbstractMapView(@NonNull Context context, int mapType, Platform platform, String traceID) {
        // Delegates to the five-argument form with no model holder.
        this(context, mapType, platform, traceID, null);
    }

    /**
     * Like the (context, type) constructor, and also keeps the hosting platform, the trace id and
     * the model holder that the map is created with.
     */
    public AbstractMapView(@NonNull Context context, int mapType, Platform platform, String traceID, ModelHolder modelHolder) {
        super(context);
        this.mapType = mapType;
        // The field initializer has already set NATIVE by this point (it runs right after
        // super(context)), so a null argument leaves that default.
        if (platform != null) {
            this.platform = platform;
        }
        this.traceID = traceID;
        this.modelHolder = modelHolder;
        // No attribute set is passed, so the given type is final: -1 or any value outside the
        // constants throws from initMap.
        initMap(context, null, 0);
    }

    public AbstractMapView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4c05a36b7dd0985670fc414113f49b99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4c05a36b7dd0985670fc414113f49b99");
            return;
        }
        // Left unset so that initMap reads mapType from the attributes; when the attribute is
        // absent, getInt yields -1 and creation fails.
        this.mapType = -1;
        initMap(context, attributeSet, 0);
    }

    public AbstractMapView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bd463098e580a926c1aad14015e9d59d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bd463098e580a926c1aad14015e9d59d");
            return;
        }
        this.mapType = -1;
        // defStyleAttr reaches createInnerView only; the two-argument obtainStyledAttributes call
        // in initMap does not use it.
        initMap(context, attributeSet, defStyleAttr);
    }

    private void initMap(Context context, AttributeSet attributeSet, int defStyleAttr) {
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a3c4c5c38f04f7ccb853e4c8251ccc0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a3c4c5c38f04f7ccb853e4c8251ccc0a");
            return;
        }
        // Xml is read only when a layout supplied attributes and no type is set yet; for example,
        // a layout declaring mapType 2 and inflated through the two-argument constructor produces
        // type 2.
        if (attributeSet != null && this.mapType == -1) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MapView);
            this.mapType = typedArray.getInt(R.styleable.MapView_mapType, -1);
            // Recycled right after the single read, as Android requires for arrays returned by
            // obtainStyledAttributes.
            typedArray.recycle();
        }
        // The view kind and the not yet validated type are reported before adapter creation, so a
        // failed creation leaves a start event with no matching onCreateFinish.
        boolean isTextureView = this instanceof TextureMapView;
        MapBusiness.onCreateStart(isTextureView, this.mapType);
        int type = this.mapType;
        Exception e = null;
        // Adapters are loaded by reflection so that only the bundled map SDK is needed
        if (type == 1) {
            try {
                // Failures in class lookup, constructor resolution, invocation or the
                // MapViewFactory cast are caught and kept in e rather than escaping, while Errors
                // such as a failing class initializer are not caught here.
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.amapadapter.AmapMapAdapterImpl").getDeclaredConstructor(new Class[0]);
                // setAccessible lets the adapter's constructor be invoked even if it is not
                // public.
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(new Object[0]);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 9) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.amap2dadapter.AmapMapAdapterImpl").getDeclaredConstructor(new Class[0]);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(new Object[0]);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 2) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.tencentadapter.TencentMapAdapter").getDeclaredConstructor(new Class[0]);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(new Object[0]);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 7) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.TencentMapAdapter").getDeclaredConstructor(new Class[0]);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(new Object[0]);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 3) {
            try {
                // Types 3, 4 and 8 use the same adapter class and differ only in its first argument:
                // 0, 1 and 2 respectively; the view's platform, trace id and model holder go with it.
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter").getDeclaredConstructor(Integer.TYPE, Integer.TYPE, String.class, ModelHolder.class);
                declaredConstructor.setAccessible(true);
                // Example: type 3 on an MRN page with trace id t builds the adapter with (0, 1, t,
                // modelHolder).
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(0, this.platform.ordinal(), this.traceID, this.modelHolder);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 4) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter").getDeclaredConstructor(Integer.TYPE, Integer.TYPE, String.class, ModelHolder.class);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(1, this.platform.ordinal(), this.traceID, this.modelHolder);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 8) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapAdapter").getDeclaredConstructor(Integer.TYPE, Integer.TYPE, String.class, ModelHolder.class);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(2, this.platform.ordinal(), this.traceID, this.modelHolder);
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 5) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.navi.map.baiduadapter.BaiduMapAdapterImpl").getDeclaredConstructor(Context.class);
                declaredConstructor.setAccessible(true);
                // Unlike the other branches, this adapter takes the view's Context as its single
                // constructor argument.
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(getContext());
            } catch (Exception ex) {
                e = ex;
            }
        } else if (type == 6) {
            try {
                Constructor<?> declaredConstructor = Class.forName("com.meituan.qcs.android.navi.amap.map.NaviAMapMapAdapterImpl").getDeclaredConstructor(new Class[0]);
                declaredConstructor.setAccessible(true);
                this.mapAdapter = (MapViewFactory) declaredConstructor.newInstance(new Object[0]);
            } catch (Exception ex) {
                e = ex;
            }
        } else {
            // Unknown types fail here before any reflection; for example, -1 left unset by both
            // constructor and xml produces the message "this mapType '-1' is not exist".
            throw new MapCreateException("this mapType '" + this.mapType + "' is not exist");
        }
        if (this.mapAdapter == null) {
            // When adapter creation threw, that cause is wrapped into MapCreateException so the
            // original reflection error stays attached.
            if (e != null) {
                throw new MapCreateException(e);
            }
            throw new MapCreateException("please set MapView's or TextureMapView's mapType in xml or constructor");
        }
        // The content view is created only once an adapter exists, because createInnerView may
        // depend on it.
        Pair<? extends View, MapLifecycle> pair = createInnerView(context, attributeSet, defStyleAttr);
        // The delegate can be a different object from the view in pair.first; only the delegate
        // receives the calls made by the lifecycle methods.
        this.mapDelegate = (MapLifecycle) pair.second;
        // Clears any existing children so the inner view ends up as the only child.
        removeAllViews();
        // With attributes, the child is forced to MATCH_PARENT in both directions; without them,
        // addView(View) keeps the child's own layout params, or FrameLayout's defaults if it has
        // none.
        if (attributeSet != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView((View) pair.first, layoutParams);
        } else {
            addView((View) pair.first);
        }
        // Reached only when every step above succeeded; a MapCreateException or any exception from
        // createInnerView skips it.
        MapBusiness.onCreateFinish();
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public QcsMap getMap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b32a68a3d2f7c6c6b6181166e48f4c8", 4611686018427387904L)) {
            // A dispatched call supplies the map in place of the delegate's.
            return (QcsMap) PatchProxy.accessDispatch(args, this, redirect, false, "5b32a68a3d2f7c6c6b6181166e48f4c8");
        }
        // The map comes from the delegate created for the selected type, so its implementation
        // varies with mapType.
        return this.mapDelegate.getMap();
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9bc72638ce99f3f620e3f77874550f91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9bc72638ce99f3f620e3f77874550f91");
        } else {
            // The bundle is passed on unchanged, so restoring any saved state is left to the
            // delegate.
            this.mapDelegate.onCreate(bundle);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "38d0dde04f00489fd63876554db46786", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "38d0dde04f00489fd63876554db46786");
        } else {
            // This view keeps no resumed or paused flag of its own, so repeated or unbalanced
            // calls reach the delegate as they arrive.
            this.mapDelegate.onResume();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fee29873d7dba07452225db35c442af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fee29873d7dba07452225db35c442af1");
        } else {
            // Forwarded with no bookkeeping, like onResume; the ordering of pause and resume is
            // the caller's responsibility.
            this.mapDelegate.onPause();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onRestart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "39425dec94640dc9cf0cbe72bdbcbd97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "39425dec94640dc9cf0cbe72bdbcbd97");
        } else {
            // Android views have no onRestart callback, so this is called only when the host
            // forwards it explicitly.
            this.mapDelegate.onRestart();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d0dcf5fa462c943e96c62d901a514675", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d0dcf5fa462c943e96c62d901a514675");
        } else {
            // Paired with onStop; neither one changes state held by this view.
            this.mapDelegate.onStart();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6b01b846e4551376e091c094ec2a59af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6b01b846e4551376e091c094ec2a59af");
        } else {
            this.mapDelegate.onStop();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f80c868e93aa88cc15143d60d887476e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f80c868e93aa88cc15143d60d887476e");
        } else {
            // mapDelegate is not cleared afterwards, so later calls on this view still reach the
            // destroyed delegate.
            this.mapDelegate.onDestroy();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onLowMemory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c54ccafb257505bb81cd40036235e0f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c54ccafb257505bb81cd40036235e0f1");
        } else {
            // Only the delegate can release memory here; this class holds nothing of its own to
            // free.
            this.mapDelegate.onLowMemory();
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.MapLifecycle
    public void onSaveInstanceState(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14faccfb71b8f7a9202f282058ed6c6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "14faccfb71b8f7a9202f282058ed6c6a");
        } else {
            // The delegate writes its state into the caller's bundle; this view adds no entries of
            // its own.
            this.mapDelegate.onSaveInstanceState(bundle);
        }
    }
}
