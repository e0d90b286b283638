/*
 * Provides one shared AppConfig holding an IConfigManager backed by ConfigManagerImpl. getInstance
 * returns the instance from InstanceHolder, whose static field is created when that class is first
 * used, so creation is lazy and runs once under JVM class initialisation. A PatchProxy redirect
 * can supply the result instead.
 */
package com.sankuai.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.base.impl.ConfigManagerImpl;
import com.sankuai.base.iservices.IConfigManager;

public final class AppConfig {

    public static ChangeQuickRedirect quickRedirect;
    static final class InstanceHolder {
	
	public static ChangeQuickRedirect quickRedirect;
	private static final AppConfig INSTANCE = new AppConfig();
	public InstanceHolder() {
	}
	public static AppConfig getInstance() {
	    return INSTANCE;
	}
    }
    
    public static AppConfig getInstance() {
	if (PatchProxy.isSupport(new Object[]{}, null, quickRedirect, true, "816bbc788ffd3275b3bb1ea547eb9773", 4611686018427387904L)) {
	    return (AppConfig) PatchProxy.accessDispatch(new Object[]{}, null, quickRedirect, true, "816bbc788ffd3275b3bb1ea547eb9773");
	}
	return InstanceHolder.getInstance();
    }
    
    public IConfigManager configManager;

    private AppConfig() {
	if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "79c2748621e806bf363c45dc6d0ae5f5", 4611686018427387904L)) {
	    PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "79c2748621e806bf363c45dc6d0ae5f5");
	    // When the constructor is redirected it returns here before assigning, so configManager
	    // stays null.
	    return;
	}
	configManager = new ConfigManagerImpl();
    }
    
    public final IConfigManager getConfigManager() {
	return this.configManager;
    }
}
