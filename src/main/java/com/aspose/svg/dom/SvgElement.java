/*
 * A mutable tree node whose public fields are shared between the parser and later stages. parent
 * points up the tree, and Children holds the ordered child list. cloneElement copies a whole
 * subtree. prepareAttributes folds the style attribute into the attribute table in place.
 */
package com.aspose.svg.dom;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An element of an SVG document: its name, attributes, style declarations, children and the
 * character data of a rawText element.
 */
public class SvgElement
{
	public String name;
	/**
	 * tagName starts out equal to name, but the two are separate fields and can change
	 * independently.
	 */
	public String tagName;
	public Hashtable attributes;
	/**
	 * styles starts empty; among the shown code, only cloneElement touches it.
	 */
	public Hashtable styles = new Hashtable();
	public Children children = new Children();
	public SvgElement parent;
	/**
	 * The parser sets text only on rawText elements; on other elements it stays null.
	 */
	public String text;
	/**
	 * resultIndex starts at 0 and is carried over by cloneElement.
	 */
	public int resultIndex;

	public SvgElement(String name, Hashtable attributes, SvgElement parent)
	{
		this.name = name;
		this.tagName = name;
		this.attributes = attributes;
		this.parent = parent;
	}

	public SvgElement getParentElement()
	{
		return parent;
	}

	/** A deep copy with the same parent. */
	public SvgElement cloneElement()
	{
		// The copy gets new table objects built from the original's tables, not the same
		// instances. It keeps the original parent but is not added to that parent's children.
		SvgElement copy = new SvgElement(name, new Hashtable(attributes), parent);
		copy.styles = new Hashtable(styles);
		copy.text = text;
		copy.resultIndex = resultIndex;
		for (int i = 0; i < children.size(); i++)
		{
			SvgElement child = ((SvgElement) children.get_Item(i)).cloneElement();
			// The recursive clone gave each child the original as its parent, so each child is
			// pointed at the copy instead.
			child.parent = copy;
			copy.children.addItem(i, child);
		}
		return copy;
	}

	/**
	 * Lets each declaration of the style attribute override the attribute of the same name.
	 */
	public void prepareAttributes()
	{
		if (!attributes.containsKey("style"))
		{
			return;
		}
		// Declarations are written over the table in turn, so a later declaration of the same name
		// wins. The style attribute itself stays in the table.
		for (String declaration : StringHelper.do__29(attributes.get_Item("style").toString(), new String[] {";"}, 1))
		{
			int colon = declaration.indexOf(':');
			// A colon index above 0 skips pieces with no colon and pieces with an empty name, such
			// as ":red".
			if (colon > 0)
			{
				// Everything after the first colon is the value, so a value that contains a colon
				// stays whole.
				attributes.set_Item(StringHelper.for_(declaration.substring(0, colon)), StringHelper.for_(declaration.substring(colon + 1)));
			}
		}
	}

	/**
	 * The children in document order, keyed by their position. Adding at a position that is
	 * taken inserts before the child there; iterating yields position and child.
	 */
	public static class Children implements Iterable<DictionaryEntry>
	{
		/**
		 * The list is the only storage; a child's position key is simply its list index.
		 */
		private final ArrayList<SvgElement> items = new ArrayList<SvgElement>();

		public int size()
		{
			return items.size();
		}

		public Object get_Item(int index)
		{
			return items.get(index);
		}

		public void addItem(int index, SvgElement element)
		{
			// ArrayList.add inserts and shifts later children back. An index greater than size
			// throws IndexOutOfBoundsException.
			items.add(index, element);
		}

		public boolean containsItem(Object element)
		{
			return items.contains(element);
		}

		public Iterator<DictionaryEntry> iterator()
		{
			// Iteration walks a snapshot, so children added during a loop do not disturb it.
			// remove is not overridden, so the default Iterator.remove throws
			// UnsupportedOperationException.
			final Iterator<SvgElement> elements = new ArrayList<SvgElement>(items).iterator();
			return new Iterator<DictionaryEntry>()
			{
				private int index;

				public boolean hasNext()
				{
					return elements.hasNext();
				}

				public DictionaryEntry next()
				{
					// Positions count from 0 in snapshot order.
					return new DictionaryEntry(index++, elements.next());
				}
			};
		}
	}
}
