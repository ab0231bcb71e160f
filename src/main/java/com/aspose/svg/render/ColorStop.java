/*
 * Mutable stop fields that default to a new Color and full opacity of 1.
 */
package com.aspose.svg.render;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * A gradient stop: its colour and opacity.
 */
class ColorStop
{
	Color color = new Color();
	float opacity = 1;
}
