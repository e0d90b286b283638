/*
 * Shows a static description layout inside the verification flow, with no input or request of its
 * own. newInstance puts the request code in the arguments and hands the result listener straight
 * to the field. onCreate keeps the instance across configuration changes only when it is not
 * nested in another fragment. When loading starts, onLoadingChanged releases text input on the
 * root view.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.YodaResultListener;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DescriptionFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    public String getFragmentId() {
        return null;
    }

    public int getRequestCode() {
        return 2147483645;
    }

    public int getPageType() {
        return 0;
    }

    public static Fragment newInstance(String requestCode, YodaResultListener listener) {
        // When patchRedirect holds a patch for this static method, PatchProxy runs it and its
        // Fragment is returned instead of the body below.
        if (PatchProxy.isSupport(new Object[]{requestCode, listener}, null, patchRedirect, true, "76ba67cb5f5998ba238a908d3d7aefb9", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{requestCode, listener}, null, patchRedirect, true, "76ba67cb5f5998ba238a908d3d7aefb9");
        }
        Fragment fragment = new DescriptionFragment();
        Bundle bundle = new Bundle();
        ((DescriptionFragment) fragment).resultListener = listener;
        bundle.putString("request_code", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "c87d04465e43aea56fe115cb38ae245b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "c87d04465e43aea56fe115cb38ae245b");
            return;
        }
        super.onCreate(savedInstanceState);
        // Only a top-level instance is retained; a nested one is recreated along with its parent.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "28c2dc588f0eabceaaeb4a59b2ce58df", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "28c2dc588f0eabceaaeb4a59b2ce58df");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_description, container, false);
    }

    public void onLoadingChanged(boolean loading) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b6b1a0e83b221ccd05514e1451495daa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b6b1a0e83b221ccd05514e1451495daa");
            return;
        }
        // Only the start of loading acts; loading == false leaves the view as it is.
        if (loading) {
            View rootView = getView();
            ViewUtil.releaseInput(rootView);
        }
    }

    /**
     * This page has no retry action.
     */
    public void onRetry() {
    }
}
