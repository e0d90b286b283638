package com.sankuai.xm.imui.controller.group;

/**
 * Listener a group's member changes are registered with (GroupOperations, per channel).
 */
public interface GroupMemberListener {
}
