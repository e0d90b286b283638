/*
 * Base activity that records startup metrics and sets up the toolbar for every screen that extends
 * it. Each lifecycle step can record a timing step through a lazily created SpeedMeter, but only
 * once a stored agreement preference is true. The first window focus posts a report of those steps
 * on the activity's Handler, and onDestroy cancels it if it has not run yet. Each setContentView
 * overload calls setupToolbar, which passes the shared ViewOptions to the initToolBar hook and
 * applies the result to an R.id.toolbar view if the layout has one.
 */
package com.meituan.qcs.rider.module.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meituan.android.savior.dynamicstring.DynamicStringManager;
import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Subclasses customise it through two hooks: initToolBar fills the toolbar options, and
 * canHookContext chooses whether the base context is wrapped.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static hook checked at the top of every method. When PatchProxy.isSupport reports a
     * replacement for a method's key, accessDispatch runs that replacement and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String PRE_AGREEMENT_MOCK_LEGAL;

    /**
     * One options object for the activity's whole life, so every setupToolbar run passes the same
     * instance to initToolBar and sees values left by earlier runs.
     */
    private ViewOptions mToolBarBuilder;

    /**
     * Created in the constructor, so it posts to the Looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler;

    /**
     * Set on the first focus gain only. onDestroy keeps this reference so it can remove the report
     * if it is still pending.
     */
    private Runnable mReportMetricsTaskRunnable;

    /**
     * Stays null until the first step is recorded with the agreement preference true. Code that
     * reads it must allow for null.
     */
    protected SpeedMeter mTask;

    /**
     * The start, resume and focus flags keep each of those steps to one record per activity
     * instance, even though the lifecycle callbacks repeat.
     */
    private boolean mStartRecorded;

    private boolean mResumeRecorded;

    private boolean mFocusRecorded;

    /**
     * When no replacement is dispatched, this sets up the options object, the Handler and the
     * preference key string before any lifecycle callback can use them.
     */
    public BaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "390f154dbc7990de181e47d86aad35b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "390f154dbc7990de181e47d86aad35b8");
            return;
        }
        mToolBarBuilder = new ViewOptions();
        mHandler = new Handler();
        PRE_AGREEMENT_MOCK_LEGAL = "qcs_pre_agreement_mock_legal";
    }

    @Override
    public void attachBaseContext(final Context newBase) {
        // The same guard opens each method: isSupport is asked about this method's arguments, and
        // if it returns true the call goes to accessDispatch instead.
        if (PatchProxy.isSupport(new Object[]{newBase}, this, changeQuickRedirect, false, "8a1732fb07fe3e2c32170c7a14e5a937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newBase}, this, changeQuickRedirect, false, "8a1732fb07fe3e2c32170c7a14e5a937");
            return;
        }
        // canHookContext returns true here, so the base context is passed through
        // DynamicStringManager.wrapContext unless a subclass overrides the hook to return false.
        if (canHookContext()) {
            super.attachBaseContext(DynamicStringManager.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }

    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "bf376ec8867cee0efd1322891927798a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "bf376ec8867cee0efd1322891927798a");
            return;
        }
        // The create step is recorded before super.onCreate, so its timestamp comes before any
        // work done by the framework or by subclass code that runs after this call.
        recordMetricsStep("create");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3894897740a07daba97e91efbcb01fcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3894897740a07daba97e91efbcb01fcb");
            return;
        }
        super.onRestart();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fca194f264bef5c38f836e6ea0be7fac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fca194f264bef5c38f836e6ea0be7fac");
            return;

        }
        // onStart runs again after every onRestart. The flag keeps later returns to the foreground
        // from recording another start step.
        if (!mStartRecorded) {
            recordMetricsStep("start");
            mStartRecorded = true;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65747ec356575c125d385e6159f6d96a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65747ec356575c125d385e6159f6d96a");
            return;
        }
        // Like start, resume is recorded only on the first onResume of this instance.
        if (!mResumeRecorded) {
            recordMetricsStep("resume");
            mResumeRecorded = true;
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "ffc330a660e4635f917ce8ef14c9b078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "ffc330a660e4635f917ce8ef14c9b078");
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cbdb762c83eeb5224540b9146f5cd60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6cbdb762c83eeb5224540b9146f5cd60");
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a45f01fc13d51c67e1c2807691b8d69b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a45f01fc13d51c67e1c2807691b8d69b");
            return;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "901ef121c6bce535e489ba3d42d55573", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "901ef121c6bce535e489ba3d42d55573");
            return;
        }
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22a4feb412d05cd2f53343a9fedd3e37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22a4feb412d05cd2f53343a9fedd3e37");
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "662ab43f5391f5ed5853ffc485992131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "662ab43f5391f5ed5853ffc485992131");
            return;
        }
        super.onDestroy();
        // The report runnable exists only once the window has gained focus. Removing it stops a
        // report posted just before destruction from running afterwards.
        if (mReportMetricsTaskRunnable != null) {
            mHandler.removeCallbacks(mReportMetricsTaskRunnable);
        }
        // Clear InputMethodManager fields that still hold views of this activity, so it can be collected
        if (PatchProxy.isSupport(new Object[]{this}, null, InputMethodLeakFix.changeQuickRedirect, true, "99d818403564bd2db98d1d230a294f48", 4611686018427387904L)) {
            // When this guard dispatches, the method returns here and the field clearing below is
            // skipped for that call.
            PatchProxy.accessDispatch(new Object[]{this}, null, InputMethodLeakFix.changeQuickRedirect, true, "99d818403564bd2db98d1d230a294f48");
            return;
        }
        // These are the InputMethodManager field names that are checked on every device. They are
        // read by reflection because they are not public API.
        ArrayList<String> fieldNames = new ArrayList<>();
        fieldNames.add("mCurRootView");
        fieldNames.add("mServedView");
        fieldNames.add("mNextServedView");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // On devices whose Build.BRAND is HUAWEI or HONOR, compared case-insensitively, one
            // more field name is checked.
            if (Build.BRAND.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HONOR")) {
                fieldNames.add("mLastSrvView");
            }
            for (int i = 0; i < fieldNames.size(); i++) {
                String fieldName = fieldNames.get(i);
                try {
                    // getDeclaredField throws NoSuchFieldException when a field is absent on this
                    // platform build. The catch below swallows that, and any access failure, so
                    // the loop moves on to the next name.
                    Field field = inputMethodManager.getClass().getDeclaredField(fieldName);
                    if (field != null) {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        Object value = field.get(inputMethodManager);
                        // A field is cleared only when it holds a View whose context, as returned
                        // by InputMethodLeakFix.unwrapContext, is this activity. Views that belong
                        // to other windows are left in place.
                        if (value instanceof View && InputMethodLeakFix.unwrapContext((View) value) == this) {
                            field.set(inputMethodManager, null);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "ee6574efc9c1766fa188f14713c1f66f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "ee6574efc9c1766fa188f14713c1f66f");
            return;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "797a3cf14ca02967fc454ef57e7671e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "797a3cf14ca02967fc454ef57e7671e9");
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59ae00581bfc8169038679521636c85c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59ae00581bfc8169038679521636c85c");
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bd1021d1b3ed5f4b06609fc97726e4fe", 4611686018427387904L)) {
            // The dispatched result is returned as the touch outcome in place of
            // super.onTouchEvent.
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bd1021d1b3ed5f4b06609fc97726e4fe");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // hasFocus is passed to PatchProxy as byte 1 or 0, not as a Boolean.
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8b6cb54322ec1de645a4d9095087f782", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8b6cb54322ec1de645a4d9095087f782");
            return;
        }
        // Only the first gain of focus is recorded. Losing focus, or gaining it again later,
        // changes nothing here.
        if (hasFocus && !mFocusRecorded) {
            recordMetricsStep("interactive");
            // The report is posted, not run inline, so it runs after the current focus dispatch.
            // If the agreement preference was false, mTask is still null and the null check makes
            // run do nothing.
            mReportMetricsTaskRunnable = new Runnable() {
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b05e83a49f04acac3b26c18a83a3986", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b05e83a49f04acac3b26c18a83a3986");
                        return;
                    }
                    if (mTask != null) {
                        mTask.report();
                    }
                }
            };
            mHandler.post(mReportMetricsTaskRunnable);
            // The flag is set even when recording was skipped, so no later focus change posts
            // another report.
            mFocusRecorded = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "590f3fe2285ac4465c06036600f77bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "590f3fe2285ac4465c06036600f77bc9");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "ff24e288d4ca4f6342211aab887377b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "ff24e288d4ca4f6342211aab887377b7");
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "99d0ad1f8fb7281351a41e760410efc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "99d0ad1f8fb7281351a41e760410efc3");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55ab70365d57d506a2e9fc3f9db2bf39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55ab70365d57d506a2e9fc3f9db2bf39");
            return;
        }
        super.onPostResume();
    }

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{layoutResID}, this, changeQuickRedirect, false, "ef4ff520719e8891dbc39958d3aac474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{layoutResID}, this, changeQuickRedirect, false, "ef4ff520719e8891dbc39958d3aac474");
            return;
        }
        super.setContentView(layoutResID);
        // Each content view overload runs setupToolbar after the view hierarchy is in place,
        // because findViewById needs the new layout.
        setupToolbar();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{view, params}, this, changeQuickRedirect, false, "f9ff75fa4f083d4e14a82b81e3dfc593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, params}, this, changeQuickRedirect, false, "f9ff75fa4f083d4e14a82b81e3dfc593");
            return;
        }
        super.setContentView(view, params);
        setupToolbar();
    }

    @Override
    public void setContentView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fe74cd27e1b98e4fc9ebaa05592b2e6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fe74cd27e1b98e4fc9ebaa05592b2e6c");
            return;
        }
        super.setContentView(view);
        setupToolbar();
    }

    private void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c9c794345218d846c5c8c9bbccf53e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c9c794345218d846c5c8c9bbccf53e3");
            return;
        }
        // A layout with no view of id toolbar ends setup here. In that case initToolBar is not
        // called and the action bar is left as it is.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        // The hook runs before any option is read, so values a subclass sets in initToolBar are
        // applied on this pass.
        initToolBar(mToolBarBuilder);
        // In ViewOptions, -1 means the option is not set. marginEnd, width and height are passed
        // to the int overloads of setLogo, setTitle and setSubtitle, which take resource ids.
        if (mToolBarBuilder.marginEnd != -1) {
            toolbar.setLogo(mToolBarBuilder.marginEnd);
        }
        // The title stays hidden unless width supplies one, so a toolbar without a width value
        // does not show a title from the action bar.
        boolean hideTitle = true;
        if (mToolBarBuilder.width != -1) {
            toolbar.setTitle(mToolBarBuilder.width);
            hideTitle = false;
        }
        if (mToolBarBuilder.height != -1) {
            toolbar.setSubtitle(mToolBarBuilder.height);
        }
        // marginStart is a string resource shown in an extra view inflated from
        // toolbar_center_title_layout. The cast requires that layout's root to be a TextView. The
        // view is inflated with attachToRoot false and then added by hand.
        if (mToolBarBuilder.marginStart != -1) {
            final View titleView = LayoutInflater.from(this).inflate(R.layout.toolbar_center_title_layout, toolbar, false);
            ((TextView) titleView).setText(mToolBarBuilder.marginStart);
            toolbar.addView(titleView);
        }
        // Navigation and title settings below need the ActionBar created from this toolbar. If
        // getSupportActionBar returns null, those settings are skipped.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // When visible is true, a supplied clickListener handles navigation clicks. Otherwise a
        // click calls onBackPressed, so subclass overrides of back handling also apply to the
        // toolbar. When visible is false, the home-as-up affordance is turned off.
        if (mToolBarBuilder.visible) {
            if (mToolBarBuilder.clickListener != null) {
                toolbar.setNavigationOnClickListener(mToolBarBuilder.clickListener);
            } else {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1c01b200cd27b7914d70efe53041533b", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1c01b200cd27b7914d70efe53041533b");
                            return;
                        }
                        onBackPressed();
                    }
                });
            }
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // This step reads the flag computed above, so it has to come after the width check.
        if (hideTitle) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "52c719cdf776697342738d0b2349d915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "52c719cdf776697342738d0b2349d915");
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty by default. Subclasses fill in the options here, and it can run more than once on the
     * same instance when setContentView is called again.
     */
    public void initToolBar(ViewOptions options) {

    }

    /**
     * 判断是否已经同意
     */
    private boolean isAgreement() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51a4484a716f0d43fab218d1ef780779", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51a4484a716f0d43fab218d1ef780779");
        }
        // The preference key is a literal here, not the field set in the constructor, so any
        // rename has to change both places. If no value is stored, false is returned.
        return PreferenceStore.getDefault().getBoolean("qcs_pre_agreement_mock_legal", false);
    }

    private void recordMetricsStep(final String stepName) {
        if (PatchProxy.isSupport(new Object[]{stepName}, this, changeQuickRedirect, false, "ae007e5f46d409d9d2ca54d132a51709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stepName}, this, changeQuickRedirect, false, "ae007e5f46d409d9d2ca54d132a51709");
            return;
        }
        // With the agreement preference false, no SpeedMeter is created and the step is dropped,
        // not queued, so steps taken before agreement are never recorded.
        if (!isAgreement()) {
            return;
        }
        // The SpeedMeter is created on the first recorded step and reused after that, so every
        // later step and the final report go to the same instance.
        if (null == mTask) {
            mTask = SpeedMeter.newInstance(this);
        }
        mTask.recordStep(stepName);
    }

    /**
     * Read in attachBaseContext, before onCreate, so an override must not depend on state set up
     * in onCreate.
     */
    public boolean canHookContext() {
        return true;
    }

}
