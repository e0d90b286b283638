/*
 * Holds one entry of the group_list table: group id, name, update time, type and channel. The
 * annotations mark which fields are columns, which accessor reads or writes each one, and that gid
 * is the id used by the table proxy. The constructor defaults type to 1, and that value remains
 * when a query does not return the type column.
 */
package com.sankuai.xm.imui.controller.group.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.GetM;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.Property;
import com.sankuai.xm.tinyormapt.annotation.SetM;

@Entity(name = GroupListItem.TABLE_NAME)
public class GroupListItem {
    /**
     * These constants are shared with the table proxy as schema names, ContentValues keys, cursor
     * column lookups and where-clause text, so renaming one renames the stored column.
     */
    public static final String TABLE_NAME = "group_list";

    public static final String GROUP_NAME = "name";
    public static final String UPDATE_TIME = "uts";
    public static final String GROUP_TYPE = "type";
    public static final String GROUP_CHANNEL = "channel";
    public static final String GROUP_ID = "gid";

    /**
     * robust patch proxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The id field is the one the proxy makes primary key and matches in its where clause.
     */
    @Id
    @Property(name = GROUP_ID)
    private long mGid;
    @Property(name = GROUP_NAME)
    private String mName;
    @Property(name = UPDATE_TIME)
    private long mUts;
    @Property(name = GROUP_TYPE)
    private int mType;

    /**
     * Kept as a short, so the proxy stores it from a short and reads it back with Cursor.getShort.
     */
    @Property(name = GROUP_CHANNEL)
    private short mChannel;

    /**
     * When a hot patch takes the call it returns early, so mType stays 0 rather than the default
     * 1.
     */
    public GroupListItem() {
        // hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cfc9c4610f993dbfa49222004ebe729", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cfc9c4610f993dbfa49222004ebe729");
            return;
        }
        mType = 1;
    }

    @GetM(property = "mGid")
    public long getGid() {
        return mGid;
    }

    @SetM(property = "mGid")
    public void setGid(long gid) {
        if (PatchProxy.isSupport(new Object[]{gid}, this, changeQuickRedirect, false, "90a97efaae32f5ce1b3787c104852c52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gid}, this, changeQuickRedirect, false, "90a97efaae32f5ce1b3787c104852c52");
            return;
        }
        mGid = gid;
    }

    @GetM(property = "mName")
    public String getName() {
        return mName;
    }

    @SetM(property = "mName")
    public void setName(String name) {
        mName = name;
    }

    @GetM(property = "mUts")
    public long getUts() {
        return mUts;
    }

    @SetM(property = "mUts")
    public void setUts(long uts) {
        if (PatchProxy.isSupport(new Object[]{uts}, this, changeQuickRedirect, false, "fa693b40adcc37fe2f47532bb96b5c58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uts}, this, changeQuickRedirect, false, "fa693b40adcc37fe2f47532bb96b5c58");
            return;
        }
        mUts = uts;
    }

    @GetM(property = "mType")
    public int getType() {
        return mType;
    }

    @SetM(property = "mType")
    public void setType(int type) {
        mType = type;
    }

    @GetM(property = "mChannel")
    public short getChannel() {
        return mChannel;
    }

    @SetM(property = "mChannel")
    public void setChannel(short channel) {
        this.mChannel = channel;
    }

    /**
     * Prints all five fields, and a null name appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9671313d21799f103485d78f3fedb55b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9671313d21799f103485d78f3fedb55b");
        }
        return "GroupListItem{" +
                "mGid=" + mGid +
                ", mName='" + mName + '\'' +
                ", mUts=" + mUts +
                ", mType=" + mType +
                ", mChannel=" + mChannel +
                '}';
    }
}
