/*
 * Width, join and cap are fixed at construction; the other settings start at defaults and may be
 * replaced. Nothing checks the ranges of the int codes, and the transform source is typed Object,
 * so a reader tells its kinds apart by type.
 */
package com.aspose.slides.geometry;

/**
 * How a path is stroked. Joins: 0 round, 1 bevel, 2 miter. Caps: 0 round, 1 square, 2 flat.
 * Compound types: 0 single, 1 double, 2 thick-thin, 3 thin-thick, 4 triple. The miter limit is in
 * thousandths of a percent of the width (800000 is 8 times). The transform source is null, a
 * Transform or a StyleHolder.
 */
public class StrokeStyle {
    private final double width;
    private final int joinStyle;
    private final int capStyle;
    private int compoundType;
    private int miterLimit = 800000;
    /**
     * Each end starts as its own LineEnd with type 0 and medium width and length, so
     * applySquareCaps treats both ends as bare.
     */
    private LineEnd headEnd = new LineEnd(0, 1, 1);
    private LineEnd tailEnd = new LineEnd(0, 1, 1);
    /**
     * Null until set.
     */
    private Object transformSource;

    public StrokeStyle(double width, int joinStyle, int capStyle) {
        this.width = width;
        this.joinStyle = joinStyle;
        this.capStyle = capStyle;
    }

    public double getWidth() {
        return width;
    }

    public int getJoinStyle() {
        return joinStyle;
    }

    public int getCapStyle() {
        return capStyle;
    }

    /**
     * The stroke is centred on the path (0); no other alignment is drawn.
     */
    public int getAlignment() {
        return 0;
    }

    public int getCompoundType() {
        return compoundType;
    }

    public void setCompoundType(int value) {
        compoundType = value;
    }

    public int getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(int value) {
        miterLimit = value;
    }

    public LineEnd getHeadEnd() {
        return headEnd;
    }

    public void setHeadEnd(LineEnd value) {
        headEnd = value;
    }

    public LineEnd getTailEnd() {
        return tailEnd;
    }

    public void setTailEnd(LineEnd value) {
        tailEnd = value;
    }

    public Object getTransformSource() {
        return transformSource;
    }

    public void setTransformSource(Object value) {
        transformSource = value;
    }
}
