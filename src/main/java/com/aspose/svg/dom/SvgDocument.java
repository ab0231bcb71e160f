/*
 * Holds the root element in a public field that can be replaced after construction.
 */
package com.aspose.svg.dom;

/**
 * A parsed SVG document: its root element.
 */
public class SvgDocument
{
	/** The frame size used when the svg element gives none. */
	public static final float DEFAULT_WIDTH = 300;
	/**
	 * Together with DEFAULT_WIDTH, this gives a 300 by 150 frame.
	 */
	public static final float DEFAULT_HEIGHT = 150;

	public SvgElement root;

	public SvgDocument(SvgElement root)
	{
		this.root = root;
	}
}
