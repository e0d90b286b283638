/*
 * Carries a car route search request and converts it to and from the JCE tagged binary form, using
 * tags 0 to 44 in field order. writeTo writes each string, list, array and struct only when
 * non-null, and writes ints, booleans and the long timestamp unconditionally, so a freshly built
 * request already sends zeros and false for them. readFrom reads the same tags as optional,
 * keeping the current value for an absent primitive tag. The static templates filled in the class
 * initializer give the stream the struct and element types of the non-primitive tags.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.common.Gps;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A car route search request of the route-search protocol: start, destination and pass points, avoid options, the reason (first search, yaw, hint, fork, refresh) and the current route's state; written and read with tags in field order.
 */
public final class CarRouteReq extends JceStruct {
    /**
     * Decode templates, shared by every instance; start and dest both use SimplePOIRequestInfo,
     * and each list template holds exactly one sample element.
     */
    static SimplePOIRequestInfo cache_start;
    static SimplePOIRequestInfo cache_dest;
    static ArrayList<SimplePOIRequestInfo> cache_pass;
    static Point cache_usr_pos;
    static Point cache_adj_start;
    static ArrayList<Point> cache_bound;
    static ArrayList<String> cache_ref_routeids;
    static ArrayList<Gps> cache_gps;
    static TruckParamsReq cache_truck_params;
    static ArrayList<LimitArea> cache_limit_area_list;

