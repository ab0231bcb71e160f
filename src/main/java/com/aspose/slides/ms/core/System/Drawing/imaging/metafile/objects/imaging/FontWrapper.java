/*
 * Turns a FontDescriptor into a java.awt.Font. If a base font is given, it is restyled; otherwise
 * a font is built from the face name.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging;

import java.awt.Font;

/**
 * The AWT font of a logical font: derived from a base font when one is given, else looked up by
 * face name.
 */
public class FontWrapper {
    private final Font base;
    private final FontDescriptor descriptor;

    public FontWrapper(Font base, FontDescriptor descriptor) {
        this.base = base;
        this.descriptor = descriptor;
    }

    /**
     * Each call builds a new Font; the result is not cached.
     */
    public Font getFont() {
        if (base != null) {
            // deriveFont keeps the base font's family and replaces only its style and size, so the
            // descriptor's face name is ignored on this path.
            return base.deriveFont(descriptor.getStyle(), descriptor.getSize());
        }
        // The Font constructor accepts only an integer size, so the font is created at size 1 and
        // then derived to the fractional point size. A face name that is not installed falls back
        // to AWT's default logical font.
        return new Font(descriptor.getFaceName(), descriptor.getStyle(), 1).deriveFont(descriptor.getSize());
    }
}
