/*
 * Immutable logical font: a face name, a java.awt.Font style value and a float size in points.
 * FontWrapper reads these values to build an AWT font, and selectPenObject accepts a descriptor.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging;

/**
 * A logical font: face name, style (java.awt.Font constants) and size in points.
 */
public class FontDescriptor {
    /**
     * A null name is stored as given; the constructor does not check it.
     */
    private final String faceName;
    private final int style;
    private final float size;

    public FontDescriptor(String faceName, int style, float size) {
        this.faceName = faceName;
        this.style = style;
        this.size = size;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getStyle() {
        return style;
    }

    public float getSize() {
        return size;
    }
}
