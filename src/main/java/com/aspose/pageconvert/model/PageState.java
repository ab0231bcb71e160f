/*
 * An immutable pair of entries: getPage gives the entry a child page's content goes into, and
 * getPrevious gives the entry to resume writing into once that page is done.
 */
package com.aspose.pageconvert.model;

import com.aspose.pageconvert.output.LayoutEntry;

/**
 * The entry a child page is written into, and the entry to return to after it.
 */
public class PageState
{
	private final LayoutEntry page;
	private final LayoutEntry previous;

	public PageState(LayoutEntry page, LayoutEntry previous)
	{
		this.page = page;
		this.previous = previous;
	}

	public final LayoutEntry getPage()
	{
		return page;
	}

	public final LayoutEntry getPrevious()
	{
		return previous;
	}
}
