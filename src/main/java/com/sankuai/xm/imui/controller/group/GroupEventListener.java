package com.sankuai.xm.imui.controller.group;

/**
 * Listener a group's event changes are registered with (GroupOperations, per channel).
 */
public interface GroupEventListener {
}
