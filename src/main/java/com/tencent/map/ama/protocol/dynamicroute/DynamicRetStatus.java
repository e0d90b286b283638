/*
 * Defines the status block of a dynamic-route result as a JCE struct. It holds four integer
 * results, one overall, one global, one local and one for the route, plus three matching message
 * strings. writeTo and readFrom map these to tags 0 to 6, and readFrom treats every tag as
 * required.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicRetStatus extends JceStruct implements Cloneable {

    static int defaultRet = 0;
    static int defaultGlobalRet = 0;
    static int defaultLocalRet = 0;
    /**
     * Tag 0; the constructor sets it to 0.
     */
    public int retRoute;
    /**
     * ret code
     */
    public int ret;
    /**
     * Tag 2, paired with gErrMsg at tag 5. It starts as DynamicRetCode.DEFAULT.value(), which is
     * 0.
     */
    public int globalRet;
    /**
     * Tag 3, paired with lErrMsg at tag 6. It starts as DynamicRetCode.DEFAULT.value(), which is
     * 0.
     */
    public int localRet;
    public String errMsg;
    public String gErrMsg;
    public String lErrMsg;

    /**
     * The three result fields take their starting value from DynamicRetCode.DEFAULT rather than a
     * literal, so all three start at 0. The messages start as empty strings because writeTo writes
     * them without a null check.
     */
    public DynamicRetStatus() {
        this.retRoute = 0;
        this.ret = DynamicRetCode.DEFAULT.value();
        this.globalRet = DynamicRetCode.DEFAULT.value();
        this.localRet = DynamicRetCode.DEFAULT.value();
        this.errMsg = "";
        this.gErrMsg = "";
        this.lErrMsg = "";
    }

    @Override
    public final Object clone() {
        Object result = null;
        try {
            DynamicRetStatus copy =
                    (DynamicRetStatus) super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            assert (false);
            return result;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.retRoute, "retRoute");
        displayer.display(this.ret, "ret");
        displayer.display(this.globalRet, "globalRet");
        displayer.display(this.localRet, "localRet");
        displayer.display(this.errMsg, "errMsg");
        displayer.display(this.gErrMsg, "gErrMsg");
        displayer.display(this.lErrMsg, "lErrMsg");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.retRoute, true);
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.globalRet, true);
        displayer.displaySimple(this.localRet, true);
        displayer.displaySimple(this.errMsg, true);
        displayer.displaySimple(this.gErrMsg, true);
        displayer.displaySimple(this.lErrMsg, false);
    }

    /**
     * Returns false for null. Otherwise it compares all seven fields pairwise through
     * JceUtil.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == null) {
            return false;
        }
        DynamicRetStatus other = (DynamicRetStatus) obj;
        if (JceUtil.equals(this.retRoute, other.retRoute)
                && JceUtil.equals(this.ret, other.ret)
                && JceUtil.equals(this.globalRet, other.globalRet)
                && JceUtil.equals(this.localRet, other.localRet)
                && JceUtil.equals(this.errMsg, other.errMsg)
                && JceUtil.equals(this.gErrMsg, other.gErrMsg)
                && JceUtil.equals(this.lErrMsg, other.lErrMsg)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Every call prints the stack trace of a freshly thrown exception and returns 0, so all
     * instances hash alike.
     */
    @Override
    public final int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Every tag from 0 to 6 is marked required. Each int read passes the current field value as
     * its fallback argument.
     */
    @Override
    public final void readFrom(JceInputStream stream) {
        this.retRoute = stream.read(this.retRoute, 0, true);
        this.ret = stream.read(this.ret, 1, true);
        this.globalRet = stream.read(this.globalRet, 2, true);
        this.localRet = stream.read(this.localRet, 3, true);
        this.errMsg = stream.readString(4, true);
        this.gErrMsg = stream.readString(5, true);
        this.lErrMsg = stream.readString(6, true);
    }

    /**
     * Writes tags 0 to 6 in order. These tag numbers must match the ones in readFrom.
     */
    @Override
    public final void writeTo(JceOutputStream stream) {
        stream.write(this.retRoute, 0);
        stream.write(this.ret, 1);
        stream.write(this.globalRet, 2);
        stream.write(this.localRet, 3);
        stream.write(this.errMsg, 4);
        stream.write(this.gErrMsg, 5);
        stream.write(this.lErrMsg, 6);
    }
}
