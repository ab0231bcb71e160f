/*
 * Immutable wrapper around an untyped value, such as a clip region or a font, that is passed to
 * the clip and font calls.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging;

/**
 * A graphics object of the drawing state: a clip region, a font.
 */
public class GraphicsObject {
    private final Object value;

    public GraphicsObject(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
