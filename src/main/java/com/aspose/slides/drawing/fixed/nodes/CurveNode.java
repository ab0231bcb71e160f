/*
 * Dispatches to addCurve, which does nothing unless a visitor overrides it.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A curve.
 */
public class CurveNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addCurve(this);
	}
}
