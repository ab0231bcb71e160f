/*
 * A static helper that asks the shared FontFactory for a font of the given typeface and style at
 * size 1, and returns that font's source face.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.fonts.FontFactory;

/**
 * Finds the installed font face for a typeface name and style bits.
 */
public final class DocumentContext {

    private DocumentContext() {
    }

    public static FontFace resolveFontFamily(String typeface, int style) {
        return FontFactory.getInstance().createFont(typeface, 1f, style).getSource();
    }
}
