/*
 * Wraps a DOM attribute node; getValue returns the node's value text.
 */
package com.aspose.slides.ms.system.xml;

import org.w3c.dom.Node;

public class XmlAttribute extends XmlNode {

	XmlAttribute(Node node) {
		super(node);
	}

	public String getValue() {
		return node.getNodeValue();
	}
}
