/*
 * Builds XSL-FO markup as text in a StringBuilder. Opening calls write a start tag with the
 * style-derived attributes, push the element name and return this, so calls chain. if__3 pops the
 * most recent name to write the matching end tag. column writes a self-closing element and pushes
 * nothing. toString returns what has been written so far and does not close anything still open.
 */
package com.aspose.html.render.fo;

import com.aspose.html.ContextNode;
import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.impl.ls.XmlSerializer;

import java.util.ArrayDeque;

/**
 * Writes XSL-FO elements as text. Each opening is closed by if__3, innermost first.
 */
public class l
{
	private final HtmlTreeRenderer renderer;
	private final ContextNode context;
	private final StringBuilder output = new StringBuilder();
	/**
	 * Names of the open elements, last opened on top. For example, class_().float_().if__3()
	 * yields <fo:table-body><fo:table-cell></fo:table-cell> and leaves table-body on the stack.
	 */
	private final ArrayDeque<String> openElements = new ArrayDeque<String>();

	public l(HtmlTreeRenderer renderer, ContextNode context)
	{
		this.renderer = renderer;
		this.context = context;
	}

	/**
	 * Opens the table with its table attributes.
	 */
	final void try__3(StyleNode table, FoAttributeSet tableAtts)
	{
		open("table", tableAtts);
	}

	/**
	 * Opens a row group.
	 */
	public final l class_()
	{
		return open("table-body", (FoAttributeSet)null);
	}

	public final l try__4(StyleNode row)
	{
		return open("table-row", new FoAttributeSet(renderer, row, context));
	}

	/**
	 * Opens a cell.
	 */
	public final l float_()
	{
		return open("table-cell", (FoAttributeSet)null);
	}

	/**
	 * Opens a block.
	 */
	public final l new_()
	{
		return open("block", (FoAttributeSet)null);
	}

	/**
	 * Closes the innermost open element.
	 */
	public final l if__3()
	{
		// Calling this with nothing open throws NoSuchElementException from ArrayDeque.pop.
		output.append("</fo:").append(openElements.pop()).append('>');
		return this;
	}

	/**
	 * Writes a column of the table.
	 */
	final void column(FoAttributeSet columnAtts)
	{
		output.append("<fo:table-column");
		writeAttributes(columnAtts);
		// Nothing is pushed, so a column must not be followed by an if__3 meant for it.
		output.append("/>");
	}

	/**
	 * Opens the element with the FO attributes of the node's style.
	 */
	public final l open(String name, StyleNode node)
	{
		return open(name, new FoAttributeSet(renderer, node, context));
	}

	public final l text(String value)
	{
		// Text is escaped straight into the same buffer, between whatever tags are currently open.
		XmlSerializer.escape(value, false, output);
		return this;
	}

	private l open(String name, FoAttributeSet attributes)
	{
		output.append("<fo:").append(name);
		writeAttributes(attributes);
		output.append('>');
		openElements.push(name);
		return this;
	}

	private void writeAttributes(FoAttributeSet attributes)
	{
		// A null or empty attribute set writes no leading space, keeping the tag as <fo:name>.
		if (attributes != null && attributes.getCount() != 0)
		{
			output.append(' ').append(attributes.toString());
		}
	}

	@Override
	public String toString()
	{
		return output.toString();
	}
}
