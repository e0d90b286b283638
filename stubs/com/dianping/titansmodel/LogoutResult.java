// Stand-in for the Titans model class com.dianping.titansmodel.LogoutResult (the web container's answer to a logout request; not served by any registry).
package com.dianping.titansmodel;

public class LogoutResult extends JsBean {
}
