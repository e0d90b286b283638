/*
 * Wraps one top snackbar so it can be shown either at once or through a static TaskQueue shared by
 * every SnackbarTask. A null version bypasses the queue: enqueue shows immediately and dismiss
 * hides directly. Otherwise enqueue offers the task to the queue and dismiss calls finish on it.
 * The snackbar is built lazily by the supplied factory inside show. Its dismissal callback feeds
 * back into dismiss, so a snackbar closing on its own also reaches queue.finish for versioned
 * tasks.
 */
package com.meituan.qcs.rider.module.push;

import com.meituan.qcs.commonpush.ui.topsnackbar.TSnackbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SnackbarTask extends PushTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every versioned task created anywhere in the process goes through this same
     * queue.
     */
    static TaskQueue<SnackbarTask> queue = new TaskQueue<>();

    /**
     * Null until show gets one from the factory. It is replaced by a fresh snackbar whenever the
     * previous one is no longer current.
     */
    private TSnackbar snackbar;
    private SnackbarFactory factory;

    public SnackbarTask(String version, SnackbarFactory factory) {
        super(version);
        if (PatchProxy.isSupport(new Object[]{version, factory}, this, changeQuickRedirect, false, "d31a381bda57e4773fc591926bcef88d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{version, factory}, this, changeQuickRedirect, false, "d31a381bda57e4773fc591926bcef88d");
            return;
        }
        this.factory = factory;
    }

    public final boolean enqueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "873fa5bb5da7344c461baa79af76fe6e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "873fa5bb5da7344c461baa79af76fe6e")).booleanValue();
        }
        if (this.version == null) {
            show();
            return true;
        }
        // The result is whatever offer returns, while the unversioned path always reports true.
        return queue.offer(this);
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "619f89fe8e10fcccfaa16bdc2ebaf1e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "619f89fe8e10fcccfaa16bdc2ebaf1e1");
        } else if (this.version == null) {
            hide();
        } else {
            queue.finish(this);
        }
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1eb58ae88f69c256153ea06b85b97d04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1eb58ae88f69c256153ea06b85b97d04");
            return;
        }
        TSnackbar tSnackbar = this.snackbar;
        // Showing a task whose snackbar is still current does nothing; a null or stale snackbar
        // causes a new one to be built.
        if (tSnackbar == null || !tSnackbar.isCurrent()) {
            SnackbarFactory snackbarFactory = this.factory;
            // With no factory, nothing is displayed and snackbar keeps its previous value.
            if (snackbarFactory == null) {
                return;
            }
            this.snackbar = snackbarFactory.create();
            TSnackbar newSnackbar = this.snackbar;
            // A factory returning null leaves snackbar null, so nothing is shown and a later show
            // retries the factory.
            if (newSnackbar != null) {
                newSnackbar.setCallback(new TSnackbar.Callback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onDismissed(TSnackbar tSnackbar, int event) {
                        if (PatchProxy.isSupport(new Object[]{tSnackbar, new Integer(event)}, this, changeQuickRedirect, false, "0e6c724bbba8829f8c7535bda0ec56e4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{tSnackbar, new Integer(event)}, this, changeQuickRedirect, false, "0e6c724bbba8829f8c7535bda0ec56e4");
                            return;
                        }
                        super.onDismissed(tSnackbar, event);
                        // Sending the dismissal through dismiss means a versioned task is finished
                        // in the queue even when the snackbar closes without dismiss having been
                        // called first.
                        SnackbarTask.this.dismiss();
                    }
                });
                this.snackbar.show();
            }
        }
    }

    @Override
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a046f3cf80c93a6790eef4b28899739b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a046f3cf80c93a6790eef4b28899739b");
            return;
        }
        TSnackbar tSnackbar = this.snackbar;
        // Only a snackbar that is still current is dismissed; a null or stale one makes this a
        // no-op.
        if (tSnackbar == null || !tSnackbar.isCurrent()) {
            return;
        }
        this.snackbar.dismiss();
    }

    /**
     * Called from show each time a new snackbar is needed; returning null means nothing is shown.
     */
    public interface SnackbarFactory {
        TSnackbar create();
    }
}
