/*
 * Declares the presenter and view pair shared by preview pages. A presenter holds the IMMessage
 * being previewed, exposes its UUID and can be released. A view, typed by its presenter, shows
 * toasts, reports and sets a loading flag, and refreshes.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.base.BasePresenter;
import com.sankuai.xm.imui.base.BaseView;

/**
 * @description: 预览文件契约
 */
public final class PreviewContract {
    public static ChangeQuickRedirect quickRedirect;

    public interface PreviewPresenter extends BasePresenter {
        String getUuid();

        IMMessage getMessage();

        /**
         * PreviewImgAdapter calls this once, right after constructing the presenter with its
         * fragment.
         */
        void setMessage(IMMessage message);

        void release();
    }

    /**
     * T ties each view to the presenter type it is built with; the adapter uses PreviewPresenter
     * for both fragment kinds.
     */
    public interface PreviewView<T extends PreviewPresenter> extends BaseView<T> {

        void showToast(String msg);

        void setLoading(boolean isInfoNotLoaded);

        boolean isLoading();

        void refresh();
    }
}
