/*
 * Defines one callback per element kind, and each element's do__3 calls its own callback. Page,
 * ShapeGroup, PathShape and PathFigure call an enter hook, then acceptChildren, then a leave hook.
 * Some enter hooks forward to a named visit method, so a subclass may override either one.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * Visits the elements of a page; every callback does nothing unless overridden.
 */
public abstract class ElementVisitor {

	/**
	 * Entry hook for a page, which forwards to visitPage; for_ is the matching call after
	 * acceptChildren.
	 */
	public void if__3(Page page) {
		visitPage(page);
	}

	public void visitPage(Page page) {
	}

	public void visitGroup(ShapeGroup group) {
	}

	public void visitText(TextShape text) {
	}

	public void visitShape(PathShape shape) {
	}

	public void visitImage(ImageElement image) {
	}

	public void for_(Page page) {
	}

	/**
	 * Called before a group's acceptChildren; if__5 is called after it.
	 */
	public void do__5(ShapeGroup group) {
		visitGroup(group);
	}

	public void if__5(ShapeGroup group) {
	}

	public void do__3(TextShape text) {
		visitText(text);
	}

	public void do__4(PathShape shape) {
		visitShape(shape);
	}

	public void if__6(PathShape shape) {
	}

	public void do__14(PathFigure figure) {
	}

	public void if__7(PathFigure figure) {
	}

	public void do__15(Polyline segment) {
	}

	public void do__2(BezierSegment segment) {
	}

	public void if__4(ImageElement image) {
		visitImage(image);
	}

	public void do__6(h item) {
	}

	public void do__7(af item) {
	}

	public void do__8(au item) {
	}

	public void do__10(m item) {
	}

	public void do__9(l item) {
	}

	/** Returns whether the children of the layer are visited. */
	public boolean do__13(t layer) {
		return true;
	}

	public void if__2(t layer) {
	}
}
