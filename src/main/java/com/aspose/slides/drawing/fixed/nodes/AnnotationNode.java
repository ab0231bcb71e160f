/*
 * Dispatches to addAnnotation, which does nothing unless a visitor overrides it.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * An annotation of the page.
 */
public class AnnotationNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addAnnotation(this);
	}
}
