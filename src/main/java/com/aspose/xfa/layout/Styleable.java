/*
 * Pairs an extent property with applyStyle, which gives the decoration for a given area and extent
 * to a style target.
 */
package com.aspose.xfa.layout;

import com.aspose.slides.ms.system.drawing.LayoutArea;
import com.aspose.slides.ms.system.drawing.LayoutExtent;

/**
 * An element that passes its box decoration (rectangle and border) to a style target.
 */
public interface Styleable {

	LayoutExtent getExtent();

	void setExtent(LayoutExtent value);

	void applyStyle(StyleTarget target, LayoutArea area, LayoutExtent extent);
}
