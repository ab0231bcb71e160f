/*
 * Immutable pair of a parent node and the child to insert before; resolve redirects an insertion
 * into a template's content fragment.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.html.markup.html.HtmlTemplateElement;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.xml.dom.Node;

/**
 * Where a node goes: under parent, before the child before, or last when before is null.
 */
public class InsertionLocation {
	private final Node parent;
	private final Node before;

	public InsertionLocation(Node parent) {
		this(parent, null);
	}

	public InsertionLocation(Node parent, Node before) {
		this.parent = parent;
		this.before = before;
	}

	/**
	 * A template parent stands for its content fragment.
	 */
	public final InsertionLocation resolve() {
		// Operators.as yields null when the parent is not a template. Only an appending location
		// is redirected; one with a before child is returned unchanged even under a template.
		HtmlTemplateElement template = Operators.as(parent, HtmlTemplateElement.class);
		if (template != null && before == null)
			return new InsertionLocation(template.getContent());
		return this;
	}

	public final Node getParent() {
		return parent;
	}

	public final Node getBefore() {
		return before;
	}
}
