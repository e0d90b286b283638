/*
 * Constants only: a common category name and the codes 2001 to 2006, with no methods.
 */
package com.meituan.rtmp.base.report;

import com.meituan.robust.ChangeQuickRedirect;

public final class ReportCodes {

    public static ChangeQuickRedirect patchRedirect;
    public static final String COMMON_CAT_NAME = "xvoice_common";
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
}
