// Stand-in for the Titans model class com.dianping.titansmodel.StateResult (the web container's answer to a user-state query; not served by any registry).
package com.dianping.titansmodel;

public class StateResult extends JsBean {
}
