/*
 * Binds a FaceSubFragmentHandler to an error message and an Error as a View.OnClickListener. A
 * click then forwards all three, together with the clicked view, to
 * FaceSubFragmentHandler.onErrorClick. The values are fixed when create builds the listener, so a
 * listener always reports the error it was made for, even if the handler later shows another one.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentErrorClickListener implements View.OnClickListener {
    /**
     * Robust sets this static field when a patch for the class loads. Methods copy it to a local
     * so the check and the dispatch see one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceSubFragmentHandler fragment;

    /**
     * Comes from the retrofit package and is captured when the listener is built. It is never
     * changed afterwards.
     */
    private final Error error;
    /**
     * The constructor takes message before error, while onErrorClick receives fragment, message,
     * error and then the view.
     */
    private final String message;

    public FaceSubFragmentErrorClickListener(final FaceSubFragmentHandler fragment, final String message, final Error error) {
        this.fragment = fragment;
        this.message = message;
        this.error = error;
    }

    public static View.OnClickListener create(final FaceSubFragmentHandler fragment, final String message, final Error error) {
        Object[] objects = {fragment, message, error};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentErrorClickListener.changeQuickRedirect;
        // Static factory: the target is null and the static flag is true. The argument array keeps
        // the parameter order fragment, message, error for the patch.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "e25cdf885e0cc856a1b1a43967fe1f9f", 4611686018427387904L)) {
            // The patch result is cast to View.OnClickListener; any other type throws
            // ClassCastException.
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "e25cdf885e0cc856a1b1a43967fe1f9f");
        }
        // Unpatched, each call returns a new listener holding exactly the three given references.
        return new FaceSubFragmentErrorClickListener(fragment, message, error);
    }


    private static View.OnClickListener obtain(final FaceSubFragmentHandler fragment, final String message, final Error error) {

        Object[] objects = {fragment, message, error};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentErrorClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "e4a15f29b82a30d53aa9d85fd5c685d4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "e4a15f29b82a30d53aa9d85fd5c685d4");
        }
        return new FaceSubFragmentErrorClickListener(fragment, message, error);
    }

    @Override
    public void onClick(View v) {
        // Only the view is passed as an argument. A patch reads message and error through the
        // instance given as target.
        Object[] objects = {v};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentErrorClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "741064504896845d611ee732389d19a8",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "741064504896845d611ee732389d19a8");
            // Stops the original onErrorClick call from running after a patch has handled the
            // click.
            return;
        }
        FaceSubFragmentHandler.onErrorClick(fragment, message, error, v);
    }
}
