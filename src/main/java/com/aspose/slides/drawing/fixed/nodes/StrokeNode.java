/*
 * A stroked-outline node that reports itself through the visitor's addStroke.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A stroked outline.
 */
public class StrokeNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addStroke(this);
	}
}
