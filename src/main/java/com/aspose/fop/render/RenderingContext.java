/*
 * Holds fixed placement data for drawing foreign content: an integer position and size, plus a map
 * from qualified attribute names to values. PageLayoutWriter.createCanvas builds it from its five
 * arguments unchanged, and the map is kept by reference.
 */
package com.aspose.fop.render;

import com.aspose.fop.fo.extensions.QName;
import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * Where foreign content is drawn: the position and size in millipoints and the foreign
 * attributes of the element.
 */
public class RenderingContext {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Dictionary<QName, String> foreignAttributes;

	public RenderingContext(int x, int y, int width, int height, Dictionary<QName, String> foreignAttributes) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.foreignAttributes = foreignAttributes;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Dictionary<QName, String> getForeignAttributes() {
		return foreignAttributes;
	}
}
