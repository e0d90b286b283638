/*
 * Receives Tencent tauth IUiListener share callbacks. Each callback shows a toast where one
 * applies, passes the outcome with the stored share type to the optional OnShareListener, and then
 * calls reportStatistics. That method builds one statistics event from the share type and the
 * bean. It sends nothing until Statistics is initialized. Each use of the context, the listener or
 * the bean is null-checked first; shareType is only compared, never dereferenced.
 */
package com.sankuai.android.share.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.util.StatisticsReporter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

public final class ShareResultListener implements IUiListener {

    private OnShareListener shareListener;
    private Context context;
    private IShareBase.ShareType shareType;
    private ShareBaseBean shareBean;

    public ShareResultListener(OnShareListener shareListener, Context context, IShareBase.ShareType shareType, ShareBaseBean shareBean) {
        this.shareListener = shareListener;
        this.context = context;
        this.shareType = shareType;
        this.shareBean = shareBean;
    }

    @Override
    public final void onComplete(Object response) {
        if (context != null) {
            ShareToast.show(context, R.string.share_success);
        }
        if (shareListener != null) {
            shareListener.share(shareType, OnShareListener.ShareStatus.COMPLETE);
        }
        // Success and error both send sort "-999". Only cancel sends a different sort value,
        // although cancel reports result "fail" just as an error does.
        reportStatistics("success", "-999");
    }

    @Override
    public final void onError(UiError error) {
        // A null error skips only the toast. The listener is still told FAILED and the failure is
        // still reported.
        if (error != null && context != null) {
            ShareToast.show(context, error.errorMessage);
        }
        if (shareListener != null) {
            shareListener.share(shareType, OnShareListener.ShareStatus.FAILED);
        }
        reportStatistics("fail", "-999");
    }

    @Override
    public final void onCancel() {
        // A cancel shows no toast; it only notifies the listener and reports.
        if (shareListener != null) {
            shareListener.share(shareType, OnShareListener.ShareStatus.CANCEL);
        }
        reportStatistics("fail", "2");
    }

    /**
     * Returns at once if the result string is empty or Statistics is not yet initialized, so an
     * outcome that arrives before initialization is never reported.
     */
    private void reportStatistics(String resultString, String sortString){
        if (TextUtils.isEmpty(resultString) || !Statistics.isInitialized()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Only QQ and QZONE get title values. Any other share type, including null, sends empty
        // title fields.
        if (shareType == IShareBase.ShareType.QQ) {
            params.put("title", "qq");
            params.put("title_name", "QQ");
        } else if (shareType == IShareBase.ShareType.QZONE) {
            params.put("title", "qqzone");
            params.put("title_name", "QQ空间");
        } else {
            params.put("title", "");
            params.put("title_name", "");
        }

        params.put("result", resultString);

        // A null bean fills every bean-derived key with an empty string, so the event always
        // carries the same set of keys.
        if (shareBean != null) {
            params.put("bg_name", TextUtils.isEmpty(shareBean.bgName) ? "" : shareBean.bgName);
            params.put("bu_name", TextUtils.isEmpty(shareBean.buName) ? "" : shareBean.buName);
            params.put("cid", shareBean.getCid());
            params.put("type", getReportType());
        } else {
            params.put("bg_name", "");
            params.put("bu_name", "");
            params.put("cid", "");
            params.put("type", "");
        }

        // wxapp and pagenm are always sent empty from this listener.
        params.put("wxapp", "");
        params.put("pagenm", "");
        params.put("sort", sortString);

        StatisticsReporter.createEvent("b_e7rrs", params).setCid("c_sxr976a").report();
    }

    /**
     * Precondition: shareBean is non-null, and the only caller checks this. A URL or H5 content
     * gives "H5". Otherwise an image URL gives "图片", and a bean with neither gives an empty
     * string.
     */
    private String getReportType() {
        if (TextUtils.isEmpty(shareBean.getUrl()) && !shareBean.hasH5Content()) {
            if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
                return "图片";
            }
            return "";
        }

        return "H5";
    }
}
