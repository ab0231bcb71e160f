/*
 * Base of the page elements: each subclass's do__3 calls its own visitor callback, accept just
 * forwards there, and every element may hold an id and a parent link.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * An element of a page: it takes a visitor and may carry an id.
 */
public abstract class GraphicElement {

	private String id;
	private n parent;

	public abstract void do__3(ElementVisitor visitor);

	public String throw_() {
		return id;
	}

	public void int__3(String value) {
		id = value;
	}

	/** The element holding this one, or null. */
	public n getParent() {
		return parent;
	}

	/**
	 * Package-private, so only classes in this package set parents.
	 */
	void setParent(n value) {
		parent = value;
	}

	public void accept(ElementVisitor visitor) {
		do__3(visitor);
	}
}
