/*
 * Holds pages in insertion order, and accept walks them in that order.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.Collections.Generic.List;

/**
 * The pages of a document in order.
 */
public class DocumentNode {
	private final List<PageNode> pages = new List<PageNode>();

	public List<PageNode> getPages() {
		return this.pages;
	}

	/**
	 * Unlike GroupNode.add, this leaves the page's parent untouched.
	 */
	public void add(PageNode page) {
		this.pages.addItem(page);
	}

	public void accept(NodeVisitor visitor) {
		for (PageNode page : this.pages) {
			page.accept(visitor);
		}
	}
}
