package com.aspose.export;

import com.aspose.svg.DocumentContext;

/**
 * SVG export options that are filled in after construction.
 */
public class SvgOptions extends DocumentContext {
    private boolean embedImages = true;
    private boolean useCallback;

    public SvgOptions() {
        super(null, false, false);
    }

    public void setEmbedImages(boolean value) {
        embedImages = value;
    }

    public void setUseCallback(boolean value) {
        useCallback = value;
    }

    public void setSaveCallback(ImageCallback value) {
        setCallback(value);
    }

    @Override
    public boolean isEmbedImages() {
        return embedImages;
    }

    /** The save callback, while the callback is turned on. */
    @Override
    public com.aspose.svg.ImageCallback getCallback() {
        return useCallback ? super.getCallback() : null;
    }
}
