/*
 * Sets the matching and specificity contract for the selector tree. It also supplies the DOM walks
 * shared by the subclasses and PseudoClassCondition: parent element, previous element sibling and
 * next element sibling.
 */
package com.aspose.css.core.core;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.api.ElementApi;

/**
 * Base of the selectors the style sheet parser builds. An element selector is matched against an
 * element and the pseudo-element asked for (null for the element itself); a null element stands
 * for a page, which only page pseudo-classes match. Specificity counts ids by 10000, classes,
 * attributes and pseudo-classes by 100, and types and pseudo-elements by 1.
 */
public abstract class ComplexSelector implements Selector
{
	public abstract boolean matches(ElementApi element, String pseudoElement);

	public abstract int getSpecificity();

	public boolean hasPseudoElement()
	{
		return false;
	}

	static ElementApi parentElement(ElementApi element)
	{
		// Operators.as yields null when the parent is not an ElementApi, such as a document node,
		// which ends ancestor walks and makes :root hold.
		return Operators.as(element.getParentNode(), ElementApi.class);
	}

	static ElementApi previousElement(ElementApi element)
	{
		for (Node node = ((Node)element).getPreviousSibling(); node != null; node = node.getPreviousSibling())
		{
			// Node type 1 is the DOM element type; text, comment and other nodes between siblings
			// are skipped.
			if (node.getNodeType() == 1)
				return (ElementApi)node;
		}
		return null;
	}

	static ElementApi nextElement(ElementApi element)
	{
		for (Node node = element.getNextSibling(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == 1)
				return (ElementApi)node;
		}
		return null;
	}

	@Override
	public String toString()
	{
		return getCssText();
	}
}
