/*
 * Keeps a frame's byte-order mark, fixed at construction, and its horizontal and vertical
 * resolutions, which stay null unless set. writeFrame emits resolution tags only when both are
 * non-null.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

/**
 * The byte order and resolution of a TIFF frame.
 */
public class FrameImageInfo {
    private final int byteOrder;
    private ResolutionValue xResolutionValue;
    private ResolutionValue yResolutionValue;

    public FrameImageInfo(int byteOrder) {
        this.byteOrder = byteOrder;
    }

    public int getByteOrder() {
        return byteOrder;
    }

    public ResolutionValue getXResolutionValue() {
        return xResolutionValue;
    }

    public void setXResolutionValue(ResolutionValue value) {
        xResolutionValue = value;
    }

    public ResolutionValue getYResolutionValue() {
        return yResolutionValue;
    }

    public void setYResolutionValue(ResolutionValue value) {
        yResolutionValue = value;
    }
}
