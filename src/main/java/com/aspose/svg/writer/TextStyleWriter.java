/*
 * Appends CSS declarations, each ending in a semicolon, inside the style attribute that
 * PageLayoutWriter.style opened, writing straight into the owner's buffer. Calls chain on this
 * writer. endStyle closes the quote and returns the owner, and leaving it out leaves the attribute
 * unterminated.
 */
package com.aspose.svg.writer;

import com.aspose.slides.drawing.convert.HexConverter;
import com.aspose.slides.drawing.graphics.ObjectKey;

/**
 * Writes the declarations of a style attribute.
 */
public class TextStyleWriter {
    private final PageLayoutWriter owner;
    private final StringBuilder result;

    TextStyleWriter(PageLayoutWriter owner, StringBuilder result) {
        this.owner = owner;
        this.result = result;
    }

    /** The fill colour and, when not opaque, its opacity; no colour fills with none. */
    public TextStyleWriter fill(ObjectKey color) {
        if (color == null) {
            result.append("fill:none;");
            return this;
        }
        // Red, green and blue each go through HexConverter.toHex and are joined after the #. Alpha
        // is not part of the colour value.
        result.append("fill:#").append(HexConverter.toHex(color.getRed())).append(HexConverter.toHex(color.getGreen()))
                .append(HexConverter.toHex(color.getBlue())).append(';');
        // An opaque colour gets no opacity declaration. Otherwise alpha is scaled to 0..1, so 128
        // gives about 0.502.
        if (color.getAlpha() != 255) {
            result.append("fill-opacity:").append(PageLayoutWriter.number(color.getAlpha() / 255f)).append(';');
        }
        return this;
    }

    public TextStyleWriter fontFamily(String family) {
        // The family is written as given, with no quoting, so a name containing spaces or a
        // semicolon goes out verbatim.
        result.append("font-family:").append(family).append(';');
        return this;
    }

    public TextStyleWriter fontStyle(String style) {
        result.append("font-style:").append(style).append(';');
        return this;
    }

    public TextStyleWriter fontWeight(String weight) {
        result.append("font-weight:").append(weight).append(';');
        return this;
    }

    public PageLayoutWriter endStyle() {
        result.append('"');
        return owner;
    }
}
