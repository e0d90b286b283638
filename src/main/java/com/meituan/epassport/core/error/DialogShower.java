/*
 * Shows a fresh instance of a given SimpleDialogFragment subclass, replacing any earlier one
 * registered under the class's simple name, and returns whether the show call went through.
 */
package com.meituan.epassport.core.error;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.SimpleDialogFragment;

public final class DialogShower {
    public static <U> boolean showDialog(FragmentManager fragmentManager, Class<? extends SimpleDialogFragment> clazz, @NonNull SimpleDialogFragment.ChangeListener<U> listener, Bundle arguments) throws EpassportException {
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        try {
            // Flushes queued transactions so that a dialog shown just before can be found by its
            // tag.
            fragmentManager.executePendingTransactions();
            SimpleDialogFragment dialog = (SimpleDialogFragment) fragmentManager.findFragmentByTag(clazz.getSimpleName());
            if (dialog != null) {
                fragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss();
            }
            // The dialog is created by reflection, so the subclass needs an accessible no-argument
            // constructor. Failures up to this point become an EpassportException, while a failing
            // show only yields false.
            dialog = clazz.newInstance();
            dialog.setArguments(arguments);
            dialog.listener = listener;
            try {
                dialog.show(fragmentManager, clazz.getSimpleName());
                return true;
            } catch (Exception e) {
                return false;
            }
        } catch (Throwable handle) {
            throw new EpassportException("cannot show SMS verification fragment");
        }
    }
}
