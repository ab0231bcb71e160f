/*
 * Element-level operations on a wrapped DOM node: getting and setting attributes, replacing all
 * content with text, and a view of the attributes. Every call casts the shared node field to a DOM
 * Element.
 */
package com.aspose.slides.ms.system.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlElement extends XmlNode {

	XmlElement(Node node) {
		super(node);
	}

	/**
	 * The value of the named attribute, or an empty string when there is none.
	 */
	public String getAttribute(String name) {
		return ((Element) node).getAttribute(name);
	}

	public void setAttribute(String name, String value) {
		((Element) node).setAttribute(name, value);
	}

	/**
	 * Replaces all children with one text node holding value.
	 */
	public void setInnerText(String value) {
		// Children are removed from the front until none are left, so mixed element and text
		// content is cleared before the single text node is added.
		while (node.getFirstChild() != null) {
			node.removeChild(node.getFirstChild());
		}
		node.appendChild(getOwnerDocumentNode().createTextNode(value));
	}

	public XmlAttributeCollection getAttributes() {
		return new XmlAttributeCollection((Element) node);
	}
}
