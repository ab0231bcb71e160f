/*
 * Holds up to three vertical placement values and writes those that are set as CSS declarations,
 * which CssWriter.addVariant puts into a rule.
 */
package com.aspose.render.io.lang.lang.system;

/**
 * The vertical placement of an element: vertical-align, position and top.
 */
public class VerticalAlign {
    private String verticalAlign;
    private String position;
    private String top;

    public void setVerticalAlign(String value) {
        verticalAlign = value;
    }

    public void setPosition(String value) {
        position = value;
    }

    public void setTop(String value) {
        top = value;
    }

    /** The declarations that are set, for example "vertical-align:baseline; position:relative; top:0.4em;". */
    public String toCss() {
        // Only the values that were set are written, in a fixed order.
        StringBuilder sb = new StringBuilder();
        if (verticalAlign != null) {
            sb.append("vertical-align:").append(verticalAlign).append("; ");
        }
        if (position != null) {
            sb.append("position:").append(position).append("; ");
        }
        if (top != null) {
            sb.append("top:").append(top).append("; ");
        }
        // trim drops the space after the last semicolon; with nothing set the result is an empty
        // string.
        return sb.toString().trim();
    }
}
