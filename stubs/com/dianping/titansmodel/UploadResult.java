// Stand-in for the Titans model class com.dianping.titansmodel.UploadResult (the web container's answer to an upload request; not served by any registry).
package com.dianping.titansmodel;

public class UploadResult extends JsBean {
}
