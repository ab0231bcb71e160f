/*
 * Container node for a structure tag and a count. It keeps the tag in its own field instead of the
 * inherited one. Visiting it calls addTextState, where the writer emits a Tag element that holds
 * its children.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A structure tag, the number of elements tagged with it and the tags nested in it.
 */
public class TagState extends ContainerNode {
	private int count;
	private String tag;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addTextState(this);
	}
}
