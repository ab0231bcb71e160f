/*
 * Holds a page's element tree, of type n, fixed at construction. It also holds one list of nested
 * pages, which starts empty; getChildren hands out that same list, so callers add nested pages
 * through it.
 */
package com.aspose.pageconvert;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n;

/**
 * A page to recognize: its element tree and the pages nested in it.
 */
public class Page
{
	private final n content;
	private final List<Page> children = new List<Page>();

	public Page(n content)
	{
		this.content = content;
	}

	/**
	 * Readies the page for layout; a page built in memory is ready as it is.
	 */
	public void prepare()
	{
	}

	public n getContent()
	{
		return content;
	}

	public List<Page> getChildren()
	{
		return children;
	}
}
