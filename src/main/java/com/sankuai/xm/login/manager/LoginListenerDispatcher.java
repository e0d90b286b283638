/*
 * Fans each login event out to a list of LoginListener objects, and can itself be registered
 * wherever a LoginCodeListener is expected. Each on* callback hands its arguments to the notify*
 * method for the same event, which snapshots the list and calls each listener in registration
 * order on the caller's thread. addListener and removeListener lock the same list monitor that
 * those snapshots use. Every method first asks PatchProxy whether patchRedirect holds a
 * replacement for it; if so the call goes to accessDispatch and the body here does not run.
 */
package com.sankuai.xm.login.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.beans.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards login events to all registered listeners. Each dispatch works on a
 * copy of the list taken under the lock, so listeners may be added or removed
 * while events are delivered.
 */
public class LoginListenerDispatcher implements LoginCodeListener {
    /**
     * Static, so one hook is shared by all dispatcher instances; each method passes it with its
     * own key to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Registered listeners in insertion order with no duplicates; the list is also the lock for
     * every read and write of itself.
     */
    private List<LoginListener> listeners;

    public LoginListenerDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee84abb6c7393750f552a006d740c397", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee84abb6c7393750f552a006d740c397");
        } else {
            // Gives the synchronized blocks below a monitor to lock on.
            this.listeners = new ArrayList();
        }
    }

    public final void addListener(LoginListener loginListener) {
        Object[] objArr = {loginListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1608012df9ecfdb0c55f6ac44f96855", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1608012df9ecfdb0c55f6ac44f96855");
            return;
        }
        // Duplicates are checked by equals under the lock, so the check and the add cannot be
        // split by a concurrent call; registering the same listener twice leaves one entry and it
        // gets each event once. Callers should pass a non-null listener, because every notify loop
        // calls a method on each entry and a null entry would throw there.
        synchronized (this.listeners) {
            if (!this.listeners.contains(loginListener)) {
                this.listeners.add(loginListener);
            }
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged. A dispatch already
     * running still delivers its current event to the removed listener, since it iterates its own
     * snapshot; adding it again later places it at the end of the order.
     */
    public final void removeListener(LoginListener loginListener) {
        Object[] objArr = {loginListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c80ae8955f57d0211f900ae823cccb78", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c80ae8955f57d0211f900ae823cccb78");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.remove(loginListener);
        }
    }

    /**
     * The on* methods are the listener face of the dispatcher: an upstream source calls them and
     * they forward to the notify* method of the same event, so both paths give the same fan-out.
     */
    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onStatus(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1941e2395b65dd08852b80e6c86a763c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1941e2395b65dd08852b80e6c86a763c");
        } else {
            notifyStatus(i);
        }
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onData(int i, byte[] bArr) {
        Object[] objArr = {new Integer(i), bArr};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "314ab0b0e4c82865dd02227b57ad15c7", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "314ab0b0e4c82865dd02227b57ad15c7");
        } else {
            notifyData(i, bArr);
        }
    }

    @Override // com.sankuai.xm.login.manager.LoginCodeListener
    public void onCode(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a201156a1860432722a9b06f803da265", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a201156a1860432722a9b06f803da265");
        } else {
            notifyCode(i);
        }
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onInfo(LoginResult loginResult) {
        Object[] objArr = {loginResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dda4b4bfb8f4f9045db5af152c3cd537", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dda4b4bfb8f4f9045db5af152c3cd537");
        } else {
            notifyInfo(loginResult);
        }
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onConnectionChanged(boolean connected) {
        // The boolean is packed as a Byte 1 or 0 only for the argument array given to PatchProxy;
        // the unpatched path passes the original boolean on.
        Object[] objArr = {new Byte(connected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "406455a7cc65bdd6c66b9137d179bd6e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "406455a7cc65bdd6c66b9137d179bd6e");
        } else {
            notifyConnectionChanged(connected);
        }
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onResult(long j, int i) {
        Object[] objArr = {new Long(j), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6aaa39eb37da3c3f144a8e3b2a2e325d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6aaa39eb37da3c3f144a8e3b2a2e325d");
        } else {
            notifyResult(j, i);
        }
    }

    public final void notifyStatus(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f5b858e8864cc387e27a31839336f63", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f5b858e8864cc387e27a31839336f63");
            return;
        }
        // Copying under the lock and iterating outside it lets a listener call addListener or
        // removeListener from its callback without a ConcurrentModificationException, and keeps
        // the lock free while listener code runs. A listener added during this loop first hears
        // the next event.
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        // Listeners run one after another in registration order; if one throws, the exception
        // leaves this method and the listeners after it miss this event.
        for (LoginListener loginListener : arrayList) {
            loginListener.onStatus(i);
        }
    }

    public final void notifyData(int i, byte[] bArr) {
        Object[] objArr = {new Integer(i), bArr};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc4dc706d23c540da1bfe926e80d953e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc4dc706d23c540da1bfe926e80d953e");
            return;
        }
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        for (LoginListener loginListener : arrayList) {
            // The same array reference is given to every listener, so changes one listener makes
            // to bArr are seen by those called after it.
            loginListener.onData(i, bArr);
        }
    }

    public final void notifyCode(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "748d91e2fc84b0ac8802a63f48b3e7c8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "748d91e2fc84b0ac8802a63f48b3e7c8");
            return;
        }
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        for (LoginListener loginListener : arrayList) {
            // Only listeners that also implement LoginCodeListener get onCode; others are skipped
            // silently. For a list [A, B] where only B extends LoginListenerAdapter, onCode
            // reaches B alone.
            if (loginListener instanceof LoginCodeListener) {
                ((LoginCodeListener) loginListener).onCode(i);
            }
        }
    }

    public final void notifyInfo(LoginResult loginResult) {
        Object[] objArr = {loginResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b627f2d5ede65c248af2a64ab49bde1f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b627f2d5ede65c248af2a64ab49bde1f");
            return;
        }
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        for (LoginListener loginListener : arrayList) {
            // Each listener receives the same LoginResult instance.
            loginListener.onInfo(loginResult);
        }
    }

    public final void notifyConnectionChanged(boolean connected) {
        Object[] objArr = {new Byte(connected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d230a6bbb60d634473918a257a6dc96c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d230a6bbb60d634473918a257a6dc96c");
            return;
        }
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        for (LoginListener loginListener : arrayList) {
            // No lock is held while delivering, so events dispatched at once from different
            // threads may reach the listeners interleaved; nothing here orders them.
            loginListener.onConnectionChanged(connected);
        }
    }

    public final void notifyResult(long j, int i) {
        Object[] objArr = {new Long(j), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11fcc06c8b0485e355b1bd15b4cdcd2c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11fcc06c8b0485e355b1bd15b4cdcd2c");
            return;
        }
        ArrayList<LoginListener> arrayList = new ArrayList();
        synchronized (this.listeners) {
            arrayList.addAll(this.listeners);
        }
        // Both values pass through unchanged and in the same argument order to each listener in
        // the snapshot.
        for (LoginListener loginListener : arrayList) {
            loginListener.onResult(j, i);
        }
    }
}
