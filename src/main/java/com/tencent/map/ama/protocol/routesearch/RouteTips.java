/*
 * Holds one route tip, such as a notice about a closed road section, as a JCE struct read and
 * written under tags 0 to 12. The constructor sets display defaults. readFrom fills each field
 * from its tag, and writeTo writes the fields back under the same tags, leaving out any String
 * that is null. equals compares every field, while display and displaySimple render the fields
 * into a StringBuilder as text.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;

/**
 * 路线提示信息，包括封路路段的提示
 */
public final class RouteTips extends JceStruct implements Cloneable {

    /**
     * 显示文字
     */
    public String display_text;

    /**
     * 字体颜色
     */
    public String text_color;

    /**
     * 背景颜色
     */
    public String background_color;

    /**
     * H5页面地址
     */
    public String h5_url;

    /**
     * 显示时间
     */
    public int duration;

    /**
     * 是否显示tip里的消失时间
     */
    public boolean show_count_down;

    /**
     * 是否显示关闭按钮
     */
    public boolean show_close_button;

    /**
     * 操作按钮文字
     */
    public String button_text;

    /**
     * 操作按钮显示的文字颜色
     */
    public String button_text_color;

    /**
     * 按钮显示的颜色
     */
    public String button_background_color;

    /**
     * 关闭按钮颜色
     */
    public String close_button_color;

    /**
     * 封路路段出现的位置位图
     */
    public int closed_road_position_mask;

    /**
     * 封路路段的名字
     */
    public String closed_road_name;

    /**
     * Defaults: the colors are hex color strings, the close button is shown, the countdown is
     * hidden, and every other string is empty rather than null, so writeTo emits every tag of a
     * freshly built object.
     */
    public RouteTips() {
        this.display_text = "";
        this.text_color = "#FFFFFF";
        this.background_color = "#F03500";
        this.h5_url = "";
        this.duration = 0;
        this.show_count_down = false;
        // Unlike show_count_down, this starts true; readFrom hands this current value to the
        // stream for tag 6.
        this.show_close_button = true;
        this.button_text = "";
        this.button_text_color = "#ffffff";
        this.button_background_color = "#555555";
        // Empty rather than null, so the close-button color still goes out on tag 10 when left
        // unset.
        this.close_button_color = "";
        this.closed_road_position_mask = 0;
        this.closed_road_name = "";
    }

