/*
 * Handles a title-bar tap by dismissing the current session dialog, if one is found, and then
 * starting the same session again. The session's parameters are copied so that clearing the dialog
 * style changes the copy and not the object held by the SessionInfo. The session config used for
 * the restart is looked up for the app id currently set in IMManager.
 */
package com.sankuai.xm.imui.common.view.titlebar;

import android.os.Parcel;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.session.SessionDialogFragment;
import com.sankuai.xm.imui.session.SessionInfo;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * 点击后关闭会话弹窗，并用复制的会话参数重新打开会话
 */
public final class ReopenSessionClickListener
implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DefaultTitleBarAdapter adapter;
    public final SessionInfo sessionInfo;

    public ReopenSessionClickListener(DefaultTitleBarAdapter adapter, SessionInfo sessionInfo) {
        this.adapter = adapter;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final void onClick(View view) {
        // If PatchProxy supports this call, it is dispatched there and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2fbfb47da9b98c7338a58bf08249909c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2fbfb47da9b98c7338a58bf08249909c");
            return;
        }
        SessionDialogFragment sessionDialogFragment = SessionDialogFragment.find(view.getContext());
        if (sessionDialogFragment != null) {
            sessionDialogFragment.dismissAllowingStateLoss();
        }
        SessionParams source = this.sessionInfo.sessionParams;
        SessionParams sessionParams;
        // The copy step can itself be redirected through SessionParams' own patch redirect, and
        // otherwise the Parcel round trip below builds the copy.
        if (PatchProxy.isSupport(new Object[0], source, SessionParams.patchRedirect, false, "afc1a65ae33189454684d6b9ae6f13aa", 4611686018427387904L)) {
            sessionParams = (SessionParams) PatchProxy.accessDispatch(new Object[0], source, SessionParams.patchRedirect, false, "afc1a65ae33189454684d6b9ae6f13aa");
        } else {
            // 通过Parcel复制一份会话参数
            Parcel parcel = Parcel.obtain();
            source.writeToParcel(parcel, 0);
            // Rewinding to position 0 is needed so the constructor reads the fields from the
            // start, not from the end of the written data.
            parcel.setDataPosition(0);
            sessionParams = new SessionParams(parcel);
            // The Parcel is returned to the pool once the new SessionParams holds its values.
            parcel.recycle();
        }
        // Clears the dialog style on the copy before it is used to start the session, leaving the
        // source parameters as they were.
        sessionParams.setDialogStyle(false, 0.0f);
        IMUIManager.getInstance().startSession(view.getContext(), this.sessionInfo.sessionId, IMUIManager.getInstance().getSessionConfig(IMManager.getInstance().getCurrentAppId()), sessionParams);
    }
}
