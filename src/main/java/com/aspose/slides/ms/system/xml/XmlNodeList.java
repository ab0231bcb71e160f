/*
 * Wraps a DOM NodeList; every access goes through XmlNode.wrap, so repeated reads return the same
 * wrapper objects.
 */
package com.aspose.slides.ms.system.xml;

import org.w3c.dom.NodeList;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ordered list of nodes, indexed from 0.
 */
public class XmlNodeList implements Iterable<XmlNode> {

	private final NodeList nodes;

	XmlNodeList(NodeList nodes) {
		this.nodes = nodes;
	}

	/**
	 * The node at index, or null when index is out of range.
	 */
	public XmlNode item(int index) {
		return XmlNode.wrap(nodes.item(index));
	}

	public Iterator<XmlNode> iterator() {
		return new Iterator<XmlNode>() {
			private int index;

			public boolean hasNext() {
				// The length is read on every step, so a live list that shrinks ends the iteration
				// instead of overrunning it.
				return index < nodes.getLength();
			}

			public XmlNode next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return XmlNode.wrap(nodes.item(index++));
			}
		};
	}
}
