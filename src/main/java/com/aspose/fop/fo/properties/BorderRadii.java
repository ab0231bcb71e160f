/*
 * Holds a border's eight corner radii as public floats, two per corner; all of them start at zero.
 */
package com.aspose.fop.fo.properties;

/**
 * The corner radii of a border, horizontal (X) and vertical (Y) for each corner.
 */
public class BorderRadii {
	public float topLeftX;
	public float topLeftY;
	public float topRightX;
	public float topRightY;
	public float bottomRightX;
	public float bottomRightY;
	public float bottomLeftX;
	public float bottomLeftY;
}
