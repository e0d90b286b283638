/*
 * Describes one route for display, and converts it to and from the JCE tagged binary format. It
 * holds a route id, a type, a list of SimpleLink segments, a length and eta, a list of short
 * status codes, an ExplainTips block, a list of detail id strings, a second route id, a render
 * type and card text. The tags run from routeid at 0 to card_text at 10 and are the same in
 * readFrom and writeTo. The static cache lists must each hold one sample element before readFrom
 * runs, which the class's static initializer ensures.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SingleRouteExplain extends JceStruct implements Cloneable {
    /**
     * Prototype lists for the decoder. At runtime, Java generics do not carry the element type, so
     * the decoder takes the element type from the first entry of each list. The lists are shared
     * by every instance and are not the decoded results.
     */
    static ArrayList<String> cache_detail_ids = new ArrayList<>();
    static ArrayList<Short> cache_status = new ArrayList<>();
    static ArrayList<SimpleLink> cache_links = new ArrayList<>();
    /**
     * Prototype that tells the decoder to build an ExplainTips for tag 6.
     */
    static ExplainTips cache_tips = new ExplainTips();
    public String card_text = "";
    /**
     * The list fields start as null, so writeTo omits tags 2, 5 and 7 until a list is assigned.
     */
    public ArrayList<String> detail_ids = null;
    public int eta = 0;
    public long exp_routeid = 0;
    public int length = 0;
    public ArrayList<SimpleLink> links = null;
    public int render_type = 0;
    public long routeid = 0;
    public ArrayList<Short> status = null;
    public ExplainTips tips = null;
    public int type = 0;

    static {
        // Seeds each prototype list with one element so the decoder can learn the element type.
        // With an empty template, the decoder would have no element type to use. With these seeds,
        // tag 2 decodes as SimpleLink objects, tag 5 as shorts and tag 7 as strings; for example,
        // three encoded links come back as an ArrayList of three SimpleLink values.
        cache_links.add(new SimpleLink());
        cache_status.add((short) 0);
        cache_detail_ids.add("");
    }

    /**
     * Makes a shallow copy: the clone shares the same ArrayList and ExplainTips objects, so adding
     * a link to one instance's links list also shows in the other.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.routeid, "routeid");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.links, "links");
        jceDisplayer.display(this.length, "length");
        jceDisplayer.display(this.eta, "eta");
        jceDisplayer.display(this.status, "status");
        jceDisplayer.display(this.tips, "tips");
        jceDisplayer.display(this.detail_ids, "detail_ids");
        jceDisplayer.display(this.exp_routeid, "exp_routeid");
        jceDisplayer.display(this.render_type, "render_type");
        jceDisplayer.display(this.card_text, "card_text");
    }

    /**
     * Prints the eleven fields in tag order without labels. Only the last entry, card_text, passes
     * false, so no separator follows it.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.routeid, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.links, true);
        jceDisplayer.displaySimple(this.length, true);
        jceDisplayer.displaySimple(this.eta, true);
        jceDisplayer.displaySimple(this.status, true);
        jceDisplayer.displaySimple(this.tips, true);
        jceDisplayer.displaySimple(this.detail_ids, true);
        jceDisplayer.displaySimple(this.exp_routeid, true);
        jceDisplayer.displaySimple(this.render_type, true);
        jceDisplayer.displaySimple(this.card_text, false);
    }

    /**
     * Compares the eleven fields in tag order with JceUtil.equals; list fields are compared as
     * whole lists. A null argument gives false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SingleRouteExplain singleRouteExplain = (SingleRouteExplain) obj;
        return JceUtil.equals(this.routeid, singleRouteExplain.routeid) && JceUtil.equals(this.type, singleRouteExplain.type) && JceUtil.equals((Object) this.links, (Object) singleRouteExplain.links) && JceUtil.equals(this.length, singleRouteExplain.length) && JceUtil.equals(this.eta, singleRouteExplain.eta) && JceUtil.equals((Object) this.status, (Object) singleRouteExplain.status) && JceUtil.equals((Object) this.tips, (Object) singleRouteExplain.tips) && JceUtil.equals((Object) this.detail_ids, (Object) singleRouteExplain.detail_ids) && JceUtil.equals(this.exp_routeid, singleRouteExplain.exp_routeid) && JceUtil.equals(this.render_type, singleRouteExplain.render_type) && JceUtil.equals((Object) this.card_text, (Object) singleRouteExplain.card_text);
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object. It is null
     * when tag 2 was absent from the input or no list was ever set.
     */
    public final ArrayList<SimpleLink> getLinks() {
        return this.links;
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads every tag as optional. routeid, type, length, eta, exp_routeid and render_type keep
     * their current values when their tag is missing. The lists, tips and card_text become null in
     * that case.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.routeid = jceInputStream.read(this.routeid, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        // The unchecked cast to ArrayList relies on cache_links holding a SimpleLink, which makes
        // the decoder build SimpleLink elements.
        this.links = (ArrayList) jceInputStream.read(cache_links, 2, false);
        this.length = jceInputStream.read(this.length, 3, false);
        this.eta = jceInputStream.read(this.eta, 4, false);
        this.status = (ArrayList) jceInputStream.read(cache_status, 5, false);
        this.tips = (ExplainTips) jceInputStream.read(cache_tips, 6, false);
        this.detail_ids = (ArrayList) jceInputStream.read(cache_detail_ids, 7, false);
        this.exp_routeid = jceInputStream.read(this.exp_routeid, 8, false);
        this.render_type = jceInputStream.read(this.render_type, 9, false);
        this.card_text = jceInputStream.readString(10, false);
    }

    /**
     * Writes in tag order. The six numeric fields are always written, and each list, tips or
     * card_text is written only when it is non-null.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.routeid, 0);
        jceOutputStream.write(this.type, 1);
        if (this.links != null) {
            jceOutputStream.write(this.links, 2);
        }
        jceOutputStream.write(this.length, 3);
        jceOutputStream.write(this.eta, 4);
        if (this.status != null) {
            jceOutputStream.write(this.status, 5);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 6);
        }
        if (this.detail_ids != null) {
            jceOutputStream.write(this.detail_ids, 7);
        }
        jceOutputStream.write(this.exp_routeid, 8);
        jceOutputStream.write(this.render_type, 9);
        if (this.card_text != null) {
            jceOutputStream.write(this.card_text, 10);
        }
    }
}
