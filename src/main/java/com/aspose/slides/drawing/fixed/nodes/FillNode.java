/*
 * Dispatches to addFill, which does nothing unless a visitor overrides it.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A filled area.
 */
public class FillNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addFill(this);
	}
}
