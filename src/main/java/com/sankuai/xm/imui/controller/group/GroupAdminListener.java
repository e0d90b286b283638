package com.sankuai.xm.imui.controller.group;

/**
 * Listener a group's admin changes are registered with (GroupOperations, per channel).
 */
public interface GroupAdminListener {
}
