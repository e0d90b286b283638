/*
 * Feeds the fragment's create, start, resume, pause, stop and destroy callbacks into a
 * LifecycleRegistry so observers can follow it, and passes stage labels to a speedMeter built in
 * the constructor. Apart from getLifecycle and setFlag, each method first asks
 * PatchProxy.isSupport whether to redirect; if so, PatchProxy.accessDispatch runs and the body is
 * skipped. Start and resume labels go out only the first time, and the first resume also posts a
 * task calling speedMeter.c(), which onDestroy removes if it is still queued. The application
 * context kept from onAttach lets the string helpers resolve resources after detach.
 */
package com.meituan.qcs.rider.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFragment extends Fragment implements LifecycleOwner {
    /**
     * Read into a local at the top of each method and passed to PatchProxy.isSupport along with
     * the arguments boxed into objArr; the anonymous Runnable in onResume declares its own field
     * of the same name, so its run method is checked separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The fragment's lifecycle as observers (view holders, live data) see it. */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the
     * fragment; its only job is to post resumeTask and later remove it.
     */
    private Handler handler;
    /**
     * Set in onAttach and never cleared, so it is still available after onDetach; it stays null if
     * onAttach(Context) took the patch path or never ran, and then getResourcesSafely rethrows.
     */
    private Context appContext;
    /**
     * Latch set on the first onResume and never reset, so later resumes of the same instance send
     * no resume label and post no new task.
     */
    private boolean resumeReported;
    /**
     * Latch for the start label, same rule as resumeReported: an instance started three times
     * sends the label once.
     */
    private boolean startReported;
    /**
     * Created from this fragment in the constructor and protected, so subclasses can use the same
     * instance.
     */
    protected com.meituan.metrics.speedmeter.b speedMeter;
    /**
     * Null until the first onResume builds it; kept only so onDestroy can pull it off the
     * handler's queue if it has not run yet.
     */
    private Runnable resumeTask;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so
     * speedMeter and handler are set here rather than in a callback, and both exist before
     * onAttach runs.
     */
    public BaseFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80b8a36ee2031b178415d51608773422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80b8a36ee2031b178415d51608773422");
            return;
        }
        this.speedMeter = com.meituan.metrics.speedmeter.b.a(this);
        this.handler = new Handler();
    }

    /**
     * Hands out the registry itself; its state advances only as the overrides below feed it
     * events, so it reports INITIALIZED until onCreate has run.
     */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f68049e850bf22c58cd454b249f2370", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f68049e850bf22c58cd454b249f2370");
            return;
        }
        // The application context outlives the host activity, so keeping it across detach does not
        // hold the activity in memory.
        this.appContext = context.getApplicationContext();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c61b4d502a233c52a8c88e0cc8c3570d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c61b4d502a233c52a8c88e0cc8c3570d");
            return;
        }
        super.onCreate(bundle);
        // Upward events go to the registry after super, so observers see ON_CREATE only once the
        // fragment's own creation has finished; onStart and onResume follow the same order.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        this.speedMeter.f("fragment_create");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ff4f73175710838243c0d00799dc4bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ff4f73175710838243c0d00799dc4bd");
            return;
        }
        super.onViewCreated(view, bundle);
        // Not latched, so each time the view is re-created, for example on a return from the back
        // stack, the label is sent again.
        this.speedMeter.f("fragment_view_create");
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d81a73d9618b8a5067ee496d2ed9dab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d81a73d9618b8a5067ee496d2ed9dab1");
            return;
        }
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // startReported is never reset, so a stop followed by another start does not resend the
        // label.
        if (!this.startReported) {
            this.speedMeter.f("fragment_start");
            this.startReported = true;
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4792ac66bbeafede49f76cce8100bcc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4792ac66bbeafede49f76cce8100bcc8");
            return;
        }
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (!this.resumeReported) {
            this.resumeReported = true;
            this.speedMeter.f("fragment_resume");
            // Posting defers speedMeter.c() to a later message on the handler's looper; when that
            // looper is the one running this callback, the task runs only after this resume pass,
            // including whatever a subclass does after super.onResume(), has returned.
            this.resumeTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The anonymous class has its own patch hook, so its run body can be redirected
                // apart from the fragment's methods.
                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bbd7cd299820a5fa092818806adfb0a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bbd7cd299820a5fa092818806adfb0a");
                        return;
                    }
                    BaseFragment.this.speedMeter.c();
                }
            };
            this.handler.post(this.resumeTask);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cf4704d26cb22df2b8ca3919d7c1cb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cf4704d26cb22df2b8ca3919d7c1cb6");
            return;
        }
        // Downward events go to the registry before super, so observers hear ON_PAUSE while the
        // fragment is still in its resumed state; onStop and onDestroy keep this order too.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bad163fbc3ccc9e7b1ab3f520c4a456e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bad163fbc3ccc9e7b1ab3f520c4a456e");
            return;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    /**
     * Only calls super: no registry event is sent here, so observers follow the fragment's
     * lifecycle rather than its view's.
     */
    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9947d18d1acfe5ae3bf0833495fe3ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9947d18d1acfe5ae3bf0833495fe3ae5");
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "749e95416f65564f592c25ff1ac564b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "749e95416f65564f592c25ff1ac564b1");
            return;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        // resumeTask is null when onResume never reached its first-resume branch, hence the check;
        // removing a task that already ran does nothing, while removing one still queued stops
        // speedMeter.c() from running after destroy.
        if (this.resumeTask != null) {
            this.handler.removeCallbacks(this.resumeTask);
        }
    }

    /**
     * appContext is not cleared here, which is what lets getResourcesSafely fall back after
     * detach.
     */
    @Override
    public void onDetach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bccc6f7eb25d929b543426e7fd3713dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bccc6f7eb25d929b543426e7fd3713dc");
            return;
        }
        super.onDetach();
    }

    /**
     * Adds only the patch hook before deferring to Fragment; the overrides below do the same,
     * except onActivityCreated, which also sends a label.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d4d5535dda1f7d120768f4c48bb4006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d4d5535dda1f7d120768f4c48bb4006");
            return;
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Reached from super.onAttach(context) in onAttach(Context) when the host is an activity, so
     * appContext is already set by the time this runs.
     */
    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cb05ecfe16b9b09f4df52a70da3e838", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cb05ecfe16b9b09f4df52a70da3e838");
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f10da46736016ceb378136755bbced88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f10da46736016ceb378136755bbced88");
            return;
        }
        super.onActivityCreated(bundle);
        // Sent on every call, unlike the latched start and resume labels.
        this.speedMeter.f("fragment_activity_create");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {requestCode, resultCode, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3a515ea67cc025b36208cef70dcc0ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3a515ea67cc025b36208cef70dcc0ef");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Supplies no layout of its own; the superclass default yields null, so a subclass must
     * override this to show anything.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57699260983ced662362452badc5645d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57699260983ced662362452badc5645d");
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean enters the argument array as a byte, 1 for true and 0 for false, so
        // hidden=true gives {(byte) 1}; setUserVisibleHint encodes its flag the same way.
        Object[] objArr = {hidden ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa5016c633e642426168960e761ee214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa5016c633e642426168960e761ee214");
            return;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Object[] objArr = {requestCode, permissions, grantResults};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e1c401f503e17a819ad840c2bacbfa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e1c401f503e17a819ad840c2bacbfa1");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81a0e027aabec0b1673eff30de27cc16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81a0e027aabec0b1673eff30de27cc16");
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "499272a0af1fed07c5ec12eeff22b1a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "499272a0af1fed07c5ec12eeff22b1a3");
            return;
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Returns null once the fragment is detached, unlike getResourcesSafely, which falls back to
     * appContext.
     */
    @Override
    public Context getContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "102c77732d409139dbf31ca2b64f94c7", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "102c77732d409139dbf31ca2b64f94c7");
        }
        return super.getContext();
    }

    /**
     * Null before onCreateView returns a view and after onDestroyView, so callers in the later
     * callbacks should check it.
     */
    @Override
    @Nullable
    public View getView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9717cf64e4d82f8ff900d82823a25393", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9717cf64e4d82f8ff900d82823a25393");
        }
        return super.getView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Object[] objArr = {isVisibleToUser ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "542171be024c2b0782a6d17e053d8d0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "542171be024c2b0782a6d17e053d8d0a");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void setFlag(boolean z) {

    }

    /** Falls back to the application context's resources once the fragment is detached. */
    public final Resources getResourcesSafely() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7f457b3b31a07cf1c72b6b3d893582a9", 4611686018427387904L)) {
            return (Resources) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7f457b3b31a07cf1c72b6b3d893582a9");
        }
        // Fragment.getResources goes through requireContext and throws IllegalStateException when
        // no host is attached, which is the case this catch handles; appContext is null only if
        // onAttach never stored it, and then the original exception propagates.
        try {
            return super.getResources();
        } catch (IllegalStateException e) {
            if (this.appContext != null) {
                return this.appContext.getResources();
            }
            throw e;
        }
    }

    /**
     * Resolved through getResourcesSafely, so styled text is available after detach; an unknown id
     * throws Resources.NotFoundException from getText.
     */
    public final CharSequence getText2(@StringRes int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d97d2084724c9cc7049db9182141775", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d97d2084724c9cc7049db9182141775");
        }
        return getResourcesSafely().getText(i);
    }

    /**
     * Same fallback as getText2, but returns a plain String without styling spans.
     */
    public final String getStringRes(@StringRes int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25d004937f4de40d131b2ad059af38a7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25d004937f4de40d131b2ad059af38a7");
        }
        return getResourcesSafely().getString(i);
    }

    /**
     * The resource string is used as a format pattern for objArr, e.g. a pattern "%1$d min" with
     * objArr {5} gives "5 min"; objArr is boxed whole as one element of objArr2 for the patch
     * check.
     */
    public final String getFormattedString(@StringRes int i, Object... objArr) {
        Object[] objArr2 = {i, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f1dd9c3cf1933a1247ec6bb63727c04a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f1dd9c3cf1933a1247ec6bb63727c04a");
        }
        return getResourcesSafely().getString(i, objArr);
    }
}
