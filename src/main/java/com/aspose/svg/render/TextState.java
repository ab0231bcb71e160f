/*
 * Holds text rendering settings that callers change directly. The defaults are Arial at the
 * renderer's default size, an opaque black fill, a default-constructed stroke colour and fill-only
 * painting.
 */
package com.aspose.svg.render;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * The text properties of an element, inherited from its parent: font, colours, decorations,
 * spacing and whether the glyphs are filled (1), stroked (2) or both (0).
 */
class TextState
{
	String fontFamily = "Arial";
	float fontSize = SvgRenderer.defaultFontSize;
	boolean bold;
	boolean italic;
	Color fillColor = Color.fromArgb(255, 0, 0, 0);
	Color strokeColor = new Color();
	int paintMode = 1;
	boolean underline;
	boolean overline;
	boolean lineThrough;
	boolean subscript;
	boolean superscript;
	float letterSpacing;
	float wordSpacing;
	float textLength;
}
