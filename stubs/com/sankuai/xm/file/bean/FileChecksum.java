// Stands in for the IM SDK file module's FileChecksum (com.sankuai.xm.file.bean): size and md5 of a file.
package com.sankuai.xm.file.bean;

public class FileChecksum {
    public long size;
    public String md5;

    public void setSize(long size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
