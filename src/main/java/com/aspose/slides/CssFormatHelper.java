/*
 * Turns a ComputedStyle's CSS values into text formatting. applyPortionStyle sets font size, bold,
 * italic, underline, strikethrough, fill color and the first font family on a portion.
 * applyParagraphStyle sets the spacing before and after, the line spacing and the alignment on a
 * paragraph. Each property is touched only when the style has it, so absent properties leave the
 * format's existing values. TextScanner reads the numbers, colors and line spacing, each call
 * given a fallback value.
 */
package com.aspose.slides;

import com.aspose.slides.util.TextScanner;

/**
 * Applies computed CSS properties to text formats. Lengths are read as numbers in points; the
 * unit after them is not converted.
 */
final class CssFormatHelper {
    private CssFormatHelper() {
    }

    /**
     * The family names listed in the property, unquoted, or null when it is not set.
     */
    static String[] getFontFamilies(CssStyleResolver.ComputedStyle style, String property) {
        String value = style.getProperty(property);
        if (value == null) {
            return null;
        }
        String[] families = value.split(",");
        for (int i = 0; i < families.length; i++) {
            // The regex strips one quote character at each end; for example "Arial, 'Times New
            // Roman'" yields Arial and Times New Roman.
            families[i] = families[i].trim().replaceAll("^[\"']|[\"']$", "");
        }
        return families;
    }

    static void applyPortionStyle(CssStyleResolver.ComputedStyle style, PortionFormat format) {
        String value = style.getProperty("font-size");
        if (value != null) {
            // NaN is the fallback given to readFloat for the height.
            format.setFontHeight(new TextScanner(value).readFloat(Float.NaN));
        }

        value = style.getProperty("font-weight");
        if (value != null) {
            // The weight is read as a number with -1 as its fallback. The keywords bold and
            // bolder, or any number of 600 or more, give 1; for example "700" is bold, while "400"
            // or "lighter" give 0 and clear bold.
            int weight = new TextScanner(value).readInt(-1);
            format.setFontBold((byte) ("bold".equals(value) || "bolder".equals(value) || weight >= 600 ? 1 : 0));
        }

        value = style.getProperty("font-style");
        if (value != null) {
            format.setFontItalic((byte) ("italic".equals(value) || "oblique".equals(value) ? 1 : 0));
        }

        value = style.getProperty("text-decoration");
        if (value != null) {
            // Both flags are written whenever the property is present, so "underline line-through"
            // sets both, and "none" clears both to 0.
            format.setFontUnderline((byte) (value.contains("underline") ? 2 : 0));
            format.setStrikethroughType((byte) (value.contains("line-through") ? 1 : 0));
        }

        value = style.getProperty("color");
        if (value != null) {
            // readColor writes into the portion's own solid fill color. The fill becomes Solid
            // only if that color's type is then not -1, the unset value.
            new TextScanner(value).readColor(format.getFillFormat().getSolidFillColor());
            if (format.getFillFormat().getSolidFillColor().getColorType() != -1) {
                format.getFillFormat().setFillType(FillType.Solid);
            }
        }

        String[] fonts = getFontFamilies(style, "font-family");
        // Only the first family is used, and one FontData object is shared by the Latin, East
        // Asian and complex-script slots. A value starting with a comma, such as ",Arial", leaves
        // an empty first entry, so no font is set.
        if (fonts != null && fonts[0].length() > 0) {
            FontData font = new FontData(fonts[0]);
            format.setLatinFont(font);
            format.setEastAsianFont(font);
            format.setComplexScriptFont(font);
        }
    }

    /**
     * Sets the alignment, the line spacing and the space before and after the paragraph: the
     * margins when the style sets them, else the given defaults (NaN for none), at most maxSpace.
     */
    static void applyParagraphStyle(CssStyleResolver.ComputedStyle style, IParagraphFormat format, float maxSpace,
                                    float spaceBefore, float spaceAfter) {
        String value = style.getProperty("margin-top");
        if (value != null) {
            // The given default is the fallback for margin-top. Example: margin-top "30pt" with
            // maxSpace 20 sets the space before to 20. With no margin-top and a NaN default, the
            // space before is left alone.
            spaceBefore = new TextScanner(value).readFloat(spaceBefore);
        }
        if (!Float.isNaN(spaceBefore)) {
            format.setSpaceBefore(Math.min(spaceBefore, maxSpace));
        }

        value = style.getProperty("margin-bottom");
        if (value != null) {
            spaceAfter = new TextScanner(value).readFloat(spaceAfter);
        }
        if (!Float.isNaN(spaceAfter)) {
            format.setSpaceAfter(Math.min(spaceAfter, maxSpace));
        }

        value = style.getProperty("line-height");
        if (value != null) {
            // The current line spacing is the fallback, so readLineSpacing gets the format's
            // present value to use when the value cannot be read.
            format.setSpaceWithin(new TextScanner(value).readLineSpacing(format.getSpaceWithin()));
        }

        value = style.getProperty("text-align");
        if (value != null) {
            // Any other value, such as "start", leaves the alignment as it was.
            switch (value) {
                case "left":
                    format.setAlignment(0);
                    break;
                case "center":
                    format.setAlignment(1);
                    break;
                case "right":
                    format.setAlignment(2);
                    break;
                case "justify":
                    format.setAlignment(3);
                    break;
            }
        }
    }
}
