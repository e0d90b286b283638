package com.sankuai.xm.imui.controller.group;

/**
 * Listener a group's notify changes are registered with (GroupOperations, per channel).
 */
public interface GroupNotifyListener {
}
