/*
 * Immutable font entry for the object table, holding a family name, a float em size and an int
 * style. All three values are fixed at construction.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging;

/**
 * A font object of the object table: family, size in em units and style.
 */
public class FontObject {
    private final String family;
    private final float emSize;
    private final int style;

    public FontObject(String family, float emSize, int style) {
        this.family = family;
        this.emSize = emSize;
        this.style = style;
    }

    public String getFamily() {
        return family;
    }

    public float getEmSize() {
        return emSize;
    }

    public int getStyle() {
        return style;
    }
}
