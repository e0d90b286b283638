/*
 * Hosts a bindable service whose binder answers detectEnhance by checking whether the file
 * /sbin/magisk exists. The Stub is built once in the constructor, so every onBind call returns the
 * same instance.
 */
package com.meituan.banma.shadow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * The type Remote service.
 */
public class RemoteService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IRemoteService.Stub mBinder;

    public RemoteService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5769a8c477eea27ed0654308fa85e903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5769a8c477eea27ed0654308fa85e903");
            return;
        }
        this.mBinder = new IRemoteService.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.banma.shadow.IRemoteService
            public boolean detectEnhance() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7613a614d94ec9811aa5140e787b9529", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7613a614d94ec9811aa5140e787b9529")).booleanValue();
                }
                // Any Throwable raised during the file check, such as a security exception, yields
                // false. Callers therefore see true only when the path was found.
                try {
                    File magisk = new File("/sbin/magisk");
                    if (magisk.exists()) {
                        return true;
                    }
                    return false;
                } catch (Throwable th) {
                    return false;
                }
            }
        };
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // Clients receive this Stub and reach detectEnhance through
        // IRemoteService.Stub.asInterface.
        return this.mBinder;
    }
}
