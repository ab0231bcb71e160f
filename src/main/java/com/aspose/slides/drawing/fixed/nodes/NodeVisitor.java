/*
 * Defines one hook per node type for visitors of the page tree. Every method is empty by default,
 * so a subclass overrides only the node types it handles and skips the others.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * Visits the nodes of a fixed page: the page first, each group between pushNode and popNode,
 * and each element with its add method.
 */
public abstract class NodeVisitor {
	public void setRoot(Page root) {
	}

	public void pushNode(Group node) {
	}

	public void popNode(Group node) {
	}

	public void addText(Glyphs text) {
	}

	public void addPath(Path path) {
	}

	public void addImage(ImageNode image) {
	}

	public void addLink(LinkNode link) {
	}

	public void addAnnotation(AnnotationNode annot) {
	}

	public void addFill(FillNode fill) {
	}

	public void addRule(RuleNode rule) {
	}

	public void addRect(RectNode rect) {
	}

	public void addStroke(StrokeNode stroke) {
	}

	public void addCurve(CurveNode curve) {
	}

	/**
	 * Returns whether the state was taken.
	 */
	public boolean addTextState(TagState state) {
		// The default accepts every state without reading it.
		return true;
	}
}
