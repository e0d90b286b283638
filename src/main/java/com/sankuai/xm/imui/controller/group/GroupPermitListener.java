package com.sankuai.xm.imui.controller.group;

/**
 * Listener a group's permit changes are registered with (GroupOperations, per channel).
 */
public interface GroupPermitListener {
}