    /**
     * Object.clone gives a shallow copy, so the copy shares the same String references; with
     * immutable Strings that is harmless here. The catch cannot be reached, because the class
     * implements Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Write the current object to the StringBuilder sb.
     *
     * @param sb
     * The target StringBuilder.
     * @param l
     * The level to represent in sb.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its name, in the same order as the tags 0 to 12, at the given
        // level.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.display(this.display_text, "display_text");
        _ds.display(this.text_color, "text_color");
        _ds.display(this.background_color, "background_color");
        _ds.display(this.h5_url, "h5_url");
        _ds.display(this.duration, "duration");
        _ds.display(this.show_count_down, "show_count_down");
        _ds.display(this.show_close_button, "show_close_button");
        _ds.display(this.button_text, "button_text");
        _ds.display(this.button_text_color, "button_text_color");
        _ds.display(this.button_background_color, "button_background_color");
        _ds.display(this.close_button_color, "close_button_color");
        _ds.display(this.closed_road_position_mask, "closed_road_position_mask");
        _ds.display(this.closed_road_name, "closed_road_name");
    }

    /**
     * display simple object content
     *
     * @param sb
     * The target StringBuilder.
     * @param l
     * The level of object content to represent in sb.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Same fields and order as display but without names; the boolean flag is true for every
        // field except closed_road_name, the last one.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.displaySimple(this.display_text, true);
        _ds.displaySimple(this.text_color, true);
        _ds.displaySimple(this.background_color, true);
        _ds.displaySimple(this.h5_url, true);
        _ds.displaySimple(this.duration, true);
        _ds.displaySimple(this.show_count_down, true);
        _ds.displaySimple(this.show_close_button, true);
        _ds.displaySimple(this.button_text, true);
        _ds.displaySimple(this.button_text_color, true);
        _ds.displaySimple(this.button_background_color, true);
        _ds.displaySimple(this.close_button_color, true);
        _ds.displaySimple(this.closed_road_position_mask, true);
        _ds.displaySimple(this.closed_road_name, false);
    }

    /**
     * A null argument gives false; otherwise all thirteen fields must match through JceUtil.equals
     * for the tips to be equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RouteTips t = (RouteTips) o;
        return (com.qq.taf.jce.JceUtil.equals(this.display_text, t.display_text)) && (com.qq.taf.jce.JceUtil.equals(this.text_color, t.text_color)) && (com.qq.taf.jce.JceUtil.equals(this.background_color, t.background_color)) && (com.qq.taf.jce.JceUtil.equals(this.h5_url, t.h5_url)) && (com.qq.taf.jce.JceUtil.equals(this.duration, t.duration)) && (com.qq.taf.jce.JceUtil.equals(this.show_count_down, t.show_count_down)) && (com.qq.taf.jce.JceUtil.equals(this.show_close_button, t.show_close_button)) && (com.qq.taf.jce.JceUtil.equals(this.button_text, t.button_text)) && (com.qq.taf.jce.JceUtil.equals(this.button_text_color, t.button_text_color)) && (com.qq.taf.jce.JceUtil.equals(this.button_background_color, t.button_background_color)) && (com.qq.taf.jce.JceUtil.equals(this.close_button_color, t.close_button_color)) && (com.qq.taf.jce.JceUtil.equals(this.closed_road_position_mask, t.closed_road_position_mask)) && (com.qq.taf.jce.JceUtil.equals(this.closed_road_name, t.closed_road_name));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Every tag from 0 to 12 is read with the required flag false, so a message may leave any of
     * them out. The int and boolean reads receive the field's current value as their first
     * argument, which on a new object is the constructor default; string reads take only the tag.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.display_text = _is.readString(0, false);
        this.text_color = _is.readString(1, false);
        this.background_color = _is.readString(2, false);
        this.h5_url = _is.readString(3, false);
        this.duration = _is.read(this.duration, 4, false);
        this.show_count_down = _is.read(this.show_count_down, 5, false);
        this.show_close_button = _is.read(this.show_close_button, 6, false);
        this.button_text = _is.readString(7, false);
        this.button_text_color = _is.readString(8, false);
        this.button_background_color = _is.readString(9, false);
        this.close_button_color = _is.readString(10, false);
        this.closed_road_position_mask = _is.read(this.closed_road_position_mask, 11, false);
        this.closed_road_name = _is.readString(12, false);
    }

    /**
     * The tag numbers here must stay identical to those in readFrom, or a value written under one
     * tag is read back into a different field.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != this.display_text) {
            _os.write(this.display_text, 0);
        }
        if (null != this.text_color) {
            _os.write(this.text_color, 1);
        }
        if (null != this.background_color) {
            _os.write(this.background_color, 2);
        }
        // Example: a tip whose h5_url is null writes tags 0, 1, 2 and 4 to 12, skipping only tag
        // 3.
        if (null != this.h5_url) {
            _os.write(this.h5_url, 3);
        }
        // Primitive fields cannot be null, so tags 4, 5 and 6 are written on every call, even when
        // they hold 0 or false.
        _os.write(this.duration, 4);
        _os.write(this.show_count_down, 5);
        _os.write(this.show_close_button, 6);
        if (null != this.button_text) {
            _os.write(this.button_text, 7);
        }
        if (null != this.button_text_color) {
            _os.write(this.button_text_color, 8);
        }
        if (null != this.button_background_color) {
            _os.write(this.button_background_color, 9);
        }
        if (null != this.close_button_color) {
            _os.write(this.close_button_color, 10);
        }
        // Like the other primitives, the mask on tag 11 is always written, including the value 0.
        _os.write(this.closed_road_position_mask, 11);
        if (null != this.closed_road_name) {
            _os.write(this.closed_road_name, 12);
        }
    }

}
