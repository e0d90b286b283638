/*
 * Contract for objects that store a Shape and return it when asked.
 */
package com.sankuai.xm.imui.common.view.shape;

public interface ShapeHolder {
    void setShape(Shape shape);

    Shape getShape();
}
