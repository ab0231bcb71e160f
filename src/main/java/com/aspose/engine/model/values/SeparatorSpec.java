/*
 * Immutable column rule request with style and width as ints and the colour as a Color object,
 * where SeparatorLine packs the colour into an int.
 */
package com.aspose.engine.model.values;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * The rule asked for between columns.
 */
public class SeparatorSpec {
    private final int style;
    private final int width;
    private final Color color;

    public SeparatorSpec(int style, int width, Color color) {
        this.style = style;
        this.width = width;
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public Color getColor() {
        return color;
    }
}
