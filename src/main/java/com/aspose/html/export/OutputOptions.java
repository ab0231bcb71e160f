/*
 * Carries three switches and an SVG mode that decide how an HTML export lays out its CSS, images
 * and shapes. All fields are final and set once in the constructor.
 */
package com.aspose.html.export;

/**
 * Where the CSS of an HTML export goes, and how SVG images are put in the page.
 */
public class OutputOptions {
    /**
     * There are no setters. To change any option, build a new instance and pass it to
     * ExportSettings.setOutputOptions.
     */
    private final boolean splitCss;
    private final boolean embedded;
    private final boolean fullSize;
    private final int svgMode;

    /**
     * splitCss gives each page its own style sheet; embedded puts the CSS and the images into the
     * page; fullSize draws shapes at the size of their block; svgMode 0 puts SVG images in img
     * elements, otherwise their markup (embedded) or an object element.
     */
    public OutputOptions(boolean splitCss, boolean embedded, boolean fullSize, int svgMode) {
        this.splitCss = splitCss;
        this.embedded = embedded;
        this.fullSize = fullSize;
        this.svgMode = svgMode;
    }

    public boolean isSplitCss() {
        return splitCss;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isFullSize() {
        return fullSize;
    }

    public int getSvgMode() {
        return svgMode;
    }
}
