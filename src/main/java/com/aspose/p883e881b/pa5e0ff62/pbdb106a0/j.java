/*
 * Forms the tree that a parsed page becomes. Each node's kind code, name and text are fixed at
 * construction. The child and attribute lists start empty, and callers fill them through the live
 * lists that class_ and short_ return, not through copies.
 */
package com.aspose.p883e881b.pa5e0ff62.pbdb106a0;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

/**
 * A node of a parsed HTML page: 1 an element, 2 a markup declaration, 3 text, 0 the page itself.
 */
public class j
{
	private final int kind;
	private final String name;
	private final String text;
	private final IGenericList<j> children = new List<j>();
	private final Attributes attributes = new Attributes();

	/**
	 * The attributes of an element in source order.
	 */
	public static class Attributes extends List<c>
	{
		public final int do__3()
		{
			return size();
		}
	}

	public j(int kind, String name, String text)
	{
		this.kind = kind;
		this.name = name;
		this.text = text;
	}

	public final int void_()
	{
		return kind;
	}

	public final String case_()
	{
		return name;
	}

	public final String char_()
	{
		return text;
	}

	public final IGenericList<j> class_()
	{
		return children;
	}

	public final Attributes short_()
	{
		return attributes;
	}
}
