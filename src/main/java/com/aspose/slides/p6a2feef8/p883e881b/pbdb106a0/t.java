/*
 * An element that carries a string-to-string attribute map. On a visit, the visitor's do__13
 * result decides whether the children are walked, and if__2 is called in either case.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * A layer of a page: its elements and its named attributes, such as Type.
 */
public class t extends n {

	private Dictionary<String, String> attributes = new Dictionary<String, String>();

	public Dictionary<String, String> double_() {
		return attributes;
	}

	public Dictionary<String, String> do__7() {
		return attributes;
	}

	/**
	 * Replaces the map, so a map taken earlier from double_ or do__7 no longer belongs to this
	 * element.
	 */
	public void do__8(Dictionary<String, String> value) {
		attributes = value;
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		if (visitor.do__13(this)) {
			acceptChildren(visitor);
		}
		visitor.if__2(this);
	}
}
