package com.meituan.qcs.r.module.homepage.permission.guide.processor;

/**
 * One step of the guide-permission chain: gets the type the previous step chose and returns the
 * type to show, or NONE when no guide dialog should be shown.
 */
public interface IPermissionDialogProcessor {

    enum PermissionType {
        NONE,
        FLOAT_WINDOW,
        BACK_START
    }

    PermissionType process(PermissionType permissionType);
}
