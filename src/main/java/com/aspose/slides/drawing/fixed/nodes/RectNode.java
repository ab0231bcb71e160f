/*
 * A rectangle node that reports itself through the visitor's addRect.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A rectangle.
 */
public class RectNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addRect(this);
	}
}
