/*
 * Base activity that owns one lazily created ProgressDialog, which subclasses show and hide
 * through helper methods. It also provides a log tag and a toolbar flag. The dialog is created on
 * the first show and reused afterwards. onDestroy dismisses it before the activity is torn down.
 */
package com.meituan.banma.bioassay.ui;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity基类，定义一些通用属性，处理一些共用逻辑。
 */
public class BaseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProgressDialog progressDialog;
    protected String TAG;    // 日志标签

    public BaseActivity() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseActivity.changeQuickRedirect;
        // If a patch is registered for this method, PatchProxy runs it and the body below is
        // skipped.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3a34a5aafcdbf3cf702c783d318a9b4f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3a34a5aafcdbf3cf702c783d318a9b4f");
            return;
        }
        // Uses BaseActivity.class rather than getClass(), so subclasses log under "BaseActivity"
        // unless they assign TAG themselves.
        TAG = BaseActivity.class.getSimpleName();
    }

    public void showProgressDialog(String msg, Boolean cancelable) {
        Object[] params = {msg, cancelable};
        ChangeQuickRedirect changeQuickRedirect = BaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "70ffb577566f838781e7091671a85e76",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "70ffb577566f838781e7091671a85e76");
            return;
        }
        // 按需创建PD
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        // 设置PD属性
        progressDialog.setCancelable(cancelable);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        try {
            // Showing a dialog for a finishing activity is skipped. Any exception from show() is
            // only logged, so callers get no signal that the dialog did not appear.
            if (!isFinishing()) {
                // 显示PD
                progressDialog.show();
            }
        } catch (Exception e) {
            LogUtil2.logThrowable(TAG, e);
        }
    }

    public void showProgressDialog(String msg) {
        Object[] params = {msg};
        ChangeQuickRedirect changeQuickRedirect = BaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "20025891fd9caa5c233333b8aa72440f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "20025891fd9caa5c233333b8aa72440f");
            return;
        }
        // The one-argument form always makes the dialog non-cancelable.
        showProgressDialog(msg, false);
    }

    public void dismissProgressDialog() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "21be6a64a2f62ea7d561f986edd1f70b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "21be6a64a2f62ea7d561f986edd1f70b");
            return;
        }
        // Does nothing when no dialog was ever created or it is already hidden, so repeated calls
        // have no effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy closes a showing dialog while the activity is still
        // alive.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Returns false here; the method is public and non-final, so subclasses can override it.
     */
    public boolean hasToolbar() {
        return false;
    }

}
