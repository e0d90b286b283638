// Stand-in for the Titans model class com.dianping.titansmodel.ShareResult (the web container's answer to a share request; not served by any registry).
package com.dianping.titansmodel;

public class ShareResult extends JsBean {
}
