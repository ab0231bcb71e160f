/*
 * Defines the callbacks of a render tree walk, all empty by default so a subclass overrides only
 * what it needs. The nodes' accept methods choose which callback runs and in what order. A
 * subclass that pushes state in a start callback must pop it in the matching end callback, since
 * nothing here keeps them balanced.
 */
package com.aspose.slides.drawing.rendering.system;

/**
 * Walks a render tree. Pages and groups are visited at their start and end, paths at their start,
 * each figure's start and end and each segment, then at their end; the other nodes once.
 */
public abstract class NodeVisitor {
	public void visitText(PageNode page) {
	}

	public void visitTextEnd(PageNode page) {
	}

	public void visitImageStart(GroupNode group) {
	}

	public void visitImageEnd(GroupNode group) {
	}

	public void visitForm(TextNode text) {
	}

	public void visitShape(PathNode path) {
	}

	public void visitShapeEnd(PathNode path) {
	}

	/** The start of a figure. */
	public void visitFillPath(PathFigure figure) {
	}

	/** The end of a figure. */
	public void visitClipPath(PathFigure figure) {
	}

	/**
	 * Receives one cubic segment of the current figure.
	 */
	public void visitStroke(PathStroke stroke) {
	}

	/**
	 * Receives one straight segment of the current figure.
	 */
	public void visitLine(PathLine line) {
	}

	public void visitXObject(ImageNode image) {
	}

	public void visitImageBlock(AnchorNode anchor) {
	}

	public void visitFormBlock(HeadingNode heading) {
	}

	public void visitTextRun(TextRunNode run) {
	}

	public void visitPath(GeometryNode geometry) {
	}

	public void visitRect(RectNode rect) {
	}
}
