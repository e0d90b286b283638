// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.UploadParams (the web container's arguments of an upload request; not served by any registry).
package com.dianping.titansmodel.apimodel;

public class UploadParams extends h {
}
