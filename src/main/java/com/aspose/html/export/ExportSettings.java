/*
 * Holds the mutable choices an HTML export reads: output options, a CSS option count, the box
 * style, layout switches, font format bits and the image format. Each property is a plain field
 * behind a getter and a setter. No setter checks its value, so whatever a caller sets is exactly
 * what the export sees.
 */
package com.aspose.html.export;

import com.aspose.render.io.lang.BoxStyle;

/**
 * The choices of an HTML export. Font formats are bits: 1 TrueType, 2 EOT, 4 WOFF; with none the
 * font file is saved as it is, or as WOFF when convertToWoff is set. Image formats: 0 JPEG, 1 PNG,
 * 2 BMP, 3 TIFF, 4 SVG.
 */
public class ExportSettings {
    /**
     * The default has no split CSS, nothing embedded, no full-size shapes and svgMode 0.
     * OutputOptions is immutable, so a change means passing a new instance to setOutputOptions.
     * Never set null here, because XhtmlTextRenderer calls getOutputOptions().isEmbedded()
     * directly.
     */
    private OutputOptions outputOptions = new OutputOptions(false, false, false, 0);
    private int cssOptions = 4095;
    private BoxStyle boxStyle = new BoxStyle(false);
    private boolean paged;
    private boolean layered;
    private boolean positioned;
    private boolean splitWords;
    private boolean wrapAllowed;
    private boolean compressed;
    private boolean border;
    private boolean woff;
    /**
     * Zero by default, which means no format bit is set. Bits combine by OR: 3 is TrueType plus
     * EOT, and 6 is EOT plus WOFF.
     */
    private int fontFormats;
    /**
     * Defaults to 1, which the table above gives as PNG. The setter does not reject values outside
     * 0 to 4.
     */
    private int imageFormat = 1;

    public OutputOptions getOutputOptions() {
        return outputOptions;
    }

    public void setOutputOptions(OutputOptions value) {
        outputOptions = value;
    }

    /** The number of CSS rules after which a style sheet may be split into another file. */
    public int getCssOptions() {
        return cssOptions;
    }

    public void setCssOptions(int value) {
        cssOptions = value;
    }

    public BoxStyle getBoxStyle() {
        return boxStyle;
    }

    public void setBoxStyle(BoxStyle value) {
        boxStyle = value;
    }

    /** Each block is a page of its own. */
    public boolean isPaged() {
        return paged;
    }

    public void setPaged(boolean value) {
        paged = value;
    }

    /** Blocks and lines are placed absolutely, in layers. */
    public boolean isLayered() {
        return layered;
    }

    public void setLayered(boolean value) {
        layered = value;
    }

    public boolean isPositioned() {
        return positioned;
    }

    public void setPositioned(boolean value) {
        positioned = value;
    }

    public boolean isSplitWords() {
        return splitWords;
    }

    public void setSplitWords(boolean value) {
        splitWords = value;
    }

    public boolean isWrapAllowed() {
        return wrapAllowed;
    }

    public void setWrapAllowed(boolean value) {
        wrapAllowed = value;
    }

    /** SVG images are saved gzip-compressed. */
    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean value) {
        compressed = value;
    }

    public boolean hasBorder() {
        return border;
    }

    public void setBorder(boolean value) {
        border = value;
    }

    public boolean convertToWoff() {
        return woff;
    }

    public void setConvertToWoff(boolean value) {
        woff = value;
    }

    public int getFontFormats() {
        return fontFormats;
    }

    public void setFontFormats(int value) {
        fontFormats = value;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int value) {
        imageFormat = value;
    }
}
