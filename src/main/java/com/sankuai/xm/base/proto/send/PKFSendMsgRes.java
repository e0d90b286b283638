/*
 * Parses a send-message response. fromBytes first hands the bytes to SendMsgBase, then pops the
 * result code, message uuid, message id, timestamp and device type, in that order. toString
 * renders those values together with sessionSeqId for logging.
 */
package com.sankuai.xm.base.proto.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKFSendMsgRes extends SendMsgBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void fromBytes(byte[] bArr) {
        Object[] objArr = {bArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fb40404ca890ee57c02cd238ce67c11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fb40404ca890ee57c02cd238ce67c11");
            return;
        }
        // The parent call runs before the pops, so the reads that follow pick up the
        // response-specific fields after whatever the parent consumes.
        super.fromBytes(bArr);
        rescode = popInt();
        msgUuid = popString();
        msgId2 = popLong();
        cts = popLong();
        deviceType = popByte();
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5b46b8e5815f05fae55769064d23d4a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5b46b8e5815f05fae55769064d23d4a");
        }
        // The value of msgId2 is printed under the label msgId. sessionSeqId is not assigned
        // anywhere in fromBytes above.
        return "PKFSendMsgRes{msgUuid='" + msgUuid + '\'' + ", msgId=" + msgId2 + ", cts=" + cts + ", rescode=" + rescode + ", deviceType=" + deviceType + ", sessionSeqId=" + sessionSeqId + '}';
    }
}
