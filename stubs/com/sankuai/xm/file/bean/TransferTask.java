// Stands in for the IM SDK file module's TransferTask bean (com.sankuai.xm.file.bean): what a transfer's
// listeners are told about it (kind, business id, local file, remote file).
package com.sankuai.xm.file.bean;

public class TransferTask {
    public int type;
    public long bizId;
    public String localPath;
    public FileBean remoteFile = new FileBean();
}
