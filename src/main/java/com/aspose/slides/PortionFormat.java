/*
 * Holds one run's font size, fonts, style flags, escapement, hyperlink and fill, each with a
 * marker for not set. mergeFrom lays only another format's set values over this one. copyFrom
 * takes every value, markers included, so it can also clear fields back to not set. Both methods
 * take fonts and hyperlinks by reference, so two formats can share those objects. The fill belongs
 * to this format and is only ever copied into.
 */
package com.aspose.slides;

/**
 * The format of a run of text. Values not set are NaN, -1 or null; the three-state flags are -1
 * (not set), 0 (false) and 1 (true).
 */
public class PortionFormat {
    /**
     * NaN means not set; mergeFrom checks it with Float.isNaN because NaN compares unequal to
     * everything, itself included.
     */
    private float fontHeight = Float.NaN;
    private FontData latinFont;
    private FontData eastAsianFont;
    private FontData complexScriptFont;
    /**
     * -1 not set, 0 false, 1 true; mergeFrom counts any value other than -1 as set.
     */
    private byte fontBold = -1;
    private byte fontItalic = -1;
    private byte fontUnderline = -1;
    private byte strikethroughType = -1;
    private float escapement = Float.NaN;
    private Hyperlink hyperlinkClick;
    /**
     * Final: merging and copying both write into this instance, so the fill is never shared with
     * another format.
     */
    private final FillFormat fillFormat = new FillFormat();

    /**
     * A format with no value set, for a paragraph's default text (or none).
     */
    public PortionFormat(ParagraphFormat paragraphFormat) {
    }

    /**
     * A format with no value set, for the given portion (or none).
     */
    public PortionFormat(Portion portion) {
    }

    public float getFontHeight() {
        return fontHeight;
    }

    public void setFontHeight(float value) {
        fontHeight = value;
    }

    public FontData getLatinFont() {
        return latinFont;
    }

    public void setLatinFont(FontData value) {
        latinFont = value;
    }

    public FontData getEastAsianFont() {
        return eastAsianFont;
    }

    public void setEastAsianFont(FontData value) {
        eastAsianFont = value;
    }

    public FontData getComplexScriptFont() {
        return complexScriptFont;
    }

    public void setComplexScriptFont(FontData value) {
        complexScriptFont = value;
    }

    public byte getFontBold() {
        return fontBold;
    }

    public void setFontBold(byte value) {
        fontBold = value;
    }

    public byte getFontItalic() {
        return fontItalic;
    }

    public void setFontItalic(byte value) {
        fontItalic = value;
    }

    /**
     * -1 not set, 0 none, 2 single.
     */
    public byte getFontUnderline() {
        return fontUnderline;
    }

    public void setFontUnderline(byte value) {
        fontUnderline = value;
    }

    /**
     * -1 not set, 0 none, 1 single.
     */
    public byte getStrikethroughType() {
        return strikethroughType;
    }

    public void setStrikethroughType(byte value) {
        strikethroughType = value;
    }

    /**
     * The baseline shift in percent of the font height: negative for subscript.
     */
    public float getEscapement() {
        return escapement;
    }

    public void setEscapement(float value) {
        escapement = value;
    }

    public Hyperlink getHyperlinkClick() {
        return hyperlinkClick;
    }

    public void setHyperlinkClick(Hyperlink value) {
        hyperlinkClick = value;
    }

    public FillFormat getFillFormat() {
        return fillFormat;
    }

    /**
     * Takes the values that the other format sets.
     */
    public void mergeFrom(PortionFormat other) {
        // A height of 0 still counts as set, because only NaN is skipped.
        if (!Float.isNaN(other.fontHeight)) {
            fontHeight = other.fontHeight;
        }
        // A null font leaves this format's font in place; otherwise the other format's FontData
        // object itself is kept, not a copy.
        if (other.latinFont != null) {
            latinFont = other.latinFont;
        }
        if (other.eastAsianFont != null) {
            eastAsianFont = other.eastAsianFont;
        }
        if (other.complexScriptFont != null) {
            complexScriptFont = other.complexScriptFont;
        }
        if (other.fontBold != -1) {
            fontBold = other.fontBold;
        }
        if (other.fontItalic != -1) {
            fontItalic = other.fontItalic;
        }
        if (other.fontUnderline != -1) {
            fontUnderline = other.fontUnderline;
        }
        if (other.strikethroughType != -1) {
            strikethroughType = other.strikethroughType;
        }
        if (!Float.isNaN(other.escapement)) {
            escapement = other.escapement;
        }
        if (other.hyperlinkClick != null) {
            hyperlinkClick = other.hyperlinkClick;
        }
        // The fill has no marker of its own: any fill type other than NotDefined counts as set,
        // and then the whole fill is copied rather than merged field by field.
        if (other.fillFormat.getFillType() != FillType.NotDefined) {
            fillFormat.copyFrom(other.fillFormat);
        }
    }

    /**
     * Takes all the other format's values.
     */
    public void copyFrom(PortionFormat other) {
        // Unlike mergeFrom, every field is assigned, so an unset value in the other format clears
        // this one: with this height at 18 and the other's at NaN, the result is NaN.
        fontHeight = other.fontHeight;
        latinFont = other.latinFont;
        eastAsianFont = other.eastAsianFont;
        complexScriptFont = other.complexScriptFont;
        fontBold = other.fontBold;
        fontItalic = other.fontItalic;
        fontUnderline = other.fontUnderline;
        strikethroughType = other.strikethroughType;
        escapement = other.escapement;
        hyperlinkClick = other.hyperlinkClick;
        // The fill is copied even when its type is NotDefined.
        fillFormat.copyFrom(other.fillFormat);
    }
}
