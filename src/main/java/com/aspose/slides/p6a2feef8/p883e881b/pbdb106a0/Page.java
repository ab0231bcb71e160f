/*
 * Root container of the element tree, holding a fixed width and height. Visiting calls the
 * visitor's if__3, then acceptChildren, then for_, so a visitor gets an entry and an exit call
 * around the page's content.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * A page: the root of the element tree, with its width and height.
 */
public class Page extends n {

	private final float width;
	private final float height;

	public Page(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * if__3 and for__2 return the same values as getWidth and getHeight.
	 */
	public float if__3() {
		return width;
	}

	public float for__2() {
		return height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The height the content is laid out in: the page's own height. */
	public float getContentHeight() {
		return height;
	}

	public void draw(GraphicElement element) {
		do__4(element);
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.if__3(this);
		acceptChildren(visitor);
		visitor.for_(this);
	}
}