    /**
     * Start and destination are null by default, so a request built without them carries no tag 0
     * or 1 at all.
     */
    public SimplePOIRequestInfo start = null;
    public SimplePOIRequestInfo dest = null;
    public ArrayList<SimplePOIRequestInfo> pass = null;
    public int cond = 0;
    public int notoll = 0;
    public int nohighway = 0;
    public int traffic = 0;
    public Point usr_pos = null;
    public String reason = "";
    public int usr_hint = 0;
    public String angle = "";
    public String spec_angle = "";
    public int sel_remain_dist = 0;
    public int sel_remain_time = 0;
    public int sel_coor_start = 0;
    public String sel_routeid = "";
    public String ref_sel_routeid = "";
    public Point adj_start = null;
    /**
     * Raw bytes, written under tag 18 as a byte array; null omits the tag.
     */
    public byte[] passtag = null;
    public ArrayList<Point> bound = null;
    public int scale = 0;
    public int mt = 0;
    public String args = "";
    public String status = "";
    public boolean bNeedUrl = false;
    public int jam = 0;
    public int lane = 0;
    public int br_ver = 0;
    public int https = 0;
    public int nav_scene = 0;
    public String nav_mode = "";
    public String car_number = "";
    public String imei = "";
    public boolean avoid_limit = false;
    public String routeid = "";
    public String now_routeid = "";
    public int yawp = 0;
    public int adsorb_len = 0;
    /**
     * Kept as long so tag 38 is encoded and read back with the long overloads of write and read.
     */
    public long ts = 0L;
    public int cloud_ver = 0;
    public String nav_session_id = "";
    public ArrayList<String> ref_routeids = null;
    public ArrayList<Gps> gps = null;
    public TruckParamsReq truck_params = null;
    public ArrayList<LimitArea> limit_area_list = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // Only non-null objects are written, so leaving a field null removes its tag from the
        // output instead of sending an empty value.
        if (this.start != null) {
            os.write(this.start, 0);
        }
        if (this.dest != null) {
            os.write(this.dest, 1);
        }
        if (this.pass != null) {
            os.write(this.pass, 2);
        }
        // The avoid options and traffic flag are sent every time, including their zero defaults.
        os.write(this.cond, 3);
        os.write(this.notoll, 4);
        os.write(this.nohighway, 5);
        os.write(this.traffic, 6);
        if (this.usr_pos != null) {
            os.write(this.usr_pos, 7);
        }
        if (this.reason != null) {
            os.write(this.reason, 8);
        }
        os.write(this.usr_hint, 9);
        if (this.angle != null) {
            os.write(this.angle, 10);
        }
        if (this.spec_angle != null) {
            os.write(this.spec_angle, 11);
        }
        os.write(this.sel_remain_dist, 12);
        os.write(this.sel_remain_time, 13);
        os.write(this.sel_coor_start, 14);
        if (this.sel_routeid != null) {
            os.write(this.sel_routeid, 15);
        }
        if (this.ref_sel_routeid != null) {
            os.write(this.ref_sel_routeid, 16);
        }
        if (this.adj_start != null) {
            os.write(this.adj_start, 17);
        }
        if (this.passtag != null) {
            os.write(this.passtag, 18);
        }
        if (this.bound != null) {
            os.write(this.bound, 19);
        }
        os.write(this.scale, 20);
        os.write(this.mt, 21);
        if (this.args != null) {
            os.write(this.args, 22);
        }
        if (this.status != null) {
            os.write(this.status, 23);
        }
        // Booleans go out under their own tags (24 and 33) even when false.
        os.write(this.bNeedUrl, 24);
        os.write(this.jam, 25);
        os.write(this.lane, 26);
        os.write(this.br_ver, 27);
        os.write(this.https, 28);
        os.write(this.nav_scene, 29);
        if (this.nav_mode != null) {
            os.write(this.nav_mode, 30);
        }
        if (this.car_number != null) {
            os.write(this.car_number, 31);
        }
        if (this.imei != null) {
            os.write(this.imei, 32);
        }
        os.write(this.avoid_limit, 33);
        if (this.routeid != null) {
            os.write(this.routeid, 34);
        }
        if (this.now_routeid != null) {
            os.write(this.now_routeid, 35);
        }
        os.write(this.yawp, 36);
        os.write(this.adsorb_len, 37);
        // Tag numbers run without gaps up to 44; a new field needs the next free tag here and the
        // same tag in readFrom.
        os.write(this.ts, 38);
        os.write(this.cloud_ver, 39);
        if (this.nav_session_id != null) {
            // Strings are written only when non-null; the empty-string defaults still produce the
            // tag.
            os.write(this.nav_session_id, 40);
        }
        if (this.ref_routeids != null) {
            os.write(this.ref_routeids, 41);
        }
        if (this.gps != null) {
            os.write(this.gps, 42);
        }
        if (this.truck_params != null) {
            os.write(this.truck_params, 43);
        }
        if (this.limit_area_list != null) {
            os.write(this.limit_area_list, 44);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Every read passes false as the required flag, so input lacking a tag does not abort the
        // decode of the tags after it.
        this.start = (SimplePOIRequestInfo) is.read(cache_start, 0, false);
        this.dest = (SimplePOIRequestInfo) is.read(cache_dest, 1, false);
        this.pass = (ArrayList<SimplePOIRequestInfo>) is.read(cache_pass, 2, false);
        // For ints the field's current value is the fallback: on a fresh request a missing tag 3
        // leaves cond at 0.
        this.cond = is.read(this.cond, 3, false);
        this.notoll = is.read(this.notoll, 4, false);
        this.nohighway = is.read(this.nohighway, 5, false);
        this.traffic = is.read(this.traffic, 6, false);
        this.usr_pos = (Point) is.read(cache_usr_pos, 7, false);
        // Strings are read with readString rather than the template form, so no cache field is
        // needed for them.
        this.reason = is.readString(8, false);
        this.usr_hint = is.read(this.usr_hint, 9, false);
        this.angle = is.readString(10, false);
        this.spec_angle = is.readString(11, false);
        this.sel_remain_dist = is.read(this.sel_remain_dist, 12, false);
        this.sel_remain_time = is.read(this.sel_remain_time, 13, false);
        this.sel_coor_start = is.read(this.sel_coor_start, 14, false);
        this.sel_routeid = is.readString(15, false);
        this.ref_sel_routeid = is.readString(16, false);
        this.adj_start = (Point) is.read(cache_adj_start, 17, false);
        // The byte[] overload of read is chosen by the field's declared type, so a null passtag
        // still selects it.
        this.passtag = is.read(this.passtag, 18, false);
        this.bound = (ArrayList<Point>) is.read(cache_bound, 19, false);
        this.scale = is.read(this.scale, 20, false);
        this.mt = is.read(this.mt, 21, false);
        this.args = is.readString(22, false);
        this.status = is.readString(23, false);
        this.bNeedUrl = is.read(this.bNeedUrl, 24, false);
        this.jam = is.read(this.jam, 25, false);
        this.lane = is.read(this.lane, 26, false);
        this.br_ver = is.read(this.br_ver, 27, false);
        this.https = is.read(this.https, 28, false);
        this.nav_scene = is.read(this.nav_scene, 29, false);
        this.nav_mode = is.readString(30, false);
        this.car_number = is.readString(31, false);
        this.imei = is.readString(32, false);
        this.avoid_limit = is.read(this.avoid_limit, 33, false);
        this.routeid = is.readString(34, false);
        this.now_routeid = is.readString(35, false);
        this.yawp = is.read(this.yawp, 36, false);
        this.adsorb_len = is.read(this.adsorb_len, 37, false);
        // Read with the long overload to match the long written under tag 38.
        this.ts = is.read(this.ts, 38, false);
        this.cloud_ver = is.read(this.cloud_ver, 39, false);
        this.nav_session_id = is.readString(40, false);
        this.ref_routeids = (ArrayList<String>) is.read(cache_ref_routeids, 41, false);
        this.gps = (ArrayList<Gps>) is.read(cache_gps, 42, false);
        this.truck_params = (TruckParamsReq) is.read(cache_truck_params, 43, false);
        this.limit_area_list = (ArrayList<LimitArea>) is.read(cache_limit_area_list, 44, false);
    }

    static {
        // Each tag gets its own template object even where types repeat: start, dest and pass all
        // use SimplePOIRequestInfo, and usr_pos and adj_start both use Point.
        cache_start = new SimplePOIRequestInfo();
        cache_dest = new SimplePOIRequestInfo();
        cache_pass = new ArrayList<SimplePOIRequestInfo>();
        cache_pass.add(new SimplePOIRequestInfo());
        cache_usr_pos = new Point();
        cache_adj_start = new Point();
        cache_bound = new ArrayList<Point>();
        cache_bound.add(new Point());
        cache_ref_routeids = new ArrayList<String>();
        cache_ref_routeids.add("");
        cache_gps = new ArrayList<Gps>();
        // Gps, like Point, comes from the common protocol package imported above, not from
        // routesearch.
        cache_gps.add(new Gps());
        cache_truck_params = new TruckParamsReq();
        cache_limit_area_list = new ArrayList<LimitArea>();
        cache_limit_area_list.add(new LimitArea());
    }
}
