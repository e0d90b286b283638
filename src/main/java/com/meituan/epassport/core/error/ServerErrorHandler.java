/*
 * Reacts to server error codes on behalf of a live PostView. Codes 2015 and 1006 open the
 * locked-account dialog with different call-service texts, and 1007 opens the unbound-phone
 * dialog. Code 1001 rewrites the exception's message and records in needsErpVerify whether risk
 * control was off. The handler is reached through a lazily created singleton, and it acts only
 * when the view's activity is neither finishing nor destroyed.
 */
package com.meituan.epassport.core.error;

import android.os.Build;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;

public final class ServerErrorHandler {

    /**
     * Shared static flag, written only for error code 1001; it is true when risk control is off
     * for the view.
     */
    public static boolean needsErpVerify;

    static final class InstanceHolder {
        /**
         * The holder loads on the first getInstance call, so creation is lazy and thread-safe
         * under class-loading rules.
         */
        public static ServerErrorHandler instance = new ServerErrorHandler();
    }

    public static ServerErrorHandler getInstance() {
        return InstanceHolder.instance;
    }



    public boolean isServerException(Throwable throwable) {
        return throwable instanceof ServerException;
    }


    /**
     * 处理服务端异常
     * 登录注册过程中，show需要做空页面和防止页面关闭的判断
     * <p>1006  账号被锁定 </p>
     * <p>1007  账号无绑定手机 </p>
     *
     * <p>{@link ServerException} in runtime</p>
     *
     * @param throwable server error
     */
    public void handleServerException(final PostView<?> postView, final ServerException throwable) {
        boolean isOk = isActivityAlive(postView);
        if (isOk) {
            if (throwable == null) {
                return;
            }
            switch (throwable.getErrorCode()) {
                case 2015:  //账号高风险
                    AccountDialogs.showLockedDialog(throwable.getErrorMsg(), R.string.epassport_account_risk_call_service_to_unlock, postView.getOwnerFragmentManager(), postView.getActivity());
                    break;
                case 1006: // 账号被锁定
                    AccountDialogs.showLockedDialog(throwable.getErrorMsg(), R.string.epassport_weak_pwd_call_service_to_unlock, postView.getOwnerFragmentManager(), postView.getActivity());
                    break;
                case 1007: // 绑定手机被删除
                    AccountDialogs.showUnbindDialog(postView.getOwnerFragmentManager());
                    break;
                case 1001: // 账号错误
                    // Uses the erp wording only when risk control is on and the theme flag asks
                    // for it, and otherwise the verify wording. The case then falls into default,
                    // which only breaks.
                    String errorMessage = StringUtils.getString3(isRiskControlEnabled(postView) && ThemeHolder.theme.showAccountErrorErp
                            ? R.string.epassport_account_error_erp : R.string.epassport_verify_account_error_erp);
                    needsErpVerify = !isRiskControlEnabled(postView);
                    throwable.setMessage(errorMessage);
                default:
                    break;

            }
        }
    }

    boolean isRiskControlEnabled(PostView<?> postView) {
        int riskControl = 0;
        // riskControl is read only when isNotBit400 is false for the view's mode. Otherwise it
        // stays 0, the result is false, and for code 1001 needsErpVerify becomes true.
        if (!LoginFlags.isNotBit400(postView.mode())) {
            riskControl = AccountGlobal.INSTANCE.getAccountParams().riskControl;
        }
        return riskControl != 0;
    }

    /**
     * 判断页面是否已经销毁
     *
     * @return true，页面没有销毁
     */
    private boolean isActivityAlive(PostView<?> postView) {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // only for null and finishing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (postView != null
                    && postView.getActivity() != null
                    && !postView.getActivity().isFinishing());
        } else {
            return (postView != null
                    && postView.getActivity() != null
                    && !postView.getActivity().isFinishing()
                    && !postView.getActivity().isDestroyed());
        }
    }

}
