/*
 * Turns any throwable into an EpassportException for a PostView, letting ServerErrorHandler react
 * to server errors first and then toasting the mapped message when allowed.
 */
package com.meituan.epassport.core.error;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.ToastUtils2;

public final class ExceptionHandler {
    /**
     * Process-wide switch: once disableMessage runs, no later call toasts, and nothing here sets
     * it back.
     */
    private static boolean showMessage = true;
    public static EpassportException convertException(PostView<?> postView, Throwable throwable) {
        // Without a view there is no UI work: the throwable is wrapped directly and ErrorMapper is
        // skipped.
        if (postView == null) {
            return new EpassportException(throwable);
        }

        if (ServerErrorHandler.getInstance().isServerException(throwable)) {
            ServerErrorHandler.getInstance().handleServerException(postView, (ServerException) throwable);
        }

        EpassportException epassportException = ErrorMapper.getInstance().toEpassportException(throwable);
        if (epassportException != null && epassportException.isShow() && showMessage) {
                if (!ActivityStateUtils.isActivityFinishedOrDestroyed(postView.getActivity())) {
                    ToastUtils2.showSafely(postView.getActivity(), epassportException.getShowMessage());
                }
        }
        // May be null when ErrorMapper returns null.
        return epassportException;
    }

    public static void disableMessage() {
        showMessage = false;
    }
}
