/*
 * Holds the values the kit's theme is read from: one ThemeStyle for the screens' window and ten
 * nullable Integer slots, in colour/image pairs, for the background, foreground, content, list and
 * page areas. The class only exposes getters, so each value stays as its field was set. Each pair
 * has the shape ThemeHelper.applyBackground takes, where the image wins over the colour.
 */
package com.sankuai.xm.imui.theme;

/**
 * The IM UI kit's theme: the screens' window style and the colours or images of their backgrounds.
 * A null value means "keep what the layout has".
 */
public final class Theme {
    /**
     * Starts as a fresh ThemeStyle and is never reassigned here, so getActivityStyle does not
     * return null; ThemeHelper.applyActivityStyle reads its background colour for the status bar.
     */
    private ThemeStyle activityStyle = new ThemeStyle();
    /**
     * Each Integer here starts null, the "keep the layout's value" case.
     */
    private Integer backgroundColor;
    private Integer backgroundImage;
    private Integer foregroundColor;
    private Integer foregroundImage;
    private Integer contentBackgroundColor;
    private Integer contentBackgroundImage;
    private Integer listBackgroundColor;
    private Integer listBackgroundDrawable;
    private Integer pageBackgroundColor;
    private Integer pageBackgroundImage;

    public ThemeStyle getActivityStyle() {
        return activityStyle;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBackgroundImage() {
        return backgroundImage;
    }

    public Integer getForegroundColor() {
        return foregroundColor;
    }

    public Integer getForegroundImage() {
        return foregroundImage;
    }

    public Integer getContentBackgroundColor() {
        return contentBackgroundColor;
    }

    public Integer getContentBackgroundImage() {
        return contentBackgroundImage;
    }

    public Integer getListBackgroundColor() {
        return listBackgroundColor;
    }

    public Integer getListBackgroundDrawable() {
        return listBackgroundDrawable;
    }

    public Integer getPageBackgroundColor() {
        return pageBackgroundColor;
    }

    public Integer getPageBackgroundImage() {
        return pageBackgroundImage;
    }
}
