/*
 * Lets a fragment show and hide the progress dialog owned by its host activity. Each method
 * forwards to the matching BaseActivity method when getActivity() is a BaseActivity. Otherwise it
 * does nothing, including when the fragment is detached and getActivity() returns null.
 */
package com.meituan.banma.bioassay.ui;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The boxed cancelable flag is passed on unchanged.
     */
    public void showProgressDialog2(String msg, Boolean cancelable) {
        Object[] params = {msg, cancelable};
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d65e8a121f26e9e9dadd9eded2eda6fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d65e8a121f26e9e9dadd9eded2eda6fb");
            return;
        }
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showProgressDialog(msg,cancelable);
        }
    }

    /**
     * Shows a non-cancelable dialog through the one-argument overload.
     */
    public void showProgressDialogMessage(String msg) {
        Object[] params = {msg};
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3bdb7ad0ea99a3af56b02f4c4ecb1521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3bdb7ad0ea99a3af56b02f4c4ecb1521");
            return;
        }
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showProgressDialog(msg);
        }
    }


    /**
     * Closes the host's dialog only if it is showing.
     */
    public void  dismissProgressDialog2(){
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "10480608e7bf821c0b680cb33c22ebc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "10480608e7bf821c0b680cb33c22ebc7");
            return;
        }
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).dismissProgressDialog();
        }
    }

}
