/*
 * Gathers TextNodes under one node. The visitor gets the whole run through visitTextRun and
 * decides how to walk the pieces; add does not make this node their parent.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.Collections.Generic.List;

/**
 * Pieces of text that run on from one another, written as one.
 */
public class TextRunNode extends RenderNode {
	private final List<TextNode> runs = new List<TextNode>();

	public List<TextNode> getRuns() {
		return this.runs;
	}

	public void add(TextNode text) {
		this.runs.addItem(text);
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitTextRun(this);
	}
}
