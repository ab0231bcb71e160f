/*
 * Holds the URL that a link or node opens, fixed at construction.
 */
package com.aspose.slides.drawing.swf.model;

public class Hyperlink {
    private final String url;

    public Hyperlink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
