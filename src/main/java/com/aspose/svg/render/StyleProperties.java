/*
 * Holds paint settings in package-level fields that callers read and write directly. The defaults
 * are an opaque fill, a stroke width of 1, no dashes and a scale of 1.
 */
package com.aspose.svg.render;

import com.aspose.slides.drawing.graphics.ObjectKey;

/**
 * The fill and stroke properties read from an element's style and attributes. -1 marks the dash
 * offset, line cap and line join as not given; a stroke opacity of 0 as unset.
 */
class StyleProperties
{
	boolean hasFill;
	float fillOpacity = 1;
	boolean hasStroke;
	ObjectKey strokeColor;
	float strokeOpacity = 0;
	float strokeWidth = 1;
	float[] dashArray = new float[0];
	float dashOffset = -1;
	int lineCap = -1;
	int lineJoin = -1;
	float scale = 1;
}
