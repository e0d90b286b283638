/*
 * Builds the in-page debug menu: onCreate inflates the layout and wires each row either to a
 * global switch (DebugConfig verbose and enabled, MockProxyInterceptor enabled) or to a follow-up
 * dialog. Most follow-up dialogs open after this one is dismissed. The host supplies url,
 * refreshListener and hideListener through the setters. These are read only when a row is tapped,
 * so they may be set before or after show. Switches that change what a page injects finish by
 * clicking the refresh row, making refreshListener the one place where the host reacts. The JS
 * inject row owns a child list of per-item switches, built lazily by buildJsInjectList and kept
 * across toggles.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.titans.offline.OfflineManager;
import com.dianping.titansadapter.TitansUserAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBConfigEntity;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.debug.entity.OfflineInfo;
import com.sankuai.meituan.android.knb.proxy.MockProxyInterceptor;
import com.sankuai.meituan.android.knb.util.DebugConfig;

import java.util.List;

public final class DebugDialog extends FullWidthDialog {
    /**
     * Patch hook checked at the start of every method here: when PatchProxy.isSupport accepts a
     * call, accessDispatch runs the patched code instead, and methods with a body after the check
     * then return without running it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Called with the tapped view when the refresh row is clicked, including the clicks fired by
     * code after the VConsole and per-item JS switches change; while null, those clicks do
     * nothing.
     */
    public View.OnClickListener refreshListener;
    /**
     * Kept so switch listeners can call performClick on it and reuse the refresh handling; stays
     * null until onCreate runs.
     */
    private TextView refreshView;
    /**
     * Run after this dialog dismisses when the hide row is tapped; while null, the hide row
     * neither dismisses nor calls anything.
     */
    public View.OnClickListener hideListener;
    /**
     * Page URL handed to the URL and cookie dialogs at tap time; it is null if setUrl was never
     * called.
     */
    public String url;
    /**
     * Holds the per-item JS inject switches; its child count tells buildJsInjectList whether the
     * list was already built.
     */
    private ViewGroup injectContainer;

    public DebugDialog(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2de24649215a84225b90d58a1b6f42ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2de24649215a84225b90d58a1b6f42ac");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ad46df0fa248ec1d4e38df849e2b2c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ad46df0fa248ec1d4e38df849e2b2c6");
            return;
        }
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been set first.
        this.setContentView(R.layout.view_debug_dialog);
        ((TextView)findViewById(R.id.txt_ua)).setText(TitansUserAgent.getUserAgent());
        ((TextView)findViewById(R.id.txt_url)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1609dc1efeaca8f9df93894ad6b4798", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1609dc1efeaca8f9df93894ad6b4798");
                    return;
                }
                // This dialog closes first so only the URL dialog stays on screen; url is assigned
                // before show because DebugUrlDialog reads it in onCreate, which runs on the first
                // show.
                DebugDialog.this.dismiss();
                DebugUrlDialog dialog = new DebugUrlDialog(DebugDialog.this.getContext());
                dialog.url = getUrl(DebugDialog.this);
                dialog.show();
            }
        });
        // Stored in a field so the switch listeners below can reuse this row's click handling
        // through getRefreshView.
        refreshView = (TextView)findViewById(R.id.txt_refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28600254ff9771e774210f1e25f0fe62", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28600254ff9771e774210f1e25f0fe62");
                    return;
                }
                View.OnClickListener listener = getRefreshListener(DebugDialog.this);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        ((TextView)findViewById(R.id.txt_cookie)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83ad98cefc8ff351ec4f03ad47906676", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83ad98cefc8ff351ec4f03ad47906676");
                    return;
                }
                // The cookie dialog opens on top without dismissing this one, unlike the URL and
                // offline rows.
                DebugCookieDialog dialog = new DebugCookieDialog(DebugDialog.this.getContext());
                dialog.setCookieUrl(getUrl(DebugDialog.this));
                dialog.show();
            }
        });
        // The VConsole switch starts from DebugConfig.verbose, so reopening the menu shows the
        // stored state.
        DebugSwitch vConsole = (DebugSwitch) this.findViewById(R.id.layout_vconsole);
        vConsole.setTitle("开启VConsole");
        vConsole.setChecked(DebugConfig.getInstance().verbose);
        vConsole.setSwitchListener(new DebugSwitch.SwitchListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onSwitchChanged(boolean checked) {
                Object[] objArr = {checked ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7490fbf229ca2ae787bc1c200b3decab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7490fbf229ca2ae787bc1c200b3decab");
                    return;
                }
                // The flag is written before the refresh click so that whatever refreshListener
                // does sees the new value.
                DebugConfig.getInstance().verbose = checked;
                getRefreshView(DebugDialog.this).performClick();
            }
        });
        final DebugSwitch jsInject = (DebugSwitch) this.findViewById(R.id.layout_inject);
        // Must be assigned before buildJsInjectList runs at the end of this block, because that
        // method dereferences it.
        this.injectContainer = (ViewGroup)this.findViewById(R.id.layout_inject_child);
        jsInject.setTitle("JS注入调试");
        jsInject.setChecked(DebugConfig.getInstance().enabled);
        jsInject.setSwitchListener(new DebugSwitch.SwitchListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onSwitchChanged(boolean checked) {
                Object[] objArr = {checked ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41459757a254878093fad131af87104d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41459757a254878093fad131af87104d");
                    return;
                }
                // Writes the global flag, then shows or hides the item list; unlike the VConsole
                // switch, this does not trigger a refresh.
                DebugConfig.getInstance().enabled = checked;
                setJsInjectEnabled(DebugDialog.this, checked);
            }
        });
        // Builds the child switches now if injection was already enabled when the menu opened;
        // otherwise the container is only hidden.
        this.buildJsInjectList(DebugConfig.getInstance().enabled);
        final DebugSwitch mockProxy = (DebugSwitch) this.findViewById(R.id.layout_app_mock);
        mockProxy.setTitle("AppMock调试");
        mockProxy.setChecked(MockProxyInterceptor.getInstance().enabled);
        mockProxy.setSwitchListener(new DebugSwitch.SwitchListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onSwitchChanged(boolean checked) {
                Object[] objArr = {checked ? (byte) 1 : (byte) 0};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91fc6a54160f23851f1f7ebd918ab89f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91fc6a54160f23851f1f7ebd918ab89f");
                    return;
                }
                // Only the interceptor's flag changes; no refresh is triggered and nothing else in
                // this dialog reacts.
                MockProxyInterceptor.getInstance().enabled = checked;
            }
        });
        ((TextView)findViewById(R.id.txt_offline)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "417c7cc179c4872ccd2cad3fcd4e8197", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "417c7cc179c4872ccd2cad3fcd4e8197");
                    return;
                }
                // With no offline entries recorded, a long Toast saying the page does not use
                // offline mode is shown and this dialog stays open.
                if (OfflineManager.getInstance().offlineInfos == null || OfflineManager.getInstance().offlineInfos.size() == 0) {
                    Toast.makeText(DebugDialog.this.getContext(), "该页面未使用离线化", Toast.LENGTH_LONG).show();
                    return;
                }
                DebugDialog.this.dismiss();
                OfflineDebugDialog dialog = new OfflineDebugDialog(DebugDialog.this.getContext());
                List<OfflineInfo> items = OfflineManager.getInstance().offlineInfos;
                if (items != null) {
                    dialog.setOfflineItems(items);
                }
                dialog.show();
            }
        });
        ((TextView)findViewById(R.id.txt_offline_global)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51d6b4c88b4fc1daf11a618a0a26ada9", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51d6b4c88b4fc1daf11a618a0a26ada9");
                    return;
                }
                // The global offline dialog opens after this one is dismissed, with no check on
                // OfflineManager first.
                DebugDialog.this.dismiss();
                new GlobalOfflineDebugDialog(DebugDialog.this.getContext()).show();
            }
        });
        ((TextView)findViewById(R.id.txt_hide_debug)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "371da0f07c79e0825d4aee15d997abc3", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "371da0f07c79e0825d4aee15d997abc3");
                    return;
                }
                // Dismissing before calling the listener means the host acts after the menu is
                // gone; with no listener set, the tap is ignored and the menu stays.
                View.OnClickListener listener = getHideListener(DebugDialog.this);
                if (listener != null) {
                    DebugDialog.this.dismiss();
                    listener.onClick(v);
                }
            }
        });
    }

    public final void setRefreshListener(View.OnClickListener listener) {
        this.refreshListener = listener;
    }

    public final void setHideListener(View.OnClickListener listener) {
        this.hideListener = listener;
    }

    /**
     * Read only when the URL or cookie row is tapped, so a call after show still affects the next
     * tap.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shows or hides the inject container and fills it at most once per dialog, with one
     * DebugSwitch per DebugConfig.debugJsInjects entry, each starting checked when DebugConfig
     * already holds its labelId.
     */
    private void buildJsInjectList(boolean inject) {
        Object[] objArr = {inject ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52420d5abf660b4745232ddcf02a8cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52420d5abf660b4745232ddcf02a8cc3");
            return;
        }
        // Visibility is applied before the early return, so turning the feature off hides existing
        // switches without removing them.
        this.injectContainer.setVisibility(inject ? View.VISIBLE : View.GONE);
        List<KNBConfigEntity.DebugJsInject> items = DebugConfig.getInstance().debugJsInjects;
        // Builds only when enabled, the container is still empty and entries exist. For example,
        // with 3 entries, enabling adds 3 switches and disabling hides them. Enabling again finds
        // childCount 3 and returns, so no duplicates appear.
        if (!inject || injectContainer.getChildCount() != 0 || items.isEmpty()) {
            return;
        }
        for (final KNBConfigEntity.DebugJsInject item : items) {
            // The LinearLayout params give MATCH_PARENT width and WRAP_CONTENT height, and the
            // MarginLayoutParams built from them keeps those sizes and adds margins.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 10 is in raw pixels, not density-independent units, so the gap looks smaller on
            // denser screens.
            lp.topMargin = lp.bottomMargin = 10;
            DebugSwitch jsSwitch = new DebugSwitch(this.getContext());
            jsSwitch.setLayoutParams(lp);
            jsSwitch.setTitle(item.label);
            jsSwitch.setChecked(DebugConfig.getInstance().hasLabelId(item.labelId));
            jsSwitch.setSwitchListener(new DebugSwitch.SwitchListener() {
                public static ChangeQuickRedirect quickRedirect;
                @Override
                public final void onSwitchChanged(boolean checked) {
                    Object[] objArr = {checked ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78752886b65712c1adf4d49da41c043a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78752886b65712c1adf4d49da41c043a");
                        return;
                    }
                    // Adds or removes this item's labelId in DebugConfig, then clicks the refresh
                    // row so the host can apply the new set.
                    if (checked) {
                        DebugConfig.getInstance().addLabelId(item.labelId);
                    } else {
                        DebugConfig.getInstance().removeLabelId(item.labelId);
                    }
                    getRefreshView(DebugDialog.this).performClick();
                }
            });
            injectContainer.addView(jsSwitch);
        }
    }

    /**
     * These static accessors let the anonymous listeners reach the dialog's fields and private
     * builder.
     */
    public static String getUrl(DebugDialog debugDialog) {
        return debugDialog.url;
    }

    public static View.OnClickListener getRefreshListener(DebugDialog debugDialog) {
        return debugDialog.refreshListener;
    }

    public static TextView getRefreshView(DebugDialog debugDialog) {
        return debugDialog.refreshView;
    }

    public static View.OnClickListener getHideListener(DebugDialog debugDialog) {
        return debugDialog.hideListener;
    }

    /**
     * Routes the JS inject switch to the private builder; each call re-applies visibility but
     * builds the children only once.
     */
    public static void setJsInjectEnabled(DebugDialog debugDialog, boolean checked) {
        debugDialog.buildJsInjectList(checked);
    }
}
