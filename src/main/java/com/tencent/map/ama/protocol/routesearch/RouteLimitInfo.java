/*
 * RouteLimitInfo carries four optional lists over a JCE stream: integer indexes in limit_coor_idxs
 * (tag 0) and the string lists feature_ids, adcodes and violation_rule_ids (tags 1 to 3). Each
 * list starts as null, and writeTo skips any list that is still null. A struct with no list set
 * therefore serializes to nothing. display, displaySimple and equals follow the same tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteLimitInfo extends JceStruct implements Cloneable {
    /**
     * Each static cache list holds one sample element that tells the reader the element type for
     * its tag: an Integer for tag 0 and a String for tags 1 to 3. All instances share these
     * caches.
     */
    static ArrayList<Integer> cache_limit_coor_idxs = new ArrayList<>();
    static ArrayList<String> cache_feature_ids;
    static ArrayList<String> cache_adcodes;
    static ArrayList<String> cache_violation_rule_ids;
    public ArrayList<String> adcodes = null;
    public ArrayList<String> feature_ids = null;
    public ArrayList<Integer> limit_coor_idxs = null;
    public ArrayList<String> violation_rule_ids = null;

    static {
        cache_limit_coor_idxs.add(0);
        cache_feature_ids = new ArrayList<>();
        cache_feature_ids.add("");
        cache_adcodes = new ArrayList<>();
        cache_adcodes.add("");
        cache_violation_rule_ids = new ArrayList<>();
        cache_violation_rule_ids.add("");
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.limit_coor_idxs, "limit_coor_idxs");
        jceDisplayer.display(this.feature_ids, "feature_ids");
        jceDisplayer.display(this.adcodes, "adcodes");
        jceDisplayer.display(this.violation_rule_ids, "violation_rule_ids");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.limit_coor_idxs, true);
        jceDisplayer.displaySimple(this.feature_ids, true);
        jceDisplayer.displaySimple(this.adcodes, true);
        jceDisplayer.displaySimple(this.violation_rule_ids, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteLimitInfo routeLimitInfo = (RouteLimitInfo) obj;
        return JceUtil.equals(this.limit_coor_idxs, routeLimitInfo.limit_coor_idxs) && JceUtil.equals(this.feature_ids, routeLimitInfo.feature_ids) && JceUtil.equals(this.adcodes, routeLimitInfo.adcodes) && JceUtil.equals(this.violation_rule_ids, routeLimitInfo.violation_rule_ids);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each list is read with the required flag off, so any subset of tags 0 to 3 may be
        // present; a stream holding only tag 2 fills adcodes and gives the other three lists no
        // data from the stream.
        this.limit_coor_idxs = (ArrayList) jceInputStream.read(cache_limit_coor_idxs, 0, false);
        this.feature_ids = (ArrayList) jceInputStream.read(cache_feature_ids, 1, false);
        this.adcodes = (ArrayList) jceInputStream.read(cache_adcodes, 2, false);
        this.violation_rule_ids = (ArrayList) jceInputStream.read(cache_violation_rule_ids, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.limit_coor_idxs != null) {
            jceOutputStream.write(this.limit_coor_idxs, 0);
        }
        if (this.feature_ids != null) {
            jceOutputStream.write(this.feature_ids, 1);
        }
        if (this.adcodes != null) {
            jceOutputStream.write(this.adcodes, 2);
        }
        if (this.violation_rule_ids != null) {
            jceOutputStream.write(this.violation_rule_ids, 3);
        }
    }
}
