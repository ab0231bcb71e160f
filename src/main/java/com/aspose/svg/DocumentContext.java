package com.aspose.svg;

/**
 * How pages are exported to SVG: where images and the document go, whether the root element gets
 * a viewBox, and whether pages are mirrored vertically.
 */
public class DocumentContext {
    private ImageCallback callback;
    private final boolean viewBoxEnabled;
    private final boolean flipEnabled;

    public DocumentContext(ImageCallback callback, boolean viewBoxEnabled, boolean flipEnabled) {
        this.callback = callback;
        this.viewBoxEnabled = viewBoxEnabled;
        this.flipEnabled = flipEnabled;
    }

    protected void setCallback(ImageCallback value) {
        callback = value;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public boolean isViewBoxEnabled() {
        return viewBoxEnabled;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    /** Whether images go into the document as data URIs instead of to the callback. */
    public boolean isEmbedImages() {
        return false;
    }
}
