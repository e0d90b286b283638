/*
 * Maps one row of the group_permit table: the permission id, which the @Id annotation makes the
 * table's key, and the id of the group it belongs to. Its getters and setters give the ORM and
 * callers plain access to both columns.
 */
package com.sankuai.xm.imui.controller.group.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.Property;

/**
 * A permission of an IM group, stored in table "group_permit" (one row per permission id).
 */
@Entity(name = GroupPermit.TABLE_NAME)
public class GroupPermit {
    public static final String TABLE_NAME = "group_permit";
    public static final String PERMIT_ID = "pid";
    public static final String GROUP_ID = "gid";

    @Id
    @Property(name = PERMIT_ID)
    private String permitId;
    /**
     * gid is not part of the key, so each permission id is stored with a single group.
     */
    @Property(name = GROUP_ID)
    private long gid;

    public String getPermitId() {
        return permitId;
    }

    public void setPermitId(String permitId) {
        this.permitId = permitId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }
}
