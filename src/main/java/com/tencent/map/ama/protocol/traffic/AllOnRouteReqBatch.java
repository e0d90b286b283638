/*
 * Carries one batched request in the JCE wire format: a list of AllOnRouteReq, a gpsBucket, a
 * RouteRefreshReq and two strings, under tags 0 to 4 in that order. readFrom and writeTo pair each
 * field with the same tag number. Changing a field therefore means changing readFrom, writeTo,
 * display, displaySimple and equals together. Every tag is read as optional, and writeTo leaves
 * out any field that is null.
 */
package com.tencent.map.ama.protocol.traffic;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteReq;
import com.tencent.map.ama.protocol.routesearch.RouteRefreshReq;
import com.tencent.map.ama.protocol.ugcUnit.gpsBucket;

import java.util.ArrayList;

public final class AllOnRouteReqBatch extends JceStruct implements Cloneable {

	/**
	 * These static templates are passed to JceInputStream.read only so the stream knows which type
	 * to build. The list holds one element so the element type of the list is known. All instances
	 * share them, so they must not be changed.
	 */
	static ArrayList<AllOnRouteReq> reqTemplate;
	static gpsBucket gpsbktTemplate;
	static RouteRefreshReq routeRefreshReqTemplate;
	static {
		reqTemplate = new ArrayList<AllOnRouteReq>();
		AllOnRouteReq myreq = new AllOnRouteReq();
		reqTemplate.add(myreq);

		gpsbktTemplate = new gpsBucket();
		routeRefreshReqTemplate = new RouteRefreshReq();
	}
	
	public ArrayList<AllOnRouteReq> req = null;
	
	public gpsBucket gpsbkt = null;
	
	public RouteRefreshReq route_refresh_req = null;
	
	public String cloud_ver = "";
	
	public String debug_info = "";

	
	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * up here and in the next writeTo.
	 */
	public final void setReq(ArrayList<AllOnRouteReq> req) {
		this.req = req;
	}

	
	public final void setGpsbkt(gpsBucket gpsbkt) {
		this.gpsbkt = gpsbkt;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// super.clone copies field references only, so the clone shares the req list, gpsbkt
			// and route_refresh_req objects with this instance.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(req, "req");
		dis.display(gpsbkt, "gpsbkt");
		dis.display(route_refresh_req, "route_refresh_req");
		dis.display(cloud_ver, "cloud_ver");
		dis.display(debug_info, "debug_info");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(req, true);
		ds.displaySimple(gpsbkt, true);
		ds.displaySimple(route_refresh_req, true);
		ds.displaySimple(cloud_ver, true);
		// Only the last field passes false. A field added after debug_info needs this call
		// switched to true, and the new last call needs false.
		ds.displaySimple(debug_info, false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		AllOnRouteReqBatch temp = (AllOnRouteReqBatch) other;
		return JceUtil.equals(this.req, temp.req)
				&& JceUtil.equals(this.gpsbkt, temp.gpsbkt)
				&& JceUtil.equals(this.route_refresh_req, temp.route_refresh_req)
				&& JceUtil.equals(this.cloud_ver, temp.cloud_ver)
				&& JceUtil.equals(this.debug_info, temp.debug_info);
	}

	@Override
	public int hashCode() {
		try {
			throw (new Exception("Need define key first!"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The false argument marks each tag as optional, so a stream that lacks any of tags 0 to 4
		// still reads without failing.
		req = (ArrayList<AllOnRouteReq>) _is.read(reqTemplate, 0, false);
		gpsbkt = (gpsBucket) _is.read(gpsbktTemplate, 1, false);
		route_refresh_req = (RouteRefreshReq)_is.read(routeRefreshReqTemplate, 2, false);
		cloud_ver = _is.readString(3, false);
		debug_info = _is.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each null check leaves that tag out of the output, which readFrom accepts because every
		// tag is read as optional.
		if (null != req) {
			_os.write(req, 0);
		}
		if (null != gpsbkt) {
			_os.write(gpsbkt, 1);
		}
		if (null != route_refresh_req) {
			_os.write(route_refresh_req, 2);
		}
		if (null != cloud_ver) {
			_os.write(cloud_ver, 3);
		}
		if (null != debug_info) {
			_os.write(debug_info, 4);
		}
	}
}
