/*
 * Keeps the parser's open elements in an ArrayList whose end is the top, so push and pop work at
 * the end while the positional methods insert, replace and remove elements in the middle. Lookups
 * compare by identity or name and scan from the top, so when the same node or name occurs twice
 * the one nearest the current element is found.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.QualifiedName;

import java.util.ArrayList;

/**
 * The stack of open elements. Position 0 is the bottom (the root); the element above another is
 * the one just below it in position, nearer the root.
 */
public class OpenElementStack {
	private final ArrayList<Element> items = new ArrayList<Element>();

	public final void push(Element element) {
		items.add(element);
	}

	public final Element pop() {
		// On an empty stack remove(-1) throws IndexOutOfBoundsException, so check getCount or peek
		// first.
		return items.remove(items.size() - 1);
	}

	/**
	 * The current element, or null on an empty stack.
	 */
	public final Element peek() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	public final int getCount() {
		return items.size();
	}

	public final Element getAt(int index) {
		return items.get(index);
	}

	public final void setAt(int index, Element element) {
		items.set(index, element);
	}

	public final void insertAt(int index, Element element) {
		items.add(index, element);
	}

	public final Element getFirst() {
		return items.isEmpty() ? null : items.get(0);
	}

	public final Element getAbove(Element element) {
		int index = positionOf(element);
		// Both the root at index 0 and an element not on the stack give null, the latter because
		// positionOf returns -1.
		return index > 0 ? items.get(index - 1) : null;
	}

	/**
	 * The position of the element, matched by identity, or -1.
	 */
	public final int positionOf(Element element) {
		// Scanning down from the top returns the highest occurrence when an element was pushed
		// twice.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i) == element)
				return i;
		}
		return -1;
	}

	public final boolean removeElement(Element element) {
		int index = positionOf(element);
		if (index < 0)
			return false;
		items.remove(index);
		return true;
	}

	/**
	 * The topmost HTML element of that name, or null; SVG and MathML elements are passed over.
	 */
	public final Element findLast(QualifiedName name) {
		for (int i = items.size() - 1; i >= 0; i--) {
			// Both the name and the XHTML namespace must match, so an svg or math element of the
			// same local name is skipped and the search goes on below it.
			if (items.get(i).getQualifiedName().matches(name)
					&& InsertionMode.XHTML.equals(items.get(i).getNamespaceUri()))
				return items.get(i);
		}
		return null;
	}

	/**
	 * Enumerates from the current element down to the root.
	 */
	public final IGenericEnumerator<Element> iterator() {
		return new IGenericEnumerator<Element>() {
			// The start index is read once. Elements popped during an enumeration can leave it
			// past the end, and next below the bottom throws, so test hasNext first; reset reads
			// the size again.
			private int index = items.size();

			@Override
			public boolean hasNext() {
				return index > 0;
			}

			@Override
			public Element next() {
				return items.get(--index);
			}

			@Override
			public void reset() {
				index = items.size();
			}

			@Override
			public void dispose() {
			}
		};
	}
}
