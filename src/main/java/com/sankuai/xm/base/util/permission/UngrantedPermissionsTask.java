package com.sankuai.xm.base.util.permission;

import java.util.List;

/**
 * Runs when PermissionUtils.checkPermissions finds permissions not granted; the list is set
 * before run().
 */
public abstract class UngrantedPermissionsTask implements Runnable {
    protected List<String> ungranted;

    public void setUngranted(List<String> ungranted) {
        this.ungranted = ungranted;
    }
}
