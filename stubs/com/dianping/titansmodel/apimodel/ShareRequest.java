// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.ShareRequest (the web container's arguments of a share request; not served by any registry).
package com.dianping.titansmodel.apimodel;

public class ShareRequest extends g {
}
