/*
 * Opens a URL in a KNBFragment placed in the fragment_stub container. show() packs the URL into
 * EXTRA_URL and starts the activity; onCreate and, when a new intent carries a URL, onNewIntent
 * both call showWebFragment, which reads the URL from the current intent and swaps in a fresh
 * fragment. mWebFragment names the latest fragment, and activity results and back presses are
 * forwarded to it.
 */
package com.meituan.qcs.r.module.knb.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.r.module.knb.R;
import com.meituan.qcs.r.module.knb.WebViewServiceImp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows the URL passed in EXTRA_URL in a KNBFragment.
 */
public class WebViewActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;


    public static final String EXTRA_URL = "extra_url";
    /**
     * Reassigned on every showWebFragment call; onActivityResult and onBackPressed use it without
     * a null check and rely on onCreate having set it.
     */
    private KNBFragment mWebFragment;

    public static void show(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "aa7ddd516a823d1eddef4024eb57f28e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null,
                    changeQuickRedirect, true, "aa7ddd516a823d1eddef4024eb57f28e");
            return;
        }
        // A null context is ignored silently. A context that is not an Activity, such as an
        // Application or Service, has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start the activity from it.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "459cfcf3fc6cb668945f98a4176cc0e8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "459cfcf3fc6cb668945f98a4176cc0e8");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knb_activity_webview);
        showWebFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "71769aa4997f93a0a12c3ba0721f5774",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "71769aa4997f93a0a12c3ba0721f5774");
            return;
        }
        super.onNewIntent(intent);

        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            // setIntent must come before showWebFragment, which reads getIntent(); without it the
            // old URL would be loaded again. An intent without EXTRA_URL leaves the current page
            // in place.
            setIntent(intent);
            showWebFragment();
        }
    }

    private void showWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a2652b8866fccd72b4317ae15553dff",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a2652b8866fccd72b4317ae15553dff");
            return;
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        ClassInfoCache.getOrCreate(WebViewServiceImp.class).checkNotNull(url);
        mWebFragment = KNBFragment.newInstance(url);
        // replace removes any earlier fragment in fragment_stub, so a new URL gives one fresh page
        // rather than a stacked one; on recreation onCreate also builds a new fragment over the
        // restored one. commitAllowingStateLoss lets the commit run even after the activity state
        // is saved, for example an onNewIntent while stopped, at the cost that the change may be
        // lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_stub, mWebFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean canHookContext() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(
                resultCode), data}, this, changeQuickRedirect, false, "f98530ba4f11ac04958f31e5f572a339",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode),
                    data}, this, changeQuickRedirect, false, "f98530ba4f11ac04958f31e5f572a339");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to mWebFragment after the activity's own handling, whatever
        // the requestCode.
        mWebFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51c61c600b895df021103fca21511f35",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51c61c600b895df021103fca21511f35");
            return;
        }
        // super.onBackPressed is not called, so the activity does not finish here by default; back
        // handling is left entirely to the fragment's c().
        mWebFragment.c();
    }
}
