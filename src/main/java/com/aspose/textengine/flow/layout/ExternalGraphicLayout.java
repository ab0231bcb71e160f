/*
 * Overrides switch_ to create the area as an image area for the element's src. The cast assumes
 * node is the InlineBox given to the constructor.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.ImageArea;
import com.aspose.textengine.model.elements.InlineBox;

/**
 * Lays out an fo:external-graphic: its viewport shows the image at the object's src.
 */
public class ExternalGraphicLayout extends ImageStreamReader {
    public ExternalGraphicLayout(InlineBox element) {
        super(element);
    }

    @Override
    protected Area switch_() {
        return new ImageArea(((InlineBox) node).getSrc());
    }
}
