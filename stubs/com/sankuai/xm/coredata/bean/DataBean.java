// Stands in for the IM SDK's core-data item (com.sankuai.xm.coredata.bean.DataBean): one piece of the user's core
// data, by id.
package com.sankuai.xm.coredata.bean;

public class DataBean {
    private final String id;
    private final byte[] data;

    public DataBean(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }
}
