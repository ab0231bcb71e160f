/*
 * Holds a Hyperlink and passes itself to addLink, where BoundsCalculator measures the link's
 * bounds.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A link area of the page.
 */
public class LinkNode extends Node {
	private final Hyperlink hyperlink;

	public LinkNode(Hyperlink hyperlink) {
		this.hyperlink = hyperlink;
	}

	public Hyperlink getHyperlink() {
		return hyperlink;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addLink(this);
	}
}
