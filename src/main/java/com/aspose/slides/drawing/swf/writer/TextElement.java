/*
 * Holds the options read while a movie is written; the flags and toolbarFlags start as false and
 * 0, and the three tooltip maps start empty.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * The movie's settings: compression, the page frame, and the viewer with its toolbar flags and
 * tooltips.
 */
public class TextElement {
    private boolean compressed;
    private boolean viewerEnabled;
    private boolean pageFrameEnabled;
    /**
     * DocumentContext.finishViewer writes this as decimal text under the name toolbarFlags.
     */
    private int toolbarFlags;
    /**
     * These maps are final and returned live, so callers fill them in place; finishViewer copies
     * their entries into one action, toolbar first, then read mode, then panel.
     */
    private final Dictionary<String, String> toolbarTooltips = new Dictionary<String, String>();
    private final Dictionary<String, String> readModeTooltips = new Dictionary<String, String>();
    private final Dictionary<String, String> panelTooltips = new Dictionary<String, String>();

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean value) {
        compressed = value;
    }

    public boolean isViewerEnabled() {
        return viewerEnabled;
    }

    public void setViewerEnabled(boolean value) {
        viewerEnabled = value;
    }

    public boolean isPageFrameEnabled() {
        return pageFrameEnabled;
    }

    public void setPageFrameEnabled(boolean value) {
        pageFrameEnabled = value;
    }

    public int getToolbarFlags() {
        return toolbarFlags;
    }

    public void setToolbarFlags(int value) {
        toolbarFlags = value;
    }

    public Dictionary<String, String> getToolbarTooltips() {
        return toolbarTooltips;
    }

    public Dictionary<String, String> getReadModeTooltips() {
        return readModeTooltips;
    }

    public Dictionary<String, String> getPanelTooltips() {
        return panelTooltips;
    }
}
