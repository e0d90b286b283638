package com.sankuai.xm.imui.controller.group.bean;

/**
 * Value that GroupOperations takes or answers with.
 */
public class GroupDetailRequest {
}
