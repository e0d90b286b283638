/*
 * Drives reconnection attempts through a RetryStrategy and hands that strategy the ConnectHandler
 * it acts on; a FixedDelayRetryStrategy is used when none is given. Errors arrive at onError. It
 * either starts another attempt and reports the attempt count through onAck, or reports failure
 * with the original error code. startRetry and close switch the strategy between running and
 * paused, reconnect resets and resumes it before signalling onClosed, and cancel only clears the
 * attempt count. Each method first asks PatchProxy whether a redirect exists and, if so, hands the
 * call off instead of running its own body.
 */
package com.meituan.rtmp.connect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.retry.FixedDelayRetryStrategy;
import com.meituan.rtmp.retry.RetryStrategy;

public final class ConnectRetryController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by every method below and never null after construction, since the constructor
     * substitutes a FixedDelayRetryStrategy for a null argument.
     */
    public RetryStrategy retryController;
    public ConnectListener2 connectListener;

    public ConnectRetryController(ConnectHandler connectHandler, ConnectListener2 connectListener) {
        this(connectHandler, connectListener, null);
        // This runs after the delegated constructor has already set both fields. Unlike the other
        // redirect checks it does not return, so a redirect adds to that work rather than
        // replacing it.
        if (PatchProxy.isSupport(new Object[]{connectHandler, connectListener}, this, patchRedirect, false, "c8830d50933f72d4db5b98edcaf42745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connectHandler, connectListener}, this, patchRedirect, false, "c8830d50933f72d4db5b98edcaf42745");
        }
    }

    public ConnectRetryController(ConnectHandler connectHandler, ConnectListener2 connectListener, RetryStrategy retryStrategy) {
        if (PatchProxy.isSupport(new Object[]{connectHandler, connectListener, retryStrategy}, this, patchRedirect, false, "4cb3a27ce75e5f6fda6cebc2de8a9283", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connectHandler, connectListener, retryStrategy}, this, patchRedirect, false, "4cb3a27ce75e5f6fda6cebc2de8a9283");
            return;
        }
        this.connectListener = connectListener;
        if (retryStrategy == null) {
            this.retryController = new FixedDelayRetryStrategy();
        } else {
            this.retryController = retryStrategy;
        }
        // Applied to both a supplied and a default strategy, so any handler a supplied strategy
        // already held is overwritten.
        this.retryController.handler = connectHandler;
    }

    public final void startRetry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8a7876bf6d8a48c6e3f44ef832fbb5fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8a7876bf6d8a48c6e3f44ef832fbb5fc");
            return;
        }
        // This second check consults the strategy's own redirect table; if it fires, clearing the
        // paused flag and calling resume below are both skipped.
        if (PatchProxy.isSupport(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "5449b9799bf67f1fda69a3c976922461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "5449b9799bf67f1fda69a3c976922461");
            return;
        }
        // resume the strategy
        this.retryController.paused = false;
        this.retryController.resume();
    }

    public final void close() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f52782bf372e556be8d36bf1a5643593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f52782bf372e556be8d36bf1a5643593");
        } else {
            this.retryController.pause();
        }
    }

    public final synchronized void onError(int errorCode) {
        boolean hasRetriesLeft;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "272b4ea48e4822398bc9bad984b45b6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "272b4ea48e4822398bc9bad984b45b6a");
            return;
        }
        // a retry is only made while the strategy is enabled and not paused
        if (PatchProxy.isSupport(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "3fc53d731e54bb5ca69b1e0c362f17fe", 4611686018427387904L)) {
            hasRetriesLeft = ((Boolean) PatchProxy.accessDispatch(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "3fc53d731e54bb5ca69b1e0c362f17fe")).booleanValue();
        } else {
            // Short-circuit order means hasRetriesLeft is only called once the strategy is known
            // to be unpaused and enabled.
            hasRetriesLeft = !this.retryController.paused && this.retryController.enabled && this.retryController.hasRetriesLeft();
        }
        if (hasRetriesLeft) {
            this.retryController.retry();
            // The count is read after retry(), so the listener sees the value as it stands once
            // this attempt has been started.
            this.connectListener.onAck(this.retryController.getRetryCount());
            return;
        }
        // Reached when the strategy is paused, disabled or out of retries, or when the redirected
        // check returned false; the caller's errorCode is passed on unchanged.
        this.connectListener.onRetryFailed(errorCode);
    }

    public final void reconnect() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57dc4d14650d4961cbbcc7480c4ae3a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57dc4d14650d4961cbbcc7480c4ae3a1");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "c95d4b69f0f3aab29f3e6102f1660f04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this.retryController, RetryStrategy.changeQuickRedirect, false, "c95d4b69f0f3aab29f3e6102f1660f04");
        } else {
            // Reset comes before resume so the strategy resumes from its reset state instead of
            // continuing the previous sequence.
            this.retryController.reset();
            this.retryController.resume();
        }
        // Called whether or not the strategy's redirect fired, but skipped when the outer redirect
        // returns early.
        this.connectListener.onClosed();
    }

    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "860d9e4a4a92819662fe4156df229067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "860d9e4a4a92819662fe4156df229067");
        } else {
            // Only the count is cleared; paused and enabled keep their values, so a running
            // strategy keeps running.
            this.retryController.resetRetryCount();
        }
    }
}
