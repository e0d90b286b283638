// Stand-in for the Titans model class com.dianping.titansmodel.CloseResult (the web container's answer of a close request; not served by any registry).
package com.dianping.titansmodel;

public class CloseResult extends JsBean {
}
