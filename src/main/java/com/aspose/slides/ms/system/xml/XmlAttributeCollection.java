/*
 * Looks up attributes on one DOM element by qualified name and wraps each result with
 * XmlNode.wrap.
 */
package com.aspose.slides.ms.system.xml;

import org.w3c.dom.Element;

/**
 * The attributes of an element.
 */
public class XmlAttributeCollection {

	private final Element element;

	XmlAttributeCollection(Element element) {
		this.element = element;
	}

	/**
	 * The attribute with the given qualified name, or null.
	 */
	public final XmlAttribute do__6(String name) {
		return (XmlAttribute) XmlNode.wrap(element.getAttributeNode(name));
	}
}
