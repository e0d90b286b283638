/*
 * Base for guide overlays during action detection: a RelativeLayout that implements
 * ActionDetectManager.ActionDetectListener with empty bodies, so subclasses override only the
 * events they care about. The three constructors mirror the standard View constructors used from
 * code and from XML inflation. The listener hooks cover sequence start and end, each action's
 * start, ticks, progress, pass or timeout, and every frame. The only state is the guide image
 * resource id, stored for subclasses to show.
 */
package com.meituan.banma.bioassay.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.banma.bioassay.ActionDetectManager;
import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbsGuideView extends RelativeLayout implements ActionDetectManager.ActionDetectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set through setGuideImgResId; 0 until set.
     */
    protected int guideImgResId;

    public AbsGuideView(@NonNull Context context) {
        super(context);
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = AbsGuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ec6444b5e9ae9a47c9f30647ffe56a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ec6444b5e9ae9a47c9f30647ffe56a5e");
            return;
        }
    }

    public AbsGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] params = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = AbsGuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d3b8a9a30cbcead341be83141a598e63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d3b8a9a30cbcead341be83141a598e63");
            return;
        }
    }

    public AbsGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] params = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = AbsGuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "97d33329cdb9ea8d1aaed371ef24ac9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "97d33329cdb9ea8d1aaed371ef24ac9b");
            return;
        }
    }

    public void setGuideImgResId(int guideImgResId) {
        this.guideImgResId = guideImgResId;
    }

    /**
     * Final and empty, so subclasses cannot react to messages through this hook.
     */
    public final void onMessage(String message, int messageCode) {

    }

    /**
     * called when detecting sequence will start
     */
    @Override
    public void onSequenceStart() {

    }

    /**
     * called when detecting sequence finished
     */
    @Override
    public void onSequenceEnd() {

    }

    @Override
    public void onActionStart(ActionBean actionBean) {

    }

    @Override
    public void onFrame() {

    }

    @Override
    public void onActionTick(ActionBean actionBean, int tick) {

    }

    @Override
    public void onActionPass(ActionBean actionBean) {

    }

    @Override
    public void onActionTimeout(ActionBean actionBean) {

    }

    @Override
    public void onActionProgress(ActionBean actionBean, int count) {

    }

    /**
     * Returns false unless a subclass overrides it.
     */
    @Override
    public boolean isActionComplete(ActionBean actionBean) {
        return false;
    }
}
